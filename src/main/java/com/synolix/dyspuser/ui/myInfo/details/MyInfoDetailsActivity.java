/*
 * Edits one profile item per launch, chosen by the type extra: name, phone, emergency contact,
 * emergency phone, address, login password or operation password. initView reads that type, shows
 * the matching input layout and pre-fills it from the intent or shared preferences, and a single
 * TextChange watcher turns Save on and off as fields change. Save checks the input for the current
 * type and calls one presenter method, and the presenter reports back through the success
 * callbacks. Profile edits update the preference cache, set a result code and finish. Phone or
 * login password changes clear preferences and restart at login. Address mode builds a three-level
 * region picker from cached or fetched region JSON.
 */
package com.synolix.dyspuser.ui.myInfo.details;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.EditPwdRequest;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.myInfo.MyInfoActivity;
import com.synolix.dyspuser.ui.myInfo.forgetpwd.MyInfoForgetPwdActivity;
import com.synolix.dyspuser.utils.CountDownTimerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息
 */

public class MyInfoDetailsActivity extends DyspBaseActivity<MyInfoDetailsPresenter> implements MyInfoDetailsContract.View{

    @BindView(R.id.iv_my_inform_details_tab_return)
    ImageView mIvReturn;
    @BindView(R.id.btn_my_info_details_save)
    Button mBtnSave;
    @BindView(R.id.layout_my_info_details_name)
    LinearLayout mLlName;
    @BindView(R.id.layout_my_info_details_tel)
    LinearLayout mLlTel;
    @BindView(R.id.layout_my_info_details_address)
    LinearLayout mLlAddr;
    @BindView(R.id.layout_my_info_details_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.tv_myinfo_edit_title)
    TextView mTvEditTitle;
    //姓名、紧急联系人
    @BindView(R.id.et_my_info_details_name)
    EditText mEtName;
    //手机号、验证码
    @BindView(R.id.et_my_info_details_tel)
    EditText mEtTel;
    @BindView(R.id.et_my_info_details_code)
    EditText mEtCode;
    @BindView(R.id.tv_my_info_details_code)
    TextView mTvCode;
    //详细地址
    @BindView(R.id.tv_my_info_details_addr1)
    TextView mTvAddr1;
    @BindView(R.id.et_my_info_details_addr2)
    EditText mEtAddr2;
    //旧密码、新密码、确认密码
    @BindView(R.id.et_my_info_details_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_my_info_details_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_my_info_details_renew_pwd)
    EditText mEtReNewPwd;

    @BindView(R.id.tv_my_info_details_forget)
    TextView mTvForgetPwd;

    private String mTitle;
    /**
     * Set once in initView from the intent and used as the key by initView, the Save branch,
     * TextChange and editUserInfoSuccess. The launching intent must carry it, because TextChange
     * and the forgot-password click call mType.equals on it directly.
     */
    private String mType;
    /**
     * mUserName, mContacts, mContactsTel and the address fields hold the values read when Save is
     * pressed, and editUserInfoSuccess later writes them to preferences.
     */
    private String mUserName;
    private String mTel;
    private String mContacts;
    private String mContactsTel;
    private String mAddressOne;
    private String mAddressTwo;
    /**
     * Starts as the cached "regionId" in address mode and is replaced by the picker's choice, so
     * Save sends whichever was set last.
     */
    private int mAddressId;//地区id
    /**
     * Created only after the server confirms the SMS send, and cancelled in onDestroy.
     */
    private CountDownTimerUtil mCountDownTimerUtil;

    /**
     * Decoded top-level region list; only the children of its first element become provinces.
     */
    private List<GetAddressListAllBean> mAddressJson = new ArrayList<>();
    /**
     * First picker column. mCity and mRegion are indexed in parallel with it, so the three lists
     * must be filled together by initJsonData.
     */
    private List<GetAddressListAllBean> mProvince = new ArrayList<>();
    private List<List<String>> mCity = new ArrayList<>();
    /**
     * District names per province per city; initJsonData keeps every innermost list non-empty.
     */
    private List<List<List<String>>> mRegion = new ArrayList<>();//地区
    /**
     * Stays null until getAddress runs, which needs region data, so the address row click checks
     * for null.
     */
    private OptionsPickerView mPvOptions;//地区对象

    /**
     * Extra key read by the forgot-password screen, carrying PWD_TRPE_LOGIN (0) or
     * PWD_TRPE_OPERTION (1).
     */
    public static String PwdType = "pwdType";
    public static final int PWD_TRPE_LOGIN = 0;
    public static final int PWD_TRPE_OPERTION = 1;
    /**
     * Request code for the operation-password reset; onActivityResult uses it to close this screen
     * as well.
     */
    private static final int OPERATION_RESULT = 100;


    /**
     * Called by the presenter when the region list was fetched because no cached copy existed.
     */
    @Override
    public void getAddresslistAllSuccess(List<GetAddressListAllBean> bean) {
        mAddressJson.addAll(bean);
        // Provinces are the children of the first top-level entry, the same shape parseData
        // expects.
        mProvince.addAll(mAddressJson.get(0).getChildRegion());
        // Builds the picker's column lists first and then the picker, the same order as the cached
        // path in initView.
        initJsonData();
        getAddress();
        String json = new Gson().toJson(bean);
        // Caches the whole list as JSON under "userAddress" so the next address edit parses it
        // locally and skips the network call.
        sharedPreferences.putString("userAddress",json);
    }

    /**
     * The result codes BACK_RESULT_NAME, BACK_RESULT_CONTACT, BACK_RESULT_CONTACT_TEL and
     * BACK_RESULT_ADDRESS tell the caller which single field changed. The cache is written
     * from the fields captured when Save was pressed. The case labels are string literals and must
     * match the mType values compared in onViewClicked.
     */
    @Override
    public void editUserInfoSuccess(EditUserInfoBean bean) {
        showToast("修改成功");
        // Only name, contacts, contactsTel and addr reach presenter.editUserInfo, so these are the
        // only types that arrive here.
        switch (mType){ //编辑成功，将修改的信息进行更换
            case "name":
                sharedPreferences.putString("userName",mUserName);
                setResult(DyspConstants.BACK_RESULT_NAME);
                break;
            case "contacts":
                sharedPreferences.putString("emergencyContact",mContacts);
                setResult(DyspConstants.BACK_RESULT_CONTACT);
                break;
            case "contactsTel":
                sharedPreferences.putString("emergencyPhone",mContactsTel);
                setResult(DyspConstants.BACK_RESULT_CONTACT_TEL);
                break;
            case "addr":
                // Writes the cache from the values sent, so the caller and the next address edit
                // see the new data without a reload.
                sharedPreferences.putInt("regionId",mAddressId);
                sharedPreferences.putString("addressOne",mAddressOne);
                sharedPreferences.putString("addressTwo",mAddressTwo);
                setResult(DyspConstants.BACK_RESULT_ADDRESS);
                break;
        }
        finish();
    }

    /**
     * A login password change clears every preference, including the cached region JSON. It then
     * starts the login screen with NEW_TASK|CLEAR_TASK, which removes this and every earlier
     * activity from the back stack.
     */
    @Override
    public void editPwdSuccess(Object bean) {
        showToast("修改成功，请重新登录");
        sharedPreferences.clear();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, LoginActivity.class);
        startActivityDirect(intent);
    }

    /**
     * Same sign-out path as editPwdSuccess, taken after the phone number changes.
     */
    @Override
    public void editPhoneSuccess(Object result) {
        showToast("修改成功，请重新登录");
        sharedPreferences.clear();

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, LoginActivity.class);
        startActivityDirect(intent);
    }

    @Override
    public void sendSmsSuccess(Object bean) {
        // 60000 ms total with 1000 ms ticks gives 60 ticks on mTvCode. It only starts after the
        // server accepts the send request.
        mCountDownTimerUtil = new CountDownTimerUtil(mTvCode, 60000, 1000);
        mCountDownTimerUtil.start();
    }

    @Override
    public void editOperatingPwdSuccess(Object bean) {
        // Unlike the other password and phone changes, this keeps the session and only returns
        // RESULT_OK to the caller.
        showToast("操作密码修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_details;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyInfoDetailsPresenter(this, context);
    }

    @Override
    protected void initData() {
        //判断编辑框内容是否发生改变
        TextChange textChange = new TextChange();
        mEtName.addTextChangedListener(textChange);
        mEtTel.addTextChangedListener(textChange);
        mTvAddr1.addTextChangedListener(textChange);
        mEtOldPwd.addTextChangedListener(textChange);
        mEtNewPwd.addTextChangedListener(textChange);
        mEtReNewPwd.addTextChangedListener(textChange);
        mEtCode.addTextChangedListener(textChange);
        mEtAddr2.addTextChangedListener(textChange);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(MyInfoActivity.TYPE);
        mTitle = "基本信息";
        // Save starts disabled and is turned on here only when a non-empty value was pre-filled.
        // After that, TextChange controls it.
        mBtnSave.setEnabled(false);
        if(MyInfoActivity.NAME.equals(mType)){ //姓名
            mLlName.setVisibility(View.VISIBLE);
            mEtName.setHint("请输入姓名");
            mUserName = intent.getStringExtra(MyInfoActivity.NAME);
            if(!TextUtils.isEmpty(mUserName)){
                mEtName.setText(mUserName);
                mEtName.setSelection(mUserName.length());
                mBtnSave.setEnabled(true);
            }
        }else if(MyInfoActivity.TEL.equals(mType)){ //手机号
            mLlTel.setVisibility(View.VISIBLE);
        }else if(MyInfoActivity.CONTACTS.equals(mType)){ //联系人
            mLlName.setVisibility(View.VISIBLE);
            mEtName.setHint("请输入紧急联系人");
            mContacts = intent.getStringExtra(MyInfoActivity.CONTACTS);
            if(!TextUtils.isEmpty(mContacts)){
                mEtName.setText(mContacts);
                mEtName.setSelection(mContacts.length());
                mBtnSave.setEnabled(true);
            }
        }else if(MyInfoActivity.CONTACTSTEL.equals(mType)){ //联系人电话
            mLlName.setVisibility(View.VISIBLE);
            mEtName.setHint("请输入紧急联系人电话");
            // Numeric input plus an 11-character LengthFilter match the exact-11 checks in
            // TextChange and on Save.
            mEtName.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters={new InputFilter.LengthFilter(11)};
            mEtName.setFilters(filters);
            mContactsTel = intent.getStringExtra(MyInfoActivity.CONTACTSTEL);
            if(!TextUtils.isEmpty(mContactsTel)){
                mEtName.setText(mContactsTel);
                mEtName.setSelection(mContactsTel.length());
                mBtnSave.setEnabled(true);
            }
        }else if(MyInfoActivity.ADDR.equals(mType)){ //获取地址
            mLlAddr.setVisibility(View.VISIBLE);
            // Address mode pre-fills from shared preferences rather than from intent extras.
            mAddressOne = sharedPreferences.getString("addressOne");
            mAddressTwo = sharedPreferences.getString("addressTwo");
            mAddressId = sharedPreferences.getInt("regionId");
            if(!TextUtils.isEmpty(mAddressOne)){
                mTvAddr1.setText(mAddressOne);
            }
            if(!TextUtils.isEmpty(mAddressTwo)){
                mEtAddr2.setText(mAddressTwo);
                mBtnSave.setEnabled(true);
            }
            mEtAddr2.setSelection(mAddressTwo.length()); //因为详细地址事先已经填写，所有这里把光标设置在末尾
            String userAddress = sharedPreferences.getString("userAddress");
            // Both paths, cached JSON and presenter fetch, end in initJsonData and getAddress, so
            // the picker exists only once region data is available.
            if(!TextUtils.isEmpty(userAddress)){
                parseData(userAddress);
                initJsonData();
                getAddress();
            }else {
                presenter.getAddresslistAll(); //加载城市
            }
        }else if("operationPwd".equals(mType)){//操作密码
            // Both password modes share this layout; they differ only in the presenter call on
            // Save and in how forgot-password is launched.
            mLlPwd.setVisibility(View.VISIBLE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
        }else if("loginPwd".equals(mType)){//登录密码
            mLlPwd.setVisibility(View.VISIBLE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
        }
        mTvEditTitle.setText(mTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The forgot-password screen for the operation password returns RESULT_OK under
        // OPERATION_RESULT, and this screen then closes too.
        if(requestCode == OPERATION_RESULT && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates mTvCode after the activity is gone.
        if(mCountDownTimerUtil != null){
            mCountDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    @OnClick({2131296904, 2131297790, 2131296407, 2131296853, 2131297791, 2131296805})
    public void onViewClicked(View view) {
        InputMethodManager imm;
        switch (view.getId()) {
            case R.id.iv_my_inform_details_tab_return:
                finish();
                break;
            case R.id.btn_my_info_details_save: //根据判断进行不同的编辑
                // Built for every type but sent only at the end for the four profile types. The
                // phone and password branches call their own presenter method and return first.
                EditUserInfoRequest request = new EditUserInfoRequest();
                if("name".equals(mType)){//姓名
                    mUserName = mEtName.getText().toString();
                    if(TextUtils.isEmpty(mUserName)){
                        return;
                    }
                    request.setUserName(mUserName);
                }else if("tel".equals(mType)){//手机号
                    final String tel = mEtTel.getText().toString();
                    String code = mEtCode.getText().toString();
                    // The phone must be exactly 11 characters; only length is checked, not
                    // content.
                    if(TextUtils.isEmpty(tel) || tel.length() != 11){
                        showToast("手机号错误");
                        return;
                    }
                    if(TextUtils.isEmpty(code) ){
                        showToast("请输入验证码");
                        return;

                    }
                    presenter.editPhone(tel,code); //修改手机号
                    return; //直接返回，不走下面修改
                }else if("contacts".equals(mType)){//紧急联系人
                    mContacts = mEtName.getText().toString();
                    if(TextUtils.isEmpty(mContacts)){
                        return;
                    }
                    request.setEmergencyContact(mContacts);
                }else if("contactsTel".equals(mType)){//紧急联系人电话
                    mContactsTel = mEtName.getText().toString();
                    if(TextUtils.isEmpty(mContactsTel) || mContactsTel.length() != 11){
                        showToast("请输入正确的手机号码");
                        return;
                    }
                    request.setEmergencyPhone(mContactsTel);
                }else if("addr".equals(mType)){//地址
                    mAddressTwo = mEtAddr2.getText().toString();
                    // mAddressOne comes from preferences or from the picker. An empty value means
                    // no region was ever chosen.
                    if(TextUtils.isEmpty(mAddressOne)){
                        showToast("请选择省市区");
                        return;
                    }
                    if(TextUtils.isEmpty(mAddressTwo)){
                        showToast("请填写详细地址");
                        return;
                    }
                    // The limit applies to the combined length, e.g. a 12-character region plus a
                    // 19-character detail is 31 and is rejected.
                    if(mAddressOne.length() + mAddressTwo.length() > 30){
                        showToast("请输入少于30个字符");
                        return;
                    }
                    request.setAddress(mAddressOne);
                    request.setDetailAddress(mAddressTwo);
                    request.setRegionId(mAddressId);
                }else if("operationPwd".equals(mType)) {//更改操作密码
                    String old = mEtOldPwd.getText().toString();
                    String newPwd = mEtNewPwd.getText().toString();
                    String reNewPwd = mEtReNewPwd.getText().toString();
                    // Here the length is checked before the match, while loginPwd checks the match
                    // first. So "123"/"124" shows the rule message here but the mismatch message
                    // for the login password.
                    if (newPwd.length() < 6) {
                        showToast("新密码不符合规则");
                        return;
                    }
                    if (!newPwd.equals(reNewPwd)) {
                        showToast("两次密码不一致");
                        return;
                    }
                    EditPwdRequest bean = new EditPwdRequest();
                    // The old password is not checked on Save; only TextChange's six-character
                    // minimum gates the button.
                    bean.setOldPwd(old);
                    bean.setPassword(newPwd);
                    bean.setConfirm(reNewPwd);
                    presenter.editOperatingPwd(bean);
                    return;
                }else if("loginPwd".equals(mType)) {//更改登录密码
                    String old = mEtOldPwd.getText().toString();
                    String newPwd = mEtNewPwd.getText().toString();
                    String reNewPwd = mEtReNewPwd.getText().toString();
                    if (!newPwd.equals(reNewPwd)) {
                        showToast("两次密码不一致");
                        return;
                    }
                    if (newPwd.length() < 6) {
                        showToast("新密码少于六位");
                        return;
                    }
                    EditPwdRequest bean = new EditPwdRequest();
                    bean.setOldPwd(old);
                    bean.setPassword(newPwd);
                    bean.setConfirm(reNewPwd);
                    presenter.editPwd(bean);
                    return;
                }
                presenter.editUserInfo(request);
                break;
            case R.id.ll_my_info_details_addr1:
                try {
                    // Clears focus and hides the keyboard before opening the picker. Any failure
                    // doing so is ignored, so the picker still opens.
                    mEtAddr2.clearFocus();
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtAddr2.getWindowToken(), 0);
                } catch (Exception e) {
                }
                // Does nothing if region data has not loaded yet, because the picker is built only
                // after that.
                if (mPvOptions != null)
                    mPvOptions.show();
                break;
            case R.id.tv_my_info_details_code://获取验证码
                // The number must have 11 characters before an SMS is requested; the countdown
                // starts only in sendSmsSuccess.
                mTel = mEtTel.getText().toString();
                if(mTel.length() == 11){
                    presenter.sendSms(mTel,DyspConstants.SMS_MODIFY_PHONE);
                }else {
                    showToast("手机号错误");
                }
                break;
            case R.id.tv_my_info_details_forget://忘记密码
                Intent intentPwd = new Intent(context, MyInfoForgetPwdActivity.class);
                // Only the operation-password reset waits for a result, so completing it also
                // closes this screen through onActivityResult. The login-password reset is started
                // without a result.
                if(mType.equals("operationPwd")){
                    intentPwd.putExtra(MyInfoDetailsActivity.PwdType,PWD_TRPE_OPERTION);
                    startActivityForResultDirect(intentPwd,OPERATION_RESULT);
                }else if(mType.equals("loginPwd")){
                    intentPwd.putExtra(MyInfoDetailsActivity.PwdType,PWD_TRPE_LOGIN);
                    startActivityDirect(intentPwd);
                }
                break;
        }
    }


    /**
     * 封装地址
     */
    private void getAddress() {
        //条件选择器
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1 = "";
                String opt2 = "";
                String opt3 = "";
                // Each column's name is used only if that level has data, otherwise "". The names
                // are joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
                if (mProvince.size() > 0) {
                    opt1 = mProvince.get(options1).getPickerViewText();
                } else {
                    opt1 = "";
                }
                if (mCity.size() > 0
                        && mCity.get(options1).size() > 0) {
                    opt2 = mCity.get(options1).get(options2);
                } else {
                    opt2 = "";
                }
                if (mCity.size() > 0
                        && mRegion.get(options1).size() > 0
                        && mRegion.get(options1).get(options2).size() > 0) {
                    opt3 = mRegion.get(options1).get(options2).get(options3);
                } else {
                    opt3 = "";
                }
                mAddressOne = opt1 + opt2 + opt3;
                // Setting this text fires TextChange, which re-checks whether Save can be enabled.
                mTvAddr1.setText(mAddressOne);
                GetAddressListAllBean selectedProvince = mProvince.get(options1);
                GetAddressListAllBean selectedCity = selectedProvince.getChildRegion().get(options2);
                // When the chosen city has no districts, its own id is used. The "" placeholder
                // added by initJsonData is what options3 points at in that case.
                GetAddressListAllBean selectedAddress = selectedCity.getChildRegion().isEmpty() ? selectedCity : selectedCity.getChildRegion().get(options3);
                // A picker selection replaces the cached mAddressId, and this is the value sent as
                // the region id on save.
                mAddressId = selectedAddress.getId();
            }
        })
                .setSubmitText("完成")
                .setSubmitColor(Color.parseColor("#423CE6"))
                .setDividerColor(Color.parseColor("#d5d5d5"))
                .setCancelColor(Color.parseColor("#666666"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(18)
                .build();
        // The three lists must stay index-parallel: mCity.get(i) belongs to mProvince.get(i), and
        // mRegion.get(i).get(j) belongs to that province's city j.
        mPvOptions.setPicker(mProvince, mCity, mRegion);//三级选择器
    }

    /**
     * Appends one city-name list and one district-name list per province to mCity and mRegion. It
     * does not clear them first, so each call adds to what is already there.
     */
    private void initJsonData() {//设置三级联动效果
        for (int i = 0; i < mProvince.size(); i++) {//遍历省份
            List<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int j = 0; j < mProvince.get(i).getChildRegion().size(); j++) {//遍历该省份的所有城市
                String cityName = mProvince.get(i).getChildRegion().get(j).getName();
                cityList.add(cityName);
                List<String> cityAreaList = new ArrayList<String>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                for (int k = 0; k < mProvince.get(i).getChildRegion().get(j).getChildRegion().size(); k++) {
                    // Districts with an empty name keep their slot as "", so indices still line up
                    // with getChildRegion() in the picker callback.
                    if (TextUtils.isEmpty(mProvince.get(i).getChildRegion().get(j).getChildRegion().get(k).getName())) {
                        cityAreaList.add("");
                    } else {
                        cityAreaList.add(mProvince.get(i).getChildRegion().get(j).getChildRegion().get(k).getName());
                    }
                }
                // A city with no districts gets a single "" entry, e.g. cities X (d1, d2) and Y
                // (none) give [X, Y] and [[d1, d2], [""]].
                if (mProvince.get(i).getChildRegion().get(j).getChildRegion().size() == 0) {
                    cityAreaList.add("");
                }
                province_AreaList.add(cityAreaList);
            }
            mCity.add(cityList);
            mRegion.add(province_AreaList);
        }
    }

    /**
     * Decodes the cached "userAddress" JSON into the same lists the network path fills. Any
     * exception, such as an empty list at get(0), is caught and printed, leaving the lists as they
     * were.
     */
    public void parseData(String json) {//解析数据
        try {
            Gson gson = new Gson();
            List<GetAddressListAllBean> list = gson.fromJson(json, new TypeToken<List<GetAddressListAllBean>>() {}.getType());
            mAddressJson.addAll(list);
            mProvince.addAll(mAddressJson.get(0).getChildRegion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Re-evaluates Save after every edit to any watched field. The rule used depends on mType.
     */
    public class TextChange implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(mType.equals(MyInfoActivity.ADDR)){
                String addrOne = mTvAddr1.getText().toString();
                String addrTwo = mEtAddr2.getText().toString();
                // A region text still equal to the prompt string counts as no region chosen, so
                // Save stays disabled.
                if(addrOne.equals("请输入省、市、区") || addrTwo.length() <=0){
                    mBtnSave.setEnabled(false);
                }else {
                    mBtnSave.setEnabled(true);
                }
            }else if(mType.equals(MyInfoActivity.TEL)){
                String tel = mEtTel.getText().toString();
                String code = mEtCode.getText().toString();
                // Needs an 11-character phone and any non-empty code, the same rules Save checks
                // before calling editPhone.
                if(tel.length() == 11 && code.length() > 0){
                    mBtnSave.setEnabled(true);
                }else {
                    mBtnSave.setEnabled(false);
                }
            }else if(mType.equals(MyInfoActivity.LOGINPED) || mType.equals(MyInfoActivity.OPERATIONPWD)){
                String newPwd = mEtNewPwd.getText().toString();
                String oldPwd = mEtOldPwd.getText().toString();
                String reNewPwd = mEtReNewPwd.getText().toString();
                // All three fields need at least six characters. Whether the new passwords match
                // is checked only on Save.
                if(newPwd.length() >=6 && oldPwd.length() >=6 && reNewPwd.length() >=6){
                    mBtnSave.setEnabled(true);
                }else {
                    mBtnSave.setEnabled(false);
                }
            }else if(mType.equals(MyInfoActivity.CONTACTSTEL)) {
                // Trimmed length must be exactly 11, matching the input's LengthFilter.
                int telLength = mEtName.getText().toString().trim().length();
                if (telLength == 11) {
                    mBtnSave.setEnabled(true);
                } else {
                    mBtnSave.setEnabled(false);
                }
            }else {
                // Name and contact need at least one non-space character. Save itself only rejects
                // a completely empty field.
                int length = mEtName.getText().toString().trim().length();
                if (length > 0) {
                    mBtnSave.setEnabled(true);
                } else {
                    mBtnSave.setEnabled(false);
                }

            }
        }
    }
}
