/*
 * Shows one order and lets the user pay for it, cancel it, delete it or change its payment method.
 * initView reads the intent extras and asks the presenter to load the order by its code. The
 * presenter answers through getDataSuccess, which caches the model's type, id, price, payment and
 * status. It then fills either the goods header or a picture strip, lets switchStatus set the
 * banner and buttons, and lets showParamsList add the key/value rows. Clicks go through OnClick.
 * The toolbar arrow, the hardware back key and the delete and cancel callbacks all leave through
 * gotopre, which picks the next screen from the "type" extra.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.ui.BaseTextView;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.myorder.ShowPictureAdapter;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.BaseDialog;
import com.synolix.dyspuser.widget.PictureDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the contract's View so the presenter can push loaded data and delete or cancel
 * results back into this screen.
 */
public class OrderDetailActivity extends DyspBaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_detail_status)
    TextView orderDetailStatus;
    @BindView(R.id.order_detail_rest_time)
    TextView orderDetailRestTime;
    @BindView(R.id.ll_order_top_status)
    LinearLayout llOrderTopStatus;
    @BindView(R.id.show_good_top_img)
    ImageView showGoodTopImg;
    @BindView(R.id.show_good_top_name)
    TextView showGoodTopName;
    @BindView(R.id.show_good_top_type)
    TextView showGoodTopType;
    @BindView(R.id.show_good_top_price)
    TextView showGoodTopPrice;
    @BindView(R.id.show_good_top_count)
    TextView showGoodTopCount;
    @BindView(R.id.order_detail_container)
    LinearLayout orderDetailContainer;
    @BindView(R.id.order_detail_photo_recy)
    RecyclerView orderDetailPhotoRecy;
    @BindView(R.id.order_detail_money)
    TextView orderDetailMoney;
    @BindView(R.id.order_detail_pay)
    TextView orderDetailPay;
    @BindView(R.id.ll_order_detail_pay)
    LinearLayout llOrderDetailPay;
    @BindView(R.id.order_detail_btn2)
    Button orderDetailBtn2;
    @BindView(R.id.order_detail_btn1)
    Button orderDetailBtn1;
    @BindView(R.id.rl_good_top)
    RelativeLayout rlGoodTop;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_order_detail_pay)
    RelativeLayout rlOrderDetailPay;
    @BindView(R.id.rl_order_detail_bottom)
    RelativeLayout rlOrderDetailBottom;
    /**
     * Picker labels in display order; picker position p becomes payment code p+1, which matches
     * the codes 1, 2 and 3 that getDataSuccess turns into these same labels.
     */
    private String[] pays={"微信","支付宝","现金"};
    private OrderDetailModel detailModel;
    private ShowPictureAdapter pictureAdapter;
    /**
     * Label for the model's payment code; it stays null when the code is not 1, 2 or 3.
     */
    private String payment;
    /**
     * Value of the "type" extra; gotopre uses it to choose the screen that back navigation opens,
     * and it is forwarded to the payment screen.
     */
    private String ordercome;
    /**
     * Order price from the model; it is null until getDataSuccess runs, and the btn1 click checks
     * for that.
     */
    private BigDecimal price;
    private BaseDialog baseDialog;
    private BaseRxManager mRxManager;
    private BaseView mView;
    /**
     * Starts from the "orderId" extra (-1 if that is absent) and is replaced by the model's id
     * once data loads; both cancel calls send this value.
     */
    private int orderId;
    private String orderCode;
    /**
     * Status code cached for switchStatus and for the payment-row click, which only acts while the
     * code is 0.
     */
    private int orderStatus;
    /**
     * 1 selects the goods layout, the goods cancel call and payType 0; 2 selects the pickup cancel
     * call and payType 1; before data loads it is 0, so those branches do nothing.
     */
    private int orderType;
    /**
     * Payment code 1 to 3; the click handler updates it locally when the user picks a new method.
     */
    private int payId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderDetailPresenter(this, context);
    }

    /**
     * Left empty; clicks are handled by the annotated OnClick method and the back-arrow listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText("订单详情");
        ordercome = getIntent().getStringExtra("type");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotopre();
            }
        });
        // Falls back to -1 when the extra is missing; getDataSuccess overwrites it with the loaded
        // id.
        orderId = getIntent().getIntExtra("orderId",-1);
        orderCode = getIntent().getStringExtra("orderCode");
        // Without an order code no request is made, and the screen keeps its layout defaults with
        // no model loaded.
        if (!TextUtils.isEmpty(orderCode)) {
            presenter.getData(orderCode);
        }
    }

    /**
     * Routes back navigation by ordercome: "pickup" and "chat" open MainActivity, "good" opens
     * GoodDetailActivity, and any other non-empty value opens MyOrderActivity. Each passes the
     * value on as "orderCome" and finishes this screen; an empty or missing value only finishes.
     */
    private void gotopre() {
        if (!TextUtils.isEmpty(ordercome)) {
            if (ordercome.equals("pickup")) {
                Intent intent=new Intent(context, MainActivity.class);
                intent.putExtra("orderCome",ordercome);
                startActivityDirect(intent);
                finish();
            } else if (ordercome.equals("good")) {
                Intent intent=new Intent(context, GoodDetailActivity.class);
                intent.putExtra("orderCome",ordercome);
                startActivityDirect(intent);
                finish();
            } else if (ordercome.equals("chat")) {
                Intent intent=new Intent(context, MainActivity.class);
                intent.putExtra("orderCome",ordercome);
                startActivityDirect(intent);
                finish();
            } else {
                Intent intent=new Intent(context, MyOrderActivity.class);
                intent.putExtra("orderCome",ordercome);
                startActivityDirect(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Intercepts the back key. It returns false for both press and release so the default back
     * handling never runs, and it navigates only on ACTION_UP so one press calls gotopre once
     * rather than twice.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                gotopre();
            }
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Presenter callback with the loaded order. It keeps the presenter's Rx manager and view,
     * copies the fields that later clicks read, and then builds the layout. switchStatus runs last
     * because it reads detailModel, orderType and payment, which are set above it.
     */
    @Override
    public void getDataSuccess(OrderDetailModel detailModel, BaseRxManager mRxManager, BaseView mView) {
        this.detailModel = detailModel;
        this.mRxManager = mRxManager;
        this.mView = mView;
        payId=this.detailModel.getPayment();

        orderType = this.detailModel.getType();
        orderId = this.detailModel.getId();
        price = this.detailModel.getPrice();
        // Type 1 shows the goods header (image, name, spec, unit price, quantity); any other type
        // hides it and shows the order price and a horizontal strip of pictures instead.
        if (this.detailModel.getType() == 1) {
            llOrderTopStatus.setVisibility(View.VISIBLE);
            rlGoodTop.setVisibility(View.VISIBLE);
            orderDetailPhotoRecy.setVisibility(View.GONE);
            ImageUtil.loadCornerImg(context, this.detailModel.getPictureUrl(), showGoodTopImg,(int)context.getResources().getDimension(R.dimen.dp5));
            showGoodTopName.setText(this.detailModel.getProductParam().getProdcutName());
            showGoodTopType.setText(this.detailModel.getProductParam().getName());
            // The unit price is optional; without it the price text keeps its layout default.
            if (this.detailModel.getProductParam().getNowPrice() != null) {
                showGoodTopPrice.setText(String.valueOf("¥" + this.detailModel.getProductParam().getNowPrice()));
            }
            // Quantity shown with an "x" prefix, e.g. an amount of 2 gives "x2".
            showGoodTopCount.setText(String.valueOf("x" + this.detailModel.getAmount()));
        } else {
            llOrderTopStatus.setVisibility(View.VISIBLE);
            rlGoodTop.setVisibility(View.GONE);
            orderDetailPhotoRecy.setVisibility(View.VISIBLE);
            // Non-goods orders show the model's price here; for goods orders switchStatus computes
            // the total instead.
            orderDetailMoney.setText(String.valueOf("¥" + ProjectUtils.getInstance().getTwo(this.detailModel.getPrice().doubleValue())));
            // pictureUrl holds comma-separated URLs, so "a,b" yields two thumbnails; a null or
            // empty value skips the setup and leaves the visible strip without an adapter.
            if (this.detailModel.getPictureUrl()!=null&&!TextUtils.isEmpty(this.detailModel.getPictureUrl())) {
                String[] pics = this.detailModel.getPictureUrl().split(",");
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                orderDetailPhotoRecy.setLayoutManager(manager);
                orderDetailPhotoRecy.setNestedScrollingEnabled(false);
                orderDetailPhotoRecy.setHasFixedSize(false);
                pictureAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, Arrays.asList(pics));
                orderDetailPhotoRecy.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a thumbnail opens PictureDialog with the URL at that position.
                        new PictureDialog.Builder(context).setImageUrl((String) adapter.getData().get(position)).createDialog().show();
                    }
                });
            }
        }
        // Payment codes 1, 2 and 3 map to the same labels, in the same order, as pays.
        if (this.detailModel.getPayment() == 1) {
            payment = "微信";
        } else if (this.detailModel.getPayment() == 2) {
            payment = "支付宝";
        } else if (this.detailModel.getPayment() == 3) {
            payment = "现金";
        }
        orderStatus = this.detailModel.getStatus();
        switchStatus(orderStatus);
        showParamsList(this.detailModel.getFiledList());
    }

    /**
     * Appends one BaseTextView row per key/value field to the container and hides the separator
     * only on the last row. An empty list adds nothing, and a non-null list is required because
     * size() is called on it.
     */
    private void showParamsList(List<OrderDetailModel.FiledListBean> filedList) {
        for(int i=0;i<filedList.size();i++){
            BaseTextView baseTextView=new BaseTextView(context);
            baseTextView.setName(filedList.get(i).getKey());
            baseTextView.setValue(filedList.get(i).getValue());
            if(i==filedList.size()-1){
                baseTextView.setLineVisible(false);
            }
            orderDetailContainer.addView(baseTextView);
        }

    }

    /**
     * Configures the banner, money label and bottom buttons from the status code. Only 0, 1, 2, 4,
     * 5 and 7 are handled; any other code leaves the layout as inflated.
     */
    private void switchStatus(int status) {
        switch (status) {
            case 0://待支付
                llOrderTopStatus.setBackgroundResource(R.mipmap.top_bg_no_pay);
                orderDetailStatus.setText("等待付款");
                orderDetailRestTime.setVisibility(View.VISIBLE);
                llOrderDetailPay.setVisibility(View.VISIBLE);
                if (orderType == 1) {
                    if (this.detailModel.getProductParam().getNowPrice() != null) {
                        // Goods total is the unit price times the amount, e.g. 9.90 × 3 gives
                        // about 29.7 before getTwo formats it.
                        String price = ProjectUtils.getInstance().getTwo(this.detailModel.getProductParam().getNowPrice().doubleValue() * this.detailModel.getAmount());
                        orderDetailMoney.setText(String.valueOf("¥" + price));
                    }
                }
                // When the formatted remaining time is "0", the order is cancelled with cancelType
                // 1, which cancelSuccess treats as expiry with no dialog to dismiss. Otherwise the
                // countdown text is set once here and not refreshed.
                String resttime = ProjectUtils.secToTime(detailModel.getLeftSeconds());
                //剩余时间为0时自动取消订单
                if (resttime.equals("0")) {
                    if (orderType == 1) {
                        presenter.cancelOrder(orderId, 1);
                    } else {
                        presenter.cancelPickupOrder(orderId, 1);
                    }
                } else {
                    orderDetailRestTime.setText(String.valueOf("剩" + resttime + "自动关闭"));
                }
                tvShowMoney.setText("需付款");
                orderDetailPay.setText(payment);
                break;
            case 1://已支付
                llOrderTopStatus.setBackgroundResource(R.mipmap.top_bg_pay);
                // With payment code 3 the order reads as placed with money still due, rather than
                // as paid.
                if (payId == 3) {
                    orderDetailStatus.setText("下单成功");
                    tvShowMoney.setText("应付款");
                } else {
                    orderDetailStatus.setText("订单已支付");
                    tvShowMoney.setText("已付款");
                }
                orderDetailRestTime.setVisibility(View.GONE);
                // Goods orders can only be deleted at this point, while other types can still be
                // cancelled; btn1 (pay) is hidden in both cases.
                if (orderType == 1) {
                    if (this.detailModel.getProductParam().getNowPrice() != null) {
                        String price = ProjectUtils.getInstance().getTwo(this.detailModel.getProductParam().getNowPrice().doubleValue() * this.detailModel.getAmount());
                        orderDetailMoney.setText(String.valueOf("¥" + price));
                    }
                    orderDetailBtn1.setVisibility(View.GONE);
                    orderDetailBtn2.setText("删除订单");
                } else {
                    orderDetailBtn1.setVisibility(View.GONE);
                    orderDetailBtn2.setText("取消订单");
                }
                orderDetailPay.setText(payment);
                ivRightArrow.setVisibility(View.GONE);
                break;
            case 2://已取消
                llOrderTopStatus.setBackgroundResource(R.mipmap.top_bg_cancel);
                orderDetailStatus.setText("订单已取消");
                orderDetailRestTime.setVisibility(View.GONE);
                tvShowMoney.setText("订单总价");
                if (orderType == 1) {
                    if (this.detailModel.getProductParam().getNowPrice() != null) {
                        String price = ProjectUtils.getInstance().getTwo(this.detailModel.getProductParam().getNowPrice().doubleValue() * this.detailModel.getAmount());
                        orderDetailMoney.setText(String.valueOf("¥" + price));
                    }
                }
                // A cancelled order hides the payment row and its divider, so the method can no
                // longer be changed.
                line.setVisibility(View.GONE);
                rlOrderDetailPay.setVisibility(View.GONE);
                orderDetailBtn1.setVisibility(View.GONE);
                orderDetailBtn2.setText("删除订单");
                break;
            // Statuses 4 and 5 hide the status banner, the payment section and the whole bottom
            // bar.
            case 4:
            case 5:
                llOrderTopStatus.setVisibility(View.GONE);
                llOrderDetailPay.setVisibility(View.GONE);
                rlOrderDetailBottom.setVisibility(View.GONE);
                break;
            case 7:
                line.setVisibility(View.GONE);
                llOrderTopStatus.setVisibility(View.GONE);
                orderDetailBtn1.setVisibility(View.GONE);
                tvShowMoney.setText("订单总价");
                orderDetailBtn2.setText("删除订单");
                orderDetailPay.setText(payment);
                ivRightArrow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reached through the debouncing listeners set up in the binding class for these three views.
     */
    @OnClick({R.id.order_detail_btn2, R.id.order_detail_btn1,R.id.rl_order_detail_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_btn2:
                // The action follows the text that switchStatus put on btn2; text that matches
                // neither label does nothing.
                if (orderDetailBtn2.getText().toString().equals("取消订单")) {
                    baseDialog = new BaseDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("确认取消该订单？")
                            .setShowOnlyBtn(false)
                            .setNegativeBtnShow(true)
                            .setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // cancelType 2 marks a user cancel, so cancelSuccess dismisses
                                    // this dialog; an orderType other than 1 or 2 makes the
                                    // confirm button do nothing.
                                    if (orderType == 1) {
                                        presenter.cancelOrder(orderId, 2);
                                    } else if (orderType == 2) {
                                        presenter.cancelPickupOrder(orderId, 2);
                                    }
                                }
                            }).create();
                    baseDialog.show();
                } else if (orderDetailBtn2.getText().toString().equals("删除订单")) {
                    baseDialog = new BaseDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("确认删除该订单？")
                            .setShowOnlyBtn(false)
                            .setNegativeBtnShow(true)
                            .setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes by order code; deleteSuccess dismisses this dialog
                                    // afterwards.
                                    presenter.deleteOrder(orderCode);
                                }
                            }).create();
                    baseDialog.show();
                }
                break;
            case R.id.order_detail_btn1:
                if (price == null) {
                    break;
                }
                Intent intent = new Intent(context, ChoosePayActivity.class);
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("type", ordercome);
                // price comes from the loaded model, so this click does nothing until
                // getDataSuccess has run.
                intent.putExtra("price", price.doubleValue());
                // payType 0 is used for goods orders and 1 for type-2 orders; any other type sends
                // no payType extra.
                if (orderType == 1) {
                    intent.putExtra("payType", 0);
                } else if (orderType == 2) {
                    intent.putExtra("payType", 1);
                }
                startActivity(intent);
                break;
            case R.id.rl_order_detail_pay:
                // Only unpaid orders (status 0) open the payment-method picker.
                if (orderStatus==0){
                    PickCityUtil.showSinglePickView(context, Arrays.asList(pays), "选择支付方式", new PickCityUtil.ChoosePositionListener() {
                        @Override
                        public void choosePosition(int position, String name) {
                            orderDetailPay.setText(name);
                            // The picker position is 0-based, so adding 1 gives the payment code,
                            // e.g. position 1 gives code 2, which matches pays[1]; the change is
                            // sent to the presenter at once.
                            payId=position+1;
                            presenter.changePay(orderCode,payId);
                        }
                    });
                }

                break;
        }

    }

    /**
     * Presenter callback after a delete; it dismisses the confirmation dialog created in OnClick
     * and then leaves through gotopre.
     */
    @Override
    public void deleteSuccess() {
        baseDialog.dismiss();
        ToastUtils.show("删除订单成功", context);
        gotopre();
    }

    /**
     * cancelType 1 comes from the automatic expiry in switchStatus, where no dialog exists, so
     * only the user-cancel path dismisses baseDialog; both paths then leave through gotopre.
     */
    @Override
    public void cancelSuccess(int cancelType) {
        if (cancelType == 1) {
            ToastUtils.show("订单已失效", context);
        } else {
            baseDialog.dismiss();
            ToastUtils.show("取消订单成功", context);
        }
        gotopre();
    }

}
