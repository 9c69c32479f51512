/*
 * Shows one video type as a three-column grid with pull-to-refresh. The type arrives through
 * fragment arguments, initData creates the presenter, and initView configures the RecyclerView,
 * hands it and the refresh layout to the presenter, then asks for the first load. ButterKnife
 * binds the two views in onCreateView and clears them in onDestroyView.
 */
package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

public class VideoListFragment extends DyspBaseFragment<VideoListPresenter> implements VideoListContract.View {
    @BindView(R.id.normal_recy)
    RecyclerView normalRecy;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    Unbinder unbinder;
    /**
     * Read from the "videoType" argument in initView; stays 0 when no arguments were set.
     */
    private int videoType;

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments so it survives fragment recreation, and initView reads it
     * back under the same "videoType" key.
     */
    public static VideoListFragment getInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings are looked up in the root returned by super; the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls normalRecy and swipeLayout, so nothing may touch them after this; a
        // second unbind call throws.
        unbinder.unbind();
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            videoType = getArguments().getInt("videoType");
        }
        // Three columns: a list of 7 videos fills rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.generateLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        normalRecy.setLayoutManager(layoutManager);
        normalRecy.setHasFixedSize(false);
        // Nested scrolling is turned off so the grid does not compete with the enclosing refresh
        // layout for scroll events.
        normalRecy.setNestedScrollingEnabled(false);
        // The presenter installs the adapter, the empty-state view and the search header here, so
        // it must run before any refresh delivers data.
        presenter.initView(normalRecy, swipeLayout);
        swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
        swipeLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more is off, so onLoadMore below never fires and every request replaces the whole
        // list.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh(videoType);
                // The header closes after 2000 ms whether or not the request has answered; the
                // presenter may close it sooner on a non-empty result.
                refreshLayout.finishRefresh(2000);
            }
        });
        //执行数据请求
        presenter.refresh(videoType);

    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view; initView depends on it being assigned here
        // first.
        presenter = new VideoListPresenter(this, activity);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain normal_recy and swipeLayout, because the binding requires both
        // ids.
        return R.layout.normal_recy_list;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initEvents() {

    }
}
