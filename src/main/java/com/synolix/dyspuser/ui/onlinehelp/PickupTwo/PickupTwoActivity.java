/*
 * Second step of a pickup request: the screen collects a name, one or two phone numbers, a note
 * and up to six photos, then forwards the PickupRequest it received in its intent to the
 * confirmation screen. Photos come from the Matisse picker into onActivityResult, which drops
 * files that cannot be decoded, then go to compressImages, whose Luban callbacks add the results
 * to mShowImages. mShowImages and mCanSelect are shared state: the list holds shown paths plus an
 * "add_item" placeholder tile used to add more, and mCanSelect holds how many more may be picked.
 * onResume uses mAdapter, which initPicture creates when called from initView. The service button
 * asks the presenter for a chat account.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupTwo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.evaluation.PictureAdapter;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.utils.EmojiFilter;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.synolix.dyspuser.widget.Glide4Engine;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PickupTwoActivity extends DyspBaseActivity<PickupTwoPresenter> implements PickupTwoContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pickup_people_name)
    EditText pickupPeopleName;
    @BindView(R.id.pickup_phone_num1)
    EditText pickupPhoneNum1;
    @BindView(R.id.pickup_phone_num2)
    EditText pickupPhoneNum2;
    @BindView(R.id.pickup_msg)
    EditText pickupMsg;
    @BindView(R.id.pickup_photos)
    RecyclerView pickupPhotos;
    @BindView(R.id.pickup_next)
    TextView pickupNext;
    @BindView(R.id.pickup_find_service)
    Button pickupFindService;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;


    /**
     * 服务类型
     */
    private String type;

    /**
     * 传给确认页的接送请求
     */
    private PickupRequest pickupRequest;
    /**
     * 添加图片Adapter
     */
    private PictureAdapter mAdapter;
    /**
     * 最多添加 6 张图片 还可以添加图片数
     */
    private int mCanSelect;
    /**
     * 最多添加 6 张图片
     */
    private final int MAX_NUM = 6;

    /**
     * 在adapter中展示的图片地址
     */
    private List<String> mShowImages = new ArrayList<>();
    /**
     * 压缩后的图片地址
     */
    private List<String> mCompressPaths = new ArrayList<>();

    private List<String> mPhpPaths = new ArrayList<>();


    @Override
    public void onClick(View v) {

    }

    /**
     * Called by the debouncing listeners that PickupTwoActivity_ViewBinding attaches to these two
     * views.
     */
    @OnClick({R.id.pickup_next, R.id.pickup_find_service})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.pickup_next:
                toNext();
                break;
            case R.id.pickup_find_service:
                // The center id is read from stored preferences under "online_center", and the
                // presenter turns it into a chat account.
                int centerId = sharedPreferences.getInt("online_center");
                presenter.getServiceAccount(centerId);
                break;
        }
    }

    /**
     * 压缩图片
     *
     * @param paths 可以带压缩的图片地址
     */
    private void compressImages(List<String> paths) {

        // Returns early so an empty result never shows a progress indicator.
        if (paths == null || paths.size() <= 0) {
            return;
        }
        showProgress();
        // Cleared for each batch because onSuccess compares its size with the batch size to know
        // when all files are done.
        mCompressPaths.clear();

        // ignoreBy(100) lets files under 100 KB through without compression.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {//过滤不需要压缩的图片  (过滤某些条件下的)
                    @Override
                    public boolean apply(String path) {
                        // Returning false keeps empty paths and GIF files out of compression, and
                        // every other path is compressed.
                        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
                            //是否过滤
                            return false;
                        } else {
                            //是否过滤
                            return true;
                        }
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //开始压缩
                    }

                    @Override
                    public void onSuccess(File file) {
                        // file 压缩成功后的文件
                        String path = file.getAbsolutePath();
                        // Completion is found by count: with 3 picked paths, only the third
                        // onSuccess call sees 3 == 3 and publishes the batch.
                        mCompressPaths.add(path);
                        if (mCompressPaths.size() == paths.size()) {
                            //全部压缩成功    显示到recycleView
                            mShowImages.remove("add_item");
                            mShowImages.addAll(mCompressPaths);
                            if (mShowImages.size() < MAX_NUM) {
                                //没有超过最大数，添加完图片后还能继续添加
                                mCanSelect = MAX_NUM - mShowImages.size();
                                mShowImages.add("add_item");
                            } else {
                                //添加完图片后不能再添加了
                                mCanSelect = 0;
                            }
                            mAdapter.setData(mShowImages);
                            dismissProgress();  //隐藏进度条
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissProgress();  //隐藏进度条
                        ToastUtils.show("图片压缩失败，请重新选择", context);
                    }
                }).launch();
    }

    @Override
    protected void initView() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickupTwoActivity.this.finish();
            }
        });

        // type sets these labels and the missing-name message in toNext. Any value other than the
        // two checked here keeps the layout's default labels.
        type = getIntent().getStringExtra("type");
        if (type.equals("人员接送")) {
            title.setText("人员接送");
        } else if (type.equals("小物品接送")) {
            title.setText("小物品接送");
            tvPickupName.setText("物品名称");
            pickupPeopleName.setHint("请输入名称");
        }

        // toNext fills this object and passes it to the confirmation screen.
        pickupRequest = (PickupRequest) getIntent().getSerializableExtra("pickmodel");
        initPicture();
        // The name is limited to 10 characters and the note to 100, and emoji are filtered out of
        // both.
        pickupPeopleName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(10)});
        pickupMsg.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is handled. Other request codes are
        // ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == Const.RC_CHOOSE_PHOTO && data != null) {

                List<String> images = Matisse.obtainPathResult(data);
                if (images == null || images.size() <= 0) {
                    return;
                }

                boolean isBroken = false; // 问题图片
                // An Iterator is used so broken entries can be removed during the loop. Any path
                // that BitmapFactory cannot decode is dropped.
                for (Iterator<String> it = images.iterator(); it.hasNext(); ) {
                    String path = it.next();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    //这种方法在生成bitmap的时候返回null
                    if (bitmap == null) {
                        isBroken = true;
                        it.remove();
                    }
                }
                if (isBroken) {
                    ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                }


                // If every image was broken the list is now empty, and compressImages returns at
                // once.
                compressImages(images); //压缩图片
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and click handlers through PickupTwoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toNext strips the placeholder. While fewer than MAX_NUM images are shown, this restores it
        // when the user comes back.
        if (!mShowImages.contains("add_item") && mShowImages.size() < MAX_NUM) {
            //没有图片就添加add_item的item
            mShowImages.add("add_item");
            mAdapter.setData(mShowImages);
        }

        // The service button switches to its unread icon while the chat SDK reports any unread
        // messages.
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            pickupFindService.setBackgroundResource(R.mipmap.icon_service_unread);
        } else {
            pickupFindService.setBackgroundResource(R.mipmap.icon_service);
        }
    }

    /**
     * 初始化图片列表
     */
    private void initPicture() {
        //设置布局管理器
        mCanSelect = MAX_NUM;
        // The list starts with only the placeholder tile, shown in a grid three per row.
        mShowImages.add("add_item");
        pickupPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        //设置adapter
        mAdapter = new PictureAdapter(this);
        pickupPhotos.setAdapter(mAdapter);
        mAdapter.setData(mShowImages);

        mAdapter.setOnMyItemClickListener(new PictureAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int pos) {
                // Removal callback from the adapter. If the placeholder is still there it counts
                // toward the size, hence the +1: with 4 images plus the placeholder, removing one
                // leaves size 4, so 6 - 4 + 1 = 3. If the list was full (6 images, no
                // placeholder), removal leaves 5, mCanSelect becomes 1 and the placeholder is
                // added back.
                mShowImages.remove(pos);
                if (mShowImages.contains("add_item")) {
                    mCanSelect = MAX_NUM - mShowImages.size() + 1;
                } else {
                    mCanSelect = MAX_NUM - mShowImages.size();
                    mShowImages.add("add_item");
                }
                mAdapter.setData(mShowImages);
            }
        });

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {

                if (mShowImages == null || mShowImages.size() == 0) {
                    return;
                }

                // Only the placeholder tile opens the picker. Taps on photos do nothing here.
                if ("add_item".equals(mShowImages.get(pos))) {
                    //点击了添加图片   判断权限，筛选图片
                    if (mCanSelect <= 0) {
                        //已选择图片数量达到最大条数
                        return;
                    }
                    pickPhoto();
                }
            }
        });
    }

    /**
     * 选择图片  权限检查
     */
    private void pickPhoto() {

        // The picker opens only if the permissions are already granted. Otherwise they are requested.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            // The explanation dialog is shown together with the system permission request.
            showPerDialog();
            // Uses RC_CHOOSE_PHOTO, the same request code the picker uses.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_hint),
                    Const.RC_CHOOSE_PHOTO, Const.CALL_PICKER_PHOTO_PERMS);
        }
    }

    /**
     * 相册权限弹窗
     */
    private void showPerDialog() {
        DyspCommonDialog dialog = new DyspCommonDialog(context);
        dialog.show();
        dialog.setDialogMessage(getResources().getString(R.string.permission_hint));
        dialog.setOnCancelClickListener(dialog::dismiss);
    }

    /**
     * 启动相册
     */
    private void startImgActivity() {

        // maxSelectable takes mCanSelect so the picker keeps the total at six. Camera captures are
        // saved through the app's fileprovider authority, and results come back to
        // onActivityResult under RC_CHOOSE_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true) //显示选择的数量
                .maxSelectable(mCanSelect)
                .capture(true)//是否需要相机
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(Const.RC_CHOOSE_PHOTO);


    }


    @Override
    protected void initPresenter() {
        presenter = new PickupTwoPresenter(this, context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_two;
    }


    /**
     * Checks run in order and the first failure shows a toast and stops. First, any non-empty
     * phone field must pass the format check. Then the name must be present, then phone 1 must be
     * present.
     */
    private void toNext() {
        if (!TextUtils.isEmpty(pickupPhoneNum1.getText())) {
            if (!ProjectUtils.isMobile(pickupPhoneNum1.getText().toString())) {
                ToastUtils.show("请输入正确的手机号", context);
                return;
            }
        }

        if (!TextUtils.isEmpty(pickupPhoneNum2.getText())) {
            if (!ProjectUtils.isMobile(pickupPhoneNum2.getText().toString())) {
                ToastUtils.show("请输入正确的手机号", context);
                return;
            }
        }

        // The message depends on type. For any other type the method returns with no toast.
        if (TextUtils.isEmpty(pickupPeopleName.getText())) {
            //接送人员姓名没填

            if (type.equals("人员接送")) {
                ToastUtils.show("请输入接送人员姓名", context);
            } else if (type.equals("小物品接送")) {
                ToastUtils.show("请输入物品名称", context);
            }
            return;
        }

        // Each field is written into pickupRequest as its check passes, so a later failure leaves
        // the earlier fields already set on the object.
        pickupRequest.setPickUpName(pickupPeopleName.getText().toString());

        if (TextUtils.isEmpty(pickupPhoneNum1.getText())) {
            //电话1没填
            ToastUtils.show("请输入联系电话1", context);
            return;
        }

        pickupRequest.setPickUpPhone(pickupPhoneNum1.getText().toString());

        if (!TextUtils.isEmpty(pickupPhoneNum2.getText())) {
            pickupRequest.setPickUpPhone2(pickupPhoneNum2.getText().toString());
        } else {
            // Empty optional fields are sent as "" instead of being left unset.
            pickupRequest.setPickUpPhone2("");
        }

        if (!TextUtils.isEmpty(pickupMsg.getText())) {
            pickupRequest.setNote(pickupMsg.getText().toString());
        } else {
            pickupRequest.setNote("");
        }

        // The placeholder is stripped so the request carries only real image paths.
        if (mShowImages.contains("add_item")) {
            mShowImages.remove("add_item");
        }

        if (mShowImages.size() > 0) {
            // With no images the request gets null, not an empty list.
            pickupRequest.setImgs(mShowImages);
        } else {
            pickupRequest.setImgs(null);
        }


        // The confirmation screen gets the request and the type under the same extra keys this
        // screen read them from.
        Intent intent = new Intent(context, ConfirmPickUpOrderActivity.class);
        intent.putExtra("pickmodel", pickupRequest);
        intent.putExtra("type", type);

        startActivityDirect(intent);
    }
}
