/*
 * Lets the user confirm a product order before it is sent. initView rebuilds the order from a JSON
 * goodRequest extra with Gson and reads the image and stock-limit extras. showData fills the
 * summary, computes the total and pre-fills contact, phone and address from saved preferences. The
 * amount control, payment picker and install-time picker each write back into the same
 * goodRequest. The send button runs confirmOrder, which checks the form and passes that request to
 * the presenter.
 */
package com.synolix.dyspuser.ui.goodscenter.confirmgoodorder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.goodscenter.GoodRequest;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.AmountView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * <p> Title：ConfirmGoodOrderActivity </p>
 * <p> Description：确认订单页面 </p>
 *
 */
public class ConfirmGoodOrderActivity extends DyspBaseActivity<ConfirmGoodOrderPresenter> implements ConfirmGoodOrderContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.confirm_good_contact)
    EditText confirmGoodContact;
    @BindView(R.id.confirm_good_phone_num)
    EditText confirmGoodPhoneNum;
    @BindView(R.id.confirm_good_address)
    EditText confirmGoodAddress;
    @BindView(R.id.iv_icon_calendar)
    ImageView ivIconCalendar;
    @BindView(R.id.confirm_good_date)
    TextView confirmGoodDate;
    @BindView(R.id.rl_confirm_install)
    RelativeLayout rlConfirmInstall;
    @BindView(R.id.confirm_good_buy_msg)
    EditText confirmGoodBuyMsg;
    @BindView(R.id.confirm_good_amount)
    AmountView confirmGoodAmount;
    @BindView(R.id.rl_choose_pay)
    RelativeLayout rlChoosePay;
    @BindView(R.id.good_total_price)
    TextView goodTotalPrice;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.confirm_choose_pay)
    TextView confirmChoosePay;
    @BindView(R.id.confirm_good_send_order_btn)
    TextView confirmGoodSendOrderBtn;
    /**
     * The order being built. Every picker and the amount listener change it in place, and
     * confirmOrder expects it to be non-null.
     */
    private GoodRequest goodRequest;
    private String goodImg;
    /**
     * The order of these entries sets the payment code, which is the picked position plus one: 微信
     * is 1, 支付宝 is 2 and 现金 is 3.
     */
    private String[] pays = {"微信", "支付宝", "现金"};
    /**
     * Stock limit from the goodCount extra. It is 0 when the extra is absent, which turns off both
     * the cap and its warning.
     */
    private int goodCount;
    private int id;
    /**
     * Unit price read in showData and reused by the amount listener to recompute the total.
     */
    private BigDecimal goodPrice;
    /**
     * Payment code sent with the order; it stays 0 until a payment method is picked.
     */
    private int payId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_good_order;
    }

    @Override
    protected void initPresenter() {

        presenter = new ConfirmGoodOrderPresenter(this, context);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("确认订单");
        String goodRequestStr = getIntent().getStringExtra("goodRequest");
        Gson gson = new Gson();
        // When the extra is absent, Gson yields null, so the summary is not filled and goodRequest
        // stays unset.
        GoodRequest goodRequest = gson.fromJson(goodRequestStr, GoodRequest.class);
        goodImg = getIntent().getStringExtra("goodImg");
        if (goodRequest != null) {
            // showData reads goodImg, so the image extra must be read before this call.
            this.goodRequest = goodRequest;
            showData();
        }
        // A positive count caps the amount control through setGoodsStorage; otherwise no cap is
        // set here.
        goodCount = getIntent().getIntExtra("goodCount", 0);
        if (goodCount > 0) {
            confirmGoodAmount.setGoodsStorage(goodCount);
        }
    }

    /**
     * Checks the fields in the order contact, phone, address, then install time. The first empty
     * field shows a toast and stops the method, so nothing is sent until every required field is
     * filled.
     */
    private void confirmOrder() {

       if ( !TextUtils.isEmpty(confirmGoodContact.getText().toString())) {
           goodRequest.setReceiveName(confirmGoodContact.getText().toString());
        } else {
            ToastUtils.show("请输入联系人",context);
            return;
        }

       if (!TextUtils.isEmpty(confirmGoodPhoneNum.getText().toString())) {
            goodRequest.setReceivePhone(confirmGoodPhoneNum.getText().toString());
        } else {
            ToastUtils.show("请输入手机号码",context);
            return;
        }

        if ( !TextUtils.isEmpty(confirmGoodAddress.getText().toString() )) {
            goodRequest.setAddress(confirmGoodAddress.getText().toString());
        } else {
            ToastUtils.show("请输入收货地址",context);
            return;
        }

      // Install time is required only when install is 1; any other value skips this check.
      if ( goodRequest.getInstall()==1) {
            if (!TextUtils.isEmpty(confirmGoodDate.getText().toString())) {
                goodRequest.setInstallTime(confirmGoodDate.getText().toString());
            }
            else {
                ToastUtils.show("请选择安装时间",context);
              return;
            }
        }
        // The buyer message is optional and is set only when the user has typed one.
        if ( !TextUtils.isEmpty(confirmGoodBuyMsg.getText().toString())) {
            goodRequest.setMesssage(confirmGoodBuyMsg.getText().toString());
        }
        goodRequest.setPayment(payId);

        presenter.sendRequest(goodRequest);

    }

    @SuppressLint("SetTextI18n")
    private void showData() {
        if (goodImg != null) {
            ImageUtil.loadCornerImg(context, goodImg, showGoodTopImg, (int) context.getResources().getDimension(R.dimen.dp5));
            // The image URL is also stored on the request as its small picture.
            goodRequest.setSmallPicture(goodImg);
        }
        if (goodRequest.getProductName() != null) {
            showGoodTopName.setText(goodRequest.getProductName());
        }
        if (goodRequest.getProductParam() != null) {
            showGoodTopType.setText(goodRequest.getProductParam());
        }
        // BigDecimal.compareTo returns -1, 0 or 1, so this means strictly above zero; the price is
        // shown only then.
        goodPrice = goodRequest.getParamPrice();
        if (goodRequest.getParamPrice().compareTo(BigDecimal.ZERO) == 1) {
            goodPrice = goodRequest.getParamPrice();
            showGoodTopPrice.setText(String.valueOf("¥" + goodPrice));
        }
        // The total is unit price times amount, formatted to two decimals. For example, 12.50 × 3
        // = 37.5, which is shown as ¥37.50 and stored as the BigDecimal of 37.5.
        if (goodRequest.getAmount() > 0) {
            showGoodTopCount.setText(String.valueOf("x" + goodRequest.getAmount()));
            confirmGoodAmount.setEditText(String.valueOf(goodRequest.getAmount()));
            double total = goodPrice.doubleValue() * goodRequest.getAmount();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String totalPrice = decimalFormat.format(total);

            goodTotalPrice.setText(String.valueOf("¥" + totalPrice));
            goodRequest.setPrice(BigDecimal.valueOf(Double.valueOf(totalPrice)));
        }
        // Contact fields are pre-filled from saved preferences, using an empty string when a key
        // is missing. The address joins addressOne and addressTwo with no separator.
        confirmGoodPhoneNum.setText(sharedPreferences.getString("phone") != null ? sharedPreferences.getString("phone") : "");

        confirmGoodContact.setText(sharedPreferences.getString("userName") != null ? sharedPreferences.getString("userName") : "");

        confirmGoodAddress.setText((sharedPreferences.getString("addressOne") != null ? sharedPreferences.getString("addressOne") : "") + (sharedPreferences.getString("addressTwo") != null ? sharedPreferences.getString("addressTwo") : ""));
        // Install 0 hides the install-time row and its divider; any other value shows them.
        if (goodRequest.getInstall() == 0) {
            viewLine.setVisibility(View.GONE);
            rlConfirmInstall.setVisibility(View.GONE);
        }
        else {
            viewLine.setVisibility(View.VISIBLE);
            rlConfirmInstall.setVisibility(View.VISIBLE);
        }

        confirmGoodAmount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                showGoodTopCount.setText(String.valueOf("x" + amount));
                // Recomputes the total as above; the request takes the new amount and total.
                double total = goodPrice.doubleValue() * amount;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                String totalPrice = decimalFormat.format(total);
                goodTotalPrice.setText(String.valueOf("¥" + totalPrice));

                goodRequest.setAmount(amount);
                goodRequest.setPrice(BigDecimal.valueOf(Double.valueOf(totalPrice)));
                // These toasts only warn; the new amount and total have already been applied
                // above.
                if (amount<=1) {
                    ToastUtils.show("最小数量为1",context);
                }
                // The stock warning fires at the limit too: with goodCount 5, an amount of 5
                // warns.
                if (goodCount > 0 && amount>=goodCount) {
                    ToastUtils.show("不能超过最大库存",context);
                }
            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    /**
     * ButterKnife routes clicks on the send button, the payment row and the install row here.
     */
    @OnClick({R.id.confirm_good_send_order_btn, R.id.rl_choose_pay, R.id.rl_confirm_install})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.confirm_good_send_order_btn:
                // confirmOrder runs only when isFastClick returns true.
                if (ProjectUtils.getInstance().isFastClick())
                { confirmOrder();}
                break;
            case R.id.rl_choose_pay:
                PickCityUtil.showSinglePickView(context, Arrays.asList(pays), "选择支付方式", new PickCityUtil.ChoosePositionListener() {
                    @Override
                    public void choosePosition(int option1, String cityName) {
                        // The picked label is shown, and option1 is its zero-based position in
                        // pays.
                        confirmChoosePay.setText(cityName);
                        payId = option1 + 1 ;
                    }

                });
                break;
            case R.id.rl_confirm_install:
                PickCityUtil.showTimePickViewHour(context, "选择安装时间", new PickCityUtil.ChooseTimeListener() {
                    @Override
                    public void chooseTime(String name, Date date) {
                        if (date != null ) {
                            // The pattern keeps the hour and writes 00 as the minutes, so 14:37
                            // becomes 14:00. The time is shown only when compareTimeMore accepts
                            // it.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
                            if (ProjectUtils.getInstance().compareTimeMore(simpleDateFormat.format(date),context)) {
                                confirmGoodDate.setText(simpleDateFormat.format(date));
                            }
                        }
                    }
                });
                break;
        }

    }
}
