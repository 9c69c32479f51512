/*
 * Entry screen for two pickup services, one for people and one for small goods. A tap on either
 * entry stores the choice in click (1 or 2) and asks the presenter for a default center.
 * getDefaultCenterSuc then reads click to open the matching form with that center's id and name.
 * getDataSuccess uses the same click value to check a service's status and open PickupOneActivity
 * or show a toast. getCenterInfoSuccess fills parallel province and center lists and calls
 * initCenter, which preselects the saved center and shows a two-level picker whose confirm button
 * writes the choice to shared preferences.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.PickupOneActivity;
import com.synolix.dyspuser.ui.onlinehelp.newgoodspick.NewGoodsPickActivity;
import com.synolix.dyspuser.ui.onlinehelp.newpeoplepick.NewPeoplePickActivity;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接送服务
 */
public class OnlineHelpActivity extends DyspBaseActivity<OnlineHelpPresenter> implements OnlineHelpContract.View {

    @BindView(R.id.iv_online_help_back)
    ImageView mIvBack;

    /**
     * Built anew by each initCenter call; the confirm button dismisses it.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Center id that the picker's confirm button saves. initCenter sets it from preferences and
     * each selection change updates it; it stays 0 until then.
     */
    private int mCenterId = 0;
    private String mCenterName;
    /**
     * Province and center name joined by two spaces, set only when the picker's selection changes;
     * while it is null, confirm saves just mCenterId.
     */
    private String mCenter;
    private String mProvinceName;

    /**
     * Parallel lists: the centers of province i are mCenterlist.get(i), which is the shape the
     * two-level picker expects.
     */
    private List<String> mProvinceList = new ArrayList<>();
    private List<List<CenterInfoBean.CenterListBean>> mCenterlist = new ArrayList<>();
    private int provincePosition = 0;//省份 坐标
    private int centerPosition = 0;//中心 坐标
    private int click;//1 人员接送 2 小物品接送
    private int pickupopen;//人员接送开启服务
    private int goodspickupopen;//物品接送开启服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(List<OnlineHelpModel> dataList) {
        // Scans every entry: with click 1 only id 1 counts, with click 2 only id 2, and with click
        // 0 nothing happens. Each matching entry opens the screen or shows the toast on its own.
        for (OnlineHelpModel dataListBean : dataList) {
            if (click == 1 && dataListBean.getId() == 1) {
                pickupopen = dataListBean.getTypeStatus();
                // A typeStatus of 1 opens PickupOneActivity with the service name as the "type"
                // extra; any other value only shows a toast.
                if (pickupopen == 1) {
                    Intent intent = new Intent(context, PickupOneActivity.class);
                    intent.putExtra("type", "人员接送");
                    startActivityDirect(intent);
                } else {
                    ToastUtils.show("内容正在维护中", context);
                }
            } else if (click == 2 && dataListBean.getId() == 2) {
                goodspickupopen = dataListBean.getTypeStatus();
                if (goodspickupopen == 1) {
                    Intent intent = new Intent(context, PickupOneActivity.class);
                    intent.putExtra("type", "小物品接送");
                    startActivityDirect(intent);
                } else {
                    ToastUtils.show("内容正在维护中", context);
                }
            }
        }
    }

//获取默认的中心
    @Override
    public void getDefaultCenterSuc(DefaultCenterModel.CenterListBean data) {
        // Any click value other than 1, including 2, opens the goods form; both forms receive the
        // center's id and name as extras.
        if (click == 1) {
            Intent intent = new Intent(context, NewPeoplePickActivity.class);
            intent.putExtra("type", "人员接送");
            intent.putExtra("centerId", data.getId());
            intent.putExtra("centerName", data.getName());
            startActivityDirect(intent);
        } else {
            Intent intent = new Intent(context, NewGoodsPickActivity.class);
            intent.putExtra("type", "小物品接送");
            intent.putExtra("centerId", data.getId());
            intent.putExtra("centerName", data.getName());
            startActivityDirect(intent);
        }
    }

    /**
     * Picks the picker's starting province and center from saved preferences, then builds and
     * shows the picker over mProvinceList and mCenterlist.
     */
    private void initCenter() {
        // With empty lists the lookups are skipped, and the picker opens at the current positions,
        // 0 and 0 at first.
        if (mCenterlist.size() > 0 && mProvinceList.size() > 0) {
            int center = sharedPreferences.getInt("online_center");
            // A saved online_center of 0 counts as no earlier picker choice, so the centerId and
            // centerProvince entries are used instead.
            if (center == 0) {
                int cneterId = sharedPreferences.getInt("centerId");
                String centerProvince = sharedPreferences.getString("centerProvince");
                // The loops don't break, so the last match wins. With no match, provincePosition
                // keeps its earlier value and the center search runs in that province. For
                // example, a saved province at index 2 and a center id found at index 1 preselect
                // (2, 1).
                for (int i = 0; i < mProvinceList.size(); i++) {
                    if (mProvinceList.get(i).equals(centerProvince)) {
                        provincePosition = i;
                    }
                }
                for (int i = 0; i < mCenterlist.get(provincePosition).size(); i++) {
                    if (mCenterlist.get(provincePosition).get(i).getId() == cneterId) {
                        centerPosition = i;
                    }
                }
                // mCenterId takes the saved id even when no center in the list matches it.
                mCenterId = cneterId;
            } else {
                mCenterId = center;
                String centerProvince = sharedPreferences.getString("online_province");
                for (int i = 0; i < mProvinceList.size(); i++) {
                    if (mProvinceList.get(i).equals(centerProvince)) {
                        provincePosition = i;
                    }
                }
                for (int i = 0; i < mCenterlist.get(provincePosition).size(); i++) {
                    if (mCenterlist.get(provincePosition).get(i).getId() == center) {
                        centerPosition = i;
                    }
                }
            }
        }
        // The null select listener means choices reach this screen only through the change
        // listener and the custom confirm button below.
        mOptionsPickerView = new OptionsPickerBuilder(this, null)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCnofirm = v.findViewById(R.id.tv_picker_confirm);
                        tvCnofirm.setOnClickListener(v1 -> {
                            // mCenter is non-null only after a selection change, so id, name and
                            // province are all saved only then; otherwise only the preselected id
                            // is saved.
                            if (mCenter != null) {
                                Log.d("OnlineHelpActivity", mCenter);
                                sharedPreferences.putInt("online_center", mCenterId);
                                sharedPreferences.putString("online_center_name", mCenterName);
                                sharedPreferences.putString("online_province", mProvinceName);
                                showToast("选择成功");
                                mOptionsPickerView.dismiss();
                            } else {
                                // With no centers at all, confirm neither saves nor dismisses, and
                                // an outside tap can't close the dialog either.
                                if (mCenterlist != null && mCenterlist.size() > 0) {
                                    sharedPreferences.putInt("online_center", mCenterId);
                                    showToast("选择成功");
                                    mOptionsPickerView.dismiss();
                                }
                            }
                        });
                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // options1 indexes the province and options2 the center inside it;
                        // options3 is unused because the picker has two levels.
                        mCenterId = mCenterlist.get(options1).get(options2).getId();
                        mCenterName = mCenterlist.get(options1).get(options2).getName();
                        mProvinceName = mProvinceList.get(options1);
                        mCenter = mProvinceName + "  " + mCenterName;
                    }
                }).setSelectOptions(provincePosition, centerPosition).isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Element i of mCenterlist supplies the second column for province i.
        mOptionsPickerView.setPicker(mProvinceList, mCenterlist);
        // Any exception from show() is printed and swallowed, so the screen stays open without a
        // picker.
        try {
            mOptionsPickerView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // A view holds one click listener, so this one and the @OnClick binding on the same back
        // button replace each other. Whichever is set last decides whether back opens MainActivity
        // or only finishes.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivityDirect(intent);
                finish();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_help;
    }

    @Override
    protected void initPresenter() {
        presenter = new OnlineHelpPresenter(this, context);
    }

    @Override
    public void onClick(View v) {
    }

    //初始化中心信息
    @Override
    public void getCenterInfoSuccess(List<CenterInfoBean> data) {
        // Null or empty data leaves the lists alone and shows no picker. An entry is kept only
        // when it has both a province and centers, so province i and center list i line up.
        if (data != null && data.size() > 0) {
            for (CenterInfoBean centerInfoBean : data) {
                List<CenterInfoBean.CenterListBean> centerList = centerInfoBean.getCenterList();
                if (centerInfoBean.getProvinceName() != null && centerList != null && centerList.size() > 0) {
                    mProvinceList.add(centerInfoBean.getProvinceName());
                    mCenterlist.add(centerList);
                }
            }
            // Entries are appended to the lists, not put in place of earlier ones, before the
            // picker is built.
            initCenter();
        }
    }


    @OnClick({R.id.iv_online_help_back, R.id.ll_pick_up, R.id.ll_goods_pick_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_online_help_back:
                finish();
                break;
            case R.id.ll_pick_up:
                // The request is sent only when isFastClick returns true. click must be set first,
                // because getDefaultCenterSuc reads it when the reply arrives.
                if (ProjectUtils.getInstance().isFastClick()) {
                    click = 1;
                    // The type argument matches click: 1 for people, 2 for goods.
                    presenter.getDefaultCenter(1);
                }
                break;
            case R.id.ll_goods_pick_up:
                if (ProjectUtils.getInstance().isFastClick()) {
                    click = 2;
                    presenter.getDefaultCenter(2);
                }
                break;
        }
    }
}
