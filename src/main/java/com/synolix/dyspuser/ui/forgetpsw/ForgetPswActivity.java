/*
 * Runs a two-page verification screen. Page one takes an 11-character account, asks the presenter
 * to send a code with sendSms, and checks the entered code with checkSms. The success callbacks
 * drive what happens next. sendSmsSuccess starts a 60-second countdown on the get-code view.
 * checkSmsSuccess either finishes with result 2 (type 1) or switches to page two. On page two the
 * new password is entered twice and sent as a ForgetPwdRequest. forgetPwdSuccess removes the
 * stored "Authorization" entry and finishes with RESULT_OK. Text watchers enable each page's
 * button only while both of its fields hold non-blank text.
 */
package com.synolix.dyspuser.ui.forgetpsw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;
import com.synolix.dyspuser.utils.CountDownTimerUtil;

public class ForgetPswActivity extends DyspBaseActivity<ForgetPswPresenter> implements ForgetPswContract.View {

    @BindView(R.id.iv_forget_back)
    ImageView mIvBack;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.et_forget_code)
    EditText mEtInputCode;
    @BindView(R.id.tv_forget_get_code)
    TextView mTvCode;
    @BindView(R.id.tv_forget_next_step)
    TextView mTvNextStep;
    @BindView(R.id.scroll_forget_one)
    ScrollView scrollForgetOne;
    @BindView(R.id.et_forget_account)
    EditText mEtAccount;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_confirm_psd)
    EditText mEtConfirmPsd;
    @BindView(R.id.tv_forget_confirm)
    TextView mTvConfirm;
    @BindView(R.id.scroll_forget_two)
    ScrollView scrollForgetTwo;
    @BindView(R.id.iv_forget_head)
    ImageView mIvHead;
    @BindView(R.id.ll_forget_bg)
    LinearLayout mPageBg;

    /**
     * Replaced on each successful send; onDestroy cancels only the timer held here.
     */
    private CountDownTimerUtil mCountDownTimerUtil;
    /**
     * Set from the account field on get-code and again on next-step. The password request uses the
     * value from next-step, not the field's later text.
     */
    private String mAccount;
    /**
     * Captured at next-step for checkSms; the confirm step reads the code field again instead of
     * using this value.
     */
    private String mCode;

    /**
     * Read from the intent in initView. 1 selects code 4 for sendSms and checkSms; any other value
     * selects SMS_FORGET_PASSWORD and leads to the password page.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new ForgetPswPresenter(this, context);
    }


    @Override
    public void sendSmsSuccess(Object data) {
        //60S倒计时
        mCountDownTimerUtil = new CountDownTimerUtil(mTvCode, 60000, 1000);
        mCountDownTimerUtil.start();
        showToast("验证码发送成功");
        mTvDesc.setText("验证码已发送到绑定手机号\n"
                + mAccount.substring(0, 3) + "****" + mAccount.substring(7, 11));
    }

    @Override
    public void checkSmsSuccess() {
        // Type 1 ends here with result code 2 and never shows the password page; any other type
        // moves on to page two.
        if (type == 1) {
            setResult(2);
            finish();
        } else {
            scrollForgetOne.setVisibility(View.GONE);
            scrollForgetTwo.setVisibility(View.VISIBLE);
            mTvDesc.setText("重置密码");
        }

    }

    @Override
    public void forgetPwdSuccess(Object data) {
        // The stored entry is removed before the result is set and the screen closes.
        sharedPreferences.remove("Authorization");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initView() {
        // Both buttons start disabled; the watchers enable them only once both of their fields
        // have non-blank text.
        mTvNextStep.setEnabled(false);
        mTvConfirm.setEnabled(false);
        TextChange textChange = new TextChange();
        mEtAccount.addTextChangedListener(textChange);
        mEtInputCode.addTextChangedListener(textChange);
        TextChangeTwo textChangeTwo = new TextChangeTwo();
        mEtNewPsw.addTextChangedListener(textChangeTwo);
        mEtConfirmPsd.addTextChangedListener(textChangeTwo);
        // Read after the watchers are attached, so the setText below already runs TextChange; the
        // code field is still empty, so next-step stays disabled. With no extra, type is 0.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                mEtAccount.setText(phone);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On page two, back returns to page one and clears the description; the account and code
        // fields keep their text.
        if (scrollForgetTwo.getVisibility() == View.VISIBLE) {
            scrollForgetTwo.setVisibility(View.GONE);
            scrollForgetOne.setVisibility(View.VISIBLE);
            mTvDesc.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a successful send, hence the null check.
        if (mCountDownTimerUtil != null) {
            mCountDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * Clicks are handled in onViewClicked, which ForgetPswActivity_ViewBinding wires up; this
     * override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_forget_back, R.id.tv_forget_next_step, R.id.tv_forget_confirm, R.id.tv_forget_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_back:
                // 判断是在哪个页面返回
                if (scrollForgetTwo.getVisibility() == View.VISIBLE) {
                    scrollForgetTwo.setVisibility(View.GONE);
                    scrollForgetOne.setVisibility(View.VISIBLE);
                    mTvDesc.setText("");
                } else {
                    finish();
                }
                break;
            case R.id.tv_forget_next_step:
                // Both values are stored in fields; mAccount from here is what the later password
                // request sends.
                mCode = mEtInputCode.getText().toString();
                mAccount = mEtAccount.getText().toString();

                // The check code mirrors the one used for sendSms below: 4 for type 1,
                // SMS_FORGET_PASSWORD otherwise.
                if (type == 1) {
                    presenter.checkSms(mCode, mAccount, 4);
                } else {
                    presenter.checkSms(mCode, mAccount, DyspConstants.SMS_FORGET_PASSWORD);
                }
                break;
            case R.id.tv_forget_confirm:
                String newPsw = mEtNewPsw.getText().toString();
                String confirmPsw = mEtConfirmPsd.getText().toString();
                String code = mEtInputCode.getText().toString();
                // Length is checked on the untrimmed text, so spaces count toward the six; the
                // confirmation is compared only after the length passes.
                if (newPsw.length() < 6) {
                    showToast("密码长度少于六位数");
                } else if (!newPsw.equals(confirmPsw)) {
                    showToast("两次密码不一致");
                } else {
                    ForgetPwdRequest request = new ForgetPwdRequest();
                    request.setType(0);
                    request.setAccount(mAccount);
                    request.setConfirm(confirmPsw);
                    request.setPassword(newPsw);
                    request.setCaptcha(code);
                    // forgetPwdSuccess closes the screen: closing here would cancel the request.
                    presenter.forgetPwd(request);
                }
                break;
            case R.id.tv_forget_get_code:
                // 发送验证码
                mAccount = mEtAccount.getText().toString();
                // Only emptiness and a length of exactly 11 are checked; any 11 characters pass,
                // digits or not.
                if (mAccount.isEmpty()) {
                    showToast("手机号不能为空");
                } else if (mAccount.length() != 11) {
                    showToast("手机号不正确");
                } else {
                    // Uses the same type-dependent code as checkSms at next-step: 4 for type 1,
                    // SMS_FORGET_PASSWORD otherwise.
                    if (type == 1) {
                        presenter.sendSms(mAccount, 4);
                    } else {
                        presenter.sendSms(mAccount, DyspConstants.SMS_FORGET_PASSWORD);
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * One instance watches both the account and code fields. Each edit re-reads both, so the
     * result does not depend on which field changed.
     */
    public class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed lengths, so whitespace-only input keeps next-step disabled.
            int accountLength = mEtAccount.getText().toString().trim().length();
            int codeLength = mEtInputCode.getText().toString().trim().length();

            if (accountLength > 0 && codeLength > 0) {
                mTvNextStep.setEnabled(true);
            } else {
                mTvNextStep.setEnabled(false);
            }

        }
    }

    public class TextChangeTwo implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Here the lengths are of the new password and the confirmation.
            int newPasswordLength = mEtNewPsw.getText().toString().trim().length();
            int confirmLength = mEtConfirmPsd.getText().toString().trim().length();

            // Only non-blank text is needed to enable confirm; the six-character and matching
            // rules are checked when confirm is clicked.
            if (newPasswordLength > 0 && confirmLength > 0) {
                mTvConfirm.setEnabled(true);
            } else {
                mTvConfirm.setEnabled(false);
            }

        }
    }
}
