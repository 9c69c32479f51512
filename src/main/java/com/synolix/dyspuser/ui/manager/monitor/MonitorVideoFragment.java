/*
 * Shows the monitor device list for the user id read from shared preferences, loading it through
 * MonitorVideoPresenter when the view is set up and again on each pull-to-refresh. Results arrive
 * in getMonitorListSuccess, which expands only the first row and hands the list to MonitorAdapter.
 * An empty result shows the empty view built in initEvents. Row child clicks either toggle a row's
 * expanded state or open a device chooser popup via ProjectUtils.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import android.os.Bundle;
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

public class MonitorVideoFragment extends DyspBaseFragment<MonitorVideoPresenter> implements MonitorVideoContract.View {

    @BindView(R.id.rv_alarm)
    RecyclerView normalRecy;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_manager_empty)
    LinearLayout llManagerEmpty;

    private TextView noDataText;
    private ImageView noDataImg;
    private MonitorAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response, and getMonitorListSuccess
     * replaces it with the response list.
     */
    private List<ManagerModel> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected void initData() {
        presenter = new MonitorVideoPresenter(this,activity);
    }

    @Override
    protected void initView(View view) {
        normalRecy.setLayoutManager(new LinearLayoutManager(activity));
        normalRecy.setHasFixedSize(false);
        normalRecy.setNestedScrollingEnabled(false);
        adapter = new MonitorAdapter(R.layout.item_lock_expand, list);
        normalRecy.setAdapter(adapter);
        // The refresh listener captures this same userId, so every refresh reloads for the id read
        // here.
        final int userId = sharedPreferences.getInt("userId");
        presenter.getMonitorList(userId);

        swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
        // Only pull-to-refresh is used, and onLoadMore stays empty.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getMonitorList(userId);
                // Closes the header after 2000 ms even when no success callback comes, such as
                // when the response data is null; a success closes it sooner.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view, and onDestroyView releases the
        // returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    @Override
    protected void initEvents() {
        // Uses the adapter created in initView, so this must run after it. The inflated view
        // becomes the adapter's empty view, shown while the adapter has no rows.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.normal_recy_no_data, normalRecy, false);
        noDataImg = inflate.findViewById(R.id.no_data_img);
        noDataText = inflate.findViewById(R.id.no_data_text);
        noDataImg.setBackgroundResource(R.mipmap.manager_empty);
        noDataText.setText("暂无设备");

        adapter.setEmptyView(inflate);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ManagerModel alarmBean = (ManagerModel) adapter.getData().get(position);
                if (view.getId() == R.id.rl_less) {
                    if (alarmBean.isVisible()) {
                        alarmBean.setVisible(false);
                    } else {
                        alarmBean.setVisible(true);
                    }
                    // Rebinds only this row, so convert swaps its icon and shows or hides rl_more.
                    adapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.rl_repair) {
                    ProjectUtils.getInstance().showChooseDevicePop(alarmBean, activity);

                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMonitorListSuccess(List<ManagerModel> alarmBeans) {
        this.list = alarmBeans;
        swipeLayout.finishRefresh();

        // Example: three items come back with visible set to true, false, false, so only the first
        // row opens; a null or empty list skips the loop.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ManagerModel alarmBean = list.get(i);
                if (i == 0) {
                    alarmBean.setVisible(true);
                } else {
                    alarmBean.setVisible(false);
                }
            }
        }
        adapter.setNewData(list);

    }
}
