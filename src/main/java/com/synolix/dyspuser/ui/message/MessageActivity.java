/*
 * Shows a two-tab message screen with an operation log page and a system notification page, on a
 * ViewPagerSlide driven by a CommonTabLayout. initData builds the fragments and tab entries and
 * wires the tab listener to the pager. It also clears all of this app's notifications and reads
 * two intent extras: sysFlag decides whether tab 1 gets a red dot, and MessageFrom can open tab 1
 * directly. Selecting or opening tab 1 hides its dot. Any close, including the back icon, goes
 * through finish, which sets the result for the caller.
 */
package com.synolix.dyspuser.ui.message;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.widget.ViewPagerSlide;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.TabEntity;
import com.synolix.dyspuser.ui.message.log.LogFragment;
import com.synolix.dyspuser.ui.message.sysmsg.SysMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends DyspBaseActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.iv_message_back)
    ImageView mIvBack;
    @BindView(R.id.tl_4)
    CommonTabLayout mTab;
    @BindView(R.id.vp_message)
    ViewPagerSlide mViewPager;
    /**
     * Page order is fixed: index 0 is LogFragment and index 1 is SysMsgFragment. The hard-coded 1
     * elsewhere in this class always means the system notification page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles must line up with mFragmentList by index, because both the tab entries and
     * getPageTitle read them by position.
     */
    private String[] mTitles = {"操作日志", "系统通知"};


    private void clearNotification(){
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        // getSystemService can return null, so cancelAll is guarded.
        if (notificationManager != null)
            notificationManager.cancelAll();
    }


    @Override
    public void finish() {
        // Result code RESULT_CODE_TO_MAIN is set on every close, including the back icon, so the
        // caller always receives it. It must come before super.finish() to be delivered.
        setResult(DyspConstants.RESULT_CODE_TO_MAIN);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initPresenter() {
        presenter = new MessagePresenter(this, context);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIvBack.setOnClickListener(v -> finish());
        mFragmentList.add(new LogFragment());
        mFragmentList.add(new SysMsgFragment());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mTab.setTabData(mTabEntities);
        //用进来时的sysFlag来判断是否红点显示
        int sysFlag = getIntent().getIntExtra("sysFlag", 1);
        if (sysFlag == 0) {
            mTab.showDot(1);
        }
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d(BaseActivity.TAG, "position:" + position);
                mViewPager.setCurrentItem(position);
                //隐藏红点
                if (position == 1) {
                    mTab.hideMsg(1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        clearNotification();
        String messageFrom = getIntent().getStringExtra("MessageFrom");
        // Calling equals on the literal keeps a missing extra (null) from throwing. On a match,
        // the tab, the pager and the dot are all set so that the shown page, the selected tab and
        // the dot state agree.
        if ("通知栏".equals(messageFrom)) {
            mTab.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
            mTab.hideMsg(1);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This throws if the fragment list ever grows past the length of the title array.
            return mTitles[position];
        }
    }

    @Override
    public void onClick(View v) {

    }
}
