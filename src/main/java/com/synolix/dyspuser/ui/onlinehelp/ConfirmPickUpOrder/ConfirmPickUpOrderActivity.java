/*
 * Shows a confirmation screen for a pickup order built on an earlier screen, then submits it.
 * initView reads the order kind and a serialized PickupRequest from the launching intent and shows
 * either the goods or the people section, and showData copies the request's fields into it. A tap
 * on the pay row stores a pay type. A tap on the send button fills in order type, pay type and
 * center id, then either uploads the photos first, with uploadSuccess writing the returned URLs
 * into the request and sending it, or sends it at once. The shared request object carries state
 * between these steps, and the presenter does the network work.
 */
package com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.myorder.ShowPictureAdapter;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.PictureDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfirmPickUpOrderActivity extends DyspBaseActivity<ConfirmPickUpOrderPresenter> implements ConfirmPickUpOrderContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pickup_choose_car)
    TextView tvPickupChooseCar;
    @BindView(R.id.confirm_choose_pay)
    TextView confirmChoosePay;
    @BindView(R.id.confirm_goods_pickup_time)
    TextView confirmGoodsPickupTime;
    @BindView(R.id.confirm_goods_pickup_start_location)
    TextView confirmGoodsPickupStartLocation;
    @BindView(R.id.confirm_goods_pickup_end_location)
    TextView confirmGoodsPickupEndLocation;
    @BindView(R.id.confirm_goods_pickup_choose_car)
    TextView confirmGoodsPickupChooseCar;
    @BindView(R.id.confirm_goods_pickup_people_name)
    TextView confirmGoodsPickupPeopleName;
    @BindView(R.id.confirm_goods_pickup_phone1)
    TextView confirmGoodsPickupPhone1;
    @BindView(R.id.confirm_goods_pickup_phone2)
    TextView confirmGoodsPickupPhone2;
    @BindView(R.id.confirm_goods_pickup_msg)
    TextView confirmGoodsPickupMsg;
    @BindView(R.id.confirm_goods_pickup_photo_recy)
    RecyclerView confirmGoodsPickupPhotoRecy;
    @BindView(R.id.confirm_pickup_time)
    TextView confirmPickupTime;
    @BindView(R.id.confirm_pickup_start_location)
    TextView confirmPickupStartLocation;
    @BindView(R.id.confirm_pickup_end_location)
    TextView confirmPickupEndLocation;
    @BindView(R.id.confirm_pickup_people_count)
    TextView confirmPickupPeopleCount;
    @BindView(R.id.confirm_pickup_choose_car)
    TextView confirmPickupChooseCar;
    @BindView(R.id.confirm_pickup_people_name)
    TextView confirmPickupPeopleName;
    @BindView(R.id.confirm_pickup_phone1)
    TextView confirmPickupPhone1;
    @BindView(R.id.confirm_pickup_phone2)
    TextView confirmPickupPhone2;
    @BindView(R.id.confirm_pickup_msg)
    TextView confirmPickupMsg;
    @BindView(R.id.confirm_pickup_photo_recy)
    RecyclerView confirmPickupPhotoRecy;
    @BindView(R.id.confirm_pickup_total_price)
    TextView confirmPickupTotalPrice;
    @BindView(R.id.confirm_send_order_btn)
    TextView confirmGoodSendOrderBtn;
    @BindView(R.id.layout_people_list)
    LinearLayout layoutPeopleList;
    @BindView(R.id.layout_goods_list)
    LinearLayout layoutGoodsList;
    @BindView(R.id.rl_choose_pay)
    RelativeLayout rlChoosePay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.num_line)
    View numLine;
    @BindView(R.id.tv_pickup_start)
    TextView tvPickupStart;
    @BindView(R.id.tv_pickup_end)
    TextView tvPickupEnd;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    @BindView(R.id.rl_pick_num)
    RelativeLayout rlPickNum;


    /**
     * Adapter of the visible photo list; set only when the request has photos.
     */
    private ShowPictureAdapter pictureAdapter;


    /**
     * Order being confirmed, completed here before sending; stays null when the intent has no
     * "pickmodel" extra, and showData is then skipped.
     */
    private PickupRequest request;


    /**
     * Labels offered in the pay picker; a label's index plus one becomes payId, so this order
     * fixes which number each label sends.
     */
    private String[] pays = {"微信", "支付宝", "现金"};//选择支付方式
    /**
     * Order kind from the intent extra "type"; the literal strings "小物品接送" and "人员接送" decide which
     * section is shown and filled.
     */
    private String type;
    private List<String> choosePhotos;
    /**
     * Pay type sent with the order; stays 0 until a label is picked.
     */
    private int payId;

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("确认订单");

        // Only the exact string "小物品接送" shows the goods section; every other value shows the
        // people section.
        if (type.equals("小物品接送")) {
            layoutGoodsList.setVisibility(View.VISIBLE);
            layoutPeopleList.setVisibility(View.GONE);
        } else {
            layoutPeopleList.setVisibility(View.VISIBLE);
            layoutGoodsList.setVisibility(View.GONE);

        }

        request = (PickupRequest) getIntent().getSerializableExtra("pickmodel");
        if (request != null) {
            showData();
        }
    }

    /**
     * Copies request fields into the section chosen by type. Only "人员接送" takes the people branch;
     * any other value fills the goods views.
     */
    private void showData() {
        if (type.equals("人员接送")) {

            // Label 1 means leave now, so the fixed text "立即出发" replaces the appointment time.
            if (request.getLable() == 1) {
                confirmPickupTime.setText("立即出发");

            } else {
                confirmPickupTime.setText(request.getAppointmentTime());
            }
                confirmPickupStartLocation.setText(request.getPickUpStart());
            confirmPickupEndLocation.setText(request.getPickUpEnd());
            // The people count is a fixed label, not read from the request.
            confirmPickupPeopleCount.setText("3人以内");
            confirmPickupChooseCar.setText(request.getModelsType());
            confirmPickupPeopleName.setText(request.getPickUpName());
            confirmPickupPhone1.setText(request.getPickUpPhone());

            // The second phone is optional; when it is empty the view keeps whatever text the
            // layout gives it.
            if (!TextUtils.isEmpty(request.getPickUpPhone2())) {
                confirmPickupPhone2.setText(request.getPickUpPhone2());
            }

            if (!TextUtils.isEmpty(request.getNote())) {
                confirmPickupMsg.setText(request.getNote());
                // The line count is only known once the view has been laid out, so the alignment
                // check is posted to run afterwards: one line is right aligned, two or more go
                // left.
                confirmPickupMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (confirmPickupMsg.getLineCount() <= 1) {
                            //如果文字只有一行,设置右对齐
                            confirmPickupMsg.setGravity(Gravity.END);
                        } else {
                            //否则还是左对齐
                            confirmPickupMsg.setGravity(Gravity.START);
                        }
                    }
                });
            }

            // Photos are listed horizontally; with a null or empty list the photo list is hidden
            // instead.
            if (request.getImgs() != null && request.getImgs().size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                confirmPickupPhotoRecy.setLayoutManager(manager);
                confirmPickupPhotoRecy.setNestedScrollingEnabled(false);
                confirmPickupPhotoRecy.setHasFixedSize(false);
                pictureAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, request.getImgs());
                confirmPickupPhotoRecy.setAdapter(pictureAdapter);

                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Tapping a photo opens a dialog for the path at that position in the
                        // adapter's data, which is the request's image list.
                        new PictureDialog.Builder(context).setImageUrl((String) adapter.getData().get(position)).createDialog().show();
                    }
                });
            } else {
                confirmPickupPhotoRecy.setVisibility(View.GONE);
            }

            // The pre-price is prefixed with ¥ by string concatenation.
            confirmPickupTotalPrice.setText(String.valueOf("¥" + (request.getPrePrice())));

        } else {

            // The goods branch always shows the appointment time; the label is not consulted here.
            confirmGoodsPickupTime.setText(request.getAppointmentTime());
            confirmGoodsPickupStartLocation.setText(request.getPickUpStart());
            confirmGoodsPickupEndLocation.setText(request.getPickUpEnd());
            confirmGoodsPickupChooseCar.setText(request.getModelsType());
            confirmGoodsPickupPeopleName.setText(request.getPickUpName());
            confirmGoodsPickupPhone1.setText(request.getPickUpPhone());
            if (!TextUtils.isEmpty(request.getPickUpPhone2())) {
                confirmGoodsPickupPhone2.setText(request.getPickUpPhone2());
            }
            if (!TextUtils.isEmpty(request.getNote())) {
                confirmGoodsPickupMsg.setText(request.getNote());
                confirmGoodsPickupMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (confirmGoodsPickupMsg.getLineCount() <= 1) {
                            //如果文字只有一行,设置右对齐
                            confirmGoodsPickupMsg.setGravity(Gravity.END);
                        } else {
                            //否则还是左对齐
                            confirmGoodsPickupMsg.setGravity(Gravity.START);
                        }
                    }
                });
            }
            if (request.getImgs() != null && request.getImgs().size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                confirmGoodsPickupPhotoRecy.setLayoutManager(manager);
                confirmGoodsPickupPhotoRecy.setNestedScrollingEnabled(false);
                confirmGoodsPickupPhotoRecy.setHasFixedSize(false);
                pictureAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, request.getImgs());
                confirmGoodsPickupPhotoRecy.setAdapter(pictureAdapter);

                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        new PictureDialog.Builder(context).setImageUrl((String) adapter.getData().get(position)).createDialog().show();

                    }
                });
            } else {
                confirmGoodsPickupPhotoRecy.setVisibility(View.GONE);
            }

            // The goods branch also writes to confirmPickupTotalPrice, so one price view serves
            // both sections.
            confirmPickupTotalPrice.setText(String.valueOf("¥" + (request.getPrePrice())));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler below to views of this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Handles the pay row and the send button; the send path reads request, so it needs the
     * request loaded in initView.
     */
    @OnClick({R.id.rl_choose_pay, R.id.confirm_send_order_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_pay:
                PickCityUtil.showSinglePickView(context, Arrays.asList(pays), "选择支付方式", new PickCityUtil.ChoosePositionListener() {
                    @Override
                    public void choosePosition(int position, String obj) {
                        confirmChoosePay.setText(obj);
                        // Stored one-based: picking the first label gives 1, the third gives 3.
                        payId = position + 1;
                    }
                });
                break;
            case R.id.confirm_send_order_btn:
                request.setOrderType(type);
                request.setPayType(payId);
                // Center id comes from "online_center" when it is nonzero, else from "centerId";
                // for example online_center 0 and centerId 7 sends 7.
                request.setCenterId((sharedPreferences.getInt("online_center") == 0) ? sharedPreferences.getInt("centerId") : sharedPreferences.getInt("online_center"));
                // Nothing is sent unless isFastClick returns true; the fields set above are kept
                // on the request either way.
                if (ProjectUtils.getInstance().isFastClick()) {
                    // With photos, each local path is wrapped as a File and uploaded first, and
                    // sending then happens in uploadSuccess; without photos the request goes out
                    // at once.
                    if (request.getImgs() != null && request.getImgs().size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (String url : request.getImgs()) {
                            files.add(new File(url));
                        }
                        presenter.upload(files);
                    } else {
                        presenter.sendRequest(request);
                    }
                }
                break;


        }

    }


    @Override
    protected void initData() {

    }

    @Override
    public void uploadSuccess(List<String> result) {
        // Joins the uploaded URLs with commas and drops the trailing one: [a, b] builds "a,b," and
        // becomes "a,b"; an empty result leaves an empty string. The joined string goes into
        // pictureUrl before the request is sent.
        StringBuilder building = new StringBuilder();
        for (String str : result) {
            building.append(str);
            building.append(",");
        }
        String lists = building.toString();
        if (lists.endsWith(",")) {
            lists = lists.substring(0, lists.length() - 1);
        }
        request.setPictureUrl(lists);
        presenter.sendRequest(request);

    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so upload results come back to
        // uploadSuccess.
        presenter = new ConfirmPickUpOrderPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pickup_order;
    }

}
