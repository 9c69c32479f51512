/*
 * Shows a paged list of history records, each row giving a creation time and a region, with
 * pull-down refresh and pull-up loading. initData sets up the RecyclerView, its empty view and the
 * refresh layout, then asks the presenter for page 1. Each reply comes back through
 * getDataSuccess, which replaces the rows for page 1 and appends them for later pages. pageNum is
 * shared by the refresh callbacks and getDataSuccess, so each reply is taken to belong to the page
 * last requested.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.Const;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OneKeyHistoryActivity extends DyspBaseActivity<OneKeyHistoryPresenter> implements OneKeyHistoryContract.view {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_info)
    RecyclerView rvInfoRecy;
    @BindView(R.id.smart_refresh_safe)
    SmartRefreshLayout mSmartRefresh;
    private OneKeyHistoryAdapter mAdapter;
    /**
     * Holds only the latest page passed to getDataSuccess, not all rows on screen; the adapter
     * keeps the displayed rows.
     */
    private List<OneKeyHistoryModel> dataList;
    private ImageView noDataImg;
    private TextView noDataText;
    /**
     * Page last requested: starts at 1, is reset to 1 by pull-down and is raised by one before
     * each pull-up request.
     */
    private int pageNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getDataSuccess(List<OneKeyHistoryModel> dataList) {
        // A null page, or an empty page after the first, changes nothing: the list, the refresh
        // state and the load-more footer stay as they were.
        this.dataList = dataList;
        if (dataList != null && (pageNum == 1 || dataList.size() > 0)) {
            if (pageNum == 1) {
                mAdapter.setNewData(this.dataList);
                mSmartRefresh.finishRefresh();
                mSmartRefresh.setEnableLoadMore(true);
            } else {
                mAdapter.addData(this.dataList);
            }

            // Only the latest page is measured. With a page size of 10, a reply of 7 rows marks
            // the end and stops further pull-up loads, while exactly 10 rows leaves loading on.
            if (this.dataList.size() < Const.PAGE_SIZE) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initData() {
        rvInfoRecy.setLayoutManager(new LinearLayoutManager(context));
        rvInfoRecy.setHasFixedSize(false);
        rvInfoRecy.setNestedScrollingEnabled(false);

        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter shows it in place of the rows when it has none.
        View view = LayoutInflater.from(context).inflate(R.layout.normal_recy_no_data, rvInfoRecy, false);
        noDataImg = view.findViewById(R.id.no_data_img);
        noDataText = view.findViewById(R.id.no_data_text);
        noDataImg.setBackgroundResource(R.mipmap.message_empty);
        noDataText.setText("暂无记录");

        mAdapter = new OneKeyHistoryAdapter(R.layout.item_one_key_history, dataList);
        mAdapter.setEmptyView(view);
        rvInfoRecy.setAdapter(mAdapter);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                presenter.getData(pageNum);
                // Closes the footer animation after 2000 ms whether or not a reply has arrived.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.getData(1);
                // Ends the header animation after 2000 ms at the latest; a successful first page
                // ends it earlier in getDataSuccess.
                refreshLayout.finishRefresh(2000);
            }
        });
        // Uses the presenter, so initPresenter must have run before initData.
        presenter.getData(1);
    }

    @Override
    protected void initPresenter() {
        presenter = new OneKeyHistoryPresenter(this,context);
    }


    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("历史记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_history;
    }

    @Override
    public void onClick(View v) {

    }
}
