/*
 * Shows one family member's device permissions, grouped by device kind, and lets the user grant or
 * revoke each one. initView reads the member from the intent and asks the presenter for the
 * permission list. getAlarmPerListSuccess then splits that list into lock, alarm and monitor
 * groups and hands them to the adapter. A tap in the adapter records the group and row positions
 * and calls the presenter's grant or revoke request for that entry's type. Revoke replies patch
 * the stored entry in place, while grant replies reload the whole list from the server.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.PerBean;
import com.synolix.dyspuser.bean.request.AuthorizeNBRequest;
import com.synolix.dyspuser.bean.request.AuthorizeTraditionRequest;
import com.synolix.dyspuser.bean.response.AlarmPerBean;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeLockRequest;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeMonitorRequest;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeManageActivity extends DyspBaseActivity<AuthorizeManagePresenter> implements AuthorizeManageContract.View {

    @BindView(R.id.rv_activity_authorize_list)
    RecyclerView reDeviceList;

    @BindView(R.id.layout_content_authorize)
    LinearLayout llContent;

    @BindView(R.id.layout_default_authorize)
    LinearLayout llDefault;

    @BindView(R.id.tv_my_family_member_name)
    TextView mTvName;

    @BindView(R.id.tv_family_complete)
    TextView mTvComplete;

    @BindView(R.id.iv_my_family_member_icon)
    ImageView mIvIcon;

    String memberName;

    String memberHeadIcon;

    /**
     * familyId and userId are read from the launching intent and stay -1 when the extra is absent.
     * userId keys the list request and is passed as an extra argument to the traditional and NB
     * calls, while familyId fills each grant request's user id.
     */
    int familyId;

    int userId;

    /**
     * Working groups rebuilt on every non-empty load; types 0 and 1 both go into alarmList.
     */
    private List<AlarmPerBean> alarmList;
    private List<AlarmPerBean> lockList;
    private List<AlarmPerBean> monitorList;
    /**
     * The groups in display order, as last given to the adapter; outer click positions index into
     * this list, and it stays null until a non-empty list has loaded.
     */
    List<PerBean> perList;

    DeviceListAdapter deviceAdapter;

    /**
     * Read from shared preferences and sent with the traditional and NB grant and revoke calls.
     */
    private String mUserName;

    /**
     * Set on every tap so the revoke callbacks, which get no position back, know which entry to
     * update; a second tap before the first reply arrives moves these positions.
     */
    private int mOuterPosition;
    private int mInnerPosition;

    private String mProfile;

    @Override
    protected void initPresenter() {
        presenter = new AuthorizeManagePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_manage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The extras are read before the list request because userId and familyId are its
        // arguments.
        memberName = getIntent().getStringExtra("MemberName");

        memberHeadIcon = getIntent().getStringExtra("MemberHeadIcon");

        familyId = getIntent().getIntExtra("familyId", -1);

        userId = getIntent().getIntExtra("userId", -1);

        mUserName = sharedPreferences.getString("userName");

        presenter.getAlarmPerList(userId, familyId);

        mTvName.setText(memberName == null ? "" : memberName);

        ImageUtil.loadCircleImg(context, memberHeadIcon, mIvIcon, R.mipmap.user_icon_default);

        // Content is shown and the placeholder hidden without any condition, before data arrives.
        llContent.setVisibility(View.VISIBLE);

        llDefault.setVisibility(View.GONE);

        deviceAdapter = new DeviceListAdapter(this);

        reDeviceList.setLayoutManager(new LinearLayoutManager(this));

        reDeviceList.setAdapter(deviceAdapter);

        // Handles a grant ("open") or revoke ("cancel") tap on row innerPosition of group
        // outerPosition; any other action string sends nothing.
        deviceAdapter.setOnMyinnerClickistener(new DeviceListAdapter.OnMyinnerClick() {
            @Override
            public void OnMyinnerClick(String action, int outerPosition, int innerPosition) {
                mOuterPosition = outerPosition;
                mInnerPosition = innerPosition;
                // The revoke callbacks close this spinner directly; after a grant it is closed by
                // the reload's getAlarmPerListSuccess.
                showProgress();
                // Type picks the endpoint: 0 traditional alarm, 1 NB alarm, 2 monitor, 3 lock,
                // matching the grouping in getAlarmPerListSuccess; a type outside 0–3 sends no
                // request.
                int type = perList.get(outerPosition).getPerBeans().get(innerPosition).getType();
                int id = perList.get(outerPosition).getPerBeans().get(innerPosition).getId();
                int status = perList.get(outerPosition).getPerBeans().get(innerPosition).getStatus();
                Log.e("TAG", status+ " "+outerPosition+" "+innerPosition);
                switch (action) {
                    case "cancel":
                        // Every revoke call takes the entry's status as its first argument; only
                        // the traditional and NB calls also carry userId and the stored user name.
                        if (type == 0) {
                            presenter.cancelAuthorizeTradition(status, userId,mUserName);
                        } else if (type == 1) {
                            presenter.cancelAuthorizeNB(status, userId,mUserName);
                        } else if (type == 2) {
                            presenter.cancelMonitor(status);
                        } else if (type == 3) {
                            presenter.cancelLock(status);
                        }
                        break;
                    case "open":
                        if (type == 0) {
                            // Each grant request carries the entry's id as the device id and
                            // familyId as the request's user id.
                            AuthorizeTraditionRequest request = new AuthorizeTraditionRequest();
                            request.setUserId(familyId);
                            request.setTraditionalAlarmId(id);
                            presenter.authorizeTradition(request, userId,mUserName);
                        } else if (type == 1) {
                            AuthorizeNBRequest request = new AuthorizeNBRequest();
                            request.setUserId(familyId);
                            request.setNbalarmId(id);
                            presenter.authorizeNB(request, userId,mUserName);
                        } else if (type == 2) {
                            AuthorizeMonitorRequest request = new AuthorizeMonitorRequest();
                            request.setUserId(familyId);
                            request.setSurveillanceAlarmId(id);
                            presenter.authorizeMonitor(request);
                        } else if (type == 3) {
                            AuthorizeLockRequest request = new AuthorizeLockRequest();
                            request.setUserId(familyId);
                            request.setLockId(id);
                            presenter.authorizeLock(request);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void getAlarmPerListSuccess(List<AlarmPerBean> data) {
        // An empty reply only shows a "no devices" toast, so the groups and the adapter keep their
        // previous contents.
        if (data.size() == 0) {
            showToast("暂无设备");
        } else {
            // The lists are recreated so that a reload after a grant replaces the previous groups
            // instead of appending to them.
            alarmList = new ArrayList<>();
            lockList = new ArrayList<>();
            monitorList = new ArrayList<>();
            perList = new ArrayList<>();
            // Example: types [0, 3, 2, 1] put two beans in alarmList and one each in lockList and
            // monitorList; beans of any other type are dropped.
            for (AlarmPerBean bean : data) {
                switch (bean.getType()) {
                    case 0:
                        alarmList.add(bean);
                        break;
                    case 1:
                        alarmList.add(bean);
                        break;
                    case 2:
                        monitorList.add(bean);
                        break;
                    case 3:
                        lockList.add(bean);
                        break;
                }
            }
            // Groups are added in the order lock, alarm, monitor, and only when non-empty, so
            // outer positions shift; with no locks, position 0 is the alarm group.
            if (lockList.size() > 0) {
                PerBean bean = new PerBean();
                bean.setTitle("智能锁操作权限设置");
                bean.setPerBeans(lockList);
                perList.add(bean);
            }
            if (alarmList.size() > 0) {
                PerBean bean = new PerBean();
                bean.setTitle("报警器操作权限设置");
                bean.setPerBeans(alarmList);
                perList.add(bean);
            }
            if (monitorList.size() > 0) {
                PerBean bean = new PerBean();
                bean.setTitle("视频监控操作权限设置");
                bean.setPerBeans(monitorList);
                perList.add(bean);
            }
            deviceAdapter.setData(perList);
        }

        // Runs on both branches, which also closes the spinner left open by a grant tap that led
        // to this reload.
        dismissProgress();
    }

    @Override
    public void cancelAuthorizeTraditionSuccess(Object data) {

        // Marks the tapped entry as revoked (status 0) locally and rebinds the adapter instead of
        // reloading; this depends on the positions saved at tap time.
        perList.get(mOuterPosition).getPerBeans().get(mInnerPosition).setStatus(0);

        deviceAdapter.setData(perList);

        dismissProgress();
    }

    @Override
    public void cancelAuthorizeNBSuccess(Object data) {

        perList.get(mOuterPosition).getPerBeans().get(mInnerPosition).setStatus(0);

        deviceAdapter.setData(perList);

        dismissProgress();
    }

    @Override
    public void cancelMonitorSuccess(Object data) {

        perList.get(mOuterPosition).getPerBeans().get(mInnerPosition).setStatus(0);

        deviceAdapter.setData(perList);

        dismissProgress();
    }

    @Override
    public void cancelLockSuccess(Object data) {

        perList.get(mOuterPosition).getPerBeans().get(mInnerPosition).setStatus(0);

        deviceAdapter.setData(perList);

        dismissProgress();
    }

    @Override
    public void authorizeTraditionSuccess(Object data) {
        // A grant reloads the full list so the entry's new status comes from the server; the
        // spinner closes in getAlarmPerListSuccess.
        presenter.getAlarmPerList(userId, familyId);
    }

    @Override
    public void authorizeNBSuccess(Object data) {
        presenter.getAlarmPerList(userId, familyId);
    }

    @Override
    public void authorizeMonitorSuccess(Object data) {
        presenter.getAlarmPerList(userId, familyId);
    }

    @Override
    public void authorizeLockSuccess(Object data) {
        presenter.getAlarmPerList(userId, familyId);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both the back icon and the complete text just close the screen; nothing is sent or saved
     * here.
     */
    @OnClick({R.id.iv_activity_authorize_tab_return,R.id.tv_family_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_authorize_tab_return:
                finish();
                break;
            case R.id.tv_family_complete:
                finish();
                break;
        }
    }

}
