/*
 * Drives a paged grid of one product type. initView builds the adapter over a list, adds an empty
 * view and opens the detail screen on a click. refresh restarts at page 1 for a given type, and
 * loadMore asks for the next page of the type from the last refresh. Both paths end in
 * getListData, whose callback replaces or appends the adapter data and uses the page size to
 * decide whether more pages remain. initView must run before either path, since both use the
 * adapter it creates.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.Const;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages one product type's list into a grid, Const.PAGE_SIZE items per request. Both the
 * adapter's load-more and the refresh layout's footer end up in loadMore.
 */
public class GoodsTypePresenter extends BasePresenterImpl<GoodsTypeContract.View> implements GoodsTypeContract.Presenter {

    /**
     * The page of the latest request. The callback reads it when the response arrives to tell an
     * empty first page from an empty later one.
     */
    private int mPageNum;
    private RecyclerView mrecyclerView;
    private int mtype;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts as the adapter's list and is reassigned to each response's page in the callback.
     */
    private List<GoodsTypeListResponse.ListBean> listBeans = new ArrayList<>();
    private GoodsTypeAdapter adapter;
    private Context context;
    private ImageView noDataImg;
    private TextView noDataText;

    public GoodsTypePresenter(GoodsTypeContract.View view, Context context) {
        super(view, context);
    }


    @Override
    public void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.mrecyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        // Taken from the list's own context. It is used both to inflate the empty view and to
        // start the detail activity.
        context = mrecyclerView.getContext();

        adapter = new GoodsTypeAdapter(R.layout.item_goods_type, listBeans);
        mrecyclerView.setAdapter(adapter);
        // Inflated against the list without attaching it, so its layout params match the list. The
        // adapter shows it only while it holds no data.
        View no_data = LayoutInflater.from(context).inflate(R.layout.normal_recy_no_data, mrecyclerView, false);
        noDataImg =  no_data.findViewById(R.id.no_data_img);
        noDataText =  no_data.findViewById(R.id.no_data_text);
        noDataImg.setBackgroundResource(R.mipmap.no_good);
        noDataText.setText("暂无产品");
        adapter.setEmptyView(no_data);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter's own load-more and the refresh layout's footer both end up here.
                loadMore();
            }
        });

        //点击跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the clicked position. Its
                // productId goes to the detail screen under the key "productId".
                GoodsTypeListResponse.ListBean bean = (GoodsTypeListResponse.ListBean) adapter.getData().get(position);

                Intent intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("productId", bean.getProductId());

                context.startActivity(intent);
            }
        });
    }






    @Override
    public void loadMore() {
        // Derives the page from the items shown, so the first loadMore after a refresh asks for
        // page 2 and a failed request is asked for again.
        mPageNum = adapter.getData().size() / Const.PAGE_SIZE + 1;
        // Passing false makes the callback append the page instead of replacing the list.
        getListData(false);
    }

    @Override
    public void refresh(int type) {
        mtype = type;
        mPageNum = 1;
        // Keeps the adapter's load-more from firing while the first page loads. Only a non-empty
        // refresh page switches it back on.
        adapter.setEnableLoadMore(false);
        getListData(true);
    }
    private void getListData(boolean isFresher) {

        // The page size Const.PAGE_SIZE must match the size check below that detects the last
        // page.
        RetrofitManager.getService().getGoodList(mtype, mPageNum, Const.PAGE_SIZE)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<GoodsTypeListResponse>(view, rxManager) {
                    @Override
                    public void onBizSuccess(final BaseResponse<GoodsTypeListResponse> response) {
                        // A null list is handled like an empty one by the check below.
                        listBeans = response.getData().getList();

                        if (listBeans == null || listBeans.size() == 0) {
                            // An empty first page becomes the adapter data, which brings up the
                            // empty view. An empty later page ends paging in both the adapter and
                            // the refresh layout.
                            if (mPageNum == 1) {
                                adapter.setNewData(listBeans);
                            } else {
                                // Passing true ends paging without showing the adapter's
                                // end-of-list footer.
                                adapter.loadMoreEnd(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        } else {

                            // A refresh page replaces the list and switches load-more back on in
                            // both the adapter and the layout. Any other page is appended.
                            if (isFresher) {
                                adapter.setNewData(listBeans);

                                //重置加载更多
                                adapter.setEnableLoadMore(true);
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMore(true);

                            } else {
                                adapter.addData(listBeans);
                            }
                            //如果是加载的最后一页数据
                            if (listBeans.size() < Const.PAGE_SIZE) {
                                adapter.loadMoreEnd(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Lets the adapter fire load-more again the next time the list end
                                // is reached.
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

}
