/*
 * Hosts one order list. It reads the order type and source from its arguments and gives the bound
 * RecyclerView and refresh layout to OrderListPresenter. Pull-to-refresh and load-more gestures
 * are forwarded to the presenter. The presenter is created in initData, and the views are bound in
 * onCreateView and unbound in onDestroyView. onResume calls initEvents again and passes orderCome
 * to the presenter, as does every visibility change.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderListFragment extends DyspBaseFragment<OrderListPresenter> implements OrderListContract.View {

    Unbinder unbinder;
    @BindView(R.id.normal_recy)
    RecyclerView normalRecy;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    private Integer orderType;
    private String orderCome;

    public static OrderListFragment getInstance(Integer orderType, String orderCome) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putString("orderCome", orderCome);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initEvents() {
        normalRecy.setLayoutManager(new LinearLayoutManager(activity));
        normalRecy.setHasFixedSize(false);
        normalRecy.setNestedScrollingEnabled(false);
        // Arguments must come from getInstance: orderType is passed to refresh(int), which unboxes
        // it.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
            orderCome = getArguments().getString("orderCome");
        }
        // Runs before the listener is attached and before the first refresh, so the presenter
        // holds both views by the time refresh is called.
        presenter.initView(normalRecy, swipeLayout);

        swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
        swipeLayout.setRefreshFooter(new ClassicsFooter(activity));
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
                // finishLoadMore(2000) ends the footer animation after two seconds, whether or not
                // loadMore has finished.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh(orderType);
                // As with load-more, the header closes after a fixed two seconds.
                refreshLayout.finishRefresh(2000);
            }
        });
        // Loads the first page at once; because onResume calls initEvents, this also reloads on
        // each resume.
        presenter.refresh(orderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view inflated by the base class, so it must follow
        // super.onCreateView. The unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls normalRecy and swipeLayout, so they must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for both hiding and showing, since hidden is not checked.
        presenter.initOrderCome(orderCome);
    }

    @Override
    public void onResume() {
        super.onResume();
        initEvents();
        presenter.initOrderCome(orderCome);
    }

    @Override
    protected void initData() {
        // initEvents dereferences presenter, so it relies on this having run first.
        presenter = new OrderListPresenter(this, activity);
    }

    @Override
    protected void initView(android.view.View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.normal_recy_list;
    }

    @Override
    public void onClick(android.view.View v) {
    }


}
