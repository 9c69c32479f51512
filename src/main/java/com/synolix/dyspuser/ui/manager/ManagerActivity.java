/*
 * Hosts a screen with three tabbed pages (smart lock, alarm and video monitoring), each a fragment
 * in a slidable pager tied to a tab bar. The screen opens on the alarm page. initPresenter creates
 * the presenter, and the back image finishes the activity. initData does nothing, so all setup
 * happens in initView.
 */
package com.synolix.dyspuser.ui.manager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorralor.common.base.BaseViewPageAdapter;
import com.dorralor.common.widget.ViewPagerSlide;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.manager.alarm.AlarmFragment;
import com.synolix.dyspuser.ui.manager.lock.LockFragment;
import com.synolix.dyspuser.ui.manager.monitor.MonitorVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerActivity extends DyspBaseActivity<ManagerPresenter> implements ManagerContract.View {

	@BindView(R.id.manager_tab)
	TabLayout mManagerTab;
	@BindView(R.id.iv_manager_back)
	ImageView mIvBack;
	@BindView(R.id.vp_manager)
	ViewPagerSlide mVpManager;

	/**
	 * Tab titles, matched by index to mFragmentList. The adapter pairs them by position, so a new
	 * page must be added to both lists at the same index.
	 */
	private List<String> mTabData;
	private List<Fragment> mFragmentList;
	private BaseViewPageAdapter mBaseViewPageAdapter;

	@Override
	protected void initPresenter() {
		presenter = new ManagerPresenter(this, context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_manager;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// MODE_FIXED shares the bar's width among the three tabs instead of letting them scroll.
		mManagerTab.setTabMode(TabLayout.MODE_FIXED);
		mIvBack.setOnClickListener(v -> finish());
		mTabData = new ArrayList<>();
		mFragmentList = new ArrayList<>();
		mTabData.add("智能锁");
		mTabData.add("报警器");
		mTabData.add("视频监控");

		mFragmentList.add(new LockFragment());
		mFragmentList.add(new AlarmFragment());
		mFragmentList.add(new MonitorVideoFragment());
		mBaseViewPageAdapter = new BaseViewPageAdapter(getSupportFragmentManager(), mTabData, mFragmentList);
		mVpManager.setAdapter(mBaseViewPageAdapter);
		// Index 1 is the AlarmFragment, so the screen opens on the alarm tab. This call needs the
		// adapter set first, or there is no page to select.
		mVpManager.setCurrentItem(1);
		// The tabs are built from the pager's adapter, so this call must follow setAdapter.
		mManagerTab.setupWithViewPager(mVpManager);
	}

	@Override
	public void onClick(View v) {

	}
}
