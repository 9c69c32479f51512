/*
 * Shows one repair order in read-only form. initView reads the "orderId" extra and, if it is
 * positive, asks the presenter to load that order. The presenter then calls getOrderDetailSuccess,
 * which fills the header text views and hands the list of maintainer projects to the adapter built
 * in initRecy. The note field cannot be edited and is hidden when the order has no note.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderDetailActivity extends DyspBaseActivity<RepairOrderDetailPresenter> implements RepairOrderDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.repair_order_num)
    TextView repairOrderNum;
    @BindView(R.id.ll_repair_num)
    LinearLayout llRepairNum;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_show_name)
    TextView tvShowName;
    @BindView(R.id.repair_order_name)
    TextView repairOrderName;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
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
     * Starts as an empty list so that initRecy can build the adapter before any data arrives;
     * getOrderDetailSuccess later replaces it with the list from the server.
     */
    private List<RepairOrderDetailModel.MaintainerProjectsListBean> listBeans = new ArrayList<>();
    private RepairOrderDetailAdapter adapter;
    private int orderId;

    @Override
    protected void initPresenter() {
        presenter = new RepairOrderDetailPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // With focus and clicks turned off, the EditText only displays the note and the user
        // cannot type into it.
        repairMsg.setFocusable(false);
        repairMsg.setClickable(false);
        repairMsg.setFocusableInTouchMode(false);
        initRecy();
    }

    private void initRecy() {
        repairRecy.setLayoutManager(new LinearLayoutManager(RepairOrderDetailActivity.this.context));
        repairRecy.setHasFixedSize(false);
        repairRecy.setNestedScrollingEnabled(false);
        // The adapter receives the same list object as the field, so both refer to one list until
        // a response replaces it.
        adapter = new RepairOrderDetailAdapter(R.layout.item_repair_order, listBeans);
        repairRecy.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("报修单");
        llRepairNum.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        // The send button is hidden because this screen only shows an existing order and does not
        // submit one.
        repairSendBtn.setVisibility(View.GONE);
        // A missing extra gives 0. Since the load runs only for ids above 0, the screen then keeps
        // its empty fields and shows the fixed title.
        orderId = getIntent().getIntExtra("orderId",0);
        if(orderId>0){
            presenter.getOrderDetail(orderId);
        }

    }

    @Override
    public void getOrderDetailSuccess(RepairOrderDetailModel listBeans) {
        // The field is reassigned before setNewData, so the activity and the adapter again hold
        // the same list object.
        this.listBeans = listBeans.getMaintainerProjectsList();
        adapter.setNewData(this.listBeans);
        repairOrderNum.setText(listBeans.getOrderCode());
        repairMsg.setText(listBeans.getNote());
        repairOrderAddress.setText(listBeans.getAddress());
        repairOrderName.setText(listBeans.getHouseUser());
        repairOrderPhoneNum.setText(listBeans.getHouseUserPhone());
        // A note that is null or empty hides the message field, so no blank box is shown.
        if(listBeans.getNote() == null || TextUtils.isEmpty(listBeans.getNote())){
            repairMsg.setVisibility(View.GONE);
        }else{
            repairMsg.setVisibility(View.VISIBLE);
        }
    }

}
