/*
 * Shows the user's system messages in a paged pull-to-refresh list, and opens the evaluation
 * screen for orders that have not yet been evaluated. initView reads the login flag, center id and
 * user id from shared preferences, wires up the adapter and refresh layout, and requests page 1.
 * The presenter's replies reach getMessageSuccess or getMessageFailed, which check mPageNum to
 * decide whether to replace or append rows. Tapping evaluate stores the row position and asks the
 * presenter for the officer. findOfficerSuccess then launches EvaluationActivity, and a matching
 * result in onActivityResult reloads page 1.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorralor.common.base.Const;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.bean.response.FindOfficerBean;
import com.synolix.dyspuser.bean.response.GetMessageBean;
import com.synolix.dyspuser.ui.evaluation.EvaluationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SysMsgFragment extends DyspBaseFragment<SysMsgPresenter> implements SysMsgContract.View {

    @BindView(R.id.rv_message_sys)
    RecyclerView mRvMsg;
    @BindView(R.id.ll_message_empty)
    LinearLayout mEmpty;
    @BindView(R.id.smart_refresh_msg)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Page counter shared by the refresh callbacks and getMessageSuccess. A value of 1 means the
     * next reply replaces the list; a higher value means it is appended.
     */
    private int mReceiverId;
    private int mCenterId;
    private int mPageNum = 1;
    /**
     * The rows shown so far. Its positions line up with the adapter's because getMessageSuccess
     * hands the adapter the same lists, so a position from the adapter's callback indexes the same
     * row here.
     */
    private List<GetMessageBean.MessageBean> mList = new ArrayList<>();
    private SysMsgAdapter mSysMsgAdapter;

    private void initSmartRefresh() {
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so getMessageSuccess appends the reply
                // instead of replacing the list.
                mPageNum++;
                presenter.getMessage(mReceiverId, mCenterId, mPageNum);
                //结束加载
                refreshlayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes getMessageSuccess replace the whole list and turn load
                // more back on.
                mPageNum = 1;
                presenter.getMessage(mReceiverId, mCenterId, mPageNum);
                //结束刷新
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    /**
     * 没有数据隐藏rv,显示空布局
     */
    private void setEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mRvMsg.setVisibility(View.GONE);
    }

    /**
     * 有数据隐藏空布局,显示rv
     */
    private void setNormal() {
        mEmpty.setVisibility(View.GONE);
        mRvMsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_sys;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        presenter = new SysMsgPresenter(this, activity);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView(View fragmentView) {
        // The login flag decides further down whether messages are requested at all. The center id
        // and user id are read either way and are used by every later request.
        boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
        mCenterId = sharedPreferences.getInt("centerId");
        mReceiverId = sharedPreferences.getInt("userId");
        mSysMsgAdapter = new SysMsgAdapter(activity);
        mRvMsg.setLayoutManager(new LinearLayoutManager(activity));
        mRvMsg.setAdapter(mSysMsgAdapter);
        mSysMsgAdapter.setOnMyItemClickListener(new SysMsgAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                // Only rows with aflag 0 start the officer lookup. isCanClick blocks further taps
                // until the presenter answers through findOfficerSuccess or findOfficerFailed, and
                // mPosition records which row to open.
                int aflag = mList.get(position).aflag;
                //0未评价，1已评价
                if (aflag == 0) {
                    if (isCanClick) {
                        mPosition = position;
                        isCanClick = false;
                        presenter.findOfficer(mList.get(position).aorderId,mList.get(position).aorderType);
                    }
                }
            }
        });
        initSmartRefresh();
        if (isLogin) {
            //已登录去获取消息
            presenter.getMessage(mReceiverId, mCenterId, 1);
        } else {
            //未登录,显示空布局
            setEmpty();
        }
    }

    @Override
    protected void loadDataLazily() {
        super.loadDataLazily();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_TO_EVA is the request code used in launchActivityForResult below. Page 1 is
        // reloaded only when the result code is RESULT_CODE_TO_SYS_MSG.
        if(requestCode == DyspConstants.REQUEST_CODE_TO_EVA && resultCode == DyspConstants.RESULT_CODE_TO_SYS_MSG){
            mPageNum = 1;
            presenter.getMessage(mReceiverId, mCenterId, 1);
        }
    }

    @Override
    public void getMessageFailed() {
        // Rows already shown are kept, and the empty layout appears only when there are none. Load
        // more is then marked as having no more data.
        if (mList == null || mList.size() == 0) {
            setEmpty();
        }
        mSmartRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getMessageSuccess(GetMessageBean bean) {
        // A null response shows the empty layout when nothing is listed and leaves the refresh state as it is.
        if (bean == null) {
            //数据为空显示空布局
            if (mList == null || mList.size() == 0) {
                setEmpty();
            }
            return;
        }
        List<GetMessageBean.MessageBean> list = bean.list;
        if (list != null && list.size() > 0) {
            setNormal();
            // A first page replaces both mList and the adapter data, ends the refresh animation
            // and turns load more back on.
            if (mPageNum == 1) {
                //第一页,刷新
                mList = list;
                mSysMsgAdapter.setData(list);
                mSmartRefresh.finishRefresh();
                mSmartRefresh.setEnableLoadMore(true);
            } else {
                //加载下一页
                mList.addAll(list);
                mSysMsgAdapter.setData(mList);
            }
            // The presenter asks for Const.PAGE_SIZE rows per page, and this check uses
            // Const.PAGE_SIZE, so the two must match. For example, 7 rows on a page of 10 means no
            // more data.
            if (list.size() < Const.PAGE_SIZE) {
                //请求成功，但数据不足一页，提示没有更多数据
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            //数据为空
            if (mPageNum == 1) {
                //第一页
                //隐藏rv显示Empty
                setEmpty();
                //清空adapter
                mSysMsgAdapter.setData(null);
                // An empty first page clears the adapter, shows the empty layout and stops both
                // refresh and load more.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                //其他页
                mSmartRefresh.finishLoadMore();
                //提示没有更多数据
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * These fields carry state from the evaluate tap to the findOfficer callbacks. Both callbacks
     * reset isCanClick so that the next tap can go through.
     */
    private boolean isCanClick = true;
    private int mPosition;

    @Override
    public void findOfficerFailed() {
        isCanClick = true;
    }

    @Override
    public void findOfficerSuccess(FindOfficerBean bean) {
        // The flag is reset before the null check, so a missing officer still allows another tap.
        isCanClick = true;
        if(bean == null){
            showToast("无法获取待评价人员信息");
            return;
        }
        Intent intent = new Intent(activity, EvaluationActivity.class);
        // The order id, type and time come from mList at mPosition, the row that was tapped. The
        // officer's name and photo URL come from the reply.
        intent.putExtra("orderId",mList.get(mPosition).aorderId);
        intent.putExtra("ordertype",mList.get(mPosition).aorderType);
        intent.putExtra("orderTime",mList.get(mPosition).createTs);
        intent.putExtra("officerName",bean.userName);
        intent.putExtra("officerIcon",bean.profilePhotoUrl);
        // REQUEST_CODE_TO_EVA matches the check in onActivityResult.
        launchActivityForResult(intent,DyspConstants.REQUEST_CODE_TO_EVA);
    }
}
