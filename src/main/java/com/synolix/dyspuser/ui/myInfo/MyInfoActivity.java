/*
 * Shows the user's profile read from shared preferences and lets each part be changed: text fields
 * through MyInfoDetailsActivity, the avatar through pick, compress and upload, and the service
 * center through a two-level picker. initView fills the screen and asks the presenter for the
 * center list; getCenterInfoSuccess builds the picker lists and then the picker, and confirming
 * sends setCenter, whose success callback saves the choice. The avatar path runs pickPhoto,
 * startImgActivity, onActivityResult, compressImage, upLoadImageSuccess and editUserInfoSuccess,
 * and mHeadIconUrl carries first the local file path and then the uploaded URL along it. The
 * logout row only fetches a support phone number and offers to dial it.
 */
package com.synolix.dyspuser.ui.myInfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.ui.myInfo.details.MyInfoDetailsActivity;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.synolix.dyspuser.widget.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyInfoActivity extends DyspBaseActivity<MyInfoPresenter> implements MyInfoContract.View, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_my_info_tab_return)
    ImageView mIvReturn;
    @BindView(R.id.iv_my_info_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_my_info_name)
    TextView mTvName;
    @BindView(R.id.tv_my_info_tel)
    TextView mTvTel;
    @BindView(R.id.tv_my_info_contacts)
    TextView mTvContacts;
    @BindView(R.id.tv_my_info_contacts_tel)
    TextView mTvContactsTel;
    @BindView(R.id.tv_my_info_address)
    TextView mTvAddress;
    @BindView(R.id.tv_my_info_center)
    TextView mTvCenter;
    @BindView(R.id.layout_my_info_logout)
    RelativeLayout layoutMyInfoLogout;
    private String mUserName;
    private String mUserPhone;
    /**
     * Holds the local picked path between onActivityResult and compressImage, and the uploaded URL
     * from upLoadImageSuccess onward.
     */
    private String mHeadIconUrl;
    private String mContactName;
    private String mContactPhone;
    private String mAddress;
    private String mProvinceName;
    private String mCenterName;
    /**
     * Display text for the center, built as province name, two spaces, center name, and saved
     * under "center" only by setCenterSuccess.
     */
    private String mCenter;
    private int mRegionId;
    /**
     * Starts from the saved "centerId", is used by initOptionData to preselect the picker, and
     * changes on every picker scroll.
     */
    private int mCenterId;
    /**
     * Each key is used both as the TYPE extra value telling the details screen what to edit and as
     * the extra key carrying the current value.
     */
    public static String NAME = "name";
    public static String TEL = "tel";
    public static String CONTACTS = "contacts";
    public static String CONTACTSTEL = "contactsTel";
    public static String ADDR = "addr";
    public static String OPERATIONPWD = "operationPwd";
    public static String LOGINPED = "loginPwd";
    private OptionsPickerView mOptionsPickerView;
    private List<String> provinceList = new ArrayList<>();
    private List<List<CenterInfoBean.CenterListBean>> centerList = new ArrayList<>();
    public static String TYPE = "type";
    /**
     * Result codes BACK_RESULT_NAME, BACK_RESULT_CONTACT, BACK_RESULT_CONTACT_TEL and
     * BACK_RESULT_ADDRESS returned under this request tell onActivityResult which preference to
     * read again.
     */
    private static final int EDIT_USER_CODE = 100;

    /**
     * Index into the filtered provinceList, not the server list; stays 0 when the saved center id
     * is not found.
     */
    private int position1;  //第一个列表选中的position
    private int position2;  //第二个列表选中的position


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Read before getCenterInfo so initOptionData can locate the saved center when the list
        // arrives.
        mCenterId = sharedPreferences.getInt("centerId");
        presenter.getCenterInfo();
        mHeadIconUrl = sharedPreferences.getString("headIconUrl");
        mUserName = sharedPreferences.getString("userName");
        mUserPhone = sharedPreferences.getString("phone");
        mContactName = sharedPreferences.getString("emergencyContact");
        mContactPhone = sharedPreferences.getString("emergencyPhone");
        mCenter = sharedPreferences.getString("center");
        mAddress = sharedPreferences.getString("addressTwo");
        mRegionId = sharedPreferences.getInt("regionId");

        ImageUtil.loadCircleImg(this, mHeadIconUrl, mIvUserIcon, R.mipmap.user_icon_default);
        // A missing preference may come back null, so each field falls back to an empty string.
        mTvName.setText(mUserName == null ? "" : mUserName);
        mTvTel.setText(mUserPhone == null ? "" : mUserPhone);
        mTvContacts.setText(mContactName == null ? "" : mContactName);
        mTvContactsTel.setText(mContactPhone == null ? "" : mContactPhone);
        mTvCenter.setText(mCenter == null ? "" : mCenter);
        mTvAddress.setText(mAddress == null ? "" : mAddress);

    }


    @OnClick({R.id.iv_my_info_tab_return, R.id.layout_my_info_center, R.id.layout_my_info_login_password,
            R.id.layout_my_info_operation_password, R.id.layout_my_info_name, R.id.layout_my_info_tel,
            R.id.layout_my_info_address, R.id.layout_my_info_contacts, R.id.layout_my_info_contacts_tel,
            R.id.rl_my_info_user_icon, R.id.layout_my_info_logout})
    public void onViewClik(View view) {

        // Built for every click but only used by the edit and password cases.
        Intent intent = new Intent(MyInfoActivity.this, MyInfoDetailsActivity.class);

        switch (view.getId()) {
            case R.id.iv_my_info_tab_return:
                finish();
                break;
            case R.id.rl_my_info_user_icon:
                pickPhoto();
                break;
            case R.id.layout_my_info_name:
                intent.putExtra(TYPE, NAME);
                // The current value is passed only when non-empty, so the details screen gets no
                // extra for an empty field.
                if (!TextUtils.isEmpty(mUserName)) {
                    intent.putExtra(NAME, mUserName);
                }
                startActivityForResultDirect(intent, EDIT_USER_CODE);
                break;
            case R.id.layout_my_info_contacts:
                if (!TextUtils.isEmpty(mContactName)) {
                    intent.putExtra(CONTACTS, mContactName);
                }
                intent.putExtra(TYPE, CONTACTS);
                startActivityForResultDirect(intent, EDIT_USER_CODE);
                break;
            case R.id.layout_my_info_contacts_tel:
                if (!TextUtils.isEmpty(mContactPhone)) {
                    intent.putExtra(CONTACTSTEL, mContactPhone);
                }
                intent.putExtra(TYPE, CONTACTSTEL);
                startActivityForResultDirect(intent, EDIT_USER_CODE);
                break;
            case R.id.layout_my_info_tel:
                intent.putExtra(TYPE, TEL);
                if (!TextUtils.isEmpty(mUserPhone)) {
                    intent.putExtra(TEL, mUserPhone);
                }
                startActivityForResultDirect(intent, EDIT_USER_CODE);
                break;
            case R.id.layout_my_info_address:
                intent.putExtra(TYPE, ADDR);
                if (!TextUtils.isEmpty(mAddress)) {
                    intent.putExtra(ADDR, mAddress);
                }
                startActivityForResultDirect(intent, EDIT_USER_CODE);
                break;
            // Password screens are started without a result code, so nothing on this screen is
            // reloaded when they close.
            case R.id.layout_my_info_login_password:
                intent.putExtra(TYPE, LOGINPED);
                startActivityDirect(intent);
                break;
            case R.id.layout_my_info_operation_password:
                intent.putExtra(TYPE, OPERATIONPWD);
                startActivityDirect(intent);
                break;
            case R.id.layout_my_info_center:
                // The picker stays null until getCenterInfoSuccess gets a non-empty list, so
                // before that this click does nothing.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.show();
                }
                break;
            case R.id.layout_my_info_logout:
                // The number comes back through getSysPhone, which shows the dialog.
                presenter.getSysPhone();
                break;
        }
    }

    /**
     * 压缩或者使用原图
     */
    private void compressImage() {
        // Compresses the file at mHeadIconUrl, so onActivityResult must set it first;
        // ignoreBy(100) sets Luban's size threshold below which a file is left as is.
        Luban.with(this)
                .load(mHeadIconUrl)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and names ending in ".gif" in any letter case are not
                        // compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showProgress("正在压缩图片...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress is closed and nothing is uploaded, so the avatar
                        // stays unchanged.
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgress();
                        // The presenter upload takes a list, so the single compressed file is
                        // wrapped in one.
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        presenter.upLoadImage(fileList);
                    }
                })
                .launch();
    }

    private void pickPhoto() {
        // Request code 48 matches the @AfterPermissionGranted(48) on startImgActivity, so
        // EasyPermissions calls that method again once the user grants.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            EasyPermissions.requestPermissions(this, "获取上传头像的权限", 48,
                    Const.CALL_PICKER_PHOTO_PERMS);
        }
    }

    @AfterPermissionGranted(48)
    private void startImgActivity() {
        // Checked again because this method also runs from the annotation; Matisse allows one
        // image or a camera shot stored through the "<package>.fileprovider" authority, and
        // returns under Const.RC_CHOOSE_PHOTO.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS))
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.8f)
                    .imageEngine(new Glide4Engine())
                    .forResult(Const.RC_CHOOSE_PHOTO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog; a plain denial leaves the screen as
        // it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(getResources().getString(R.string.permission_hint)).build().show();
        }
    }

    private void showPerDialog() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what makes EasyPermissions fire the callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initPresenter() {
        presenter = new MyInfoPresenter(this, context);
    }

    @Override
    public void upLoadImageSuccess(List<String> newHeadIconUrl) {
        // Only the first returned URL is used; a null or empty list ends the flow with no edit
        // request.
        if (newHeadIconUrl != null && newHeadIconUrl.size() > 0) {
            EditUserInfoRequest request = new EditUserInfoRequest();
            request.setProfilePhotoUrl(newHeadIconUrl.get(0));
            // Set before the request so editUserInfoSuccess can show and save the new URL.
            mHeadIconUrl = newHeadIconUrl.get(0);
            presenter.editUserInfo(request);
        }
    }

    @Override
    public void editUserInfoSuccess(EditUserInfoBean editUserInfoBean) {
        ImageUtil.loadCircleImg(MyInfoActivity.this, mHeadIconUrl, mIvUserIcon, R.mipmap.user_icon_default);
        // Saved so initView shows the new avatar the next time the screen opens.
        sharedPreferences.putString("headIconUrl", mHeadIconUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and is skipped.
        if (requestCode == Const.RC_CHOOSE_PHOTO && data != null) {
            List<String> headPicList = Matisse.obtainPathResult(data);
            if (headPicList != null && headPicList.size() > 0) {
                boolean after_excise_broken = false;
                // Removal goes through the iterator so entries can be dropped during the loop; a
                // path whose bitmap cannot be decoded is removed. Example: one broken path gives a
                // toast, an empty list and no compression.
                for (Iterator<String> iterator = headPicList.iterator(); iterator.hasNext(); ) {
                    String imgPath = iterator.next();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    if (bitmap == null) {
                        iterator.remove();
                        after_excise_broken = true;
                    }
                }
                if (after_excise_broken) {
                    ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                }
                if (!headPicList.isEmpty()) {
                    // mHeadIconUrl briefly holds the local path that compressImage reads.
                    mHeadIconUrl = headPicList.get(0);
                    compressImage();
                }
            }
        } else if (requestCode == EDIT_USER_CODE) {
           // The details screen stores the new value in preferences before it returns. The code
           // says which key to reload: BACK_RESULT_NAME name, BACK_RESULT_CONTACT contact,
           // BACK_RESULT_CONTACT_TEL contact phone, BACK_RESULT_ADDRESS address.
           // Other codes change nothing here.
           switch (resultCode){
               case DyspConstants.BACK_RESULT_NAME:
                   mUserName = sharedPreferences.getString("userName");
                   mTvName.setText(!TextUtils.isEmpty(mUserName) ? mUserName : "");
                   break;
               case DyspConstants.BACK_RESULT_CONTACT:
                   mContactName = sharedPreferences.getString("emergencyContact");
                   mTvContacts.setText(!TextUtils.isEmpty(mContactName) ? mContactName : "");
                   break;
               case DyspConstants.BACK_RESULT_CONTACT_TEL:
                   mContactPhone = sharedPreferences.getString("emergencyPhone");
                   mTvContactsTel.setText(!TextUtils.isEmpty(mContactPhone) ? mContactPhone : "");
                   break;
               case DyspConstants.BACK_RESULT_ADDRESS:
                   mAddress = sharedPreferences.getString("addressTwo");
                   mTvAddress.setText(!TextUtils.isEmpty(mAddress) ? mAddress : "");
                   break;
           }
        }
    }

    @Override
    public void getCenterInfoSuccess(List<CenterInfoBean> mCenterList) {
        // With a null or empty list the picker is never built and the center row stays inert.
        if (mCenterList != null && mCenterList.size() > 0) {
            initOptionData(mCenterList);

            initCenterPicker();
        }
    }

    /**
     * 将数据填充到mOptionsPickerView
     */
    private void initCenterPicker() {
        // No select listener is passed; the choice is tracked through the change listener and sent
        // by the custom confirm button.
        mOptionsPickerView = new OptionsPickerBuilder(this, null)
                .setLayoutRes(R.layout.pickerview_myinfo, view -> {
                    TextView tvCancel = (TextView) view.findViewById(R.id.tv_myinfo_center_cancel);
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tv_myinfo_center_confirm);
                    tvConfirm.setOnClickListener(view1 -> {
                        // mCenterId is the last scrolled center, or the saved one if the user
                        // confirmed without scrolling.
                        if (mCenter != null) {
                            SetCenterRequest request = new SetCenterRequest();
                            request.setCenterId(String.valueOf(mCenterId));
                            presenter.setCenter(request);
                        }

                    });

                    //返回
                    tvCancel.setOnClickListener(view1 -> {
                        // Dismissing keeps whatever mCenterId and mCenter scrolling set; only
                        // setCenterSuccess saves them.
                        mOptionsPickerView.dismiss();
                    });
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Example: options1 = 1 and options2 = 0 pick the first center of the
                        // second kept province, and mCenter becomes that province name, two
                        // spaces, then the center name.
                        mCenterId = centerList.get(options1).get(options2).getId();
                        mCenterName = centerList.get(options1).get(options2).getName();
                        mProvinceName = provinceList.get(options1);
                        mCenter = mProvinceName + "  " + mCenterName;
                    }
                })
                .isDialog(false)
                .setSelectOptions(position1, position2)
                .setOutSideCancelable(true)
                .build();
        // Two levels: centerList.get(i) holds the centers shown under provinceList.get(i).
        mOptionsPickerView.setPicker(provinceList, centerList);

    }


    //初始化数据
    private void initOptionData(List<CenterInfoBean> optionPicker2sBeanList) {

        // k counts only provinces that pass the same test as the second loop, so position1 indexes
        // the kept list. Example: [A with no centers, B with centers x and y] and mCenterId equal
        // to y's id skip A and give position1 = 0, position2 = 1.
        int k = 0;
        for (int i = 0; i < optionPicker2sBeanList.size(); i++) {
            List<CenterInfoBean.CenterListBean> centers = optionPicker2sBeanList.get(i).getCenterList();
            if (centers == null || centers.isEmpty() || optionPicker2sBeanList.get(i).getProvinceName() == null) {
                continue;
            }
            for (int j = 0; j < centers.size(); j++) {
                // If several centers share the id, the last match wins.
                if (mCenterId == centers.get(j).getId()) {
                    position1 = k;
                    position2 = j;
                }
            }
            k++;
        }
        // A province is kept only with a non-null name and a non-empty center list, so both
        // lists stay aligned.
        for (CenterInfoBean centerListBean : optionPicker2sBeanList) {
            List<CenterInfoBean.CenterListBean> centerListBeen = centerListBean.getCenterList();
            if (centerListBean.getProvinceName() != null && centerListBeen != null && centerListBeen.size() > 0) {
                provinceList.add(centerListBean.getProvinceName());
                centerList.add(centerListBeen);
            }
        }

        // The positions index the kept lists. Any exception here, such as no kept province,
        // clears mCenter to "".
        try {
            // If either name is empty, mCenter keeps its saved preference value.
            String provinceName = provinceList.get(position1);
            String name = centerList.get(position1).get(position2).getName();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(provinceName)) {
                mCenter = provinceName + "  " + name;
            }
        } catch (Exception e) {
            mCenter = "";
        }
    }

    @Override
    public void setCenterSuccess() {
        // The center is saved to preferences only after the server accepts the change.
        showToast("修改成功");
        mOptionsPickerView.dismiss();
        mTvCenter.setText(mCenter);
        sharedPreferences.putString("center", mCenter);
        sharedPreferences.putInt("centerId", mCenterId);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getSysPhone(String phone) {
        // A new dialog is made each time the number arrives.
        DyspCommonDialog dyspCommonDialog = new DyspCommonDialog(context);
        dyspCommonDialog.show();
        dyspCommonDialog.setTitle("温馨提示");
        dyspCommonDialog.setDialogMessage("账号注销请拨打客服电话" + phone);
        dyspCommonDialog.setOnConfirmClickListener(() -> {
            dyspCommonDialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
        dyspCommonDialog.setOnCancelClickListener(() -> {
            dyspCommonDialog.dismiss();
        });
    }
}
