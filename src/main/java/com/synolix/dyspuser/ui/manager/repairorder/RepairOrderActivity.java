/*
 * Builds and submits a repair request for the devices passed to this screen as JSON extras.
 * initView parses the "list" and "userInfo" extras, and initData reads those results: it copies
 * the user fields into the shared RepairOrderRequest, makes one MaintainerProjectsListBean per
 * alarm, and then calls initRecy to show the beans as RepairOrderAdapter rows. Each row collects a
 * reason and up to MAX_NUM photos. Picked photos come back through onActivityResult and an RxBus
 * event carrying compressed paths, landing on the row in itemPosition. On submit each row's files
 * go to presenter.upload, and the request is sent at once when no row has photos, or later from
 * uploadSuccess.
 */
package com.synolix.dyspuser.ui.manager.repairorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.evaluation.PictureAdapter;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.utils.PickPhotosUtils;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.rxbus.RxBus;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class RepairOrderActivity extends DyspBaseActivity<RepairOrderPresenter> implements RepairOrderContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.repair_order_num)
    TextView repairOrderNum;
    @BindView(R.id.ll_repair_num)
    LinearLayout llRepairNum;
    @BindView(R.id.repair_order_name)
    TextView repairOrderName;
    @BindView(R.id.repair_order_phone_num)
    TextView repairOrderPhoneNum;
    @BindView(R.id.repair_order_address)
    TextView repairOrderAddress;
    @BindView(R.id.repair_recy)
    RecyclerView repairRecy;
    @BindView(R.id.repair_msg)
    EditText repairMsg;
    @BindView(R.id.repair_send_btn)
    TextView repairSendBtn;
    /**
     * Parsed from the "userInfo" extra in initView; initData fills the header views and the
     * request only when it is non-null.
     */
    private ManagerModel userInfomodel;
    /**
     * Index of the row whose picture grid was last tapped; the delete and pick callbacks set it,
     * and the RxBus subscriber in onActivityResult uses it to decide which row receives the
     * compressed photos.
     */
    private int itemPosition;
    private List<ManagerModel.AlarmsBean> mList = new ArrayList<>();

    /**
     * Wired to the send button by RepairOrderActivity_ViewBinding, so clicks arrive through its
     * DebouncingOnClickListener.
     */
    @OnClick(R.id.repair_send_btn)
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.repair_send_btn:
                // Nothing below runs unless ProjectUtils reports isFastClick as true.
                if (ProjectUtils.getInstance().isFastClick()) {
                    // Every row needs a non-empty cause before any upload starts; the first empty
                    // one shows a toast and aborts the whole submit.
                    for (RepairOrderRequest.MaintainerProjectsListBean bean : repairOrderRequest.getMaintainerProjectsList()) {
                        if (bean.getMaintainerCause() == null || TextUtils.isEmpty(bean.getMaintainerCause())) {

                            ToastUtils.show("请输入报修原因", context);
                            return;
                        }
                    }
                    showProgress();
                    hasPhoto = false;
                    // upload is called for every row, even with an empty file list; files come
                    // from selectImg minus the "add_item" marker, so ["/a.jpg", "/b.jpg",
                    // "add_item"] yields two Files.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        RepairOrderRequest.MaintainerProjectsListBean bean = adapter.getData().get(i);
                        if (bean.isChoosePhotos()) {
                            hasPhoto = true;
                        }
                        List<File> list = new ArrayList<>();
                        if (bean.getSelectImg() != null && bean.getSelectImg().size() > 0) {
                            for (String bitmap : bean.getSelectImg()) {
                                if (!bitmap.equals("add_item")) {
                                    list.add(new File(bitmap));
                                }
                            }
                        } else {
                            // Counts down for rows without pictures, and the current value is
                            // passed with each upload. Starting from 3 rows where only row 1 has
                            // pictures, the calls are (0, 2), (1, 2), (2, 1).
                            total--;
                        }
                        presenter.upload(list, adapter.getData(), i, total);
                    }

                    // With no row flagged choosePhotos, nothing will call uploadSuccess, so the
                    // request is sent here directly.
                    if (!hasPhoto) {
                        send();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the adapter rows, with their causes and uploaded URLs, into the request, and sets the
     * note only when the message box has text. It is reached from the no-photo path of OnClick,
     * from canSend and from uploadSuccess.
     */
    private void send() {
        repairOrderRequest.setMaintainerProjectsList(adapter.getData());
        if (repairMsg.getText() != null && !TextUtils.isEmpty(repairMsg.getText().toString())) {
            repairOrderRequest.setNote(repairMsg.getText().toString());
        }
        presenter.send(repairOrderRequest);
    }

    private PictureAdapter childAdapter;
    private RepairOrderAdapter adapter;
    private RepairOrderRequest repairOrderRequest = new RepairOrderRequest();
    /**
     * Filled in initData and handed both to the request and to the adapter as its row data.
     */
    private List<RepairOrderRequest.MaintainerProjectsListBean> repairList = new ArrayList<>();//需要维修的集合
    /**
     * Whether this submit waits for photo uploads; worked out again on every submit.
     */
    private boolean hasPhoto = false;
    /**
     * Set to mList.size() in initView and decremented in OnClick for each row without pictures.
     */
    private int total;
    /**
     * Sets up the row list and the three callbacks through which rows report picture deletes,
     * picture taps and taps on the reason field.
     */
    private void initRecy() {
        repairRecy.setLayoutManager(new LinearLayoutManager(context));
        repairRecy.setHasFixedSize(false);
        repairRecy.setNestedScrollingEnabled(false);
        adapter = new RepairOrderAdapter(R.layout.item_repair_order, repairList);
        repairRecy.setAdapter(adapter);
        adapter.setOnChildPictureDeleteClick(new RepairOrderAdapter.OnChildPictureDeleteClick() {
            @Override
            public void setPictureDelete(int position, int itemPositoin, int canSelect, List<String> mShowImages, PictureAdapter childAdapter) {
                // Removes the tapped picture from the row's list, then recomputes how many more
                // may be picked. With MAX_NUM 6, deleting from [a, b, c, add_item] leaves [b, c,
                // add_item] and mCanSelect = 6 - 3 + 1 = 4. Deleting from six photos leaves five,
                // gives 6 - 5 = 1, and appends the marker.
                List<String> lastLocal = adapter.getData().get(itemPositoin).getSelectImg();
                lastLocal.remove(position);
                itemPosition = itemPositoin;
                mCanSelect = canSelect;
                RepairOrderActivity.this.childAdapter = childAdapter;

                if (lastLocal.contains("add_item")) {
                    mCanSelect = MAX_NUM - lastLocal.size() + 1;
                } else {
                    mCanSelect = MAX_NUM - lastLocal.size();
                    lastLocal.add("add_item");
                }
                childAdapter.setData(lastLocal);
                adapter.getData().get(itemPositoin).setSelectImg(lastLocal);
                // A size of 1 here means only the marker remains, so the row stops counting as
                // having photos for OnClick and uploadSuccess.
                if (lastLocal.size() == 1) {
                    adapter.getData().get(itemPositoin).setChoosePhotos(false);
                }

                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnChildPictureItemClick(new RepairOrderAdapter.OnChildPictureItemClick() {
            @Override
            public void setPictureClick(int position, int itemPositoin, int canSelect, List<String> mShowImages, PictureAdapter childAdapter) {
                // The current list is stored as lastSelect before the marker is appended, which is
                // why the merge in onActivityResult removes "add_item" again.
                List<String> lastLocal = adapter.getData().get(itemPositoin).getSelectImg();//点击图片
                if (lastLocal != null && lastLocal.size() != 0) {
                    adapter.getData().get(itemPositoin).setLastSelect(lastLocal);
                    if (!lastLocal.contains("add_item")) {
                        if (lastLocal.size() < MAX_NUM) {
                            lastLocal.add(lastLocal.size(), "add_item");
                        }
                    }
                } else {
                    lastLocal = new ArrayList<>();
                    lastLocal.add("add_item");
                }
                // Only the marker cell opens the picker; taps on real pictures are ignored.
                if (!"add_item".equals(lastLocal.get(position))) {
                    return;
                }
                if (lastLocal.contains("add_item")) {

                    // For example [a, b, add_item] gives 6 - 3 + 1 = 4 further pictures allowed.
                    mCanSelect = MAX_NUM - lastLocal.size() + 1;
                }

                itemPosition = itemPositoin;
                RepairOrderActivity.this.childAdapter = childAdapter;
                // Reset so the next compressed-paths event is merged into this row exactly once.
                photosMerged = false;//默认相册和拍照没有合并过
                PickPhotosUtils.getInstance().pickPhoto(mCanSelect, context);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_repair_reason:
                        final RepairOrderRequest.MaintainerProjectsListBean bean = (RepairOrderRequest.MaintainerProjectsListBean) adapter.getData().get(position);
                        EditText editText = (EditText) adapter.getViewByPosition(repairRecy, position, R.id.item_repair_reason);
                        // getViewByPosition can return null for a row that is not laid out; the
                        // tap is then ignored.
                        if (editText == null) return;
                        editText.setClickable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.setFocusable(true);
                        // Mirrors every edit into the bean's maintainerCause, storing "" when
                        // cleared, so the check in OnClick sees what is typed.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!TextUtils.isEmpty(s)) {
                                    bean.setMaintainerCause(s.toString());
                                } else {
                                    bean.setMaintainerCause("");
                                }

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Called by the presenter; sends the request, then hides the progress shown when the submit
     * started.
     */
    @Override
    public void canSend() {
        send();
        dismissProgress();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // The user's phone is used for both phone and userPhone on the request.
        if (userInfomodel != null) {
            repairOrderName.setText(userInfomodel.getUserName());
            repairOrderPhoneNum.setText(userInfomodel.getPhone());
            repairOrderAddress.setText(userInfomodel.getHouseAddr());
            repairOrderRequest.setAddress(userInfomodel.getHouseAddr());
            repairOrderRequest.setLat(userInfomodel.getLat());
            repairOrderRequest.setLng(userInfomodel.getLng());
            repairOrderRequest.setPhone(userInfomodel.getPhone());
            repairOrderRequest.setUserPhone(userInfomodel.getPhone());
            repairOrderRequest.setUserName(userInfomodel.getUserName());
            repairOrderRequest.setHouseName(userInfomodel.getHouseName());


        }
        // Each alarm overwrites the request's houseId, so the last alarm's house is the one sent.
        if (mList != null && mList.size() > 0) {
            for (ManagerModel.AlarmsBean bean : mList) {
                RepairOrderRequest.MaintainerProjectsListBean repairBean = new RepairOrderRequest.MaintainerProjectsListBean();
                repairBean.setDeviceId(bean.getId());
                repairBean.setName(bean.getName());
                repairBean.setProjectId(bean.getProjectId());
                repairBean.setTypeId(bean.type);
                repairList.add(repairBean);
                repairOrderRequest.setHouseId(bean.getHouseId());
            }
            repairOrderRequest.setMaintainerProjectsList(repairList);
        }
        // Must run after repairList is filled, since the adapter is built on that list.
        initRecy();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(view -> finish());
        title.setText("报修单");
        // Both extras are JSON produced with Gson: "list" is an array of AlarmsBean, and
        // "userInfo" is a single ManagerModel.
        String mJson = getIntent().getStringExtra("list");
        mList = new Gson().fromJson(mJson, new TypeToken<List<ManagerModel.AlarmsBean>>() {
        }.getType());
        String mUserInfoJson = getIntent().getStringExtra("userInfo");
        userInfomodel = new Gson().fromJson(mUserInfoJson, ManagerModel.class);
        total = mList.size();
    }

    @Override
    protected void initPresenter() {
        presenter = new RepairOrderPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_order;
    }

    /**
     * Cap on pictures per row, matching the adapter's MAX_NUM.
     */
    private final int MAX_NUM = 6;
    /**
     * How many more pictures the picker may return for the current row; passed to pickPhoto.
     */
    private int mCanSelect;
    /**
     * Holds the compressed paths from the last RxBus event, later merged with the row's earlier
     * selection.
     */
    private List<String> mParentShowImages;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for Const.RC_CHOOSE_PHOTO is handled; everything else falls
        // through to the base class.
        if (resultCode == RESULT_OK && requestCode == Const.RC_CHOOSE_PHOTO) {
            if (data != null) {
                List<String> mPhotoPath = Matisse.obtainPathResult(data);
                if (mPhotoPath != null && mPhotoPath.size() > 0) {
                    // Paths that BitmapFactory cannot decode are dropped through the iterator,
                    // which allows removal during the loop, and one toast covers all of them.
                    boolean isBroken = false;
                    Iterator<String> it = mPhotoPath.iterator();
                    while (it.hasNext()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(it.next());
                        if (bitmap == null) {
                            it.remove();
                            isBroken = true;
                        }
                    }
                    if (isBroken) {
                        ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                    }
                    showProgress();
                    PickPhotosUtils.getInstance().compressImages(mPhotoPath);
                    // Listens for RxBus events with code 12 carrying a JSON array of paths; each
                    // pick adds another subscription, which removeSubscription clears in
                    // onDestroy.
                    addSubscription(RxBus.getDefault().toObservable(12, String.class).subscribe(new Action1<String>() {
                        @Override
                        public void call(String newPaths) {
                            mParentShowImages = new Gson().fromJson(newPaths, new TypeToken<List<String>>() {}.getType());
                            List<String> lastLocal = adapter.getData().get(itemPosition).getLastSelect();
                            // Once one event has been merged for the current pick, later ones are
                            // ignored until the next marker tap resets the flag.
                            if (photosMerged) {
                                return;
                            }
                            if (lastLocal != null && lastLocal.size() > 0) {
                                // Earlier picks go first, then the first marker is removed: [a,
                                // add_item] plus [x, y] becomes [a, x, y].
                                mParentShowImages.addAll(0, lastLocal);
                                mParentShowImages.remove("add_item");
                            }
                            photosMerged = true;
                            adapter.getData().get(itemPosition).setSelectImg(mParentShowImages);
                            // Flags the row so OnClick uploads its files and uploadSuccess waits
                            // for its URL.
                            adapter.getData().get(itemPosition).setChoosePhotos(true);
                            adapter.notifyDataSetChanged();
                            dismissProgress();
                        }
                    }));
                }
            }
        }
    }

    /**
     * Set after the first merge of an event and cleared in setPictureClick.
     */
    boolean photosMerged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates RepairOrderActivity_ViewBinding, which fills the @BindView
        // fields and hooks up the send button.
        ButterKnife.bind(this);
    }

    /** Passes a permission answer to the photo picker, which opens once access is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PickPhotosUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions are removed first so a late RxBus event cannot reach the adapter after its
        // data is cleared.
        removeSubscription();
        adapter.getData().clear();
        adapter.onDestory();
    }

    /**
     * Stores this row's URL, then returns while any row flagged choosePhotos still has a null URL;
     * the last upload to finish sends the request. With two photo rows, the first call returns and
     * the second sends.
     */
    @Override
    public void uploadSuccess(String urls, int position) {
        adapter.getData().get(position).setMaintainerUrl(urls);
        for (RepairOrderRequest.MaintainerProjectsListBean mbean : adapter.getData()) {
            if (mbean.isChoosePhotos()) {
                if (mbean.getMaintainerUrl() == null && TextUtils.isEmpty(mbean.getMaintainerUrl())) {
                    return;
                }
            }
        }
        send();
        dismissProgress();
    }
}
