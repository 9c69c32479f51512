/*
 * Shows alarms in a refreshable list sorted by group, and sends cancel or reset commands either
 * for one alarm or for every alarm in a group that has the matching status. Each request carries a
 * position that encodes the group index and the alarm index, and each result callback decodes it
 * to change that alarm's status in mData and redraw its group. NB alarms sent by a bulk action get
 * a resend count in requestMap, so a failure or an unexpected code is resent up to three times
 * before the alarm is marked failed. While the fragment is started, EventBus push messages set an
 * alarm's status by its id.
 */
package com.synolix.dyspuser.ui.manager.alarm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorralor.common.base.BaseFragment;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.bean.JpushBean;
import com.synolix.dyspuser.bean.request.OperateDeviceRequest;
import com.synolix.dyspuser.ui.manager.ManagerActivity;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.ui.manager.alarm.adapter.AlarmAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends DyspBaseFragment<AlarmPresenter> implements AlarmContract.View {

	/** The position sent with a request is the group index times GROUP_KEY plus the alarm's index. */
	private static final int GROUP_KEY = 10000;

	@BindView(R.id.rv_alarm)
	RecyclerView mRvAlarm;
	@BindView(R.id.ll_manager_empty)
	LinearLayout llManagerEmpty;
	@BindView(R.id.swipeLayout)
	SmartRefreshLayout swipeLayout;

	private ManagerActivity mActivity;
	private AlarmAdapter mAdapter;
	/**
	 * Read from shared preferences in initView. It is used both as the list request id and as the
	 * operator id.
	 */
	private int mUserId;
	/**
	 * Group index of the last click.
	 */
	private int mOuterPosition;
	private String mUserName;

	/**
	 * The last non-empty list from getDeviceListSuccess. It stays null until then. The push
	 * handler checks for null, and the result callbacks catch the exception thrown when it is
	 * missing.
	 */
	private List<ManagerModel> mData;

	Unbinder unbinder;

	/**
	 * One request body shared by every command. Its operator fields are filled once in
	 * loadDataLazily.
	 */
	private OperateDeviceRequest mOperateDeviceRequest = new OperateDeviceRequest();
	/**
	 * Resend counts for NB requests, keyed by the request's position.
	 */
	private Map<Integer, AlarmRequest> requestMap = new HashMap<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_alarm;
	}

	@Override
	protected void initData() {
		// The presenter is created here, so initData must run before any refresh or click reaches
		// the presenter.
		presenter = new AlarmPresenter(this, activity);
	}

	@Override
	protected void loadDataLazily() {
		super.loadDataLazily();
        presenter.getDeviceList(mUserId);
		// mUserId and mUserName come from initView, so that method must run before this one.
		mOperateDeviceRequest.operatorId = mUserId;
		mOperateDeviceRequest.operatorName = mUserName;
	}

	@Override
	protected void initView(View view) {
		mActivity = (ManagerActivity) getActivity();
		// Reads the "userId" and "userName" preference keys.
		mUserId = sharedPreferences.getInt("userId");
		mUserName = sharedPreferences.getString("userName");
		swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
		swipeLayout.setEnableLoadMore(false);
		swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				presenter.getDeviceList(mUserId);
				// Ends the pull animation after a 2000 ms delay without waiting for the list
				// result. getDeviceListSuccess may end it sooner through finishRefresh.
				refreshLayout.finishRefresh(2000);
			}
		});
		initDeviceList();
	}

	@Override
	protected void initEvents() {

	}

	private void initDeviceList() {
		mAdapter = new AlarmAdapter(activity);
		mRvAlarm.setLayoutManager(new LinearLayoutManager(activity));
		mRvAlarm.setAdapter(mAdapter);
		// With no item animator, group redraws after a status change happen without change
		// animations.
		mRvAlarm.setItemAnimator(null);

		mAdapter.setOnMyItemClickListener(new AlarmAdapter.OnMyItemClick() {
			@Override
			public void onMyItemClick(int action, int pos) {
				mOuterPosition = pos;
				switch (action){
					case DyspConstants.CANCEL_ALL://全部取消
						try {
							// pos is the group index. The whole loop sits in a try, so a missing
							// group or a null alarm list is logged and stops the remaining sends.
							List<ManagerModel.AlarmsBean> alarms = mData.get(pos).getAlarms();

							for (int i = 0; i < alarms.size(); i++) {
								// Bulk cancel only touches alarms with status CLOSE_ING. Type 0 uses
								// cancel, and any other type uses cancelNB with a fresh resend
								// count of 0.
								if(alarms.get(i).getStatus() == DyspConstants.CLOSE_ING){

									int type = mData.get(pos).getAlarms().get(i).type;
									int id = mData.get(pos).getAlarms().get(i).getId();
									// For group 2 and alarm 5, the key is 2 * 10000 + 5 = 20005,
									// and the callbacks recover 20005 / 10000 = 2 and 20005 %
									// 10000 = 5. Decoding holds only while the alarm index stays
									// below 10000.
									int key = pos * GROUP_KEY + i;
									if(type == 0){
										presenter.cancel(id, mOperateDeviceRequest, key);
									}else{
										presenter.cancelNB(id, mOperateDeviceRequest, key);
										// The entry is stored under the same key the callback
										// receives, so cancelNBSuccess and cancelNBFailed can find
										// it. Putting it again replaces an older count.
										AlarmRequest request = new AlarmRequest();
										request.id = id;
										request.time = 0;
										requestMap.put(key, request);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case DyspConstants.OPEN_ALL://全部重置
						try {
							List<ManagerModel.AlarmsBean> alarms = mData.get(pos).getAlarms();

							for (int i = 0; i < alarms.size(); i++) {
								// Bulk reset only touches alarms with status OPEN_ING, and its resend
								// counts work as in bulk cancel.
								if(alarms.get(i).getStatus() == DyspConstants.OPEN_ING){

									int type = mData.get(pos).getAlarms().get(i).type;
									int id = mData.get(pos).getAlarms().get(i).getId();
									int key = pos * GROUP_KEY + i;
									if(type == 0){
										presenter.open(id, mOperateDeviceRequest, key);
									}else{
										presenter.openNB(id, mOperateDeviceRequest, key);

										AlarmRequest request = new AlarmRequest();
										request.id = id;
										request.time = 0;
										requestMap.put(key, request);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}
		});

		mAdapter.setOnInnerItemClickListener(new AlarmAdapter.OnInnerItemClick(){

			@Override
			public void onInnerItemClick(String action, int groupPosition, int alarmPosition) {
				mOuterPosition = groupPosition;
				// Unlike the bulk actions, this runs outside a try. The indices come from rows the
				// adapter is currently showing.
				int type = mData.get(groupPosition).getAlarms().get(alarmPosition).type;
				int id = mData.get(groupPosition).getAlarms().get(alarmPosition).getId();
				int key = groupPosition * GROUP_KEY + alarmPosition;

				switch (action){
					case "cancel":
						if(type == 0){
							presenter.cancel(id, mOperateDeviceRequest, key);
						}else{
							// Removing the entry turns off resends for a single tap. With no
							// entry, a failure or an unexpected code marks the alarm failed at
							// once.
							requestMap.remove(key);
							presenter.cancelNB(id, mOperateDeviceRequest, key);
						}
						break;
					case "open":
						if(type == 0){
							presenter.open(id, mOperateDeviceRequest, key);
						}else{
							// Same as cancel: a single NB open gets no resends.
							requestMap.remove(key);
							presenter.openNB(id, mOperateDeviceRequest, key);
						}
						break;
				}
			}
		});
	}

	@Override
	public void getDeviceListSuccess(List<ManagerModel> data) {
		swipeLayout.finishRefresh();
		// A null or empty result hides the list and shows the empty view, but leaves the previous
		// mData in place.
		if(data == null || data.size() <= 0){
			mRvAlarm.setVisibility(View.GONE);
			llManagerEmpty.setVisibility(View.VISIBLE);
		}else{
			mRvAlarm.setVisibility(View.VISIBLE);
			llManagerEmpty.setVisibility(View.GONE);
			mData = data;

			// data is non-empty at this point, so get(0) cannot go out of range.
			mData.get(0).setVisible(true);
            mAdapter.setData(data);
		}
	}

	@Override
	public void getDeviceListFailed() {
		// A failed load leaves mData as it was, so later push messages can still update the hidden
		// list.
		mRvAlarm.setVisibility(View.GONE);
		llManagerEmpty.setVisibility(View.VISIBLE);
	}

	/**
	 * Only logs. The alarm's status is not changed here.
	 */
	@Override
	public void cancelSuccess(Boolean success, int position) {
		Log.d(BaseFragment.TAG, "cancelSuccess");
	}

	@Override
	public void cancelFailed(int position) {
		Log.d(BaseFragment.TAG, "cancelFailed");
		try {
			// Marks the alarm CLOSE_FAILED and redraws its group.
			mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.CLOSE_FAILED);
			mAdapter.setNewData(mData, position / GROUP_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancelNBSuccess(String code, int position) {
		Log.d(BaseFragment.TAG, "cancelNBSuccess");
		try {
			// Code "1" marks the alarm CLOSE_SUCCESS. Code "5106" shows a toast and is then marked
			// failed without a resend.
			if("1".equals(code)){
				mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.CLOSE_SUCCESS);
				mAdapter.setNewData(mData, position / GROUP_KEY);
			}else{
				if("5106".equals(code)){
					ToastUtils.show("尚未就绪", activity);
				}else{
					// Trace: a bulk entry starts at count 0. Results arriving at counts 0, 1 and 2
					// each resend and add one, and the next unexpected code, at count 3, falls
					// through to cancelFailed. So an alarm gets at most three resends.
					AlarmRequest request = requestMap.get(position);
					if(request != null){
						int time = request.time;

						if(time < 3){
							presenter.cancelNB(request.id, mOperateDeviceRequest, position);

							request.time = time + 1;
							requestMap.put(position, request);

							return;
						}
					}
				}
				// Reached for code 5106, when there is no entry, or once the three resends are
				// used.
				cancelFailed(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void cancelNBFailed(int position) {
		Log.d(BaseFragment.TAG, "cancelNBFailed");
		try {
			// With no entry (a single tap, or after onDestroyView), the alarm is marked
			// CLOSE_FAILED at once.
			AlarmRequest request = requestMap.get(position);
			if(request != null){
				int time = request.time;

				// Same resend limit as a non-success code. With no entry, the alarm is marked
				// CLOSE_FAILED at once.
				if(time < 3){
					presenter.cancelNB(request.id, mOperateDeviceRequest, position);

					request.time = time + 1;
					requestMap.put(position, request);

					return;
				}
			}
			mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.CLOSE_FAILED);
			mAdapter.setNewData(mData, position / GROUP_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void openSuccess(Boolean success, int position) {
		Log.d(BaseFragment.TAG, "openSuccess");
	}

	@Override
	public void openFailed(int position) {
		Log.d(BaseFragment.TAG, "openFailed");
		try {
			// Decodes the position as cancelFailed does, then marks the alarm OPEN_FAILED.
			mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.OPEN_FAILED);
			mAdapter.setNewData(mData, position / GROUP_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void openNBSuccess(String code, int position) {
		Log.d(BaseFragment.TAG, "openNBSuccess");
		try {
			if("1".equals(code)){
				// Code "1" marks the alarm OPEN_SUCCESS. Code "5106" shows a toast and falls through
				// to openFailed.
				mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.OPEN_SUCCESS);
				mAdapter.setNewData(mData, position / GROUP_KEY);
			}else{
				if("5106".equals(code)){
					ToastUtils.show("尚未就绪", activity);
				}else{
					// Uses the same count and the same limit of three as cancelNBSuccess.
					AlarmRequest request = requestMap.get(position);
					if(request != null){
						int time = request.time;

						if(time < 3){
							presenter.openNB(request.id, mOperateDeviceRequest, position);

							request.time = time + 1;
							requestMap.put(position, request);

							return;
						}
					}
				}

				// Reached for code 5106, when there is no entry, or once the three resends are
				// used.
				openFailed(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void openNBFailed(int position) {
		Log.d(BaseFragment.TAG, "openNBFailed");
		try {
			// With no entry, the alarm is marked OPEN_FAILED at once.
			AlarmRequest request = requestMap.get(position);
			if(request != null){
				int time = request.time;

				// Up to three resends, then the alarm is marked OPEN_FAILED.
				if(time < 3){
					presenter.openNB(request.id, mOperateDeviceRequest, position);

					request.time = time + 1;
					requestMap.put(position, request);

					return;
				}
			}
			mData.get(position / GROUP_KEY).getAlarms().get(position % GROUP_KEY).setStatus(DyspConstants.OPEN_FAILED);
			mAdapter.setNewData(mData, position / GROUP_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The unbinder is kept so that onDestroyView can release the bound views.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Resend counts are dropped along with the views, so results that arrive later find no
		// entry and are not resent.
		requestMap.clear();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered only between onStart and onStop, so push messages posted while the fragment
		// is stopped do not reach onMessageEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(JpushBean jpushBean) {
		// Pushes that arrive before the first load are ignored. Otherwise the handler gives every
		// alarm whose id matches the push's status type and redraws that group, and it stops after
		// the first group that holds a match.
		if(jpushBean != null && mData != null){

			boolean change = false;
			for (int i = 0; i < mData.size(); i++) {
				List<ManagerModel.AlarmsBean> alarms = mData.get(i).getAlarms();
				for (ManagerModel.AlarmsBean alarm : alarms) {
					if(alarm.getId() == jpushBean.id){
						change = true;

						alarm.setStatus(jpushBean.type);
						mAdapter.setNewData(mData, i);
					}
				}
				if(change){
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

	}
}
