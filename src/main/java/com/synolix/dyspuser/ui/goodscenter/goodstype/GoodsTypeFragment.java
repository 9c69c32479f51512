/*
 * Shows one product type's goods in a two-column grid with pull-to-refresh and load-more. initView
 * reads the type from the fragment arguments and hands the list and refresh layout to the
 * presenter. It then wires the layout's pull callbacks to presenter.refresh and presenter.loadMore
 * and starts the first refresh itself. initView relies on presenter already being set, which
 * initData does.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class GoodsTypeFragment extends DyspBaseFragment<GoodsTypePresenter> implements GoodsTypeContract.View {


    @BindView(R.id.normal_recy)
    RecyclerView normalRecy;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    /**
     * Holds the product type from the arguments. It is passed to the first refresh and to every
     * pull-to-refresh.
     */
    private int orderType;

    /**
     * The type is stored under "goodType" and read back in initView. A fragment built without
     * arguments keeps type 0.
     */
    public static GoodsTypeFragment getInstance(int type) {

        GoodsTypeFragment orderTypeFragment = new GoodsTypeFragment();
        Bundle bd = new Bundle();
        bd.putInt("goodType", type);
        orderTypeFragment.setArguments(bd);
        return orderTypeFragment;
    }



    @Override
    protected void initView(View inflate) {

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.generateLayoutParams(new GridLayoutManager.LayoutParams(
                GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.WRAP_CONTENT));

        normalRecy.setLayoutManager(layoutManager);
        normalRecy.setHasFixedSize(false);
        normalRecy.setNestedScrollingEnabled(false);
        // Without arguments the type stays at its default.
        if (this.getArguments() != null) {
            orderType = this.getArguments().getInt("goodType");
        }
        // Must run before any refresh, because refresh and loadMore use the adapter the presenter
        // builds here.
        presenter.initView(normalRecy, swipeLayout);
//判断上下拉加载
        swipeLayout.setRefreshHeader(new ClassicsHeader(activity));
        swipeLayout.setRefreshFooter(new ClassicsFooter(activity));
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
                // Closes the footer after 2000 ms whether or not the request has returned. On a
                // last page, the presenter marks the footer as having no more data.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh(orderType);
                // Closes the header after 2000 ms regardless of the response. A non-empty refresh
                // page also closes it sooner through the presenter.
                refreshLayout.finishRefresh(2000);

            }
        });
        // Loads the first page as soon as the view is set up, without waiting for a pull.
        presenter.refresh(orderType);
    }

    @Override
    protected void initEvents() {


    }

    @Override
    protected void initData() {
        // initView calls into the presenter created here.
        presenter = new GoodsTypePresenter(this, activity);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.normal_recy_list;
    }


    @Override
    public void onClick(android.view.View v) {
    }


}
