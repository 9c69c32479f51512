/*
 * Shows the outcome of an order or payment using the intent extras "pay", "result", "orderCode"
 * and "type", then sends the user on from there. The "pay" extra picks the title and success
 * wording, and a "result" of 2 replaces that message with failure text and a failure image. The
 * "type" extra picks where the back arrow and the hardware back key lead, and both finish this
 * screen. The check-order button opens OrderDetailActivity and passes on both the order code and
 * the type.
 */
package com.synolix.dyspuser.ui.payresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;

public class PayResultActivity extends DyspBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.check_order_btn)
    TextView checkOrderBtn;
    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.result_msg)
    TextView resultMsg;

    /**
     * Read from the "result" extra. The value 2 means failure; any other value, including the
     * default 0 when the extra is missing, shows success.
     */
    private int result;

    /**
     * Origin tag from the intent. It decides the back destination and is forwarded to the order
     * detail screen.
     */
    private String type;

    private String orderCode;

    private String pay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        pay = getIntent().getStringExtra("pay");
        // "cash" gets order-placed wording and every other value gets payment wording. A failed
        // result below still overwrites the message but keeps this title.
        if (pay.equals("cash")) {
            title.setText("订单结果");
            resultMsg.setText("您已经下单成功啦！");
        } else {
            title.setText("支付结果");
            resultMsg.setText("您已经支付成功啦！");
        }
        orderCode = getIntent().getStringExtra("orderCode");
        result = getIntent().getIntExtra("result", 0);
        type = getIntent().getStringExtra("type");
        // Uses the same type-to-screen mapping as dispatchKeyEvent: "pickup" and "chat" go to
        // MainActivity, "good" to GoodDetailActivity, anything else to MyOrderActivity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("pickup")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivityDirect(intent);
                    finish();
                } else if(type.equals("good")) {
                    startActivityByClass(GoodDetailActivity.class);
                    finish();
                } else if(type.equals("chat")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivityDirect(intent);
                    finish();
                } else {
                    startActivityByClass(MyOrderActivity.class);
                    finish();
                }
            }
        });
        // For example, pay "cash" with result 2 shows the order-result title with the failure
        // message and image.
        if (result == 2) {
            resultImg.setBackgroundResource(R.mipmap.ic_pay_fail);
            resultMsg.setText("支付失败");
        }  else {
            resultImg.setBackgroundResource(R.mipmap.ic_pay_success);
        }
        // Sends button clicks to onClick below, which checks the view id.
        checkOrderBtn.setOnClickListener(this::onClick);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.check_order_btn){
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // Passes the order code and the origin type so the detail screen knows which order to
            // show and where the user came from.
            intent.putExtra("orderCode",orderCode);
            intent.putExtra("type",type);
            startActivityDirect(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields only after the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Ignores the key-down event so the navigation runs once, when the key is released.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }

            if (type.equals("pickup")) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivityDirect(intent);
                finish();
            } else if(type.equals("good")) {
                startActivityByClass(GoodDetailActivity.class);
                finish();
            } else if(type.equals("chat")) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivityDirect(intent);
                finish();
            } else {
                startActivityByClass(MyOrderActivity.class);
                finish();
            }

            // The back event never reaches super, so the default back handling does not also run.
            return false;

        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
