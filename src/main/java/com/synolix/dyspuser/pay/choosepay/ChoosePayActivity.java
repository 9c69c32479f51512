/*
 * Lets the user pay one order by cash, WeChat or Alipay. The launching intent supplies the order
 * code, price, order type and payType, and the confirm button passes the chosen method to
 * ChoosePayPresenter, which hands it to PayUtils. The order code is also saved in shared
 * preferences; when the screen restarts, as on return from a payment app, a matching saved code
 * starts status polling. The back icon and the back key both open MyOrderActivity with the type as
 * "orderCome" and close this screen.
 */
package com.synolix.dyspuser.pay.choosepay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

public class ChoosePayActivity extends DyspBaseActivity<ChoosePayPresenter> implements ChoosePayContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_price)
    TextView payPrice;

    @BindView(R.id.pay_cash_btn)
    RadioButton payCashBtn;
    @BindView(R.id.pay_wx_btn)
    RadioButton payWxBtn;
    @BindView(R.id.pay_alipay_btn)
    RadioButton payAlipayBtn;

    @BindView(R.id.pay_radiogroup)
    RadioGroup payRadiogroup;

    @BindView(R.id.pay_confirm_btn)
    TextView payConfirmBtn;
    @BindView(R.id.below_cash_line)
    View belowCashLine;

    private String orderCode;
    private String mType;
    /**
     * price exists only for the positive check in initView; preprice is the value formatted for
     * display.
     */
    private BigDecimal price;
    private double preprice;
    /**
     * 0 hides the cash option and 1 shows it, both preselecting WeChat; any other value, including
     * the default -1, keeps the layout's visibility with cash checked.
     */
    private int payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pay;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        presenter = new ChoosePayPresenter(this, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                intent.putExtra("orderCome", mType);
                startActivityDirect(intent);
                finish();
            }
        });

        title.setText("支付订单");
        orderCode = getIntent().getStringExtra("orderCode");
        // Read back in onRestart; opening this screen for another order overwrites it, after which
        // this instance's restart no longer polls.
        sharedPreferences.putString("orderCode", orderCode);
        preprice = getIntent().getDoubleExtra("price", 0D);
        price = BigDecimal.valueOf(preprice);
        mType = getIntent().getStringExtra("type");

        // compareTo returns 1 only for a price above zero, so a missing extra (0.0) or a negative
        // value leaves the price label untouched.
        if (price.compareTo(BigDecimal.ZERO) == 1) {
            payPrice.setText("¥ " + ProjectUtils.getInstance().getTwo(preprice));
        }

        payCashBtn.setChecked(true);

        payType = getIntent().getIntExtra("payType", -1);

        if (payType == 0){
            payCashBtn.setVisibility(View.GONE);
            belowCashLine.setVisibility(View.GONE);
            payWxBtn.setChecked(true);
        }else if (payType == 1){
            payCashBtn.setVisibility(View.VISIBLE);
            belowCashLine.setVisibility(View.VISIBLE);
            payWxBtn.setChecked(true);
        }
    }

    @OnClick(R.id.pay_confirm_btn)
    public void OnClick(View v)  {
        switch (v.getId()) {
            case R.id.pay_confirm_btn:
                // 获取单选按钮的ID
                int radiobtn = payRadiogroup.getCheckedRadioButtonId();

                // getCheckedRadioButtonId returns -1 when nothing is checked, which this test
                // treats as no choice.
                if (radiobtn > 0) {
                    switch (radiobtn) {
                        case R.id.pay_alipay_btn:
                            presenter.toAliPay(orderCode, mType);
                            break;
                        case R.id.pay_wx_btn:
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            // Checked before any server call: without the WeChat app the user gets
                            // a message and no order is requested.
                            boolean isWXAppInstalled = api.isWXAppInstalled();

                            if (!isWXAppInstalled) {
                                ToastUtils.show("请先安装微信", context);
                                return;
                            }

                            presenter.toWXpay(orderCode, mType);
                            break;
                        case R.id.pay_cash_btn:
                            presenter.toCashPay(orderCode, mType);
                            break;
                    }
                } else {
                    ToastUtils.show("请选择支付方式", context);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Polls only when the saved code still belongs to this screen's order.
        if (sharedPreferences.getString("orderCode").equals(orderCode)) {
            presenter.getPayCallback(orderCode, mType);
        }
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Navigation happens on ACTION_UP so one press moves once; back events never reach super,
        // so the default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                intent.putExtra("orderCome", mType);
                startActivityDirect(intent);
                finish();
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
