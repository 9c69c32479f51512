/*
 * Links a third-party platform account to a phone number: the user enters a phone and an SMS code,
 * and the screen either completes the binding or hands off to BindActivity. A get-code click
 * validates the phone and calls presenter.sendSmsBind; the reply arrives in sendSmsBindSuccess,
 * which stores bindStatus and starts the resend countdown. A next click validates the input and
 * calls presenter.checkSms; checkSmsSuccess then reads bindStatus to choose the branch. So the
 * send must succeed before the check for binding to complete directly. On success,
 * bindCompleteSuccess saves the session to preferences and opens MainActivity.
 */
package com.synolix.dyspuser.ui.login.combineLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.BindRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.login.bind.BindActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.utils.CountDownTimerUtil;
import com.synolix.dyspuser.utils.RegularUtil;
import com.synolix.dyspuser.utils.SharedPreUtil;

/**
 * 绑定手机号页面
 */
public class CombineLoginActivity extends DyspBaseActivity<CombineLoginPresenter> implements CombineLoginContract.View {
    /**
     * CombineLoginActivity_ViewBinding fills these fields and routes clicks on back, get-code,
     * protocol and next to onViewClicked; after its unbind they are null.
     */
    @BindView(R.id.iv_combine_back)
    ImageView mIvBack;
    @BindView(R.id.iv_combine_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_combine_title)
    TextView mTvTitle;
    @BindView(R.id.et_combine_account)
    EditText mEtAccount;
    @BindView(R.id.et_combine_code)
    EditText mEtCode;
    @BindView(R.id.tv_combine_get_code)
    TextView mTvGetCode;
    @BindView(R.id.cb_combine_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_combine_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_combine_next)
    TextView mTvNext;
    @BindView(R.id.scroll_one)
    ScrollView mScrollOne;

    /**
     * Stays null until a send succeeds, which is why onDestroy checks it.
     */
    private CountDownTimerUtil mCountDownTimerUtil;
    /**
     * One instance is reused; checkSmsBind fields are overwritten on each successful check with
     * bindStatus 1.
     */
    private BindRequest mBindRequest = new BindRequest();
    /**
     * Read from the "platformType" extra, -1 when absent; passed unchanged to the bind request or
     * BindActivity.
     */
    private int mType;
    private String mUid;
    /**
     * Server value from the last successful send; 1 makes checkSmsSuccess bind directly, and any
     * other value, including this 0 when no send has succeeded, opens BindActivity.
     */
    private int bindStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combine_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new CombineLoginPresenter(this, context);
    }

    @Override
    protected void initData() {
        // Next starts disabled; TextChange enables it only once both fields hold non-blank text.
        mTvNext.setEnabled(false);
        // One watcher serves both fields, because it rereads both fields rather than the edited
        // text.
        TextChange textChange = new TextChange();
        mEtAccount.addTextChangedListener(textChange);
        mEtCode.addTextChangedListener(textChange);
    }

    @Override
    protected void initView() {
        mUid = getIntent().getStringExtra("platformUserId");
        mType = getIntent().getIntExtra("platformType", -1);
        // Type 1 and 0 pick different title and logo resources; any other value, such as -1, keeps
        // the layout's defaults.
        if (mType == 1) {
            mTvTitle.setText(R.string.qq_combine);
            mIvLogo.setImageResource(R.mipmap.login_qq);
        } else if (mType == 0) {
            mTvTitle.setText(R.string.wx_combine);
            mIvLogo.setImageResource(R.mipmap.logo_wx);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown started in sendSmsBindSuccess from
        // ticking after the screen is gone.
        if (mCountDownTimerUtil != null) {
            mCountDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    public class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Lengths are taken after trim, so a field of only spaces counts as empty; for
            // example, a phone plus a blank code keeps next disabled.
            int accountLen = mEtAccount.getText().toString().trim().length();
            int codeLen = mEtCode.getText().toString().trim().length();
            if (accountLen > 0 && codeLen > 0) {
                mTvNext.setEnabled(true);
            } else {
                mTvNext.setEnabled(false);
            }
        }
    }


    @OnClick({R.id.iv_combine_back, R.id.tv_combine_get_code, R.id.tv_combine_protocol, R.id.tv_combine_next})
    public void onViewClicked(View view) {
        // Read and trimmed once before the switch; the get-code and next branches both use it.
        String phone = mEtAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_combine_back:
                finish();
                break;
            case R.id.tv_combine_get_code:
                // Checks run in order, empty and then format; each failure shows a toast and
                // returns before the presenter is called.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!RegularUtil.isPhone(phone)) {
                    showToast("手机号错误");
                    return;
                }
                presenter.sendSmsBind(phone);
                break;
            case R.id.tv_combine_protocol:
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("htmlFrom", "protocol");
                startActivityDirect(intent);
                break;
            case R.id.tv_combine_next:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!RegularUtil.isPhone(phone)) {
                    showToast("手机号错误");
                    return;
                }
                // Only next requires the protocol box; get code does not.
                if (!mCbProtocol.isChecked()) {
                    showToast("请勾选同意用户协议");
                    return;
                }
                // The code is sent as typed, without trim, with a fixed type argument of 0.
                presenter.checkSms(mEtCode.getText().toString(), phone, 0);
                break;
        }
    }

    @Override
    public void sendSmsBindSuccess(Integer data) {
        // Kept for checkSmsSuccess, which runs after the code check.
        bindStatus = data;
        // 60000 ms total at 1000 ms steps gives 60 ticks on the get-code view.
        mCountDownTimerUtil = new CountDownTimerUtil(mTvGetCode, 60000L, 1000L);
        mCountDownTimerUtil.start();

        // The label shows which branch next will take: 1 completes here, any other value continues
        // elsewhere.
        if (data.intValue() == 1) {
            mTvNext.setText("完成绑定");
        } else {
            mTvNext.setText("下一步");
        }
    }

    @Override
    public void checkSmsSuccess() {
        if (bindStatus == 1) {
            // The account is trimmed and the captcha is not, matching the values given to
            // checkSms.
            mBindRequest.account = mEtAccount.getText().toString().trim();
            mBindRequest.captcha = mEtCode.getText().toString();
            mBindRequest.uid = mUid;
            mBindRequest.type = mType;
            presenter.bindComplete(mBindRequest);
        } else {
            // BindActivity gets the platform type, phone, platform user id and code, so it can go
            // on without a new SMS.
            Intent intent = new Intent(CombineLoginActivity.this, BindActivity.class);
            intent.putExtra("platformType", mType);
            intent.putExtra("bindPhone", mEtAccount.getText().toString().trim());
            intent.putExtra("platformUserId", mUid);
            intent.putExtra("smsCode", mEtCode.getText().toString());
            startActivityDirect(intent);
        }
    }

    @Override
    public void bindCompleteSuccess(LoginBean ldata) {
        // On null data nothing is saved and the screen stays open.
        if (null == ldata) {
            return;
        }
        sharedPreferences.putBoolean("isLogin", true);
        sharedPreferences.putInt("userId", ldata.id);
        sharedPreferences.putInt("regionId", ldata.regionId);
        sharedPreferences.putInt("centerId", ldata.centerId);
        sharedPreferences.putString("Authorization", ldata.token);
        sharedPreferences.putString("phone", ldata.phone);
        sharedPreferences.putString("userName", ldata.userName);
        sharedPreferences.putString("addressOne", ldata.address);
        sharedPreferences.putString("addressTwo", ldata.detailAddress);
        sharedPreferences.putString("emergencyContact", ldata.emergencyContact);
        sharedPreferences.putString("emergencyPhone", ldata.emergencyPhone);
        sharedPreferences.putString("centerName", ldata.centerName);
        sharedPreferences.putString("centerProvince", ldata.centerProvince);
        sharedPreferences.putString("headIconUrl", ldata.profilePhotoUrl);
        // "center" is written only when both parts are non-empty; province "A" and name "B" give
        // "A B", otherwise any earlier value is left as is.
        if (!TextUtils.isEmpty(ldata.centerName) && !TextUtils.isEmpty(ldata.centerProvince)) {
            sharedPreferences.putString("center", ldata.centerProvince + " " + ldata.centerName);
        }
        new SharedPreUtil();
        SharedPreUtil.saveString("last_phone", ldata.phone);
        // Finishing after the start keeps back navigation from returning to this screen.
        startActivityByClass(MainActivity.class);
        finish();
    }
}
