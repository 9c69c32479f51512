/*
 * Runs a two-page sign-up screen. Page one (mScrollOne) takes a phone number, an SMS code and
 * protocol consent, and page two (mScrollTwo) takes a password typed twice. Clicks arrive in
 * onViewClicked, which validates input and hands network work to RegisterPresenter, and results
 * come back through the RegisterContract.View callbacks. Next step calls checkPhone, and only its
 * failure callback goes on to checkSms, whose success swaps to page two. Text watchers enable the
 * next-step and register buttons, and both back paths return from page two to page one before
 * closing the screen.
 */
package com.synolix.dyspuser.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.RegisterRequest;
import com.synolix.dyspuser.bean.response.RegisterBean;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.utils.CountDownTimerUtil;
import com.synolix.dyspuser.utils.RegularUtil;

public class RegisterActivity extends DyspBaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.iv_register_back)
    ImageView mIvBack;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.scroll_one)
    ScrollView mScrollOne;
    @BindView(R.id.et_confirm_psd)
    EditText mEtConfirmPsd;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.scroll_two)
    ScrollView mScrollTwo;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Null until the first code send succeeds; a new instance is created on each successful send
     * and the latest one is cancelled in onDestroy.
     */
    private CountDownTimerUtil mCountDownTimerUtil;


    /**
     * Single handler for all seven clickable views; a case that fails validation shows a toast and
     * sends no request.
     */
    @OnClick({
            R.id.tv_register,
            R.id.iv_register_back,
            R.id.tv_get_code,
            R.id.tv_protocol,
            R.id.tv_next_step,
            R.id.tv_back,
            R.id.tv_privacy
    })
    public void onViewClicked(View view) {
        // Read and trimmed on every click, so surrounding spaces never reach the phone checks or
        // the request.
        String phone = mEtAccount.getText().toString().trim();
        // Shared by the protocol and privacy cases, which differ only in the htmlFrom extra passed
        // to HtmlActivity.
        Intent intent = new Intent(this, HtmlActivity.class);
        switch (view.getId()) {
            //注册
            case R.id.tv_register:
                String newPsw = mEtNewPsw.getText().toString().trim();
                String confirmPsd = mEtConfirmPsd.getText().toString().trim();
                // Both entries must pass RegularUtil.isPassword before equality is checked, so a
                // rule failure is reported ahead of a mismatch.
                if (RegularUtil.isPassword(newPsw) && RegularUtil.isPassword(confirmPsd)) {
                    if (newPsw.equals(confirmPsd)) {
                        // The request also takes the phone and code from page one, whose fields
                        // keep their text while page two is shown.
                        RegisterRequest request = new RegisterRequest();
                        request.phone = phone;
                        request.password = newPsw;
                        request.confirm = confirmPsd;
                        request.captcha = mEtInputCode.getText().toString();
                        presenter.refister(request);
                    } else {
                        showToast("两次密码不一致");
                    }
                } else {
                    showToast("不符合密码规则");
                }
                break;
            //返回按钮
            case R.id.iv_register_back:
                // On page two this returns to page one and keeps the screen open, the same as
                // onBackPressed.
                if (mScrollTwo.getVisibility() == View.VISIBLE) {
                    mScrollTwo.setVisibility(View.GONE);
                    mScrollOne.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            //获取验证码
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Empty input is caught first so it gets its own message rather than the general
                // phone error.
                if (!RegularUtil.isPhone(phone)) {
                    showToast("手机号错误");
                    return;
                }
                presenter.sendSms(phone, DyspConstants.SMS_REGISTER);
                break;
            //用户协议
            case R.id.tv_protocol:
                intent.putExtra("htmlFrom", "protocol");
                startActivityDirect(intent);
                break;
            //下一步
            case R.id.tv_next_step:
                // The button is enabled only while the phone and code fields both hold text, but
                // the code itself is verified later by checkSms, not here.
                if (!RegularUtil.isPhone(phone)) {
                    showToast("手机号错误");
                    return;
                }
                if (!mCbProtocol.isChecked()) {
                    showToast("请勾选同意用户协议");
                    return;
                }
                // Page two is reached only through checkPhoneFailed followed by checkSmsSuccess.
                presenter.checkPhone(phone);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_privacy:
                intent.putExtra("htmlFrom", "privacy");
                startActivityDirect(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(this, context);
    }

    @Override
    protected void initData() {
        mTvNextStep.setEnabled(false);
        mTvRegister.setEnabled(false);
        // Each watcher recomputes its button from both of its fields, whichever one changed.
        TextChange textChange = new TextChange();
        mEtAccount.addTextChangedListener(textChange);
        mEtInputCode.addTextChangedListener(textChange);
        TextChangeTwo textChangeTwo = new TextChangeTwo();
        mEtNewPsw.addTextChangedListener(textChangeTwo);
        mEtConfirmPsd.addTextChangedListener(textChangeTwo);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString("已有账号？立即登录>");
        // Indices 5 to 10, end exclusive, cover the last five of the ten characters, so only the
        // part after the full-width question mark is underlined.
        spannableString.setSpan(new UnderlineSpan(), 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBack.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; cancelling stops the ticks from updating mTvGetCode
        // after the screen is gone.
        if (mCountDownTimerUtil != null) {
            mCountDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    //检查手机号成功
    @Override
    public void checkPhoneSuccess(String msg) {
        // A business success here only shows the server message and leaves the user on page one.
        showToast(msg);
    }

    //检查手机号失败时校验验证码
    @Override
    public void checkPhoneFailed() {
        // Reached on any business failure of checkPhone; it verifies the typed code for the typed
        // phone with type 0, and page two appears only if that succeeds.
        presenter.checkSms(mEtInputCode.getText().toString(),
                mEtAccount.getText().toString(), 0);
    }

    /**
     * Starts a 60000 ms countdown that ticks every 1000 ms (60 ticks) on the get-code view, and
     * replaces mCountDownTimerUtil with a new timer on each successful send.
     */
    @Override
    public void sendSmsSuccess(Object data) {
        //获取验证码倒计时
        mCountDownTimerUtil = new CountDownTimerUtil(mTvGetCode, 60000, 1000);
        mCountDownTimerUtil.start();
    }

    @Override
    public void checkSmsSuccess() {
        mScrollOne.setVisibility(View.GONE);
        mScrollTwo.setVisibility(View.VISIBLE);
    }

    //注册成功 返回值
    @Override
    public void refisterSuccess(RegisterBean data) {
        showToast("注册成功");
        // Result code 4 goes back to the activity that started this one for a result.
        setResult(4);
        finish();
    }

    @Override
    public void refisterFailed(String msg) {

    }

    @Override
    public void onBackPressed() {
        // Same page-two-to-page-one step as the back icon; only on page one does the default back
        // close the screen.
        if (mScrollTwo.getVisibility() == View.VISIBLE) {
            mScrollTwo.setVisibility(View.GONE);
            mScrollOne.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 监听账号和验证码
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
            // The next-step button is enabled only while both trimmed values are non-empty, so a
            // phone of only spaces keeps it disabled.
            int accountLength = mEtAccount.getText().toString().trim().length();
            int codeLength = mEtInputCode.getText().toString().trim().length();
            if (accountLength > 0 && codeLength > 0) {
                mTvNextStep.setEnabled(true);
            } else {
                mTvNextStep.setEnabled(false);
            }
        }
    }

    /**
     * 监听密码和确认密码
     */
    public class TextChangeTwo implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule for page two: register is enabled only while both password fields hold
            // non-space text, and format and match are checked on click.
            int newPasswordLength = mEtNewPsw.getText().toString().trim().length();
            int confirmLength = mEtConfirmPsd.getText().toString().trim().length();
            if (newPasswordLength > 0 && confirmLength > 0) {
                mTvRegister.setEnabled(true);
            } else {
                mTvRegister.setEnabled(false);
            }
        }
    }
}
