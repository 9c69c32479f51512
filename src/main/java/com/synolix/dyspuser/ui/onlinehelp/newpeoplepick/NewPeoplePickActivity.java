/*
 * Collects a person pickup order: the user chooses a service center, start and end points, an
 * optional appointment time, a phone, a note and up to six photos, then moves on to a confirmation
 * screen carrying a PickupRequest. The start point comes from a one-shot AMap location fix, or
 * from SearchLocationActivity, which also supplies the end point. Once both points exist, a drive
 * route is calculated and a brief emulated navigation is started only to read the route distance.
 * That distance and the first vehicle model from the presenter's center data are sent to the
 * presenter for a price. toNext refuses to continue until the distance and a positive price have
 * arrived, and photos pass a permission check, Matisse, a decode check and Luban compression
 * before joining the grid.
 */
package com.synolix.dyspuser.ui.onlinehelp.newpeoplepick;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.google.gson.Gson;
import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.evaluation.PictureAdapter;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.CountPriceModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.PickupModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.PickupOneContract;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.PickupOnePresenter;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.ui.onlinehelp.SearchLocation.SearchLocationActivity;
import com.synolix.dyspuser.utils.EmojiFilter;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.log.LogConstant;
import com.synolix.dyspuser.utils.log.LogDto;
import com.synolix.dyspuser.utils.log.UploadLog;
import com.synolix.dyspuser.widget.Glide4Engine;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 人员接送页面
 */
public class NewPeoplePickActivity extends DyspBaseActivity<PickupOnePresenter> implements PickupOneContract.View, AMapNaviListener, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Opens the customer service account of the current centerId through the presenter; onResume
     * picks its background from the unread message count.
     */
    @BindView(R.id.pickup_find_service)
    Button pickupFindService;

    /**
     * Runs toNext, which checks the form in a fixed order and stops at the first failing check.
     */
    @BindView(R.id.pickup_next)
    TextView pickupNext;

    @BindView(R.id.ll_pickup_center)
    LinearLayout llPickupCenter;
    @BindView(R.id.tv_pickup_center)
    TextView tvPickupCenter;
    /**
     * Tapping loads the center list for the two-column picker; getDataSuccess writes centerName
     * here once center data arrives.
     */
    @BindView(R.id.pickup_center)
    TextView pickupCenter;

    /**
     * Filled from PickupModel.getServiceScope, and left unchanged when that is empty.
     */
    @BindView(R.id.pickup_service_range)
    TextView pickupServiceRange;

    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    /**
     * Optional; initView limits it to 10 characters with emoji filtered out.
     */
    @BindView(R.id.pickup_people_name)
    EditText pickupPeopleName;
    /**
     * Required: toNext rejects empty text and any text that ProjectUtils.isMobile does not accept.
     */
    @BindView(R.id.pickup_phone_num1)
    EditText pickupPhoneNum1;

    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    /**
     * Visible only after an accepted time; tapping it empties pickupTime, so toNext sends the
     * current time with lable 1.
     */
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Empty means an immediate order; otherwise it holds a time formatted yyyy-MM-dd HH:mm.
     */
    @BindView(R.id.pickup_time)
    TextView pickupTime;

    @BindView(R.id.tv_pickup_start)
    TextView tvPickupStart;
    /**
     * Holds a short display label, not the full address; toNext compares this text with the end
     * label to reject identical points.
     */
    @BindView(R.id.pickup_start_location)
    TextView pickupStartLocation;

    @BindView(R.id.tv_pickup_end)
    TextView tvPickupEnd;
    @BindView(R.id.pickup_end_location)
    TextView pickupEndLocation;

    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    /**
     * Shows the formatted price from countSuccess followed by 元.
     */
    @BindView(R.id.pickup_show_money)
    TextView pickupShowMoney;

    /**
     * Optional note, limited to 100 characters with emoji filtered out.
     */
    @BindView(R.id.pickup_msg)
    EditText pickupMsg;

    /**
     * Three-column photo grid backed by mShowImages, including the add_item placeholder cell.
     */
    @BindView(R.id.pickup_photos)
    RecyclerView pickupPhotos;


    /**
     * Used here only to store the launch type under pickuptype; the inherited sharedPreferences
     * holds the center, user id and phone.
     */
    private SharedPreferencesUtil sp;

    /**
     * Upper limit of photos per order; showCompressedImages compares against the literal 6, which
     * equals this value.
     */
    private final int MAX_NUM = 6;
    private PictureAdapter mAdapter;
    /**
     * Photo paths followed by the add_item placeholder while free slots remain, so its size is the
     * photo count plus one; a full list of six has no placeholder.
     */
    private List<String> mShowImages = new ArrayList<>();//显示的图片路径集合
    /**
     * Output paths of the current compression batch only; cleared at the start of each
     * compressImages call and appended to mShowImages when the batch ends.
     */
    private List<String> mCompressPaths = new ArrayList<>();//压缩后图片的路径集合
    private List<String> mImgInfo = new ArrayList<>();

    /**
     * Free photo slots, passed to Matisse as maxSelectable; the placeholder cell does nothing once
     * this reaches 0.
     */
    private int mCanSelect;

    private String type;
    /**
     * Defaults to 0 when the intent has no centerId; changed by the center picker.
     */
    private int centerId;
    private String centerName;
    /**
     * Set to 1 in initView and passed with every getData, getCenterList and count request.
     */
    private int tag;

    /**
     * startpoint comes from the first location fix or a start search result, and endpoint only
     * from an end search result; onCalculateDrive needs both.
     */
    private LatLonPoint startpoint;
    private LatLonPoint endpoint;
    /**
     * 0 until getDataSuccess reads the first vehicle model; a price is requested only when this is
     * above 0.
     */
    private int carId;
    private String startAddress;
    private String endAddress;
    private String carType;
    /**
     * mprice is parsed from ps, the formatted price string; toNext requires mprice to be above
     * zero and sends both.
     */
    private BigDecimal mprice;
    private String ps;

    /**
     * Moment of the first compareTime call, 0 before it.
     */
    private long cTime = 0;

    /**
     * cTime is set on the first call only, so the first call returns true and later calls return
     * true only more than 3000 ms after it; for example, with a first call at 10000 ms, a call at
     * 12000 returns false and one at 13500 returns true.
     */
    private boolean compareTime() {
        if (cTime == 0) {
            cTime = System.currentTimeMillis();
            return true;
        }
        return System.currentTimeMillis() - cTime > 3000;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_people_pick;
    }

    /**
     * Prepares a single high-accuracy location fix with address data, and a reverse geocoder the
     * fix listener uses when the fix has no POI name.
     */
    @Override
    protected void initData() {
        //声明定位回调监听器
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        //声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置获取最新的回调信息，需要配套使用
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        if (mLocationClient != null) {
            // Stopping before starting makes the start run a fresh one-shot request even if a
            // request was already running.
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        // Used only by mLocationListener, and only when the fix carries no POI name.
        geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // Any failed or empty result leaves the start label and startAddress as they were.
                if (i == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                        && !TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
                    Log.i(TAG, "onLocationChanged: 名称" + result.getRegeocodeAddress().getFormatAddress());
                    // Text after the first 区 becomes the label; for A区B路1号 the split gives A and
                    // B路1号, so B路1号 is shown, while an address without 区, or one ending in 区, is
                    // shown whole.
                    String[] s = result.getRegeocodeAddress().getFormatAddress().split("区");
                    if (s.length > 1) {
                        pickupStartLocation.setText(!TextUtils.isEmpty(s[1]) ? s[1] : result.getRegeocodeAddress().getFormatAddress());
                    } else {
                        pickupStartLocation.setText(result.getRegeocodeAddress().getFormatAddress());
                    }
                    // The full formatted address is stored even when the label shows the shortened
                    // part.
                    startAddress = result.getRegeocodeAddress().getFormatAddress();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new PickupOnePresenter(this, context);
    }

    @Override
    protected void initView() {
        // Going back opens MainActivity and closes this screen instead of returning to the
        // previous one.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByClass(MainActivity.class);
                finish();
            }
        });
        title.setText("人员接送");
        type = getIntent().getStringExtra("type");
        sp = new SharedPreferencesUtil(context);
        sp.putString("pickuptype", type);
        // Stored under online_center so other screens can read the center in use.
        centerId = getIntent().getIntExtra("centerId", 0);
        centerName = getIntent().getStringExtra("centerName");
        sharedPreferences.putInt("online_center", centerId);
        // getData answers through getDataSuccess, which fills the center fields and the vehicle
        // model.
        tag = 1;
        presenter.getData(tag, centerId);

        initPicture();

        // Each EmojiFilter comes before a LengthFilter, so emoji are removed before length is
        // counted.
        pickupPeopleName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(10)});
        pickupMsg.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});
    }

    //拍照选择
    private void initPicture() {
        // Starts with six free slots and one placeholder cell, which the adapter presents as the
        // add button.
        mCanSelect = MAX_NUM;
        mShowImages.add("add_item");
        pickupPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this);
        pickupPhotos.setAdapter(mAdapter);
        mAdapter.setData(mShowImages);
        mAdapter.setOnMyItemClickListener(new PictureAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                // With one placeholder already present, size counts it, hence the +1: removing a
                // photo from [a, b, c, add_item] leaves size 3 and 6 - 3 + 1 = 4 slots; removing
                // one from six photos leaves size 5, 1 slot, and the placeholder is added back.
                mShowImages.remove(position);
                if (mShowImages.contains("add_item")) {
                    mCanSelect = MAX_NUM - mShowImages.size() + 1;
                } else {
                    mCanSelect = MAX_NUM - mShowImages.size();
                    mShowImages.add("add_item");
                }
                mAdapter.setData(mShowImages);
            }
        });
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Only the placeholder cell reacts; tapping a photo does nothing here.
                if (mShowImages == null || mShowImages.size() == 0) {
                    return;
                }
                String path = mShowImages.get(position);
                if ("add_item".equals(path)) {
                    if (mCanSelect <= 0) {
                        return;
                    }
                    pickPhoto();
                }
            }
        });
    }

    @OnClick({R.id.pickup_center, R.id.pickup_start_location, R.id.pickup_end_location, R.id.pickup_next, R.id.pickup_time, R.id.iv_clear, R.id.pickup_find_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pickup_center:
                // The answer arrives in getCenterListSuc, which opens the picker.
                presenter.getCenterList(tag);
                break;

            case R.id.pickup_find_service:

                presenter.getServiceAccount(centerId);

                break;

            case R.id.pickup_time:
                // The picker result is kept only when ProjectUtils.PickUpCompareTimeMoreWithFive
                // accepts it; otherwise pickupTime and the clear button stay as they were.
                PickCityUtil.showDateTimeMinuteWithFivePickView(context, "选择预约时间", new PickCityUtil.ChooseTimeListener() {
                    @Override
                    public void chooseTime(String time, Date date) {
                        // The same pattern is used in toNext, so both paths send times in one
                        // format.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式

                        String t = df.format(date);

                        boolean is = ProjectUtils.getInstance().PickUpCompareTimeMoreWithFive(t, NewPeoplePickActivity.this.context);
                        if (is) {
                            pickupTime.setText(t);
                            ivClear.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;

            case R.id.iv_clear:
                pickupTime.setText("");
                ivClear.setVisibility(View.GONE);
                break;

            case R.id.pickup_start_location:
                Intent intent = new Intent(this, SearchLocationActivity.class);
                intent.putExtra("type", "start");
                intent.putExtra("from", "人员接送");
                // Request code SEARCH_START_REQUEST with result code SEARCH_LOCA_RESULT is handled
                // in onActivityResult as the start point.
                startActivityForResultDirect(intent, DyspConstants.SEARCH_START_REQUEST);
                break;

            case R.id.pickup_end_location:
                Intent intent1 = new Intent(this, SearchLocationActivity.class);
                intent1.putExtra("type", "end");
                intent1.putExtra("from", "人员接送");
                // Request code SEARCH_END_REQUEST with result code SEARCH_LOCA_RESULT is handled in
                // onActivityResult as the end point.
                startActivityForResultDirect(intent1, DyspConstants.SEARCH_END_REQUEST);
                break;

            case R.id.pickup_next:
                // All validation and request building happen in toNext.
                toNext();
                break;
        }
    }


    /**
     * Re-fetching center data after a new center is picked resets carId and, when a distance is
     * already known, requests a new price.
     */
    private void refreshCenter() {
        presenter.getData(tag, centerId);
    }

    /**
     * Checks run in this order and the first failure shows a toast and returns: phone present and
     * valid, start address, end address, finished route, differing labels, positive price.
     */
    private void toNext() {

        PickupRequest pickModel = new PickupRequest();
        // The name is optional; an empty field leaves the request's name unset.
        if (!TextUtils.isEmpty(pickupPeopleName.getText())) {
            pickModel.setPickUpName(pickupPeopleName.getText().toString());
        }
        if (!TextUtils.isEmpty(pickupPhoneNum1.getText())) {
            if (!ProjectUtils.isMobile(pickupPhoneNum1.getText().toString())) {
                ToastUtils.show("请输入正确的客户电话", context);
                return;
            }
            pickModel.setPickUpPhone(pickupPhoneNum1.getText().toString());
        } else {
            ToastUtils.show("请输入客户电话", context);
            return;
        }

        // Lable 0 marks a chosen appointment time and lable 1 an immediate order stamped with the
        // current minute.
        if (!TextUtils.isEmpty(pickupTime.getText().toString())) {
            pickModel.setAppointmentTime(pickupTime.getText().toString());
            pickModel.setLable(0);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
            String t = df.format(new Date(System.currentTimeMillis()));
            pickModel.setAppointmentTime(t);
            pickModel.setLable(1);
        }

        if (!TextUtils.isEmpty(startAddress)) {
            pickModel.setPickUpStart(startAddress);
        } else {
            ToastUtils.show("请选择接送起点", context);
            return;
        }

        if (!TextUtils.isEmpty(endAddress)) {
            pickModel.setPickUpEnd(endAddress);
        } else {
            ToastUtils.show("请选择接送终点", context);
            return;
        }

        // onCalculateDrive sets this to false and onNaviInfoUpdate sets it to true. While a route
        // is pending or none was asked yet, a new calculation is started and the user must tap again.
        if (!Boolean.TRUE.equals(isCalculateFinish)) {
            ToastUtils.show("价格计算未完成，请稍后再试", context);
            onCalculateDrive();
            return;
        }

        // Compares the displayed labels, so two different points with the same label are also
        // rejected.
        if (pickupStartLocation.getText().toString().equals(pickupEndLocation.getText().toString())) {
            ToastUtils.show("接送起点不可与接送终点相同", context);
            return;
        }

        // compareTo returns 1 only when mprice is greater, so zero and negative prices are
        // rejected as well as a missing one.
        if (mprice == null || mprice.compareTo(BigDecimal.ZERO) != 1) {
            ToastUtils.show("价格有误，填写出错", context);
            return;
        }

        pickModel.setPrice(mprice);
        pickModel.setPrePrice(ps);
        // Coordinates are sent as strings built by String.valueOf from the points' doubles.
        pickModel.setSetOutLat(String.valueOf(startpoint.getLatitude()));
        pickModel.setSetOutLng(String.valueOf(startpoint.getLongitude()));
        pickModel.setArriveLat(String.valueOf(endpoint.getLatitude()));
        pickModel.setArriveLng(String.valueOf(endpoint.getLongitude()));
        // distance holds the route length in meters from the navi update, so 12345 becomes 12.345
        // here because distance is a double.
        pickModel.setDistance(distance / 1000);
        pickModel.setModelsTypeId(carId);
        pickModel.setModelsType(carType);
        // Always sends 3 as the pickup number.
        pickModel.setPickUpNumber(3);
        // The second phone is the number stored under phone in shared preferences, not a field on
        // this screen.
        pickModel.setPickUpPhone2(sharedPreferences.getString("phone"));
        //备注
        if (!TextUtils.isEmpty(pickupMsg.getText())) {
            pickModel.setNote(pickupMsg.getText().toString());
        }
        // The placeholder is left out of a copy of the grid list.
        List<String> imgs = new ArrayList<>(mShowImages);
        if (imgs.contains("add_item")) {
            imgs.remove("add_item");
        }
        // An empty list is sent as null rather than as an empty list.
        if (imgs.size() > 0) {
            pickModel.setImgs(imgs);
        } else {
            pickModel.setImgs(null);
        }

        // ConfirmPickUpOrderActivity receives the request under pickmodel and the order type 人员接送.
        Intent intent = new Intent(context, ConfirmPickUpOrderActivity.class);
        intent.putExtra("pickmodel", pickModel);
        intent.putExtra("type", "人员接送");
        startActivityDirect(intent);
    }

    @Override
    public void getDataSuccess(PickupModel t) {
        if (!TextUtils.isEmpty(centerName)) {
            pickupCenter.setText(centerName);
        }

        if (!TextUtils.isEmpty(t.getServiceScope())) {
            pickupServiceRange.setText(t.getServiceScope());
        }

        if (t.getModelsConfigList() != null && t.getModelsConfigList().size() > 0) {
            // Only the first configured vehicle model is used; when the list is empty, carId and
            // carType keep their earlier values.
            carId = t.getModelsConfigList().get(0).getId();
            carType = t.getModelsConfigList().get(0).getModelsName();
            // Both this method and onNaviInfoUpdate check carId and distance, so the price is
            // requested by whichever of the two results arrives last.
            if (carId > 0 && distance > 0) {
                toCount();
            }
        }
    }

    @Override
    public void getCenterListSuc(List<DefaultCenterModel> provinces) {
        if (provinces != null && provinces.size() > 0) {
            List<String> provinceNames = new ArrayList<>();
            List<List<String>> centerNames = new ArrayList<>();
            // Stay 0, the first province and its first center, when centerId matches no center in
            // the list.
            int provinceIndex = 0;//指定显示省的index
            int centerIndex = 0;//指定中心index
            // provinceNames holds one province name per entry, and centerNames holds that province's
            // center names at the same index. Together they feed the two-column picker.
            for (int i = 0; i < provinces.size(); i++) {
                provinceNames.add(provinces.get(i).getProvinceName());
                List<String> names = new ArrayList<>();
                for (int j = 0; j < provinces.get(i).getCenterList().size(); j++) {
                    names.add(provinces.get(i).getCenterList().get(j).getName());
                    if (centerId == provinces.get(i).getCenterList().get(j).getId()) {
                        provinceIndex = i;
                        centerIndex = j;
                    }
                }
                // 每个省对应一组中心
                centerNames.add(names);
            }

            // The last two arguments preselect the province and center matching the current
            // centerId.
            PickCityUtil.showDoublePickView(context, provinceNames, centerNames, "选择分中心", new PickCityUtil.ChooseDPositionListener() {
                @Override
                public void choosePosition(int provinceIndex, int centerIndex, String name) {
                    // Both indices point into the provinces list the picker was built from.
                    centerId = provinces.get(provinceIndex).getCenterList().get(centerIndex).getId();
                    // Underscores are stripped from the picker label before it is stored as the
                    // center name.
                    centerName = name.replace("_", "");
                    sharedPreferences.putInt("online_center", centerId);
                    // Loads data for the new center, which calls getDataSuccess and so updates the
                    // label and vehicle model.
                    refreshCenter();
                }
            }, provinceIndex, centerIndex);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or picker returns no data and changes nothing.
        if (data != null) {
            String address = data.getStringExtra("address");
            String name = data.getStringExtra("name");
            String location = data.getStringExtra("LatLonPoint");
            if (requestCode == DyspConstants.SEARCH_START_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                if (!TextUtils.isEmpty(name)) {
                    pickupStartLocation.setText(name);
                }
                // The LatLonPoint extra is a JSON string that Gson turns back into a point.
                startpoint = new Gson().fromJson(location, LatLonPoint.class);
                startAddress = address;
                LogDto dto = new LogDto();
                dto.setKey(LogConstant.USER_START_POINT);
                dto.setOrderId(sharedPreferences.getInt("userId"));
                dto.setObject("地址：" + startAddress + "纬度：" + startpoint.getLatitude() + "经度" + startpoint.getLongitude());
                UploadLog.wrirteLog(context, dto);
                // Each new point starts a fresh route, marking isCalculateFinish false until a
                // distance arrives.
                onCalculateDrive();
            } else if (requestCode == DyspConstants.SEARCH_END_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                if (!TextUtils.isEmpty(name)) {
                    pickupEndLocation.setText(name);
                }
                endpoint = new Gson().fromJson(location, LatLonPoint.class);
                endAddress = address;
                LogDto dto = new LogDto();
                dto.setKey(LogConstant.USER_END_POINT);
                dto.setOrderId(sharedPreferences.getInt("userId"));
                dto.setObject("地址：" + endAddress + "纬度：" + endpoint.getLatitude() + "经度" + endpoint.getLongitude());
                UploadLog.wrirteLog(context, dto);
                onCalculateDrive();
            } else if (resultCode == RESULT_OK && requestCode == Const.RC_CHOOSE_PHOTO) {
                // The selection goes through Matisse.obtainPathResult and then the decode check
                // below.
                List<String> selected = Matisse.obtainPathResult(data);
                if (selected != null && selected.size() > 0) {
                    boolean isBrokenImage = false;
                    Iterator<String> iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        // A file BitmapFactory cannot decode is dropped from the selection; the
                        // toast is shown once however many are dropped.
                        if (BitmapFactory.decodeFile(iterator.next()) == null) {
                            iterator.remove();
                            isBrokenImage = true;
                        }
                    }
                    if (isBrokenImage) {
                        ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                    }
                    // If every file was dropped, the list is empty and compressImages does
                    // nothing.
                    compressImages(selected);
                }
            }
        } else {
            Log.i(TAG, "onActivityResult: 数据为空");
        }
    }

    //使用Luban进行图片压缩
    private void compressImages(final List<String> paths) {
        if (paths != null && paths.size() > 0) {
            showProgress();
            mCompressPaths.clear();
            // A one-element array lets the anonymous listener change the failure count.
            final int[] failed = {0};
            // ignoreBy(100) leaves files under 100 KB as they are, and the filter keeps GIF files
            // and empty paths out of compression.
            Luban.with(this).load(paths).ignoreBy(100).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String s) {

                    return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String absolutePath = file.getAbsolutePath();

                    mCompressPaths.add(absolutePath);
                    // The batch is merged once every input path has reported success or
                    // failure.
                    if (mCompressPaths.size() + failed[0] == paths.size()) {
                        showCompressedImages();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Each failure shows its own toast, so several failures show several toasts.
                    failed[0]++;
                    ToastUtils.show("部分图片处理失败，请重新选择", context);
                    // With three inputs, two successes and one failure give 2 + 1 = 3, so the
                    // batch is merged once, after the last callback.
                    if (mCompressPaths.size() + failed[0] == paths.size()) {
                        showCompressedImages();
                    }
                }
            }).launch();
        }
    }

    /**
     * Merges the finished batch into the grid and recomputes the free slots; also ends the
     * progress indicator.
     */
    private void showCompressedImages() {
        mShowImages.remove("add_item");
        mShowImages.addAll(mCompressPaths);
        // With two photos and three new ones, size is 5, leaving one slot, and the placeholder
        // goes back at the end; at six photos it stays out and no slots remain.
        if (mShowImages.size() < 6) {
            mCanSelect = MAX_NUM - mShowImages.size();
            mShowImages.add("add_item");
        } else {
            mCanSelect = 0;
        }
        mAdapter.setData(mShowImages);
        dismissProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void hideCross() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();
        }
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
        }
    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    //驾车导航回调
    private AMapNavi aMapNavi;
    /**
     * A Boolean rather than a boolean, so it is null until the first route is requested.
     */
    private Boolean isCalculateFinish;
    /**
     * Remaining route distance in meters from the last accepted navi update; 0 until then.
     */
    private double distance;

    /**
     * Requests a drive route only when both points are set; the answer arrives through
     * onCalculateRouteSuccess and then onNaviInfoUpdate.
     */
    private void onCalculateDrive() {
        if (startpoint != null && endpoint != null) {
            isCalculateFinish = false;
            // AMapNavi.getInstance returns one shared navigator, so removing this listener before
            // adding it keeps it registered once across repeated calls.
            aMapNavi = AMapNavi.getInstance(this);
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.addAMapNaviListener(this);
            NaviLatLng sNavi = new NaviLatLng(startpoint.getLatitude(), startpoint.getLongitude());
            NaviLatLng eNavi = new NaviLatLng(endpoint.getLatitude(), endpoint.getLongitude());
            List<NaviLatLng> sNavis = new ArrayList<>();
            List<NaviLatLng> eNavis = new ArrayList<>();
            sNavis.add(sNavi);
            eNavis.add(eNavi);
            int strategyFlag = 0;
            try {
                // Only the first strategy flag is set; if strategyConvert throws, strategy 0 is
                // used.
                strategyFlag = aMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passing null means the route has no waypoints.
            aMapNavi.calculateDriveRoute(sNavis, eNavis, null, strategyFlag);
        }
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // The emulated drive is started only so that onNaviInfoUpdate reports the route's
        // remaining distance.
        aMapNavi.startNavi(NaviType.EMULATOR);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // The distance is read once, from the start of the emulated drive.
        aMapNavi.stopNavi();
        // Navigation is stopped on every update, including updates that compareTime turns away.
        if (naviinfo != null) {
            // Updates turned away here leave isCalculateFinish false, so toNext keeps asking for a
            // new route.
            if (compareTime()) {
                isCalculateFinish = true;
                distance = naviinfo.getPathRetainDistance();

                LogDto dto = new LogDto();
                dto.setKey(LogConstant.USER_DRIVE_DISTANCE);
                dto.setObject("距离：" + distance);
                dto.setOrderId(sharedPreferences.getInt("userId"));
                UploadLog.wrirteLog(context, dto);

                // Prices at once if the vehicle model is already known; otherwise getDataSuccess
                // requests the price later.
                if (carId > 0 && distance > 0) {
                    toCount();
                }
            }
        }
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }


    /**
     * Sends both points, the center, the vehicle model, tag and the distance in kilometers to the
     * presenter; the answer comes back through countSuccess.
     */
    private void toCount() {
        CountPriceModel countPriceModel = new CountPriceModel();
        countPriceModel.setArriveLat(String.valueOf(endpoint.getLatitude()));
        countPriceModel.setArriveLng(String.valueOf(endpoint.getLongitude()));
        countPriceModel.setCenterId(centerId);
        // Same meters-to-kilometers conversion as in toNext, so the priced distance matches the
        // ordered one.
        countPriceModel.setDistance(distance / 1000);
        countPriceModel.setModelsConfigId(carId);
        countPriceModel.setSetOutLat(String.valueOf(startpoint.getLatitude()));
        countPriceModel.setSetOutLng(String.valueOf(startpoint.getLongitude()));
        countPriceModel.setTag(tag);
        presenter.count(countPriceModel);
    }

    @Override
    public void countSuccess(Integer t) {
        try {
            if (t != null && t > 0) {

                LogDto dto = new LogDto();
                dto.setKey(LogConstant.CALCULATION_PRICE_PEOPLE);
                dto.setObject(t.toString());
                UploadLog.wrirteLog(context, dto);

                // ps is the formatted price string from ProjectUtils.getTwo, and mprice is parsed
                // from that same string so both match.
                ps = ProjectUtils.getInstance().getTwo(t.doubleValue());
                // If ps cannot be parsed, the exception is caught below and mprice keeps its
                // earlier value.
                mprice = BigDecimal.valueOf(Double.valueOf(ps));
                if (!TextUtils.isEmpty(ps)) {
                    pickupShowMoney.setText(ps + "元");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //android 6.0 以上需要动态申请权限

    private void pickPhoto() {
        // With permission granted the picker opens at once; otherwise EasyPermissions asks, using
        // request code 48.
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            EasyPermissions.requestPermissions(this, "获取上传图片权限", 48, Const.CALL_PICKER_PHOTO_PERMS);
        }
    }


    /**
     * Code 48 matches the request in pickPhoto, so EasyPermissions runs this method again once
     * every permission is granted.
     */
    @AfterPermissionGranted(48)
    private void startImgActivity() {
        // Re-checked because this method is also run by EasyPermissions after a permission result.
        if (!EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            return;
        }
        // The picker allows at most mCanSelect images, can take a photo through the package's
        // fileprovider, and returns under RC_CHOOSE_PHOTO to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())// 选择 mime 的类型
                .countable(true) // 显示数量
                .maxSelectable(mCanSelect) // 最大选择数量
                .capture(true)//打开相机
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f) // 缩略图的比例
                .imageEngine(new Glide4Engine()) // 使用的图片加载引擎
                .forResult(Const.RC_CHOOSE_PHOTO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //同意了权限
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial just closes
        // the request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(getResources().getString(R.string.permission_hint)).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public AMapLocationClient mLocationClient = null;

    private AMapLocationClientOption mLocationOption;

    /**
     * Receives the one-shot fix requested in initData and uses it only while no start point is
     * set.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocations) {
            if (amapLocations != null) {
                // A start point already chosen in the search screen is never overwritten by a late
                // fix.
                if (amapLocations.getErrorCode() == 0 && startpoint == null) {
                    Log.i(TAG, "onLocationChanged: 定位成功" + amapLocations.getPoiName() + "     " + amapLocations.getAoiName());
                    startpoint = new LatLonPoint(amapLocations.getLatitude(), amapLocations.getLongitude());

                    if (!TextUtils.isEmpty(amapLocations.getPoiName())) {
                        pickupStartLocation.setText(amapLocations.getPoiName());
                        // With a POI name, that name is shown and the full address is stored; no
                        // reverse geocoding is needed.
                        startAddress = amapLocations.getAddress();
                    } else {
                        LatLonPoint lp = new LatLonPoint(amapLocations.getLatitude(), amapLocations.getLongitude());
                        // Without a POI name, the point is reverse geocoded within radius 100
                        // using AMap coordinates, and the geocoder listener in initData fills the
                        // label and startAddress.
                        RegeocodeQuery query = new RegeocodeQuery(lp, 100, "autonavi");
                        geocodeSearch.getFromLocationAsyn(query);
                    }

                } else {
                    Log.i(TAG, "onLocationChanged: " + amapLocations.getErrorCode() + amapLocations.getErrorInfo());
                }
            } else {
                Log.i(TAG, "onLocationChanged: 定位失败");
            }
        }
    };

    private GeocodeSearch geocodeSearch;

    @Override
    protected void onResume() {
        super.onResume();
        // The service button shows its unread icon whenever any message is unread.
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            pickupFindService.setBackgroundResource(R.mipmap.icon_service_unread);
        } else {
            pickupFindService.setBackgroundResource(R.mipmap.icon_service);
        }

        // Restores the placeholder if the list is ever empty.
        if (mShowImages.size() == 0) {
            mShowImages.add("add_item");
        }
    }
}
