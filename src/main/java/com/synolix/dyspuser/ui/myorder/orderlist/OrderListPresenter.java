/*
 * Drives a paged order list. initView binds the adapter and its empty view to the RecyclerView and
 * wires row, button and load-more events. refresh and loadMore fetch pages through getListData,
 * which share mtype and mPageNum. Clicks send the user, by order type and status, to the detail,
 * schedule, payment or evaluation screens, or open cancel and delete confirmations whose requests
 * update the list in place. initView must run before refresh or loadMore, because those use
 * adapter and refreshLayout. getOfficerInfo's callback reads listBean and orderId, which the most
 * recent click stored.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.ui.evaluation.EvaluationActivity;
import com.synolix.dyspuser.ui.myorder.OfficerModel;
import com.synolix.dyspuser.ui.myorder.checkschedule.CheckScheduleActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;
import com.synolix.dyspuser.ui.myorder.repairorderdetail.RepairOrderDetailActivity;
import com.synolix.dyspuser.widget.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BasePresenterImpl<OrderListContract.View> implements OrderListContract.Presenter {

    /**
     * Starts empty and is the list handed to the adapter in initView; each successful fetch
     * reassigns this field to the page just received.
     */
    private List<OrderListModel.ListBean> orderListModels = new ArrayList<>();
    private RecyclerView mrecyclerView;
    private OrderListAdapter adapter;
    /**
     * The most recently created confirmation dialog; the cancel, cancelPickupOrder and delete
     * success callbacks dismiss whatever this points to when they run.
     */
    private BaseDialog baseDialog;
    private ImageView noDataImg;
    private TextView noDataText;
    /**
     * Order code of the last clicked item, used by the payment intent and the delete confirmation.
     */
    private String mCode;
    /**
     * Id of the last clicked item; getOfficerInfo's callback reads it when the response arrives,
     * not when the request was made.
     */
    private int orderId;
    private Context context;
    /**
     * Order-type filter sent to getOrderList; only refresh sets it.
     */
    private int mtype;
    /**
     * One-based page number: refresh resets it to 1, loadMore increments it before fetching, and a
     * failed load-more decrements it again.
     */
    private int mPageNum;
    private String type;
    private SmartRefreshLayout refreshLayout;
    /**
     * Source tag passed as the "type" extra to the detail and payment screens; it falls back to
     * "order" when null or empty.
     */
    private String ordercome;
    /**
     * Item from the last row or button click; getOfficerInfo's callback takes the end time from
     * it.
     */
    private OrderListModel.ListBean listBean;


    public OrderListPresenter(OrderListContract.View view, Context context) {
        super(view, context);
    }

    /**
     * Fetches one page of Const.PAGE_SIZE orders for the current mtype and mPageNum. With
     * needRefresh the page replaces the adapter data, otherwise it is appended, so only refresh()
     * should pass true.
     */
    private void getListData(final boolean needRefresh) {

        RetrofitManager.getService().getOrderList(mtype, mPageNum, Const.PAGE_SIZE)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<OrderListModel>(view, rxManager) {

                    @Override
                    public void onBizFailure(String errorMsg) {
                        super.onBizFailure(errorMsg);
                        if (!needRefresh) {
                            // Rolls back loadMore's increment so the next attempt asks for the
                            // same page again, e.g. page 3 fails, mPageNum goes 3 to 2, and the
                            // next loadMore requests 3. A failed refresh leaves mPageNum at 1.
                            mPageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<OrderListModel> bean) {
                        orderListModels = bean.getData().getList();
                        // A null or empty page on page 1 replaces the adapter data so the empty
                        // view set up in initView can show. On a later page it ends load-more on
                        // both the adapter and the refresh layout.
                        if (orderListModels == null || orderListModels.size() == 0) {
                            if (mPageNum == 1) {
                                adapter.setNewData(orderListModels);
                            } else {
                                adapter.loadMoreEnd(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        // Refresh replaces the data and re-enables load-more on both widgets,
                        // since refresh() turned it off on the adapter before the request; a
                        // load-more page is appended instead.
                        if (needRefresh) {
                            adapter.setNewData(orderListModels);
                            adapter.setEnableLoadMore(true);
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            adapter.addData(orderListModels);
                        }
                        // a page shorter than the page size means there is nothing more to load
                        if (orderListModels.size() < Const.PAGE_SIZE) {
                            adapter.loadMoreEnd(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A full page, e.g. exactly PAGE_SIZE items, keeps load-more open for
                            // the next page.
                            adapter.loadMoreComplete();
                            refreshLayout.finishLoadMore();
                        }

                    }
                });

    }


    @Override
    public void initView(RecyclerView mRecyclerView, SmartRefreshLayout refresh) {
        mrecyclerView = mRecyclerView;
        refreshLayout = refresh;
        // The RecyclerView's context is used later for dialogs, toasts and starting every
        // activity.
        context = mRecyclerView.getContext();
        // Applies the "order" default when initOrderCome has not supplied a value before this
        // call.
        if (ordercome == null && TextUtils.isEmpty(ordercome)) {
            ordercome = "order";
        }
        adapter = new OrderListAdapter(R.layout.item_order_list, orderListModels);
        mrecyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView as parent only for layout parameters, not attached; the
        // adapter shows it when it holds no data.
        View view = LayoutInflater.from(context).inflate(R.layout.normal_recy_no_data, mrecyclerView, false);
        noDataImg = view.findViewById(R.id.no_data_img);
        noDataText = view.findViewById(R.id.no_data_text);
        noDataImg.setBackgroundResource(R.mipmap.no_order);
        noDataText.setText("暂无订单");
        adapter.setEmptyView(view);
        // Reaching the end of the list triggers loadMore, which fetches the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Stores the item, its id and its consign type in fields before branching, because
                // getOfficerInfo's later callback reads listBean and orderId.
                listBean = (OrderListModel.ListBean) adapter.getData().get(position);
                orderId = listBean.getOrderId();
                type = listBean.getConsignType();
                // Types 1 and 2: status 6 goes to evaluation with ordertype 3; statuses other than
                // 1, 4, 5 and 9 open OrderDetailActivity; for 1, 4, 5 and 9, type 1 still opens
                // details while type 2 opens CheckScheduleActivity. Example: type 2 with status 4
                // opens the schedule, type 1 with status 4 opens the details.
                if (listBean.getOrderType() == 1 || listBean.getOrderType() == 2) {

                    if (listBean.getStatus() == 6) {
                        getOfficerInfo(listBean.getOfficerId(), 3);

                    } else if (listBean.getStatus() != 1 && listBean.getStatus() != 4 && listBean.getStatus() != 5 && listBean.getStatus() != 9) {
                        Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                        detailIntent.putExtra("orderId", listBean.getOrderId());
                        detailIntent.putExtra("orderCode", listBean.getOrderCode());
                        detailIntent.putExtra("type", ordercome);
                        context.startActivity(detailIntent);
                    } else if (listBean.getOrderType() == 1) {
                        Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                        detailIntent.putExtra("orderId", listBean.getOrderId());
                        detailIntent.putExtra("orderCode", listBean.getOrderCode());
                        detailIntent.putExtra("type", ordercome);
                        context.startActivity(detailIntent);
                    } else if (listBean.getOrderType() == 2) {

                        Intent scheduleIntent = new Intent(context, CheckScheduleActivity.class);
                        scheduleIntent.putExtra("orderId", orderId);
                        scheduleIntent.putExtra("type", type);
                        context.startActivity(scheduleIntent);
                    }

                } else if (listBean.getOrderType() == 3) {
                    if (listBean.getStatus() == 6) {
                        getOfficerInfo(listBean.getOfficerId(), 4);
                    } else {
                        Intent repairIntent = new Intent(context, RepairOrderDetailActivity.class);
                        repairIntent.putExtra("orderId", listBean.getOrderId());
                        context.startActivity(repairIntent);
                    }


                }
            }

        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captures the same fields as a row click. The left button handles cancel or
                // delete, and any other child view runs the status-specific main action.
                listBean = (OrderListModel.ListBean) adapter.getData().get(position);
                int status = listBean.getStatus();
                orderId = listBean.getOrderId();
                listBean.getPayment();
                int ordertype = listBean.getOrderType();
                mCode = listBean.getOrderCode();
                type = listBean.getConsignType();

                if (view.getId() == R.id.order_list_btn_left) {
                    // Statuses 0, 4, 5 and 9 confirm a cancel; 2, 6 and 7 confirm a delete by
                    // order code; status 1 cancels type 2 and deletes type 1. Any other status
                    // does nothing.
                    switch (status) {
                        case 0:
                            toCancel(ordertype, orderId, position);
                            break;
                        case 1:
                            if (ordertype == 2) {
                                toCancel(ordertype, orderId, position);
                            } else if (ordertype == 1) {
                                toDelete(ordertype, mCode, position);
                            }
                            break;
                        case 2:
                            toDelete(ordertype, mCode, position);
                            break;
                        case 4:
                        case 5:
                        case 9:
                            toCancel(ordertype, orderId, position);
                            break;
                        case 6:
                            toDelete(ordertype, mCode, position);
                            break;
                        case 7:
                            toDelete(ordertype, mCode, position);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (status) {

                        case 0:

                            // Status 0 opens payment with the code, the source tag and the price
                            // as a double. payType is 0 for type 1 and 1 for type 2, and other
                            // types get no payType extra.
                            Intent intent = new Intent(context, ChoosePayActivity.class);
                            intent.putExtra("orderCode", mCode);
                            intent.putExtra("type", ordercome);
                            intent.putExtra("price", listBean.getPrice().doubleValue());
                            if (ordertype == 1) {
                                intent.putExtra("payType", 0);
                            } else if (ordertype == 2) {
                                intent.putExtra("payType", 1);
                            }
                            context.startActivity(intent);


                            break;

                        case 1:
                        case 4:
                        case 5:
                        case 9:
                            // For statuses 1, 4, 5 and 9, repair orders (type 3) open repair
                            // details and all others open the schedule screen with id and consign
                            // type.
                            if (ordertype == 3) {
                                Intent repairIntent = new Intent(context, RepairOrderDetailActivity.class);
                                repairIntent.putExtra("orderId", listBean.getOrderId());
                                context.startActivity(repairIntent);
                            } else {
                                Intent scheduleIntent = new Intent(context, CheckScheduleActivity.class);
                                scheduleIntent.putExtra("orderId", orderId);
                                scheduleIntent.putExtra("type", type);
                                context.startActivity(scheduleIntent);
                            }
                            break;

                        case 2:
                            break;

                        case 6:
                            // Status 6 fetches the officer and goes to evaluation, passing 4 for
                            // repair orders and 3 otherwise, the same values the row click uses.
                            if (ordertype == 3) {
                                getOfficerInfo(listBean.getOfficerId(), 4);

                            } else {
                                getOfficerInfo(listBean.getOfficerId(), 3);

                            }
                            break;

                        case 7:
                            break;
                        default:
                            break;
                    }

                }

            }

        });

    }

    @Override
    public void cancel(int id, final int position) {
        // On success the row at position is marked status 2 locally and redrawn rather than
        // refetched. The dialog is dismissed on both success and failure.
        RetrofitManager.getService().cancelOrder(id)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {

                    @Override
                    public void onBizFailure(String errorMsg) {
                        super.onBizFailure(errorMsg);
                        baseDialog.dismiss();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> bean) {
                        baseDialog.dismiss();
                        ToastUtils.show("取消订单成功", context);
                        adapter.getData().get(position).setStatus(2);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void cancelPickupOrder(int id, final int position) {
        // Same local status-2 update as cancel but through the pickup-cancel request; toCancel
        // uses it for order type 2.
        RetrofitManager.getService().cancelPickupOrder(id)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {

                    @Override
                    public void onBizFailure(String errorMsg) {
                        super.onBizFailure(errorMsg);
                        baseDialog.dismiss();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> bean) {
                        baseDialog.dismiss();
                        ToastUtils.show("取消订单成功", context);
                        adapter.getData().get(position).setStatus(2);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void delete(String code, final int position) {
        // On success the dialog is dismissed and the row at position is removed from the adapter
        // without refetching the page.
        RetrofitManager.getService().deleteOrder(code)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<Object> bean) {
                        baseDialog.dismiss();
                        ToastUtils.show("删除订单成功", context);
                        adapter.remove(position);
                    }
                });

    }

    /**
     * Keeps the dialog in baseDialog so the request callbacks can dismiss it. Type 1 calls cancel,
     * type 2 calls cancelPickupOrder, and any other type does nothing on confirm.
     */
    private void toCancel(final int type, final int orderId, final int position) {
        baseDialog = new BaseDialog.Builder(context).setTitle("提示").setMessage("确认取消该订单？").
                setShowOnlyBtn(false).setNegativeBtnShow(true).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    cancel(orderId, position);
                } else if (type == 2) {
                    cancelPickupOrder(orderId, position);
                }

            }
        }).create();
        baseDialog.show();
    }

    /**
     * Confirming always calls delete with the order code, whatever the order type. The dialog is
     * kept in baseDialog so the delete callback can dismiss it.
     */
    private void toDelete(int type, final String ordercode, final int position) {
        baseDialog = new BaseDialog.Builder(context).setTitle("提示").setMessage("确认删除该订单？").
                setShowOnlyBtn(false).setNegativeBtnShow(true).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(ordercode, position);
            }
        }).create();
        baseDialog.show();
    }

    @Override
    public void getOfficerInfo(int id, final int ordertype) {
        // Looks up the officer by id. When data comes back it opens EvaluationActivity with
        // orderId and listBean's end time from the last click, plus the officer's name and photo
        // URL. If the data is null, nothing opens.
        RetrofitManager.getService().getOfficerInfo(id)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<OfficerModel>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<OfficerModel> bean) {
                        if (bean.getData() != null) {
                            OfficerModel officerModel = bean.getData();
                            Intent intentdetail = new Intent(context, EvaluationActivity.class);
                            intentdetail.putExtra("helpOrderId", orderId);
                            intentdetail.putExtra("ordertype", ordertype);
                            intentdetail.putExtra("orderTime", listBean.getEndTs());
                            intentdetail.putExtra("officerName", officerModel.getUserName());
                            intentdetail.putExtra("officerIcon", officerModel.getProfilePhotoUrl());
                            context.startActivity(intentdetail);

                        }

                    }

                });

    }

    @Override
    public void refresh(int ordertype) {
        // The type filter goes to both presenter and adapter and paging restarts at page 1.
        // Adapter load-more stays off while page 1 loads; getListData turns it back on after a
        // non-empty refresh.
        mtype = ordertype;
        adapter.setmType(ordertype);
        mPageNum = 1;
        adapter.setEnableLoadMore(false);
        getListData(true);

    }

    @Override
    public void loadMore() {

        // The page is advanced before the request; getListData's failure path steps it back.
        mPageNum++;

        getListData(false);
    }

    @Override
    public void initOrderCome(String ordercome1) {
        // A null or empty argument falls back to "order", the same default initView applies.
        ordercome = ordercome1;
        if (ordercome == null || TextUtils.isEmpty(ordercome)) {
            ordercome = "order";
        }
    }
}
