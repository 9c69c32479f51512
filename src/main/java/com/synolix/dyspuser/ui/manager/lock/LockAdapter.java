/*
 * Binds each ManagerModel as an expandable row that shows the user and house names. Each row nests
 * a second RecyclerView listing that row's alarms, through a LockChildAdapter built fresh on every
 * bind. Taps on a child's control button go to the registered OnChildSwitchClick with both the
 * outer and inner positions. Taps on rl_less and rl_repair go to the outer item-child listener
 * instead.
 */
package com.synolix.dyspuser.ui.manager.lock;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class LockAdapter extends BaseQuickAdapter<ManagerModel, BaseViewHolder> {

    /**
     * These four fields are overwritten on every convert call or child tap, so each holds only the
     * most recently bound row or most recently tapped child.
     */
    private LockChildAdapter childAdapter;
    private List<ManagerModel.AlarmsBean> alarmsBeans;
    private RecyclerView childRecy;
    private ManagerModel.AlarmsBean alarmsBean;

    public void setOnChildSwitchClick(OnChildSwitchClick onChildSwitchClick) {
        this.onChildSwitchClick = onChildSwitchClick;
    }

    /**
     * Set it through setOnChildSwitchClick before any child control button is tapped, because the
     * child click handler calls it directly.
     */
    private OnChildSwitchClick onChildSwitchClick;

    public LockAdapter(int layoutResId, @Nullable List<ManagerModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerModel item) {
        //赋值
        helper.setText(R.id.tv_user_name, item.getUserName() == null ? "" : item.getUserName());
        helper.setText(R.id.tv_house_name, item.getHouseName() != null ? item.getHouseName() : "");
        /**
         * 控制展开且可见和收起且不可见
         */
        if (item.isVisible()) {
            helper.setImageResource(R.id.iv_lock_open, R.mipmap.btn_unfold);
            helper.setGone(R.id.rl_more, true);
        } else {
            helper.setGone(R.id.rl_more, false);
            helper.setImageResource(R.id.iv_lock_open, R.mipmap.btn_fold);
        }
        // initChild reads alarmsBeans and childRecy, so both must be assigned before that call.
        alarmsBeans = item.getAlarms();
        childRecy = helper.getView(R.id.rv_device);
        initChild(helper, item);
        // Registering these ids sends their taps to the OnItemChildClickListener that LockFragment
        // installs on this adapter.
        helper.addOnClickListener(R.id.rl_less, R.id.rl_repair);
    }

    //获取子Recyc
    private void initChild(final BaseViewHolder helper, ManagerModel item) {
        // The layout manager and child adapter are replaced on every bind, so a recycled row never
        // keeps the previous row's alarm list.
        childRecy.setLayoutManager(new LinearLayoutManager(mContext));
        childRecy.setNestedScrollingEnabled(false);
        childRecy.setHasFixedSize(false);
        childAdapter = new LockChildAdapter(R.layout.item_lock_child_expand, alarmsBeans);
        childRecy.setAdapter(childAdapter);
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the child adapter's data, which is this row's alarms list.
                alarmsBean = (ManagerModel.AlarmsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_control_device:
                        // A child with no zwave device id is ignored and produces no callback.
                        if (alarmsBean != null && alarmsBean.getZwaveDeviceId() != null) {
                            // helper.getLayoutPosition() is read at tap time, so the callback gets
                            // the outer row's current index rather than its index when it was
                            // bound.
                            onChildSwitchClick.onChildClick(alarmsBean,alarmsBean.getZwaveDeviceId(),(LockChildAdapter) adapter
                                    , helper.getLayoutPosition(),position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * parentPosition is the outer row index; childPosition is the index within that row's alarms.
     */
    public interface OnChildSwitchClick {
         void onChildClick(ManagerModel.AlarmsBean lock, int deviceId, LockChildAdapter childAdapter, int parentPosition, int childPosition);
    }
}
