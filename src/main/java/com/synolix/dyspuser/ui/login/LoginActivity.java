/*
 * Runs the login screen, with two ways in: a phone-and-password form and WeChat or QQ
 * authorization through ShareSDK. The form checks its input, then either asks the presenter to log
 * in or first sends the user to a phone-verification screen. Its result comes back through
 * onActivityResult. A social login lands in handleMessage, which asks the presenter whether the
 * platform account is bound. The presenter then calls back either otherLogin or the combine-login
 * screen. Both successful paths store the session in preferences, record the phone in a history
 * list shown under the account field, set the push alias and open the main screen.
 */
package com.synolix.dyspuser.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;
import com.dorralor.common.base.BaseActivity;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.LoginRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.ui.forgetpsw.ForgetPswActivity;
import com.synolix.dyspuser.ui.login.combineLogin.CombineLoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.register.RegisterActivity;
import com.synolix.dyspuser.utils.RegularUtil;
import com.synolix.dyspuser.utils.SharedPreUtil;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Social-login callbacks arrive through PlatformActionListener and are handled a second time in
 * handleMessage via Handler.Callback, so the UI work runs there rather than in the SDK callback.
 */
public class LoginActivity extends DyspBaseActivity<LoginPresenter> implements
        LoginContract.View, PlatformActionListener, Handler.Callback {

    /**
     * Every forwarded social-login message carries this value in what, but handleMessage
     * dispatches only on arg1: 1 means complete, 2 means error, 3 means cancel.
     */
    private static final int MSG_ACTION_CALLBACK = 0;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_hide_or_show)
    ImageView mIvHideOrShow;
    @BindView(R.id.rl_psd)
    RelativeLayout mRlPsd;
    @BindView(R.id.tv_forget_psd)
    TextView mTvForgetPsd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_login_wx)
    ImageView mIvLoginWx;
    @BindView(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    @BindView(R.id.tv_regiest)
    TextView mTvRegiest;
    private int mType;
    private String mUid;
    private Intent mIntent;
    /**
     * These request codes pair each startActivityForResult call with its branch in
     * onActivityResult: 1 for phone verification, 2 for password reset, 3 for registration.
     */
    private static int REQUEST_VERIFY = 1;
    private static int REQUEST_CHANGE_PWD = 2;
    private static int REQUEST_REGISTER = 3;
    /**
     * When true, the next tap on the eye icon reveals the password; each tap flips it.
     */
    private Boolean mShowPassword = true;
    /**
     * Once set, by a verification result or a non-cancelled password reset, the phone-verification
     * gate in the login click is skipped for the rest of this activity's life.
     */
    private boolean isVerify = false;
    private boolean isShowList = false;
    /**
     * Set after registration returns result 4, so a freshly registered account can log in without
     * the verification gate.
     */
    private boolean isNewAccount;
    /**
     * The phone of the last successful login; an empty string, as on first use, always forces
     * verification before a password login.
     */
    private String lastPhone;
    private SharedPreUtil sp = new SharedPreUtil();

    @BindView(R.id.phoneList)
    RecyclerView mPhoneList;
    private LoginPhoneListAdapter phoneListAdapter;

    /**
     * History of phones that logged in successfully, loaded in initView and written back after
     * each login; new numbers are inserted at index 0.
     */
    private List<String> phones = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, context);
    }

    @Override
    protected void initData() {
        // Login stays disabled until TextChange sees non-blank text in both fields; one watcher
        // instance serves both fields so either edit re-checks the pair.
        mTvLogin.setEnabled(false);
        TextChange textChange = new TextChange();
        mEtAccount.addTextChangedListener(textChange);
        mEtPassword.addTextChangedListener(textChange);
    }

    @Override
    protected void initView() {
        // The netease keys are blanked each time the view is set up, so nothing stored under them
        // survives returning to login.
        sharedPreferences.putString("netease_account", "");
        sharedPreferences.putString("netease_token", "");
        sharedPreferences.putString("netease_appkey", "");
        mTvRegiest.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lastPhone = SharedPreUtil.getString("last_phone", "");
        phones = SharedPreUtil.getDataList("phone_list");
        initRecy();
    }

    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure and disabled nested scrolling let the list size itself to its rows inside
        // the layout instead of scrolling on its own.
        manager.setAutoMeasureEnabled(true);
        mPhoneList.setLayoutManager(manager);
        mPhoneList.setHasFixedSize(false);
        mPhoneList.setNestedScrollingEnabled(false);
        phoneListAdapter = new LoginPhoneListAdapter(R.layout.item_login_phone, phones);
        // Tapping a remembered phone fills the account field and hides the list; that text change
        // also runs TextChange, which hides it anyway.
        phoneListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String phone = (String) adapter.getData().get(position);
            mEtAccount.setText(phone);
            mPhoneList.setVisibility(View.GONE);
        });
        mPhoneList.setAdapter(phoneListAdapter);
        // The history list starts visible only when at least one phone is stored; otherwise it
        // keeps the layout's visibility until TextChange changes it.
        if (phones.size() > 0) {
            mPhoneList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.iv_hide_or_show, R.id.tv_forget_psd, R.id.tv_login, R.id.iv_login_wx, R.id.iv_login_qq
            ,R.id.tv_regiest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hide_or_show:
                if (mShowPassword) {
                    // 显示
                    mIvHideOrShow.setImageResource(R.mipmap.eye);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moving the selection to the end keeps the cursor after the last character
                    // once the transformation method has been swapped.
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                    mShowPassword = !mShowPassword;
                } else {
                    // 隐藏
                    mIvHideOrShow.setImageResource(R.mipmap.eye_close);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                    mShowPassword = !mShowPassword;
                }
                break;
            case R.id.tv_forget_psd:
                startActivityForResult(new Intent(context, ForgetPswActivity.class), REQUEST_CHANGE_PWD);
                break;
            case R.id.tv_login:
                // Both inputs are trimmed, so leading or trailing spaces in the password are
                // dropped before validation and sending.
                String account = mEtAccount.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                LoginRequest request = new LoginRequest();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号");
                    return;
                } else {
                    if (!RegularUtil.isPhone(account)) {
                        showToast("手机号错误");
                        return;
                    }
                }

                // A password failing the format check gets one message covering phone or password,
                // so the toast does not say which field was wrong.
                if (!RegularUtil.isPassword(password)) {
                    showToast("手机号或者密码错误");
                    return;
                } else {
                    // Direct login is allowed when the account is new, already verified, or equal
                    // to a non-empty lastPhone. For example, lastPhone "" always diverts here, and
                    // lastPhone "13800000000" with the same account logs straight in.
                    if (!isNewAccount && !isVerify && ("".equals(lastPhone) || !account.equals(lastPhone))) {
                        showToast("请先验证手机号");
                        // The reset screen is opened in mode 1 with the typed phone; a result code
                        // of 2 under REQUEST_VERIFY makes onActivityResult log in with the fields
                        // as they stand.
                        Intent intent = new Intent(this, ForgetPswActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("phone", account);
                        startActivityForResult(intent, REQUEST_VERIFY);
                    } else {
                        request.setAccount(account);
                        request.setPassword(password);
                        presenter.login(request);
                    }
                }
                break;
            case R.id.iv_login_wx:
                DyspCommonDialog dialog = new DyspCommonDialog(this);
                dialog.show();
                dialog.setDialogMessage("“就来帮”想要打开“微信”");
                dialog.setOnConfirmClickListener(new DyspCommonDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        dialog.dismiss();
                        // The dialog is dismissed before authorization starts, so the
                        // authorization screen does not open behind it.
                        authorize(Wechat.NAME);
                    }
                });
                dialog.setOnCancelClickListener(new DyspCommonDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_login_qq:
                DyspCommonDialog dialog1 = new DyspCommonDialog(this);
                dialog1.show();
                dialog1.setDialogMessage("“就来帮”想要打开“QQ”？");
                dialog1.setOnConfirmClickListener(new DyspCommonDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        dialog1.dismiss();
                        authorize(QQ.NAME);
                    }
                });
                dialog1.setOnCancelClickListener(new DyspCommonDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_regiest:
                startActivityForResult(new Intent(context, RegisterActivity.class), REQUEST_REGISTER);
                break;
        }
    }

    private void authorize(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(true);
        platform.setPlatformActionListener(this);
        // Clearing a still-valid stored authorization makes authorize() go through a fresh
        // authorization, whose outcome reaches onComplete, onError or onCancel.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.authorize();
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
            // Lengths are measured after trimming, so fields holding only spaces count as empty
            // and keep login disabled.
            int phone = mEtAccount.getText().toString().trim().length();
            int psw = mEtPassword.getText().toString().trim().length();
            // The history list shows only while the account field is blank, so typing hides it and
            // clearing the field brings it back.
            if (phone > 0) {
                mPhoneList.setVisibility(View.GONE);
            } else {
                mPhoneList.setVisibility(View.VISIBLE);
            }
            if (phone > 0 && psw > 0) {
                mTvLogin.setEnabled(true);

            } else {
                mTvLogin.setEnabled(false);
            }
        }
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // A null bean is ignored silently: nothing is stored, no message appears and the screen
        // stays open.
        if (bean == null) {
            return;
        }
        // These keys form the session other screens read; otherLoginSuccess writes the same set,
        // so a change to one list needs the same change in the other.
        sharedPreferences.putBoolean("isLogin", true);
        sharedPreferences.putInt("userId", bean.id);
        sharedPreferences.putInt("regionId", bean.regionId);
        sharedPreferences.putInt("centerId", bean.centerId);
        sharedPreferences.putString("Authorization", bean.token);
        sharedPreferences.putString("phone", bean.phone);
        sharedPreferences.putString("userName", bean.userName);
        sharedPreferences.putString("addressOne", bean.address);
        sharedPreferences.putString("addressTwo", bean.detailAddress);
        sharedPreferences.putString("emergencyContact", bean.emergencyContact);
        sharedPreferences.putString("emergencyPhone", bean.emergencyPhone);
        sharedPreferences.putString("centerName", bean.centerName);
        sharedPreferences.putString("centerProvince", bean.centerProvince);
        sharedPreferences.putString("headIconUrl", bean.profilePhotoUrl);
        // The combined center label is written only when both parts are non-empty, e.g. province
        // "A" and name "B" give "A B"; otherwise any earlier value stays.
        if (!TextUtils.isEmpty(bean.centerName) && !TextUtils.isEmpty(bean.centerProvince)) {
            sharedPreferences.putString("center", bean.centerProvince + " " + bean.centerName);
        }
        sharedPreferences.putBoolean("is_first_login", true);
        SharedPreUtil.saveString("last_phone", bean.phone);
        // A phone already in the history keeps its old position; only unseen numbers go to the
        // front.
        if (!phones.contains(bean.phone)) {
            phones.add(0, bean.phone);
        }
        SharedPreUtil.setDataList("phone_list", phones);
        // 提交隐私相关条款授权结果
        submitPrivacyResult();
        int id = bean.id;
        // The numeric user id serves as the alias call's sequence number, and its decimal string
        // serves as the alias itself.
        JPushInterface.setAlias(this, id, String.valueOf(id));
        SharedPreUtil.saveLong("loginTime", System.currentTimeMillis());
        startActivityByClass(MainActivity.class);
        // finish() removes the login screen, so back from the main screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login request is sent before isVerify is set; later taps on login then skip the
        // verification screen.
        if (requestCode == REQUEST_VERIFY && resultCode == 2) {
            String account = mEtAccount.getText().toString().trim();
            String password = mEtPassword.getText().toString().trim();
            LoginRequest request = new LoginRequest();
            request.setAccount(account);
            request.setPassword(password);
            presenter.login(request);
            isVerify = true;
        } else if (requestCode == REQUEST_REGISTER && resultCode == 4) {
            mEtPassword.setText("");
            isNewAccount = true;
        } else if (requestCode == REQUEST_CHANGE_PWD) {
            if (resultCode != RESULT_CANCELED) {
                isVerify = true;
            }
            mEtPassword.setText("");
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The SDK callbacks only wrap the outcome in a Message and send it through UIHandler with
        // this activity as callback; the real handling is in handleMessage.
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        // For errors, obj holds the Throwable instead of the Platform; case 2 in handleMessage
        // never reads obj, so it does not cast.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1://登录成功
                // The cast is valid only in case 1 because onComplete is the only sender using
                // arg1 1 and it stores the Platform in obj.
                Platform platform = (Platform) msg.obj;
                PlatformDb platformDb = platform.getDb();
                mUid = platformDb.getUserId();
                platformDb.getUserName();
                platformDb.getUserIcon();
                mIntent = new Intent(this, CombineLoginActivity.class);
                mIntent.putExtra("platformUserId", mUid);
                // Platform type is 1 for QQ and 0 for anything else, so WeChat maps to 0; the same
                // value goes to the presenter and into mIntent.
                mType = 0;
                if (platform.getName().equals(QQ.NAME)) {
                    mType = 1;
                }
                mIntent.putExtra("platformType", mType);
                // mUid, mType and mIntent must be set before this call, because
                // checkBindInfoSuccess and checkBindInfoFailed read them when the presenter
                // answers.
                presenter.checkBindInfo(mUid, mType);
                break;
            case 2:
                showToast("登录授权失败");
                break;
            case 3:
                showToast("登录取消");
                break;
        }
        return false;
    }

    @Override
    public void checkBindInfoSuccess() {
        // The platform account is already bound, so the stored uid and type are used to log in
        // directly; the result arrives in otherLoginSuccess.
        presenter.otherLogin(mUid, mType);
    }


    @Override
    public void checkBindInfoFailed() {
        // An unbound account goes to the combine-login screen with the intent prepared in
        // handleMessage, carrying platformUserId and platformType.
        startActivityDirect(mIntent);
    }

    @Override
    public void otherLoginSuccess(LoginBean bean) {
        if (bean == null) {
            return;
        }
        sharedPreferences.putBoolean("isLogin", true);
        sharedPreferences.putInt("userId", bean.id);
        sharedPreferences.putInt("regionId", bean.regionId);
        sharedPreferences.putInt("centerId", bean.centerId);
        sharedPreferences.putString("Authorization", bean.token);
        sharedPreferences.putString("phone", bean.phone);
        sharedPreferences.putString("userName", bean.userName);
        sharedPreferences.putString("addressOne", bean.address);
        sharedPreferences.putString("addressTwo", bean.detailAddress);
        sharedPreferences.putString("emergencyContact", bean.emergencyContact);
        sharedPreferences.putString("emergencyPhone", bean.emergencyPhone);
        sharedPreferences.putString("centerName", bean.centerName);
        sharedPreferences.putString("centerProvince", bean.centerProvince);
        sharedPreferences.putString("headIconUrl", bean.profilePhotoUrl);
        if (!TextUtils.isEmpty(bean.centerName) && !TextUtils.isEmpty(bean.centerProvince)) {
            sharedPreferences.putString("center", bean.centerProvince + " " + bean.centerName);
        }
        sharedPreferences.putBoolean("is_first_login", true);
        SharedPreUtil.saveString("last_phone", bean.phone);
        if (!phones.contains(bean.phone)) {
            phones.add(0, bean.phone);
        }
        SharedPreUtil.setDataList("phone_list", phones);
        // 提交隐私相关条款授权结果
        submitPrivacyResult();
        int id = bean.id;
        JPushInterface.setAlias(this, id, String.valueOf(id));
        SharedPreUtil.saveLong("loginTime", System.currentTimeMillis());
        startActivityByClass(MainActivity.class);
        finish();
    }

    private void submitPrivacyResult(){
        // Reports that the privacy policy was accepted, on each successful login; success and
        // failure are only logged, so login goes on either way.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d(BaseActivity.TAG, "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d(BaseActivity.TAG, "隐私协议授权结果提交：失败");
            }
        });
    }
}
