/*
 * Lets the user reset a password with an SMS code sent to the phone number kept in shared
 * preferences under "phone". A text watcher keeps the reset button enabled only while the three
 * fields look complete. Tapping the code label asks the presenter to send an SMS, and on success a
 * countdown starts on that label. Tapping reset validates the inputs and, when a password type
 * came in the intent, sends a request through the presenter. Its success callback then either
 * clears the preferences and restarts at login, or returns RESULT_OK to the caller, depending on
 * that type.
 */
package com.synolix.dyspuser.ui.myInfo.forgetpwd;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;
import com.synolix.dyspuser.bean.request.SendSmsRequest;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.myInfo.details.MyInfoDetailsActivity;
import com.synolix.dyspuser.utils.CountDownTimerUtil;

public class MyInfoForgetPwdActivity extends DyspBaseActivity<MyInfoForgetPwdPresenter> implements MyInfoForgetPwdContract.View {

    @BindView(R.id.tv_my_info_forget_tel)
    TextView mTvTel;
    @BindView(R.id.et_my_info_forget_pwd_code)
    EditText mEtCode;
    @BindView(R.id.tv_my_info_forget_pwd_code)
    TextView mTvCode;
    @BindView(R.id.et_my_info_forget_pwd_password)
    EditText mEPassword;
    @BindView(R.id.et_my_info_forget_pwd_confirm)
    EditText mEtConfirm;
    @BindView(R.id.btn_my_info_forget_reset)
    Button mBtnReset;

    private CountDownTimerUtil mCountDownTimerUtil;
    private String mTel;
    /**
     * Password type read from the launching intent; it is -1 when the extra is absent, and in that
     * case reset sends nothing. Only the values 0 and 1 have a branch in forgetPwdSuccess.
     */
    private int mType;
    private SendSmsRequest mSmsRequest = new SendSmsRequest();

    @Override
    protected void initPresenter() {
        presenter = new MyInfoForgetPwdPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_forget_pwd;
    }

    @Override
    protected void initData() {
        // Starts disabled because the watcher only reacts to edits, so without this the button
        // would be usable before anything is typed.
        mBtnReset.setEnabled(false);
        TextChange textChange=new  TextChange();
        mEtCode.addTextChangedListener(textChange);
        mEPassword.addTextChangedListener(textChange);
        mEtConfirm.addTextChangedListener(textChange);
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra(MyInfoDetailsActivity.PwdType, -1);
        mTel = sharedPreferences.getString("phone");
        mTvTel.setText(mTel);
    }

    @Override
    protected void onDestroy() {
        // Stops the most recently started countdown so it no longer updates mTvCode after the
        // screen is gone. The field stays null when no SMS was sent successfully.
        if (mCountDownTimerUtil != null) {
            mCountDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_my_inform_forget_tab_return, R.id.tv_my_info_forget_pwd_code, R.id.btn_my_info_forget_reset})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_inform_forget_tab_return:
                finish();
                break;
            case R.id.tv_my_info_forget_pwd_code:
                presenter.sendSms(mTel, DyspConstants.SMS_FORGET_PASSWORD);
                break;
            case R.id.btn_my_info_forget_reset:
                String code = mEtCode.getText().toString();
                String password = mEPassword.getText().toString();
                String confirm = mEtConfirm.getText().toString();
                // Checks run in order and stop at the first failure: an empty code, then passwords
                // that do not match, then a password under six characters.
                if (code.isEmpty()) {
                    showToast("验证码不能为空");
                    break;
                }
                if (!password.equals(confirm)) {
                    showToast("两次密码不一致");
                    break;
                }
                if (password.length() < 6) {
                    showToast("密码长度少于六位");
                    break;
                }
                // A missing type extra leaves mType at -1, so the click can pass every check above
                // and still send no request.
                if (mType != -1) {
                    ForgetPwdRequest request = new ForgetPwdRequest();
                    request.setCaptcha(code);
                    request.setConfirm(confirm);
                    request.setPassword(password);
                    // The account is read back from the phone label, which initView filled from
                    // the same stored phone number that sendSms uses.
                    request.setAccount(mTvTel.getText().toString());
                    request.setType(mType);
                    presenter.forgetPwd(request);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void forgetPwdSuccess(Object data) {
        // Type 0 clears every stored preference and starts LoginActivity in a new task that
        // replaces the current one, so Back cannot return to this screen.
        if (mType == 0) {
            sharedPreferences.clear();
            showToast("修改成功，重新登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityDirect(intent);
        } else if (mType == 1) {
            showToast("操作密码修改成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void sendSmsSuccess(Object data) {
        // Each successful send creates a new timer that drives mTvCode for 60000 ms in 1000 ms
        // steps, which is 60 ticks. The field keeps only the latest timer, and that is the one
        // onDestroy cancels.
        mCountDownTimerUtil = new CountDownTimerUtil(mTvCode, 60000, 1000);
        mCountDownTimerUtil.start();
        showToast("验证码发送成功");
    }

    /** Enables the reset button once a code and two passwords of at least six characters are entered. */
    public class TextChange implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Reads all three fields on every edit, whichever field changed. For example, code "1234",
         * password "abcdef" and confirm "abc" keep the button disabled until confirm reaches six
         * characters. Whether the two passwords match is checked only on click.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String code = mEtCode.getText().toString();
            String password = mEPassword.getText().toString();
            String confirm = mEtConfirm.getText().toString();
            if( (code.length() > 0 && password.length() >= 6 && confirm.length() >=6 )){
                mBtnReset.setEnabled(true);
            }else{
                mBtnReset.setEnabled(false);
            }
        }
    }
}
