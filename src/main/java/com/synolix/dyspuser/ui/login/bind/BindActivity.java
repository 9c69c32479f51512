/*
 * Final step of binding a phone number to a third-party login: it collects a new password and its
 * confirmation, checks them, and sends a BindPhoneRequest through BindPresenter. Platform type,
 * uid, phone and SMS code arrive as intent extras read in initView. On success the returned
 * LoginBean is written to shared preferences as the logged-in session and MainActivity is started.
 * The complete button stays disabled until TextChange sees text in both fields.
 */
package com.synolix.dyspuser.ui.login.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.BindPhoneRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.utils.RegularUtil;
import com.synolix.dyspuser.utils.SharedPreUtil;

public class BindActivity extends DyspBaseActivity<BindPresenter> implements BindContract.View {

    @BindView(R.id.iv_bind_back)
    ImageView mIvBack;
    @BindView(R.id.tv_bind_title)
    TextView mTvTitle;
    @BindView(R.id.et_bind_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_bind_confirm_psd)
    EditText mEtConfirmPsd;
    @BindView(R.id.tv_bind_complete)
    TextView mTvComplete;

    /**
     * One request object is reused, and each valid click overwrites all six fields before sending,
     * so a retry carries the latest input.
     */
    private BindPhoneRequest request = new BindPhoneRequest();
    private int type;//类型:0 微信 1 QQ
    private String uid;//平台唯一标识
    private String account;//绑定手机号
    private String smsCode;//手机验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initPresenter() {
        presenter = new BindPresenter(this, context);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra yields -1, which matches neither branch below, so the title set by the
        // layout remains.
        type = intent.getIntExtra("platformType", -1);
        uid = intent.getStringExtra("platformUserId");
        account = intent.getStringExtra("bindPhone");
        smsCode = intent.getStringExtra("smsCode");

        if (type == 1) {
            mTvTitle.setText(R.string.qq_combine);
        } else if (type == 0) {
            mTvTitle.setText(R.string.wx_combine);
        }
    }

    @Override
    protected void initData() {
        // Starts disabled because both fields are empty; TextChange, shared by both fields,
        // re-evaluates it after every edit.
        mTvComplete.setEnabled(false);
        TextChange textChange = new TextChange();
        mEtNewPsw.addTextChangedListener(textChange);
        mEtConfirmPsd.addTextChangedListener(textChange);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏文字使用浅色
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_bind_back, R.id.tv_bind_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bind_back:
                finish();
                break;
            // Checks run in order: the rule check on the raw new password, then an exact match
            // with the confirmation; only when both pass is the request filled and sent. Text is
            // not trimmed here, so surrounding spaces count.
            case R.id.tv_bind_complete:
                String newPsw = mEtNewPsw.getText().toString();
                String confirmPsw = mEtConfirmPsd.getText().toString();
                if (!RegularUtil.isPassword(newPsw)) {
                    showToast("不符合密码规则");
                } else if (!newPsw.equals(confirmPsw)) {
                    showToast("两次密码不一致");
                } else {
                    request.account = account;
                    request.captcha = smsCode;
                    request.password = newPsw;
                    request.confirm = confirmPsw;
                    request.type = type;
                    request.uid = uid;
                    presenter.bindPhone(request);
                }
                break;
        }
    }

    @Override
    public void bindPhoneSuccess(LoginBean data) {
        // A null payload stops here, leaving the user on this screen with nothing stored.
        if (data == null) {
            return;
        }
        sharedPreferences.putBoolean("isLogin", true);
        sharedPreferences.putInt("userId", data.id);
        sharedPreferences.putInt("regionId", data.regionId);
        sharedPreferences.putInt("centerId", data.centerId);
        sharedPreferences.putString("Authorization", data.token);
        sharedPreferences.putString("phone", data.phone);
        sharedPreferences.putString("userName", data.userName);
        sharedPreferences.putString("addressOne", data.address);
        sharedPreferences.putString("addressTwo", data.detailAddress);
        sharedPreferences.putString("emergencyContact", data.emergencyContact);
        sharedPreferences.putString("emergencyPhone", data.emergencyPhone);
        sharedPreferences.putString("centerName", data.centerName);
        sharedPreferences.putString("centerProvince", data.centerProvince);
        sharedPreferences.putString("headIconUrl", data.profilePhotoUrl);
        // The combined value is written only when both parts are non-empty, e.g. province P and
        // name N give "P N"; otherwise no center key is written.
        if (!TextUtils.isEmpty(data.centerName) && !TextUtils.isEmpty(data.centerProvince)) {
            sharedPreferences.putString("center", data.centerProvince + " " + data.centerName);
        }
        new SharedPreUtil();
        // The last phone is saved through the static SharedPreUtil.saveString rather than the
        // sharedPreferences field used above.
        SharedPreUtil.saveString("last_phone", data.phone);
        // Finishing after starting MainActivity removes this screen from the back stack.
        startActivityByClass(MainActivity.class);
        finish();
    }

    /**
     * 输入框监听
     */
    public class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Both lengths are measured after trimming, so whitespace-only input keeps the button
         * disabled; e.g. new "abc" with confirm "  " gives 3 and 0, so it stays off.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            int contentNewLength = mEtNewPsw.getText().toString().trim().length();
            int contentConfirmLength = mEtConfirmPsd.getText().toString().trim().length();
            if (contentNewLength > 0 && contentConfirmLength > 0) {
                mTvComplete.setEnabled(true);
            } else {
                mTvComplete.setEnabled(false);
            }
        }
    }
}
