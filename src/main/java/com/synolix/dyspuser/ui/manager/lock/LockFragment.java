/*
 * Shows the user's locks as expandable rows, loading them through LockPresenter at start and on
 * pull-to-refresh. Tapping the control button of an online, closed lock sends an open request. On
 * success the lock is shown open locally, and a delayed handler message flips it back. initData
 * must create the presenter before initView asks it for the list, and initView must create the
 * adapter before initEvents attaches listeners to it.
 */
package com.synolix.dyspuser.ui.manager.lock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LockFragment extends DyspBaseFragment<LockPresenter> implements LockContract.View {
    @BindView(R.id.ll_manager_empty)
    LinearLayout llManagerEmpty;
    @BindView(R.id.rv_alarm)
    RecyclerView normalRecy;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    private LockAdapter adapter;
    private TextView noDataText;
    private ImageView noDataImg;
    private LockChildAdapter childAdapter;
    /**
     * Starts as an empty list so the adapter has non-null data before the first response;
     * getLockListSuccess replaces it with the response list.
     */
    private List<ManagerModel> lockModels=new ArrayList<>();
    Unbinder unbinder;
    private int parentPosition;
    private int childPosition;
    private  ManagerModel.AlarmsBean alarmsBean;
    /**
     * Because it is static, the 1000 ms window is shared by every LockFragment instance.
     */
    private static long lastClickTime;

    @Override
    public void getLockListSuccess(List<ManagerModel> lockModels1) {
        // Only the first row is set expanded here; the other rows keep whatever isVisible the
        // response carried.
        lockModels=lockModels1;
        swipeLayout.finishRefresh();
        if (lockModels!=null&&lockModels.size()>0){
            lockModels.get(0).setVisible(true);
        }
        adapter.setNewData(lockModels);
    }

    /**
     * Returns true only when more than 1000 ms have passed since the previous call. Every call,
     * even one that returns false, resets the timestamp. Example: taps at t, t+600, t+1500 and
     * t+2600 give true, false, false (900 ms gap), true (1100 ms gap).
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime > 1000 ) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;

    }

    @Override
    public void openLockSuccess(boolean isOpen, int fatherPosition, int childPosition) {
        // On success the lock is marked open locally. After 7000 ms, message 101 marks the same
        // lock closed again.
        if (isOpen){
            // The positions are the ones captured when the tap was made, and they index the
            // adapter's current list.
            List<ManagerModel> lockModels=adapter.getData();
            ManagerModel.AlarmsBean opened=lockModels.get(fatherPosition).getAlarms().get(childPosition);
            opened.setOpen(true);
            // Re-setting the same list redraws every row, so the child adapters are rebuilt and
            // show the open icon.
            adapter.setNewData(lockModels);
            Message m=messageHandler.obtainMessage();
            m.what=101;
            // The handler reverts only the object in obj; arg1 and arg2 carry the positions but
            // are not read there.
            m.obj=opened;
            m.arg1=fatherPosition;
            m.arg2=childPosition;
            messageHandler.sendMessageDelayed(m,7000);
        }else {
            // Reached when the server returns false.
            ToastUtils.show("开锁失败",activity);
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before initView calls getLockList.
        presenter = new LockPresenter(this, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm;

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending 101 messages are removed before unbinding, so a revert cannot run after the view
        // is torn down.
        messageHandler.removeMessages(101);
        unbinder.unbind();
    }

    @Override
    protected void initEvents() {
        // The adapter shows this view whenever its list is empty, with an image and a no-devices
        // text.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.normal_recy_no_data, normalRecy, false);
        noDataImg = emptyView.findViewById(R.id.no_data_img);
        noDataText = emptyView.findViewById(R.id.no_data_text);
        //无数据
        noDataImg.setBackgroundResource(R.mipmap.manager_empty);
        noDataText.setText("暂无设备");
        adapter.setEmptyView(emptyView);
        /**
         * 点击展开事件
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpt, View view, int position) {
                ManagerModel mm = (ManagerModel) adpt.getData().get(position);
                if (view.getId() == R.id.rl_less) {
                    if (mm.isVisible()) {
                        // Flipping isVisible and notifying only this row makes LockAdapter's
                        // convert toggle rl_more and the arrow icon.
                        mm.setVisible(false);
                    } else {
                        mm.setVisible(true);
                    }
                    adpt.notifyItemChanged(position);
                } else if (view.getId() == R.id.rl_repair) {
                    /**
                     * 报修逻辑
                     */
                    ProjectUtils.getInstance().showChooseDevicePop(mm,activity);
                }
            }
        });
        adapter.setOnChildSwitchClick(new LockAdapter.OnChildSwitchClick() {
            @Override
            public void onChildClick(ManagerModel.AlarmsBean lock,int deviceId, LockChildAdapter childAdapter,int parentPosition, int childPosition) {
                alarmsBean=lock;
                LockFragment.this.childAdapter=childAdapter;
                // Any tap within 1000 ms of the previous tap is dropped before the status checks
                // run.
                if (isFastClick()){
                    // Only status 1 (online) can be opened. An online lock that is already open is
                    // ignored silently, and any other status shows an offline toast.
                    if (alarmsBean.getStatus()==1){
                        if (!alarmsBean.isOpen()){
                            LockOpenRequest request=new LockOpenRequest();
                            // The operator id and name come from shared preferences under the same
                            // keys initView uses for the list request.
                            request.setOperatorId(sharedPreferences.getInt("userId"));
                            request.setOperatorName(sharedPreferences.getString("userName"));
                            presenter.openLock(deviceId,request,parentPosition,childPosition);

                        }
                    }else {
                        ToastUtils.show("设备离线",activity);
                    }
                }
            }
        });
    }

    /**
     * 初始化view
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        normalRecy.setLayoutManager(new LinearLayoutManager(activity));
        normalRecy.setHasFixedSize(false);
        normalRecy.setNestedScrollingEnabled(false);
        adapter = new LockAdapter(R.layout.item_lock_expand, lockModels);
        normalRecy.setAdapter(adapter);
        // userId is captured by the refresh listener below, so a refresh always reuses the id read
        // here.
        int userId=sharedPreferences.getInt("userId");
        presenter.getLockList(userId);
        swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
        // Load-more is disabled, which is why onLoadMore does nothing.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                presenter.getLockList(userId);
                // The header is closed after 2 s even if no response arrives; getLockListSuccess
                // also closes it when data comes back.
                refreshlayout.finishRefresh(2000);
            }
        });

    }

    /**
     * The no-argument Handler uses the creating thread's Looper, which here is the main thread, so
     * messages run where views can be touched.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 101 reverts the open state set in openLockSuccess, using obj as the lock that
                // was opened.
                case 101:
                    // The revert is skipped when the activity is finishing or destroyed, and the
                    // lock then stays marked open in the model.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        List<ManagerModel> lockModels=adapter.getData();
                        ((ManagerModel.AlarmsBean) msg.obj).setOpen(false);
                        adapter.setNewData(lockModels);
                    }
                    break;
            }
        }
    };
}
