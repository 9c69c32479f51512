/*
 * Shows the live progress of one order as a map plus a detail panel. initView reads the order id
 * and the type string from the intent, picks the people or goods layout, and registers a status
 * receiver. onResumeFragments subscribes to the order's MQTT status topic and asks the presenter
 * for data. getDataSuccess fills the panel, then either draws the planned drive route (status 1 or
 * 4) or hands off to switchStatus, and starts a 5-second polling timer once. switchStatus runs for
 * every poll result and every broadcast status; it requests the officer's position and subscribes
 * to that officer's location topic, whose RxBus messages move a single marker. The isFirst, isFlag
 * and locationSubscribed flags are one-shot guards shared by these paths.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.myorder.ShowPictureAdapter;
import com.synolix.dyspuser.utils.MqttEngine;
import com.synolix.dyspuser.utils.log.LogConstant;
import com.synolix.dyspuser.utils.log.LogDto;
import com.synolix.dyspuser.utils.log.UploadLog;
import com.synolix.dyspuser.utils.overlay.DrivingRouteOverlay;
import com.synolix.dyspuser.utils.rxbus.RxBus;
import com.synolix.dyspuser.widget.PictureDialog;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

import top.fighter_lee.mqttlibs.mqttv3.MqttException;

public class CheckScheduleActivity extends DyspBaseActivity<CheckSchedulePresenter> implements CheckScheduleContract.view {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.schedule_text)
    TextView scheduleText;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.tv_pickup_start)
    TextView tvPickupStart;
    @BindView(R.id.tv_pickup_end)
    TextView tvPickupEnd;
    @BindView(R.id.rl_pick_num)
    RelativeLayout rlPickNum;
    @BindView(R.id.tv_pickup_choose_car)
    TextView tvPickupChooseCar;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    @BindView(R.id.confirm_pickup_phone1)
    TextView confirmPickupPhone1;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.ll_order_list)
    LinearLayout llOrderList;
    @BindView(R.id.confirm_pickup_time)
    TextView confirmPickupTime;
    @BindView(R.id.confirm_pickup_start_location)
    TextView confirmPickupStartLocation;
    @BindView(R.id.confirm_pickup_end_location)
    TextView confirmPickupEndLocation;
    @BindView(R.id.confirm_pickup_people_count)
    TextView confirmPickupPeopleCount;
    @BindView(R.id.confirm_pickup_choose_car)
    TextView confirmPickupChooseCar;
    @BindView(R.id.confirm_pickup_people_name)
    TextView confirmPickupPeopleName;
    @BindView(R.id.confirm_pickup_msg)
    TextView confirmPickupMsg;
    @BindView(R.id.confirm_pickup_photo_recy)
    RecyclerView confirmPickupPhotoRecy;
    @BindView(R.id.layout_people_check)
    LinearLayout layoutPeopleCheck;
    @BindView(R.id.confirm_goods_pickup_time)
    TextView confirmGoodsPickupTime;
    @BindView(R.id.confirm_goods_pickup_start_location)
    TextView confirmGoodsPickupStartLocation;
    @BindView(R.id.confirm_goods_pickup_end_location)
    TextView confirmGoodsPickupEndLocation;
    @BindView(R.id.confirm_goods_pickup_choose_car)
    TextView confirmGoodsPickupChooseCar;
    @BindView(R.id.confirm_goods_pickup_people_name)
    TextView confirmGoodsPickupPeopleName;
    @BindView(R.id.confirm_goods_pickup_phone1)
    TextView confirmGoodsPickupPhone1;
    @BindView(R.id.confirm_goods_pickup_phone2)
    TextView confirmGoodsPickupPhone2;
    @BindView(R.id.confirm_goods_pickup_msg)
    TextView confirmGoodsPickupMsg;
    @BindView(R.id.confirm_goods_pickup_photo_recy)
    RecyclerView confirmGoodsPickupPhotoRecy;
    @BindView(R.id.layout_goods_check)
    LinearLayout layoutGoodsCheck;
    @BindView(R.id.rl_goods_msg)
    RelativeLayout rlGoodsMsg;
    /**
     * Service type from the intent, compared as a literal string to choose the layout, which
     * fields get filled and the wording of the status banner.
     */
    private String type;
    /**
     * Latest model delivered to getDataSuccess; showTwoPoint reads its coordinates, so it must be
     * assigned before that call.
     */
    private CheckScheduleModel request;
    private ShowPictureAdapter pictureAdapter;
    private AMap aMap;
    /**
     * centerId and officerId are overwritten by each switchStatus call and then used to build the
     * location topic and to write the shared preferences.
     */
    private int orderId, officerId, centerId;
    /**
     * Cleared after the first marker so that only that marker moves the camera; later position
     * updates leave the zoom and pan where the user put them.
     */
    private boolean isFirst = true;
    /**
     * One timer serves the activity's whole life and is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Becomes true once polling starts. It also stops showTwoPoint from running on later poll
     * results, so the route is only planned for the first response.
     */
    private boolean isFlag = false;
    /**
     * Prevents showOnePoint from adding a second RxBus listener when status 5 or 9 arrives again
     * on each poll; the MQTT sub call itself still repeats.
     */
    private boolean locationSubscribed = false;
    private statusBroadcast receiver;

    @Override
    protected void initPresenter() {
        presenter = new CheckSchedulePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_schedule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("进度追踪");
        // Defaults to 0 when the extra is absent, in which case onResumeFragments subscribes but
        // skips loading data.
        orderId = getIntent().getIntExtra("orderId", 0);
        aMap = mapview.getMap();
        // Raises the banner above the MapView, which would otherwise draw over it.
        scheduleText.bringToFront();
        type = getIntent().getStringExtra("type");
        // Any type other than the goods string shows the people layout.
        if (type.equals("小物品接送")) {
            layoutGoodsCheck.setVisibility(View.VISIBLE);
            layoutPeopleCheck.setVisibility(View.GONE);
        } else {
            layoutPeopleCheck.setVisibility(View.VISIBLE);
            layoutGoodsCheck.setVisibility(View.GONE);
        }
        receiver = new statusBroadcast();
        // The filter action is the receiver's fully qualified class name, so senders must use that
        // exact action and put the JSON in the "model" extra.
        registerReceiver(receiver, new IntentFilter(statusBroadcast.class.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before mapview.onCreate because the mapview field is only assigned by
        // ButterKnife.
        ButterKnife.bind(this);
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // 在super.onDestroy()解绑控件之前执行mapview.onDestroy()，销毁地图
        mapview.onDestroy();
        super.onDestroy();
        // Releases the subscriptions registered through addSubscription, including the location
        // listener from showOnePoint.
        removeSubscription();
        // Stops the polling task so that no more messages reach the handler after the activity is
        // gone.
        timer.cancel();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapview.onPause ()，暂停地图的绘制
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapview.onResume ()，重新绘制加载地图
        mapview.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        try {
            // Runs on every resume and subscribes to this order's status topic. Any exception is
            // caught so that the data load below still happens.
            MqttEngine.getInstance().sub(new String[]{"TOPIC/OFFICER/ORDERSTATUS/" + orderId});
            sharedPreferences.putInt("pickUpOrderId", orderId);
            LogDto logDto = new LogDto();
            logDto.setKey(LogConstant.MQTT_ORDER_STATUS);
            UploadLog.wrirteLog(context, logDto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderId > 0) {
            // The first load passes true, while the polling handler passes false for the same
            // call.
            presenter.getData(orderId, true);
        }
    }

    /**
     * Non-static inner class so it can call switchStatus and use the activity's context.
     */
    public class statusBroadcast extends BroadcastReceiver

    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String status = intent.getStringExtra("model");
                // Gson returns null for a null or empty extra, and then switchStatus is skipped;
                // the success log is written either way.
                MqttOrderStatusModel model = new Gson().fromJson(status, MqttOrderStatusModel.class);
                if (model != null) {
                    switchStatus(model.getStatus(), model.getCenterId(), model.getOfficerId());
                }
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.MQTT_ORDER_STATUS_SUC);
                UploadLog.wrirteLog(CheckScheduleActivity.this.context, logDto);
            }
        }
    }

    private void showOneMap(double lat, double lng) {
        //清除之前的图标
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latlng = new LatLng(lat, lng);
        markerOptions.position(latlng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_end)));
        markerOptions.setFlat(true);//设置marker平贴地图效果
        //锚点
        markerOptions.anchor(0.5f, 0.5f);
        //新建一个新的Marker,并添加到地图上
        aMap.addMarker(markerOptions);
        // The camera position is built as target, zoom 15, tilt 0 and bearing 0, and is applied
        // only once.
        if (isFirst) {
            CameraUpdate position2 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 15, 0f, 0));
            aMap.moveCamera(position2);
            isFirst = false;
        }
    }

    @Override
    public void getDataSuccess(CheckScheduleModel model) {
        request = model;
        if (type.equals("人员接送")) {
            confirmPickupTime.setText(request.getAppointmentTime());
            confirmPickupStartLocation.setText(request.getPickUpStart());
            confirmPickupEndLocation.setText(request.getPickUpEnd());
            confirmPickupPeopleCount.setText(String.valueOf(request.getPickUpNumber()));
            confirmPickupChooseCar.setText(request.getModelsType());
            confirmPickupPeopleName.setText(request.getPickUpName());
            confirmPickupPhone1.setText(request.getPickUpPhone());
            // An empty note leaves the text view with its layout default.
            if (!TextUtils.isEmpty(request.getNote())) {
                confirmPickupMsg.setText(request.getNote());
                // The post defers the check until after layout, when getLineCount reflects the
                // wrapped text. One line is aligned to the end and several lines to the start.
                confirmPickupMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (confirmPickupMsg.getLineCount() <= 1) {
                            confirmPickupMsg.setGravity(Gravity.END);
                        } else {
                            confirmPickupMsg.setGravity(Gravity.START);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(request.getPictureUrl())) {
                // The value is a comma-separated URL list. For example, "a.jpg,b.jpg" gives two
                // thumbnails, and "a.jpg," gives one because split drops trailing empty strings.
                String[] url = request.getPictureUrl().split(",");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                confirmPickupPhotoRecy.setLayoutManager(linearLayoutManager);
                confirmPickupPhotoRecy.setNestedScrollingEnabled(false);
                confirmPickupPhotoRecy.setHasFixedSize(false);
                // Every poll result rebuilds the layout manager and adapter, so the pictureAdapter
                // field always holds the most recent one.
                pictureAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, Arrays.asList(url));
                confirmPickupPhotoRecy.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PictureDialog.Builder builder = new PictureDialog.Builder(context);
                        // Opens the clicked item's URL in a picture dialog.
                        builder.setImageUrl((String) adapter.getData().get(position)).createDialog().show();
                    }
                });
            } else {
                confirmPickupPhotoRecy.setVisibility(View.GONE);
            }
        } else {
            confirmGoodsPickupTime.setText(request.getAppointmentTime());
            confirmGoodsPickupStartLocation.setText(request.getPickUpStart());
            confirmGoodsPickupEndLocation.setText(request.getPickUpEnd());
            confirmGoodsPickupChooseCar.setText(request.getModelsType());
            confirmGoodsPickupPeopleName.setText(request.getPickUpName());
            confirmGoodsPickupPhone1.setText(request.getPickUpPhone());
            // The second phone is only written when present; otherwise the layout text stays.
            if (!TextUtils.isEmpty(request.getPickUpPhone2())) {
                confirmGoodsPickupPhone2.setText(request.getPickUpPhone2());
            }
            // Same deferred alignment rule as in the people branch, applied to the goods note.
            if (!TextUtils.isEmpty(request.getNote())) {
                confirmGoodsPickupMsg.setText(request.getNote());
                confirmGoodsPickupMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (confirmGoodsPickupMsg.getLineCount() <= 1) {
                            confirmGoodsPickupMsg.setGravity(Gravity.END);
                        } else {
                            confirmGoodsPickupMsg.setGravity(Gravity.START);
                        }
                    }
                });
            }
            // Same comma-split thumbnail list as the people branch, bound to the goods
            // RecyclerView.
            if (!TextUtils.isEmpty(request.getPictureUrl())) {
                String[] url = request.getPictureUrl().split(",");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                confirmGoodsPickupPhotoRecy.setLayoutManager(linearLayoutManager);
                confirmGoodsPickupPhotoRecy.setNestedScrollingEnabled(false);
                confirmGoodsPickupPhotoRecy.setHasFixedSize(false);
                pictureAdapter = new ShowPictureAdapter(R.layout.item_picture_layout, Arrays.asList(url));
                confirmGoodsPickupPhotoRecy.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PictureDialog.Builder builder = new PictureDialog.Builder(context);
                        builder.setImageUrl((String) adapter.getData().get(position)).createDialog().show();
                    }
                });
            } else {
                confirmGoodsPickupPhotoRecy.setVisibility(View.GONE);
            }
        }
        // Status 1 or 4 shows the preparing banner; every other value goes to switchStatus, which
        // only acts on 5, 9 and 6.
        int status = request.getStatus();
        if (status == 1 || status == 4) {
            scheduleText.setText("服务人员正在准备中，即将出发...");
            if (!isFlag) {
                showTwoPoint();
            }
        } else {
            // The officer id comes from the nested shuttle officer object, not from the top-level
            // model.
            switchStatus(request.getStatus(), request.getCenterId(), request.getShuttleOfficer().getOfficerId());
        }
        if (!isFlag) {
            timeRequest();
        }
    }

    //定时请求接口
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 101 is the only message the timer sends; it triggers a non-initial reload of the
            // order.
            if (msg.what == 101) {
                presenter.getData(orderId, false);
            }
        }
    };

    private void timeRequest() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(101);
            }
        };
        // The first poll runs after 1 s and then repeats every 5 s, for example at 1 s, 6 s, 11 s
        // and so on after getDataSuccess.
        timer.schedule(task, 1000L, 5000L);
        isFlag = true;
    }


    /**
     * Statuses 5 and 9 both fetch the officer's current position and subscribe to their location,
     * and 6 closes the screen. Any other value only stores the ids. Because every poll calls this
     * method, status 5 re-requests the location every 5 s.
     */
    private void switchStatus(int status, int newCenterId, int newOfficerId) {
        centerId = newCenterId;
        officerId = newOfficerId;
        if (status == 5) {
            scheduleText.setText("服务人员正在赶来的路上，请耐心等待");
            presenter.getOnlineOfficerLocation(orderId);
            showOnePoint();
        } else if (status == 9) {
            // A type matching neither string leaves the banner text unchanged.
            if (type.equals("人员接送")) {
                scheduleText.setText("贵宾已接到，正送往目的地");
            } else if (type.equals("小物品接送")) {
                scheduleText.setText("物品已接到，正送往目的地");
            }
            presenter.getOnlineOfficerLocation(orderId);
            showOnePoint();
        } else if (status == 6) {
            finish();
        }
    }

    @Override
    public void getOfficerLocationSuccess(OfficerLocationModel model) {
        // Latitude and longitude arrive as strings and are parsed with Double.valueOf, which
        // throws NumberFormatException on non-numeric text.
        showOneMap(Double.valueOf(model.getLat()), Double.valueOf(model.getLng()));
    }

    @Override
    public void getOnlineOfficerLocationSuc(OfficerLocationModel model) {
        // Shares the same single-marker logic as getOfficerLocationSuccess.
        showOneMap(Double.valueOf(model.getLat()), Double.valueOf(model.getLng()));
    }

    //显示地图订阅
    private void showOnePoint() {
        // The ids are stored in the shared preferences before subscribing, under the keys
        // "centerId" and "officerId".
        sharedPreferences.putInt("centerId", centerId);
        sharedPreferences.putInt("officerId", officerId);
        try {
            // For example, centerId 3 and officerId 12 give "TOPIC/OFFICERLOCATION/HELP/3/12". A
            // failed subscribe is caught, so the RxBus listener below is still set up.
            MqttEngine.getInstance().sub(new String[]{"TOPIC/OFFICERLOCATION/HELP/" + centerId + "/" + officerId});
            LogDto logDto = new LogDto();
            logDto.setKey(LogConstant.MQTT_LOCATION_SUB);
            UploadLog.wrirteLog(context, logDto);
        } catch (MqttException e) {
            e.printStackTrace();
        }
        if (!locationSubscribed) {
            // Listens on RxBus code 3 for String payloads. Each JSON message is parsed and moves
            // the marker, and its coordinates are written to the log.
            addSubscription(RxBus.getDefault().toObservable(3, String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            CheckScheduleMqttModel model = new Gson().fromJson(s, CheckScheduleMqttModel.class);
                            if (model != null) {
                                showOneMap(model.getLat(), model.getLng());
                                LogDto logDto = new LogDto();
                                logDto.setObject("lat" + model.getLat() + ",lng" + model.getLng());
                                logDto.setKey(LogConstant.MQTT_LOCATION_SUC);
                                UploadLog.wrirteLog(context, logDto);
                            }
                        }
                    })
            );
            locationSubscribed = true;
        }
    }

    private void showTwoPoint() {
        // If any of the four coordinates is missing, a toast is shown and neither the route search
        // nor the camera move happens.
        if (request.getSetOutLat() == null || request.getSetOutLng() == null || request.getArriveLat() == null || request.getArriveLng() == null) {
            ToastUtils.show("获取路径失败", context);
            return;
        }
        final LatLng setOutLatLng = new LatLng(Double.valueOf(request.getSetOutLat()), Double.valueOf(request.getSetOutLng()));
        final LatLng arriveLatLng = new LatLng(Double.valueOf(request.getArriveLat()), Double.valueOf(request.getArriveLng()));
        // A new RouteSearch is created on each call, and its result arrives asynchronously through
        // the listener below.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // 1000 表示规划成功
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0) {
                        // Only the first returned path is drawn.
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                context, aMap, drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                        drivingRouteOverlay.setRouteWidth(30f);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        // The search finishes after the moveCamera call at the end of this method,
                        // so this fit-to-route usually replaces that initial framing.
                        drivingRouteOverlay.zoomToSpan();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        LatLonPoint startPoint = new LatLonPoint(Double.valueOf(request.getSetOutLat()), Double.valueOf(request.getSetOutLng()));//起点
        LatLonPoint endPoint = new LatLonPoint(Double.valueOf(request.getArriveLat()), Double.valueOf(request.getArriveLng()));//终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // This call is asynchronous, so the camera framing below is applied before any route
        // exists.
        routeSearch.calculateDriveRouteAsyn(query);
        //地图中心
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(setOutLatLng)
                .include(arriveLatLng)
                .build();
        // Frames both end points with padding of 100 on the left and right, 150 at the top, and
        // the dimension resource y550 at the bottom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 150, (int) getResources().getDimension(R.dimen.y550)));

    }
}
