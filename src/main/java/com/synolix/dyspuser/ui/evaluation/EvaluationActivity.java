/*
 * Collects a satisfaction rating, up to 100 characters of text and up to six photos for an order,
 * and submits them through EvaluationPresenter. The intent's order type picks which of three
 * request objects and which of four presenter calls is used, while all three requests are filled
 * in parallel. Photos go from a permission check to the Matisse picker, then through a decode
 * check in onActivityResult and Luban compression into mShowImages, which the grid adapter shows.
 * With photos, submit uploads them first and uploadSuccess then sends the request; isCanClick and
 * the disabled button block repeat submits until a view callback resets them.
 */
package com.synolix.dyspuser.ui.evaluation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.EvaOfficerRequest;
import com.synolix.dyspuser.bean.request.EvaRequest;
import com.synolix.dyspuser.widget.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EvaluationActivity extends DyspBaseActivity<EvaluationPresenter> implements EvaluationContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_eva_person_name)
    TextView mTvEvaPersonName;
    @BindView(R.id.et_evaluation)
    EditText mEtEvaluation;
    @BindView(R.id.tv_text_length)
    TextView mTvTextLength;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_eva_time_num)
    TextView mTvTime;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.rb_four)
    RadioButton mRbFour;
    @BindView(R.id.rb_three)
    RadioButton mRbThree;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rg_emoji)
    RadioGroup mRgEmoji;
    /**
     * Defaults to 0 when the intent has no "helpOrderId"; it only reaches the server through
     * helpRequest, which is sent for the order and repair-order types.
     */
    private int helpOrderId;
    private String mOrderId;
    /**
     * Defaults to -1 when the intent has no "ordertype". It selects the request, the presenter
     * call, the upload purpose tag and whether a result code is set on success.
     */
    private int mOrderType;
    private String mOrderTime;

    /**
     * Number of photos the picker may still return. It is kept equal to MAX_NUM minus the real
     * photos in mShowImages, and it is passed to maxSelectable.
     */
    private int mCanSelect;
    private final int MAX_NUM = 6;
    /**
     * Backing list of the photo grid: real image paths followed by one "add_item" entry, which the
     * adapter shows as the add cell, while fewer than MAX_NUM photos are held.
     */
    private List<String> mShowImages = new ArrayList<>();
    private PictureAdapter mAdapter;
    /**
     * Paths returned by Luban for the current batch; together with mCompressFailed their count
     * tells when every file of the batch has reported.
     */
    private List<String> mCompressPaths = new ArrayList<>();
    private int mCompressFailed;
    /**
     * Copy of mShowImages without "add_item", rebuilt on each submit tap.
     */
    List<String> uploadPaths = new ArrayList<>();
    private EvaOfficerRequest mOfficerRequest = new EvaOfficerRequest();
    private EvaRequest mInstallerRequest = new EvaRequest();

    /**
     * Upload purpose passed to presenter.upload, chosen from the order type on submit.
     */
    private int tag;
    private EvaHelpRequest helpRequest = new EvaHelpRequest();
    /**
     * Cleared when a submit starts and set again by uploadFailed, commitSuccess or commitFailed,
     * so further taps during a request do nothing.
     */
    private boolean isCanClick = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initPresenter() {
        presenter = new EvaluationPresenter(this, context);
    }


    /**
     * Rejects a whole inserted chunk when any character in it matches: two supplementary-plane
     * ranges written as surrogate pairs, or the BMP range U+2600 to U+27FF. Returning "" drops the
     * chunk and null keeps it, so pasting text with one such character discards the entire paste.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE |
                        Pattern.CASE_INSENSITIVE);


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };


    @Override
    protected void initView() {
        mEtEvaluation.clearFocus();
        // The 100-character cap here is the same bound the counter and warning in onTextChanged
        // use.
        mEtEvaluation.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(100)});
        mOrderId = getIntent().getStringExtra("orderId");
        helpOrderId = getIntent().getIntExtra("helpOrderId", 0);
        mOrderType = getIntent().getIntExtra("ordertype", -1);
        mOrderTime = getIntent().getStringExtra("orderTime");
        String mOfficerName = getIntent().getStringExtra("officerName");
        String mOfficerHeader = getIntent().getStringExtra("officerIcon");
        // -1 means no rating chosen yet. Submit refuses while the officer request holds it;
        // onCheckedChanged always sets all three requests together, so that one check covers them
        // all.
        mOfficerRequest.orderSatisfaction = -1;
        mOfficerRequest.code = mOrderId;

        mInstallerRequest.orderSatisfaction = "-1";
        mInstallerRequest.orderNum = mOrderId;

        helpRequest.setOrderId(helpOrderId);
        helpRequest.setOrderSatisfaction(-1);


        // Missing extras are shown as empty text rather than "null".
        mTvEvaPersonName.setText(mOfficerName==null?"":mOfficerName);
        ImageUtil.loadCircleImg(this, mOfficerHeader, mIvHeader, R.mipmap.user_icon_default);
        mTvTime.setText(mOrderTime==null?"":mOrderTime);
        // Must run here, before any photo result arrives, because compressImages and
        // showCompressed use mAdapter.
        initPicture();
        /**
         *评价输入监听
         */
        mEtEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(BaseActivity.TAG, "输入文本之前的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the count as "len/100", e.g. "37/100"; because the length filter caps
                // input at 100, the warning appears once the text reaches exactly 100.
                int len = s.toString().length();
                mTvTextLength.setText(len + "/100");
                if (s.toString().length() >= 100) {
                    showToast("最多100个字,不能再多了~");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(BaseActivity.TAG, "输入文字中的状态，count是输入字符数");
            }
        });

        /**
         * 满意度单选监听事件
         */
        mRgEmoji.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The rating is read from the checked button's label, so the layout labels must
                // match these four strings exactly; any other label leaves status at -1 and the
                // requests unchanged.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                String str = radioButton.getText().toString();
                int status = -1;
                switch (str) {
                    case "不满意":
                        status = 0;
                        break;
                    case "一般":
                        status = 1;
                        break;
                    case "满意":
                        status = 2;
                        break;
                    case "非常满意":
                        status = 3;
                        break;
                    default:
                        break;
                }

                // The same value goes into all three requests, as an int for the officer and help
                // requests and as a string for the installer request; for example "满意" gives 2 and
                // "2".
                switch (status) {
                    case 0:
                        mOfficerRequest.orderSatisfaction = 0;
                        mInstallerRequest.orderSatisfaction = "0";
                        helpRequest.setOrderSatisfaction(0);
                        break;
                    case 1:
                        mOfficerRequest.orderSatisfaction = 1;
                        mInstallerRequest.orderSatisfaction = "1";
                        helpRequest.setOrderSatisfaction(1);
                        break;
                    case 2:
                        mOfficerRequest.orderSatisfaction = 2;
                        mInstallerRequest.orderSatisfaction = "2";
                        helpRequest.setOrderSatisfaction(2);
                        break;
                    case 3:
                        mOfficerRequest.orderSatisfaction = 3;
                        mInstallerRequest.orderSatisfaction = "3";
                        helpRequest.setOrderSatisfaction(3);
                        break;
                    default:
                        break;
                }


            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 压缩图片
     *
     * @param mShowImages 图片路径
     */
    private void compressImages(final List<String> mShowImages) {
        // Returns without showing progress when nothing is left, e.g. when every picked file
        // failed to decode in onActivityResult.
        if (mShowImages == null || mShowImages.size() <= 0) {
            return;
        }
        showProgress();
        // Resets the per-batch counters that onSuccess and onError use to detect the end of this
        // batch.
        mCompressPaths.clear();
        mCompressFailed = 0;
        // ignoreBy(100) sets Luban's size threshold below which files are not compressed; the
        // predicate excludes empty paths and ".gif" files from compression.
        Luban.with(this).load(mShowImages).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                return !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String mFilePath = file.getAbsolutePath();
                mCompressPaths.add(mFilePath);
                // Inside the listener, mShowImages is the parameter, which shadows the field, so
                // the batch ends when successes plus failures equal the paths picked; e.g. 3
                // picked, 2 succeed and 1 fails gives 2 + 1 = 3, and the grid gains the 2 results.
                if (mCompressPaths.size() + mCompressFailed == mShowImages.size()) {
                    showCompressed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed file still counts toward completion, so one failure cannot keep the
                // progress dialog open; each failure shows its own toast.
                mCompressFailed++;
                showToast("部分图片处理失败，请重新选择");
                if (mCompressPaths.size() + mCompressFailed == mShowImages.size()) {
                    showCompressed();
                }
            }
        }).launch();
    }

    private void showCompressed() {
        // The add cell is removed first so new paths land after the existing photos, then re-added
        // at the end only while there is room. Example: 2 photos plus "add_item" and 3 new paths
        // give 5 photos, so mCanSelect becomes 1 and "add_item" is appended.
        mShowImages.remove("add_item");
        //压缩好的
        mShowImages.addAll(mCompressPaths);
        if (mShowImages.size() < MAX_NUM) {
            mCanSelect = MAX_NUM - mShowImages.size();
            mShowImages.add("add_item");
        } else {
            mCanSelect = 0;
        }
        mAdapter.setData(mShowImages);
        dismissProgress();
    }


    /**
     * 初始化图片九宫格
     */
    private void initPicture() {
        // Starts with no photos: only the add cell, with all six slots free.
        mCanSelect = MAX_NUM;
        mShowImages.add("add_item");
        // Lays the photos and the add cell out three per row.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this);
        mRvPicture.setAdapter(mAdapter);
        mAdapter.setData(mShowImages);
        //删除图片
        mAdapter.setOnMyItemClickListener(new PictureAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                mShowImages.remove(position);
                // A remaining add cell counts in size, hence the +1: 3 photos plus "add_item",
                // minus one photo, leaves 3 entries and 6 - 3 + 1 = 4 free slots. A full list (6
                // photos, no add cell) drops to 5, frees 1 slot and gets the add cell back.
                if (mShowImages.contains("add_item")) {
                    mCanSelect = MAX_NUM - mShowImages.size() + 1;
                } else {
                    mCanSelect = MAX_NUM - mShowImages.size();
                    mShowImages.add("add_item");
                }
                mAdapter.setData(mShowImages);
            }
        });
        //添加图片
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (mShowImages == null || mShowImages.size() == 0) {
                    return;
                }
                String tag = mShowImages.get(position);
                // Only the add cell opens the picker; taps on a photo do nothing here, and
                // deletion comes through the separate listener above.
                if ("add_item".equals(tag)) {
                    if (mCanSelect <= 0) {
                        return;
                    }
                    pickPhoto();
                }
            }
        });

    }


    /**
     * 选择图片
     */
    private void pickPhoto() {
        // Request code 48 matches @AfterPermissionGranted(48) on startImgActivity, so after the
        // user grants the permissions EasyPermissions calls startImgActivity itself, via the
        // forwarding in onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            EasyPermissions.requestPermissions(this, "获取上传图片权限", 48, Const.CALL_PICKER_PHOTO_PERMS);
        }
    }

    /**
     * 选择图片
     */
    @AfterPermissionGranted(48)
    private void startImgActivity() {
        // Checked again because EasyPermissions may also invoke this method after a grant.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            // maxSelectable(mCanSelect) keeps the picker within the free slots; capture(true) with
            // the "<package>.fileprovider" authority lets the user take a new photo, which needs a
            // FileProvider declared under that authority.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(mCanSelect)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(Const.RC_CHOOSE_PHOTO);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results are handled; cancelling the picker leaves the grid
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == Const.RC_CHOOSE_PHOTO) {
            if (data != null) {
                List<String> mPaths = Matisse.obtainPathResult(data);
                if (mPaths != null && mPaths.size() > 0) {
                    boolean hasDamage = false;
                    Iterator<String> iterator = mPaths.iterator();
                    // Each file is fully decoded only to test it. Paths that BitmapFactory cannot
                    // decode are dropped, one toast covers all of them, and the rest go on to
                    // compression.
                    while (iterator.hasNext()) {
                        Bitmap bm = BitmapFactory.decodeFile(iterator.next());
                        if (bm == null) {
                            iterator.remove();
                            hasDamage = true;
                        }
                    }
                    if (hasDamage) {
                        ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                    }
                    compressImages(mPaths);
                }
            }
        }
    }

    /**
     * 获取图片权限失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; after an ordinary denial the user
        // can tap the add cell to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(getResources().getString(R.string.permission_hint)).build().show();
        }
    }

    /**
     * 获取图片权限成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 获取图片权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and run
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_evaluation_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_evaluation_back:
                finish();
                break;
            case R.id.tv_commit:
                // A rating is required; text and photos are optional.
                if (mOfficerRequest.orderSatisfaction == -1) {
                    showToast("请选择满意度");
                    return;
                }

                // The copy is stripped of the add cell so the grid itself keeps it.
                uploadPaths.clear();
                uploadPaths.addAll(mShowImages);
                if (uploadPaths.contains("add_item")) {
                    uploadPaths.remove("add_item");
                }
                // Without photos the request is filled and sent at once, with the text read at tap
                // time; with photos it is sent only after the upload succeeds.
                if (uploadPaths == null || uploadPaths.size() == 0) {
                    mOfficerRequest.orderEvaluateContent = mEtEvaluation.getText().toString();
                    mInstallerRequest.orderEvaluateContent = mEtEvaluation.getText().toString();
                    helpRequest.setOrderEvaluateContent(mEtEvaluation.getText().toString());
                    // Both guards are set before the presenter call, so a second tap cannot send a
                    // second request.
                    if (isCanClick) {
                        isCanClick = false;
                        //先禁用提交按钮
                        mTvCommit.setEnabled(false);
                        // Order types EVALUATION_TYPE_OFFICER to EVALUATION_TYPE_REPAIR_ORDER each go
                        // to a different presenter call. Any other value submits nothing.
                        if (mOrderType == DyspConstants.EVALUATION_TYPE_OFFICER) {
                            presenter.commitOfficer(mOfficerRequest);
                        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_INSTALLER) {
                            presenter.commitInstaller(mInstallerRequest);
                        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_ORDER) {
                            presenter.commitOrder(helpRequest);
                        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_REPAIR_ORDER) {
                            presenter.commitRepairOrder(helpRequest);
                        }
                    }
                } else {
                    // Each path is a compressed file from showCompressed, wrapped as a File for
                    // upload.
                    List<File> mFiles = new ArrayList<>();
                    for (String uploadImagePath : uploadPaths) {
                        File file = new File(uploadImagePath);
                        mFiles.add(file);
                    }
                    // Maps the order type to the upload purpose: 5 for the officer and installer
                    // types, 13 for the order type and 14 for the repair-order type.
                    if (mOrderType == DyspConstants.EVALUATION_TYPE_OFFICER || mOrderType == DyspConstants.EVALUATION_TYPE_INSTALLER) {
                        tag = 5;
                    } else if (mOrderType == DyspConstants.EVALUATION_TYPE_ORDER) {
                        tag = 13;

                    } else if (mOrderType == DyspConstants.EVALUATION_TYPE_REPAIR_ORDER) {
                        tag = 14;
                    }

                    if (isCanClick) {
                        isCanClick = false;
                        mTvCommit.setEnabled(false);
                        // Text and image paths go into the requests only later, in uploadSuccess.
                        presenter.upload(mFiles, tag);
                    }

                }

                break;

            default:
                break;
        }
    }


    @Override
    public void uploadSuccess(List<String> resultPairList) {
        // Text is read again here, so edits made while the upload ran are included.
        mOfficerRequest.orderEvaluateContent = mEtEvaluation.getText().toString();
        mInstallerRequest.orderEvaluateContent = mEtEvaluation.getText().toString();
        helpRequest.setOrderEvaluateContent(mEtEvaluation.getText().toString());
        // Joins the returned paths with commas and trims the last one; e.g. ["a.jpg","b.jpg"]
        // builds "a.jpg,b.jpg," and becomes "a.jpg,b.jpg", while an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (String mPath : resultPairList) {
            stringBuilder.append(mPath).append(",");
        }
        String mPathS = stringBuilder.toString();
        if (mPathS.endsWith(",")) {
            mPathS = mPathS.substring(0, mPathS.length() - 1);
        }

        // The same string goes into all three requests; only the one chosen by mOrderType below is
        // sent.
        mOfficerRequest.orderImg = mPathS;
        mInstallerRequest.orderImg = mPathS;
        helpRequest.setOrderImg(mPathS);

        // isCanClick stays false and the button disabled until the presenter answers through
        // commitSuccess or commitFailed.
        if (mOrderType == DyspConstants.EVALUATION_TYPE_OFFICER) {
            presenter.commitOfficer(mOfficerRequest);
        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_INSTALLER) {
            presenter.commitInstaller(mInstallerRequest);
        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_ORDER) {
            presenter.commitOrder(helpRequest);
        } else if (mOrderType == DyspConstants.EVALUATION_TYPE_REPAIR_ORDER) {
            presenter.commitRepairOrder(helpRequest);
        }

    }

    @Override
    public void uploadFailed() {
        // Re-enables submit so the user can retry; the photos stay in the grid.
        isCanClick = true;
        mTvCommit.setEnabled(true);
    }

    @Override
    public void commitSuccess() {
        // The guards are reset before finish, so any tap still queued behaves as after a failure.
        isCanClick = true;
        mTvCommit.setEnabled(true);
        // The RESULT_CODE_TO_SYS_MSG result code is set only for types EVALUATION_TYPE_OFFICER and
        // EVALUATION_TYPE_INSTALLER. Other types finish without a result.
        if (mOrderType == DyspConstants.EVALUATION_TYPE_OFFICER || mOrderType == DyspConstants.EVALUATION_TYPE_INSTALLER) {
            setResult(DyspConstants.RESULT_CODE_TO_SYS_MSG);
        }

        // The screen closes after a successful commit for every order type.
        finish();
    }

    @Override
    public void commitFailed() {
        isCanClick = true;
        // 如果失败了,恢复
        mTvCommit.setEnabled(true);
    }
}
