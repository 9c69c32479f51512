/*
 * Shows the user's orders as four tabs in a ViewPager, each tab an OrderListFragment for one order
 * type. The orderCome intent extra records where the user came from, and it decides the
 * destination when leaving through the back key or the back icon. The position extra picks which
 * tab is shown first. onNewIntent replaces orderCome, so a later exit follows the newest extra,
 * while fragments keep the value they were created with.
 */
package com.synolix.dyspuser.ui.myorder;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myorder.orderlist.OrderListFragment;
import com.synolix.dyspuser.widget.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends DyspBaseActivity<MyOrderPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Origin tag from the intent; when it is null or any value not matched below, leaving sends
     * the user to MainActivity with position 1.
     */
    String orderCome;

    private SimpleFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> orderStatus = new ArrayList<>();
    private List<Integer> orderType = new ArrayList<>();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back down events return false without reaching super, so nothing happens until the
            // key is released, and the navigation below then runs once.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            // Uses the same mapping as the back icon. "pickup" and "chat" open MainActivity with
            // no extras, and "good" opens GoodDetailActivity with no extras. Anything else, such
            // as "search", opens MainActivity with position 1. Every branch then finishes this
            // activity.
            if (!TextUtils.isEmpty(orderCome)) {
                if (orderCome.equals("pickup")) {
                    startActivityDirect(new Intent(context, MainActivity.class));
                    finish();
                }else if (orderCome.equals("good")){
                    startActivityDirect(new Intent(context, GoodDetailActivity.class));
                    finish();
                }else if (orderCome.equals("chat")){
                    startActivityDirect(new Intent(context, MainActivity.class));
                    finish();
                }else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("position", 1);
                    startActivityDirect(intent);
                    finish();
                }
            }else{
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("position", 1);
                startActivityDirect(intent);
                finish();
            }
            // Returning false instead of calling super means the back handling in super does not
            // also run.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_tab_viewpager;
    }

    @Override
    protected void initData() {
        orderCome = getIntent().getStringExtra("orderCome");
    }

    @Override
    protected void initView() {
        title.setText("我的订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderCome)) {
                    if (orderCome.equals("pickup")) {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivityDirect(intent);
                        finish();
                    }else if (orderCome.equals("good")){
                        Intent intent = new Intent(context, GoodDetailActivity.class);
                        startActivityDirect(intent);
                        finish();
                    }else if (orderCome.equals("chat")){
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivityDirect(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("position", 1);
                        startActivityDirect(intent);
                        finish();
                    }
                }else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("position", 1);
                    startActivityDirect(intent);
                    finish();
                }
            }
        });
        orderStatus.add("全部");
        orderStatus.add("待付款");
        orderStatus.add("待完成");
        orderStatus.add("待评价");
        // Types are paired with the titles above by index: the first title gets -1, the second 0,
        // the third 8 and the fourth 6.
        orderType.add(-1);
        orderType.add(0);
        orderType.add(8);
        orderType.add(6);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), context) {
            @Override
            protected List<Fragment> getFragments() {
                // Each call builds a new list with one fragment per entry of orderType, and each
                // fragment is given the current orderCome.
                fragmentList = new ArrayList<>();
                if (orderStatus != null) {
                    for (Integer type : orderType) {
                        fragmentList.add(OrderListFragment.getInstance(type, orderCome));
                    }
                }
                return fragmentList;
            }

            @Override
            protected List<String> getTitles() {
                return orderStatus;
            }
        };
        // Defaults to the first tab. ViewPager clamps an out-of-range value, such as 7, to the
        // last page, index 3.
        int position = this.getIntent().getIntExtra("position",0);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(position);
        // Linked after the adapter and current item are set, so the tab row takes its pages and
        // selection from the pager. MODE_FIXED gives the four tabs equal width without scrolling.
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderCome = intent.getStringExtra("orderCome");
    }
}
