/*
 * Runs the first step of booking either a passenger pickup ("人员接送") or a small-item delivery
 * ("小物品接送"). It reads the mode and center from the launching Intent, asks the presenter for that
 * center's vehicle models, and collects time, start, end, vehicle and passenger count. The start
 * comes from a one-shot location fix or from SearchLocationActivity, and the end from
 * SearchLocationActivity. Once both points exist, onCalculateDrive plans a drive route and runs
 * emulated navigation so onNaviInfoUpdate can read the route length. With a vehicle and a distance
 * known, toCount asks for a price, and toNext validates everything and hands a PickupRequest to
 * PickupTwoActivity.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.google.gson.Gson;
import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.ui.onlinehelp.PickupTwo.PickupTwoActivity;
import com.synolix.dyspuser.ui.onlinehelp.SearchLocation.SearchLocationActivity;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.log.LogConstant;
import com.synolix.dyspuser.utils.log.LogDto;
import com.synolix.dyspuser.utils.log.UploadLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the presenter's view and an AMap navigation listener; of the navigation
 * callbacks, only onCalculateRouteSuccess(int[]) and onNaviInfoUpdate do any work.
 */
public class PickupOneActivity extends DyspBaseActivity<PickupOnePresenter> implements PickupOneContract.View,AMapNaviListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_pickup_center)
    LinearLayout llPickupCenter;
    @BindView(R.id.ll_pickup_car_type)
    LinearLayout llPickupCarType;
    @BindView(R.id.tv_pickup_car)
    TextView tvPickupCar;
    @BindView(R.id.pickup_car_type)
    TextView pickupCarType;
    @BindView(R.id.pickup_car_arrow)
    ImageView pickupCarArrow;
    @BindView(R.id.pickup_find_service)
    Button pickupFindService;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.pickup_time)
    TextView pickupTime;
    @BindView(R.id.pickup_people_count)
    EditText pickupPeopleCount;
    @BindView(R.id.pickup_center)
    TextView pickupCenter;
    @BindView(R.id.pickup_service_range)
    TextView pickupServiceRange;
    @BindView(R.id.tv_pickup_start)
    TextView tvPickupStart;
    @BindView(R.id.pickup_start_location)
    TextView pickupStartLocation;
    @BindView(R.id.tv_pickup_start_detail)
    TextView tvPickupStartDetail;
    @BindView(R.id.pickup_start_detail)
    EditText pickupStartDetail;
    @BindView(R.id.tv_pickup_end)
    TextView tvPickupEnd;
    @BindView(R.id.pickup_end_location)
    TextView pickupEndLocation;
    @BindView(R.id.tv_pickup_end_detail)
    TextView tvPickupEndDetail;
    @BindView(R.id.pickup_end_detail)
    EditText pickupEndDetail;
    @BindView(R.id.pickup_show_money)
    TextView pickupShowMoney;
    @BindView(R.id.pickup_next)
    TextView pickupNext;
    @BindView(R.id.number_line)
    View numberLine;
    @BindView(R.id.ll_pickup_num)
    LinearLayout llPickupNum;

    /**
     * type is compared against the two mode strings throughout. startAddress and endAddress hold
     * the full addresses that are sent, and ps holds the price text returned by
     * ProjectUtils.getTwo.
     */
    private String type, startAddress, endAddress, carType,centerName,ps;
    /**
     * carId 0 means no vehicle is chosen yet, and every price and submit path tests carId>0.
     * peopleCount is the capacity of the chosen model, and centerId falls back to 0 when the
     * Intent has no "centerId".
     */
    private int centerId, peopleCount, carId;
    /**
     * Is 1 for passengers and 2 for items; it stays 0 when type is empty or matches neither
     * string, and it is sent both to getData and as the price tag.
     */
    int serviceType;

    /**
     * Kept index-aligned with configListBeans: a picker position into carNameList is used directly
     * as an index into configListBeans.
     */
    private List<String> carNameList = new ArrayList<>();
    private List<PickupModel.ModelsConfigListBean> configListBeans = new ArrayList<>();

    //定位
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Arrives asynchronously after initData. If a start was already picked in
            // SearchLocationActivity, this fix leaves it in place; a later pick still replaces it.
            if (null != loc) {
                //解析定位结果
                if (loc != null && loc.getErrorCode() == 0 && startpoint == null) {
                    startAddress = loc.getAddress();
                    pickupStartLocation.setText(loc.getPoiName());
                    // startpoint is assigned last, and its being non-null is what stops any later
                    // location fix from overwriting the start.
                    startpoint = new LatLonPoint(loc.getLatitude(), loc.getLongitude());

                   }
                }
        }
    };
    private AMapLocationClientOption mLocationOption;
    /**
     * Is null before any route is planned, false while one is being planned, and true once
     * onNaviInfoUpdate has read a distance. toNext tests Boolean.TRUE.equals, so null counts as
     * unfinished.
     */
    private Boolean isCalculateFinish;
    private LatLonPoint startpoint, endpoint;
    /**
     * Route length taken from navigation; it is divided by 1000 before being sent, so 12500
     * becomes 12.5. It stays 0 until a route has been read.
     */
    private double distance;
    /**
     * Stays null until countSuccess receives a positive price; toNext refuses to submit while it
     * is null or not above zero.
     */
    private BigDecimal mprice;
    private AMapNavi aMapNavi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pickup_one;
    }

    @Override
    protected void initView() {

        type = getIntent().getStringExtra("type");

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityByClass(MainActivity.class);
                finish();
            }
        });

        //save type = pickuptype
        new SharedPreferencesUtil(context).putString("pickuptype", type);

         // Stored under "online_center" just below; the center picker updates both this field and
         // the stored value.
         centerId=getIntent().getIntExtra("centerId",0);

         centerName=getIntent().getStringExtra("centerName");

         sharedPreferences.putInt("online_center",centerId);

        // Any other value of type leaves serviceType at 0, sends no data request, and leaves the
        // vehicle list empty.
        if (!TextUtils.isEmpty(type)) {  //防止为空
            if (type.equals("人员接送")) {

                title.setText("人员接送");
                serviceType = 1;
                // The models arrive in getDataSuccess; in this mode the user then picks one by
                // hand through the arrow.
                presenter.getData(1,centerId);
                pickupCarArrow.setVisibility(View.VISIBLE);

            } else if (type.equals("小物品接送")) {

                title.setText("小物品接送");
                // Item mode relabels the fields, hides the passenger-count row, and hides the
                // vehicle arrow, because getDataSuccess selects the first model automatically.
                tvPickupTime.setText("预约取件时间");
                tvPickupStart.setText("物品取件地址");
                tvPickupEnd.setText("物品送达地址");
                tvPickupCar.setText("车型");
                tvPickupStartDetail.setText("物品详细地址");
                tvPickupEndDetail.setText("物品详细地址");
                llPickupNum.setVisibility(View.GONE);
                numberLine.setVisibility(View.GONE);
                pickupCarArrow.setVisibility(View.GONE);
                serviceType = 2;
                presenter.getData(2,centerId);
            }
        }

    }

    /**
     * Dispatches taps on the bound views by id; each search-location case starts a screen whose
     * result comes back through onActivityResult.
     */
    @OnClick({R.id.pickup_find_service, R.id.pickup_time, R.id.pickup_center, R.id.pickup_car_type, R.id.pickup_next, R.id.pickup_start_location, R.id.pickup_end_location, R.id.pickup_start_detail})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.pickup_find_service:
                presenter.getServiceAccount(centerId);
                break;

            case R.id.pickup_center:

                // The result arrives in getCenterListSuc, which opens the two-level center picker.
                presenter.getCenterList(serviceType);

                break;

            case R.id.pickup_time:

                PickCityUtil.showDateTimeMinutePickView(context, "选择预约时间", new PickCityUtil.ChooseTimeListener() {
                    @Override
                    public void chooseTime(String time, Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String format = sdf.format(date);

                        // The formatted time is shown only when ProjectUtils accepts it; otherwise
                        // the field keeps its previous value.
                        if(ProjectUtils.getInstance().PickUpCompareTimeMore(format,context)){
                            pickupTime.setText(format);
                        }
                    }
                });

                break;

            case R.id.pickup_car_type: //选择车型
                // The picker opens only once models are loaded and only in passenger mode; item
                // mode already has the first model set by getDataSuccess.
                if(carNameList.size()>0){

                    if (type.equals("人员接送")) { //小物品接送自动选择车型

                        PickCityUtil.showSinglePickView(context, carNameList, "选择车型", new PickCityUtil.ChoosePositionListener() {
                            @Override
                            public void choosePosition(int position, String modelName) {
                                // position indexes configListBeans because carNameList was built
                                // from that same list in the same order.
                                PickupModel.ModelsConfigListBean bean = configListBeans.get(position);
                                pickupCarType.setText(bean.getModelsName());
                                carId = bean.getId();
                                carType=bean.getModelsName();
                                peopleCount = bean.getNumberPeople();
                                // A price is requested only when a route distance is already
                                // known; otherwise onNaviInfoUpdate requests it once the route is
                                // read.
                                if (carId > 0 && distance>0) {
                                    toCount();
                                }
                            }
                        });
                    }
                }
                break;

            case R.id.pickup_start_location:
                // The chosen place returns to onActivityResult under SEARCH_START_REQUEST, which
                // replaces startpoint and re-plans the route.
                Intent intent1 = new Intent(this, SearchLocationActivity.class);
                intent1.putExtra("type", "start");
                startActivityForResultDirect(intent1, DyspConstants.SEARCH_START_REQUEST);

                break;

            case R.id.pickup_end_location:
                Intent intent2 = new Intent(this, SearchLocationActivity.class);
                intent2.putExtra("type", "end");
                startActivityForResultDirect(intent2, DyspConstants.SEARCH_END_REQUEST);
                break;

            case R.id.pickup_next:

                toNext();

                break;

            case R.id.pickup_end_detail:  //详细地址获取焦点,不弹出地图
                pickupEndDetail.setFocusable(true);
                pickupEndDetail.setFocusableInTouchMode(true);
                pickupEndDetail.requestFocus();
                break;

            // The detail field may have been made non-focusable by onActivityResult, so focus is
            // re-enabled here before it is requested.
            case R.id.pickup_start_detail:
                pickupStartDetail.setFocusable(true);
                pickupStartDetail.setFocusableInTouchMode(true);
                pickupStartDetail.requestFocus();
                break;
        }
    }

    /**
     * 点击下一步 跳转
     */
    private void toNext() {

        // Checks run in this order: time, start, end, passenger count, vehicle, route finished,
        // start differs from end, and price. The first check that fails shows a toast and returns,
        // and the request is sent only when every check passes.
        PickupRequest request=new PickupRequest();

        if(!TextUtils.isEmpty(pickupTime.getText().toString())){

            request.setAppointmentTime(pickupTime.getText().toString());

            // The detail text is appended to the address sent, the same for endAddress below.
            if(!TextUtils.isEmpty(startAddress)){

                //不为空，再拼接详细地址
                String start = startAddress;
                if(!TextUtils.isEmpty(pickupStartDetail.getText().toString())){
                    start=startAddress+pickupStartDetail.getText().toString();
                }

                request.setPickUpStart(start);


                if(!TextUtils.isEmpty(endAddress)){

                    String end = endAddress;
                    if(!TextUtils.isEmpty(pickupEndDetail.getText().toString())){
                        end=endAddress+pickupEndDetail.getText().toString();
                    }

                    request.setPickUpEnd(end);

                    int num = 0;

                    // num stays 0 in item mode, and setPickUpNumber is never called for items.
                    if (type.equals("人员接送")){   //人员接送需要填写接送人数

                        if(TextUtils.isEmpty(pickupPeopleCount.getText().toString())){
                            ToastUtils.show("请输入接送人数",context);
                            return;
                        }

                        num = Integer.valueOf(pickupPeopleCount.getText().toString());

                      }

                    if(!TextUtils.isEmpty(pickupCarType.getText().toString())&&carId>0){

                        if (type.equals("人员接送")){   //人员接送需要填写接送人数

                            // The count must lie between 1 and the chosen model's capacity; with a
                            // capacity of 4, entering 0 or 5 shows the mismatch toast.
                            if(num > 0 && num <= peopleCount){
                                request.setPickUpNumber(num);
                            }else{
                                ToastUtils.show("车型和人数不匹配",context);
                                return;
                            }

                       }

                        request.setModelsTypeId(carId);  //车型id
                        request.setModelsType(carType);

                        // If no distance has been read yet, route planning is restarted here and
                        // the user is asked to try again.
                        if(!Boolean.TRUE.equals(isCalculateFinish)){
                            ToastUtils.show("价格计算未完成，请稍后再试",context);
                            onCalculateDrive();
                            return;
                        }

                        // Compares the displayed place names, not coordinates, so two different
                        // points with the same name are also rejected.
                        if(pickupStartLocation.getText().toString().equals(pickupEndLocation.getText().toString())){
                            ToastUtils.show("接送起点不可与接送终点相同",context);
                            return;
                        }

                        // BigDecimal.compareTo returns -1, 0 or 1, so !=1 rejects both zero and
                        // negative prices.
                        if(mprice==null||mprice.compareTo(BigDecimal.ZERO)!=1){
                            ToastUtils.show("价格有误，填写出错",context);
                            return;
                        }

                        request.setPrice(mprice);
                        request.setPrePrice(ps);

                        // startpoint and endpoint are non-null here, because isCalculateFinish
                        // only becomes true after a route planned from both of them.
                        request.setSetOutLat(String.valueOf(startpoint.getLatitude()));
                        request.setSetOutLng(String.valueOf(startpoint.getLongitude()));

                        request.setArriveLat(String.valueOf(endpoint.getLatitude()));
                        request.setArriveLng(String.valueOf(endpoint.getLongitude()));

                        request.setDistance((double) distance/1000);
                        Intent intent = new Intent(context, PickupTwoActivity.class);
                        intent.putExtra("pickmodel",request);
                        intent.putExtra("type",type);
                        startActivityDirect(intent);

                    }else{
                        ToastUtils.show("请选择接送车型",context);
                    }
                }else{

                    // The prompt text follows the mode; when type matches neither mode string, no
                    // toast is shown.
                    if (type.equals("人员接送")){

                        ToastUtils.show("请选择接送终点",context);

                    }else if(type.equals("小物品接送")){

                        ToastUtils.show("请选择物品送达地址",context);
                    }

                }
            }else{

                if (type.equals("人员接送")){

                    ToastUtils.show("请选择接送起点",context);

                }else if(type.equals("小物品接送")){

                    ToastUtils.show("请选择物品接收地址",context);
                }

            }
           }else{
            if (type.equals("人员接送")){

                ToastUtils.show("请选择预约时间",context);

            }else if(type.equals("小物品接送")){

                ToastUtils.show("请选择预计送达时间",context);
            }
         }

     }


    /**
     * 计算价格
     */
    private void toCount() {
        // Callers require carId>0 and distance>0, and a positive distance only comes from a route
        // planned after both startpoint and endpoint were set.
        CountPriceModel model=new CountPriceModel();

        model.setArriveLat(String.valueOf(endpoint.getLatitude()));
        model.setArriveLng(String.valueOf(endpoint.getLongitude()));
        model.setCenterId(centerId);
        // Distance is sent divided by 1000, the same as in toNext, so the priced distance and the
        // submitted distance match.
        model.setDistance((double)distance/1000);
        model.setModelsConfigId(carId);
        model.setSetOutLat(String.valueOf(startpoint.getLatitude()));
        model.setSetOutLng(String.valueOf(startpoint.getLongitude()));
        model.setTag(serviceType);//1人员，2物品

        // The price comes back in countSuccess, which fills ps and mprice.
        presenter.count(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            String address = data.getStringExtra("address");
            String namePoi = data.getStringExtra("name");
            // The point extra is a JSON form of LatLonPoint, which is turned back into an object
            // with Gson below.
            String point = data.getStringExtra("LatLonPoint");

            // SEARCH_START_REQUEST and SEARCH_END_REQUEST are the request codes used when opening
            // SearchLocationActivity; SEARCH_LOCA_RESULT is the result code it must return with a
            // picked place.
            if (requestCode == DyspConstants.SEARCH_START_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                pickupStartLocation.setText(namePoi);
                startpoint = new Gson().fromJson(point, LatLonPoint.class);
                startAddress=address;

                LogDto dto =new LogDto();
                dto.setKey(LogConstant.USER_START_POINT);
                dto.setObject("地址："+startAddress+"纬度："+startpoint.getLatitude()+"经度"+startpoint.getLongitude());
                UploadLog.wrirteLog(context,dto);



            } else if (requestCode == DyspConstants.SEARCH_END_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                pickupEndLocation.setText(namePoi);
                endpoint = new Gson().fromJson(point, LatLonPoint.class);
                endAddress=address;
                // Makes the start detail field non-focusable after an end place is chosen; the
                // click handler for that field makes it focusable again.
                pickupStartDetail.setFocusable(false);  //选择定位之后清除详细地址的焦点

                LogDto dto =new LogDto();
                dto.setKey(LogConstant.USER_END_POINT);
                dto.setObject("地址："+endAddress+"纬度："+endpoint.getLatitude()+"经度"+endpoint.getLongitude());
                UploadLog.wrirteLog(context,dto);

            }

            // Runs for any returned data, even when the request and result codes match neither
            // branch; planning itself starts only when both points are set.
            onCalculateDrive();

        } else {
            Log.i(BaseActivity.TAG, "onActivityResult: 数据为空");
        }
    }

    /**
     * start计算
     */

    private void onCalculateDrive() {

        if(startpoint!=null&&endpoint!=null){    //起点终点都有后计算

        // Marks the distance as stale so toNext blocks submitting until the new route has been
        // read.
        isCalculateFinish =false;

        // getInstance returns the navigator that is kept in aMapNavi, and onDestroy stops it and
        // removes this listener from it.
        aMapNavi = AMapNavi.getInstance(this);

        aMapNavi.addAMapNaviListener(this);

        NaviLatLng startpos = new NaviLatLng(startpoint.getLatitude(), startpoint.getLongitude());
        NaviLatLng endpos =new NaviLatLng(endpoint.getLatitude(), endpoint.getLongitude());

        //路径规划策略
        List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
        List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

        startList.add(startpos);
        endList.add(endpos);

        int strategy = 0;
        try {
            // If strategyConvert throws, the stack trace is printed and strategy stays 0, which is
            // then passed to the route request.
            strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No waypoints are passed. Success arrives in onCalculateRouteSuccess, which starts
        // emulated navigation so that a NaviInfo carrying the route length is delivered.
        aMapNavi.calculateDriveRoute(startList, endList, null, strategy);

        }

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Emulated navigation is started only so that onNaviInfoUpdate fires; that callback stops
        // it right away.
        aMapNavi.startNavi(NaviType.EMULATOR);
    }

    /**
     * Nothing happens here, so after a failed route isCalculateFinish stays false and toNext keeps
     * re-planning on each attempt.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) { //导航界面信息实时更新回调。

        // The distance is read once, from the start of the emulated drive.
        aMapNavi.stopNavi();
        // isCalculateFinish is set to true here, and the distance is read on the next line.
        isCalculateFinish =true;
        distance = naviInfo.getPathRetainDistance();   //剩余距离

        LogDto dto =new LogDto();
        dto.setKey(LogConstant.USER_DRIVE_DISTANCE);
        dto.setObject("距离："+distance);

        UploadLog.wrirteLog(context,dto);

        // In passenger mode, before a model is picked, carId is 0, so pricing waits for the
        // vehicle picker.
        if (carId>0&&distance>0) {   //判断前提
            toCount();
        }

     }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    /**
     * Left empty; taps on the bound views are handled by the annotated OnClick method.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every field annotated with @BindView from the activity's layout; code that uses
        // those views needs this binding done first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

        presenter=new PickupOnePresenter(this,context);
    }

    @Override
    public void getDataSuccess(PickupModel data) {

        // Both lists are emptied first. configListBeans is then replaced by the server's list, and
        // carNameList is rebuilt to match its order.
        carNameList.clear();
        configListBeans.clear();

        if(!TextUtils.isEmpty(centerName)){
            pickupCenter.setText(centerName);
        }

        if(!TextUtils.isEmpty(data.getServiceScope())){
            pickupServiceRange.setText(data.getServiceScope());
         }

        if(data.getModelsConfigList()!=null&&data.getModelsConfigList().size()>0){

            configListBeans=data.getModelsConfigList();

            for(PickupModel.ModelsConfigListBean bean:configListBeans){
                // Label is the model name, three spaces, then the capacity, so a model "A" seating
                // 5 shows as "A   可载5人".
                carNameList.add(String.valueOf(bean.getModelsName()+"   可载"+bean.getNumberPeople()+"人"));
            }

            if (type.equals("小物品接送")){ //自动选择车型

                // Item mode takes the first model as the vehicle and prices at once if a route
                // distance is already known.
                carId=data.getModelsConfigList().get(0).getId();  //默认小物品接送车型为第一位
                carType=data.getModelsConfigList().get(0).getModelsName();
                pickupCarType.setText(data.getModelsConfigList().get(0).getModelsName());

                    if (carId > 0 && distance > 0) {
                        toCount();
                    }

            }else{
                // In passenger mode, after a center (re)load that returns models, the previous
                // vehicle choice and the shown price are cleared so the user picks again.
                carId = 0;
                pickupCarType.setText("");
                pickupShowMoney.setText("0.00元");
            }


        }

    }

    @Override
    public void countSuccess(Integer rsp) {

        // A null, zero or negative result leaves the previous price and its display unchanged.
        if(rsp!=null&&rsp>0){

            ps = ProjectUtils.getInstance().getTwo(rsp.doubleValue());

            // mprice is parsed from the same text that is displayed, so the price sent in toNext
            // equals the shown price.
            mprice = BigDecimal.valueOf(Double.valueOf(ps));

            pickupShowMoney.setText(ps+"元");
         }
     }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Removes this activity as a listener from the navigator it was added to in
        // onCalculateDrive.
        if (null != aMapNavi) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
        }
     }

    @Override
    protected void initData() {

        //声明mLocationClient对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setNeedAddress(true); //设置是否返回地址信息
        // One fix is requested. Its result reaches mLocationListener, which fills the start only
        // if none is set yet.
        mLocationOption.setOnceLocation(true);  //单次定位
        mLocationOption.setOnceLocationLatest(true);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means a repeated call restarts location rather than stacking
            // requests.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
     }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the unread message total on every resume, so the service button icon reflects
        // messages read elsewhere.
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if(unreadNum > 0){
            pickupFindService.setBackgroundResource(R.mipmap.icon_service_unread);
        }else{
            pickupFindService.setBackgroundResource(R.mipmap.icon_service);
        }
    }


    @Override
    public void getCenterListSuc(List<DefaultCenterModel> data) {

        if(data!=null&&data.size()>0){
            // Builds two parallel lists: province names, and for each province its center names,
            // in the same order as data.
            List<String> provinceList = new ArrayList<>();
            List<List<String>> detailList = new ArrayList<>();
            int provinceIndex=0,centerIndex=0;

            for (int i=0; i<data.size();i++) {
                List<String> list = new ArrayList<>();
                provinceList.add(data.get(i).getProvinceName());

                for (int j=0;j<data.get(i).getCenterList().size();j++){
                    list.add(data.get(i).getCenterList().get(j).getName());

                    // Records the indices of the current centerId so the picker opens on it; with
                    // no match both stay 0, and with duplicate ids the last match wins.
                    if(centerId==data.get(i).getCenterList().get(j).getId()){
                        provinceIndex=i;
                        centerIndex=j;
                    }
                }

                detailList.add(list);
            }

            PickCityUtil.showDoublePickView(context, provinceList, detailList, "选择分中心", new PickCityUtil.ChooseDPositionListener() {
                @Override
                public void choosePosition(int provinceIndex, int centerIndex, String districtName) {

                    // The callback's indices shadow the outer ones and are used to look up the
                    // chosen center's id in data.
                    centerId=data.get(provinceIndex).getCenterList().get(centerIndex).getId();

                    // The picked name has its underscores removed before being stored as
                    // centerName.
                    centerName=districtName.replace("_","");

                    sharedPreferences.putInt("online_center",centerId);

                    refreshCenter();

                }
            },provinceIndex,centerIndex);

         }

    }

    /**
     * 分中心改变，重新请求数据
     */
    private void refreshCenter() {

        // Reloads the models and service range for the new center. getDataSuccess then shows
        // centerName and resets or auto-selects the vehicle.
        presenter.getData(serviceType,centerId);
    }

}
