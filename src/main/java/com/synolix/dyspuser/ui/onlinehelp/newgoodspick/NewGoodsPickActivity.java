/*
 * Runs the small-item pickup booking screen, which collects the item name, appointment time,
 * pickup and drop-off points, two phone numbers, a note and up to six photos, then hands a filled
 * PickupRequest to the confirm screen. The pickup point comes first from a one-shot location fix
 * (reverse-geocoded when the fix has no POI name), and either point can be replaced through
 * SearchLocationActivity. Each time both points are known, a driving route is planned and an
 * emulated navigation is started only to read the route distance. That distance and the first
 * vehicle model from the presenter feed a price request. The two can arrive in either order, so
 * both getDataSuccess and onNaviInfoUpdate call toCount once carId and distance are positive.
 * startpoint, endpoint, distance, carId, isCalculateFinish and mprice are the shared state that
 * toNext checks before leaving.
 */
package com.synolix.dyspuser.ui.onlinehelp.newgoodspick;

import android.content.Intent;
import android.graphics.Bitmap;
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

public class NewGoodsPickActivity extends DyspBaseActivity<PickupOnePresenter> implements PickupOneContract.View
        , AMapNaviListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pickup_find_service)
    Button pickupFindService;
    @BindView(R.id.pickup_center)
    TextView pickupCenter;
    @BindView(R.id.pickup_service_range)
    TextView pickupServiceRange;
    @BindView(R.id.pickup_time)
    TextView pickupTime;
    @BindView(R.id.pickup_start_location)
    TextView pickupStartLocation;
    @BindView(R.id.pickup_end_location)
    TextView pickupEndLocation;
    @BindView(R.id.pickup_msg)
    EditText pickupMsg;
    @BindView(R.id.pickup_photos)
    RecyclerView pickupPhotos;
    @BindView(R.id.pickup_show_money)
    TextView pickupShowMoney;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    @BindView(R.id.pickup_people_name)
    EditText pickupPeopleName;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.tv_pickup_start)
    TextView tvPickupStart;
    @BindView(R.id.tv_pickup_end)
    TextView tvPickupEnd;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.tv_pickup_center)
    TextView tvPickupCenter;
    @BindView(R.id.ll_pickup_center)
    LinearLayout llPickupCenter;
    @BindView(R.id.pickup_phone_num1)
    EditText pickupPhoneNum1;
    @BindView(R.id.pickup_phone_num2)
    EditText pickupPhoneNum2;
    @BindView(R.id.pickup_next)
    TextView pickupNext;
    /**
     * Created in initData; its listener fills the pickup label and startAddress when the location
     * fix carries no POI name.
     */
    private GeocodeSearch geocodeSearch;
    private String startAddress;
    private String endAddress;
    private String carType;
    private int carId;
    private int centerId;
    private String centerName;
    /**
     * Set to 2 in initView and sent unchanged with every presenter call: getData, getCenterList
     * and count.
     */
    private int tag;
    private AMapNavi aMapNavi;
    private LatLonPoint startpoint;
    private LatLonPoint endpoint;
    /**
     * Remaining route distance in meters from the emulated navigation; it is divided by 1000
     * before it is sent for pricing or put into the request.
     */
    private double distance;
    /**
     * Null until the first route is planned, false while a route is being calculated, true after
     * the first navigation update; toNext accepts only TRUE.
     */
    private Boolean isCalculateFinish;
    /**
     * Price parsed from the formatted string ps, so the value sent matches the amount shown to the
     * user.
     */
    private BigDecimal mprice;
    private String ps;
    private String type;

    //相册图片数量控制
    private final int MAX_NUM = 6;
    /**
     * How many more photos may be picked; it is passed to the picker's maxSelectable so the grid
     * never goes past MAX_NUM real images.
     */
    private int mCanSelect;//根据已经选择的多少动态设置最大可选的数量
    private PictureAdapter mAdapter;
    /**
     * Paths shown in the photo grid, plus the "add_item" placeholder as the last entry whenever
     * fewer than MAX_NUM images are present; the adapter treats that entry as the add button.
     */
    private List<String> mShowImages = new ArrayList<>();
    /**
     * Output paths of the current compression batch only; cleared at the start of each batch and
     * then appended to mShowImages.
     */
    private List<String> mCompressPaths = new ArrayList<>();

    private List<String> mSelects = new ArrayList<>();
    //高德地图定位服务
    public AMapLocationClient  mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 is a successful fix. Otherwise, or once a start was picked, the start
                // point is left as it is.
                if (amapLocation.getErrorCode() == 0 && startpoint == null) {
                    startpoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    if (!TextUtils.isEmpty(amapLocation.getPoiName())) {
                        pickupStartLocation.setText(amapLocation.getPoiName());
                        startAddress = amapLocation.getAddress();
                    } else {
                        // Reverse geocodes within a 100 m radius; the answer arrives
                        // asynchronously in the listener set up in initData, which sets the label
                        // and startAddress.
                        LatLonPoint it = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(it, 100f, "autonavi");
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    /**
     * Compresses the picked images with Luban and appends the results to the grid once every file
     * has reported back. An empty or null list returns before the progress dialog is shown, so no
     * spinner is left open. ignoreBy(100) is Luban's size threshold in KB, and the filter keeps
     * empty paths and GIFs out of compression.
     */
    private void compressImages(final List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        showProgress();
        mCompressPaths.clear();
        // A one-element array so the anonymous listener can count failures; a plain local int
        // could not be changed from inside it.
        final int[] failed = {0};
        Luban.with(this).load(paths).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String compressPath = file.getAbsolutePath();
                mCompressPaths.add(compressPath);
                //当读取的地址都在这时候说明图片已经压缩完成
                if (mCompressPaths.size() + failed[0] == paths.size()) {
                    showCompressedImages();
                }
            }

            @Override
            public void onError(Throwable e) {
                failed[0]++;
                // A failed file is counted, a toast is shown, and the completion check below runs
                // just as it does on success.
                ToastUtils.show("部分图片处理失败，请重新选择", context);
                if (mCompressPaths.size() + failed[0] == paths.size()) {
                    showCompressedImages();
                }
            }
        }).launch();
    }

    /**
     * Moves the placeholder back to the end after the new images. Example: 2 images plus the
     * placeholder, then 3 compressed files, gives 5 images, so mCanSelect becomes 1 and the
     * placeholder returns. With 6 images, mCanSelect is 0 and no placeholder is added.
     */
    private void showCompressedImages() {
        mShowImages.remove("add_item");
        mShowImages.addAll(mCompressPaths);
        if (mShowImages.size() < MAX_NUM) {
            mCanSelect = MAX_NUM - mShowImages.size();
            mShowImages.add("add_item");
        } else {
            mCanSelect = 0;
        }
        mAdapter.setData(mShowImages);
        dismissProgress();
    }

    /**
     * Sets up a 3-column photo grid that starts with only the placeholder and all MAX_NUM slots
     * free.
     */
    private void initPicture() {
        mCanSelect = MAX_NUM;
        mShowImages.add("add_item");
        pickupPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this);
        pickupPhotos.setAdapter(mAdapter);
        mAdapter.setData(mShowImages);
        // Delete handler: removes the tapped entry and recomputes the free slots, adding 1 when
        // the placeholder is still in the list because it is not an image.
        mAdapter.setOnMyItemClickListener(new PictureAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int pos) {
                mShowImages.remove(pos);
                if (mShowImages.contains("add_item")) {
                    // Example: 4 images plus the placeholder, then one deleted, leaves 4 entries,
                    // so 6 - 4 + 1 = 3 slots are free.
                    mCanSelect = MAX_NUM - mShowImages.size() + 1;
                } else {
                    // The list was full (6 images, no placeholder). After one deletion, 5 remain,
                    // so 1 slot is free and the placeholder is appended again.
                    mCanSelect = MAX_NUM - mShowImages.size();
                    mShowImages.add("add_item");
                }
                mAdapter.setData(mShowImages);
            }
        });
        // Only a tap on the placeholder opens the picker, and only while at least one slot is
        // free; taps on real images do nothing here.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                if (mShowImages == null || mShowImages.size() == 0) {
                    return;
                }
                if (!"add_item".equals(mShowImages.get(pos))) {
                    return;
                }
                if (mCanSelect <= 0) {
                    return;
                }
                pickPhoto();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_goods_pick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Starts distance measurement when both points are set; the result arrives through
     * onCalculateRouteSuccess and then onNaviInfoUpdate. isCalculateFinish is reset first so
     * toNext refuses to continue until the new distance is in.
     */
    private void onCalculateDrive() {
        if (startpoint != null && endpoint != null) {
            isCalculateFinish = false;
            AMapNavi navi = AMapNavi.getInstance(this);
            aMapNavi = navi;
            // Removing before adding keeps the listener registered once, even though this runs
            // again every time a point changes.
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.addAMapNaviListener(this);

            NaviLatLng naviStart = new NaviLatLng(startpoint.getLatitude(), startpoint.getLongitude());
            NaviLatLng naviEnd = new NaviLatLng(endpoint.getLatitude(), endpoint.getLongitude());

            List<NaviLatLng> startList = new ArrayList<>();
            List<NaviLatLng> endLists = new ArrayList<>();

            startList.add(naviStart);
            endLists.add(naviEnd);
            int strategy = 0;
            try {
                // The flags ask for congestion avoidance only, with a single route; if the
                // conversion throws, strategy stays 0 and the route is still requested.
                strategy = navi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            navi.calculateDriveRoute(startList, endLists, null, strategy);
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
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // The distance is read once, from the start of the emulated drive.
        aMapNavi.stopNavi();
        // From here the finished flag stays true until onCalculateDrive runs again. The update is
        // logged under the user id before pricing.
        isCalculateFinish = true;
        distance = naviInfo.getPathRetainDistance();
        LogDto logDto = new LogDto();
        logDto.setKey(LogConstant.USER_DRIVE_DISTANCE);
        logDto.setObject("距离：" + distance);
        logDto.setOrderId(sharedPreferences.getInt("userId"));
        UploadLog.wrirteLog(context, logDto);
        // Pricing needs a vehicle model as well; if the model list has not arrived yet,
        // getDataSuccess makes this call instead.
        if (carId > 0 && distance > 0.00) {
            toCount();
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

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
    public void onCalculateRouteSuccess(int[] ints) {
        // An emulated drive is started only so that onNaviInfoUpdate fires with the remaining
        // distance of the planned route; that callback stops it again at once.
        aMapNavi.startNavi(NaviType.EMULATOR);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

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
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    protected void onDestroy() {
        // Stops the location client and detaches this activity from the navigation instance so no
        // route callbacks reach it after it is destroyed.
        super.onDestroy();
        //取消监听函数
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter is given this activity as its view, so the results of getData, count and
        // getCenterList come back through getDataSuccess, countSuccess and getCenterListSuc.
        presenter = new PickupOnePresenter(this, context);
    }

    /**
     * Starts one high-accuracy location fix that includes address data, and prepares the reverse
     * geocoder used when the fix lacks a POI name.
     */
    @Override
    protected void initData() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数并启动定位
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes the request restart cleanly if the client was already
            // running.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }


        geocodeSearch = new GeocodeSearch(this.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only a successful lookup with a non-empty formatted address changes anything;
                // otherwise the pickup label and startAddress stay as they were.
                if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null
                        && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                    Log.i(BaseActivity.TAG, "onLocationChanged: 名称" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    // The label keeps only the text after the first "区". For example, "X市Y区Z路1号"
                    // shows as "Z路1号". The full address is shown instead if the marker is missing
                    // or nothing follows it, and startAddress always keeps the full string.
                    String[] add = regeocodeResult.getRegeocodeAddress().getFormatAddress().split("区");
                    pickupStartLocation.setText(add.length < 2 || TextUtils.isEmpty(add[1]) ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : add[1]);
                    startAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.pickup_center, R.id.pickup_next, R.id.pickup_find_service, R.id.pickup_start_location,
            R.id.pickup_end_location, R.id.pickup_time})
    public void OnClick(View view) {
        // Dispatches the bound clicks. The center and service buttons go through the presenter,
        // the two location fields open the search screen, and the next button runs the validation
        // in toNext.
        switch (view.getId()) {
            case R.id.pickup_center:
                presenter.getCenterList(tag);
                break;
            case R.id.pickup_find_service:
                presenter.getServiceAccount(centerId);
                break;
            case R.id.pickup_time:
                PickCityUtil.showDateTimeMinutePickView(context, "选择预约时间", new PickCityUtil.ChooseTimeListener() {
                    @Override
                    public void chooseTime(String time, Date item) {
                        // The chosen time is formatted as "yyyy-MM-dd HH:mm" and shown only if
                        // PickUpCompareTimeMore accepts it; toNext later reads this label as the
                        // appointment time.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String myDate = sf.format(item);
                        if (ProjectUtils.getInstance().PickUpCompareTimeMore(myDate, context)) {
                            pickupTime.setText(myDate);
                        }
                    }
                });
                break;
            case R.id.pickup_start_location:
                Intent i = new Intent(this, SearchLocationActivity.class);
                i.putExtra("type", "start");
                i.putExtra("from", "小物品接送");
                // Request codes SEARCH_START_REQUEST (start) and SEARCH_END_REQUEST (end) must match
                // onActivityResult, which also expects result code SEARCH_LOCA_RESULT from
                // SearchLocationActivity.
                startActivityForResultDirect(i, DyspConstants.SEARCH_START_REQUEST);
                break;
            case R.id.pickup_end_location:
                Intent i1 = new Intent(this, SearchLocationActivity.class);
                i1.putExtra("type", "end");
                i1.putExtra("from", "小物品接送");
                startActivityForResultDirect(i1, DyspConstants.SEARCH_END_REQUEST);
                break;
            case R.id.pickup_next:
                toNext();
                break;
        }
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByClass(MainActivity.class);
                finish();
            }
        });
        title.setText("小物品接送");
        type = getIntent().getStringExtra("type");
        new SharedPreferencesUtil(context).putString("pickuptype", type);
        centerId = getIntent().getIntExtra("centerId", 0);
        centerName = getIntent().getStringExtra("centerName");
        sharedPreferences.putInt("online_center", centerId);
        tag = 2;
        presenter.getData(tag, centerId);

        initPicture();
        // Limits the item name to 10 characters and the note to 100, with emoji filtered out of
        // both.
        pickupPeopleName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(10)});
        pickupMsg.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String address = data.getStringExtra("address");
            String name = data.getStringExtra("name");
            String point = data.getStringExtra("LatLonPoint");
            // The name extra replaces the label only when it is non-empty, but the point and
            // address are always replaced.
            if (requestCode == DyspConstants.SEARCH_START_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                if (!TextUtils.isEmpty(name))
                    pickupStartLocation.setText(name);
                startpoint = new Gson().fromJson(point, LatLonPoint.class);
                startAddress = address;
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.USER_START_POINT);
                logDto.setOrderId(sharedPreferences.getInt("userId"));
                logDto.setObject("地址：" + startAddress + "纬度：" + startpoint.getLatitude() + "经度" + startpoint.getLongitude());
                UploadLog.wrirteLog(context, logDto);
                onCalculateDrive();
            } else if (requestCode == DyspConstants.SEARCH_END_REQUEST && resultCode == DyspConstants.SEARCH_LOCA_RESULT) {
                if (!TextUtils.isEmpty(name))
                    pickupEndLocation.setText(name);
                endpoint = new Gson().fromJson(point, LatLonPoint.class);
                endAddress = address;
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.USER_END_POINT);
                logDto.setOrderId(sharedPreferences.getInt("userId"));
                logDto.setObject("地址：" + endAddress + "纬度：" + endpoint.getLatitude() + "经度" + endpoint.getLongitude());
                UploadLog.wrirteLog(context, logDto);
                onCalculateDrive();
            } else if (resultCode == RESULT_OK && requestCode == Const.RC_CHOOSE_PHOTO) {
                //图片选择结果回调
                List<String> selectList = Matisse.obtainPathResult(data);
                if (selectList == null || selectList.size() <= 0) {
                    return;
                }
                //校验图片是否有损坏
                boolean isDamage = false;
                // Files that BitmapFactory cannot decode are removed through the iterator so the
                // loop can continue. If every file is removed, compressImages returns at once on
                // the empty list.
                Iterator<String> iterator = selectList.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        iterator.remove();
                        isDamage = true;
                    }
                }
                if (isDamage) {
                    ToastUtils.show("您选中的部分图片有损坏，请重新选择", context);
                }
                compressImages(selectList);
            }
        } else {
            Log.i(BaseActivity.TAG, "onActivityResult: 数据为空");
        }
    }

    private void pickPhoto() {
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            EasyPermissions.requestPermissions(this, "获取上传图片权限", 48, Const.CALL_PICKER_PHOTO_PERMS);
        }
    }


    private void refreshCenter() {
        presenter.getData(tag, centerId);
    }

    /**
     * Checks the permissions again because this also runs through the permission callback.
     * maxSelectable(mCanSelect) keeps the grid at most MAX_NUM images, camera captures use the
     * packageName + ".fileprovider" authority, and the result returns under RC_CHOOSE_PHOTO.
     */
    @AfterPermissionGranted(48)
    private void startImgActivity() {
        if (EasyPermissions.hasPermissions(context, Const.CALL_PICKER_PHOTO_PERMS)) {
            Matisse.from(this).choose(MimeType.ofImage()).countable(true).maxSelectable(mCanSelect)
                    .capture(true).captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new Glide4Engine())
                    .forResult(Const.RC_CHOOSE_PHOTO);
        }
    }

    @Override
    public void getDataSuccess(PickupModel pickupModel) {
        // The center name comes from the intent or the center picker, not from the model; the
        // service scope replaces the range text only when it is non-empty.
        if (!TextUtils.isEmpty(centerName)) pickupCenter.setText(centerName);
        if (!TextUtils.isEmpty(pickupModel.getServiceScope())) pickupServiceRange.setText(pickupModel.getServiceScope());

        if (pickupModel.getModelsConfigList() != null && pickupModel.getModelsConfigList().size() > 0) {
            // The first model in the list is taken as the vehicle for this order, and its id and
            // name go into the request.
            carId = pickupModel.getModelsConfigList().get(0).getId();
            carType = pickupModel.getModelsConfigList().get(0).getModelsName();
            // Prices now if the route distance is already known; otherwise onNaviInfoUpdate does
            // it later.
            if (carId > 0 && distance > 0.00) {
                toCount();
            }
        }
    }

    /**
     * Builds the price request from both points, the center, the vehicle and the distance in
     * kilometers (12500 m becomes 12.5), and sends it to the presenter, which answers in
     * countSuccess.
     */
    private void toCount() {
        CountPriceModel model = new CountPriceModel();
        model.setArriveLat(String.valueOf(endpoint.getLatitude()));
        model.setArriveLng(String.valueOf(endpoint.getLongitude()));
        model.setCenterId(centerId);
        model.setDistance(distance / 1000);
        model.setModelsConfigId(carId);
        model.setSetOutLat(String.valueOf(startpoint.getLatitude()));
        model.setSetOutLng(String.valueOf(startpoint.getLongitude()));
        model.setTag(tag);
        presenter.count(model);
    }


    @Override
    public void countSuccess(Integer price) {
        try {
            if (price != null && price > 0) {
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.CALCULATION_PRICE_GOODS);
                logDto.setObject(price.toString());
                UploadLog.wrirteLog(context, logDto);
                ps = ProjectUtils.getInstance().getTwo(price.doubleValue());
                mprice = BigDecimal.valueOf(Double.valueOf(ps));
                if (!TextUtils.isEmpty(ps))
                    pickupShowMoney.setText(ps + "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the province column and one list of center names per province for the two-level
     * picker. provinceIndex and centerIndex preselect the current center and stay 0/0 when it is
     * not found.
     */
    @Override
    public void getCenterListSuc(List<DefaultCenterModel> centerList) {
        if (centerList != null && centerList.size() > 0) {

            List<String> provinceNames = new ArrayList<>();
            List<List<String>> centerNames = new ArrayList<>();
            int provinceIndex = 0;
            int centerIndex = 0;
            for (int i = 0; i < centerList.size(); i++) {
                provinceNames.add(centerList.get(i).getProvinceName());//省
                List<String> names = new ArrayList<>();
                for (int j = 0; j < centerList.get(i).getCenterList().size(); j++) {
                    names.add(centerList.get(i).getCenterList().get(j).getName());
                    if (centerId == centerList.get(i).getCenterList().get(j).getId()) {
                        provinceIndex = i;
                        centerIndex = j;
                    }
                }
                centerNames.add(names);
            }

            PickCityUtil.showDoublePickView(context, provinceNames, centerNames, "选择分中心", new PickCityUtil.ChooseDPositionListener() {
                @Override
                public void choosePosition(int provinceIndex, int centerIndex, String name) {
                    // The picker's indices point back into the same centerList. Underscores are
                    // removed from the displayed name, and refreshCenter reloads the center data,
                    // which comes back through getDataSuccess and can re-price the order.
                    centerId = centerList.get(provinceIndex).getCenterList().get(centerIndex).getId();
                    centerName = name.replace("_", "");
                    sharedPreferences.putInt("online_center", centerId);
                    refreshCenter();
                }
            }, provinceIndex, centerIndex);

        }
    }

    /**
     * Checks the fields in a fixed order: item name, time, pickup address, pickup phone (required
     * and must pass isMobile), drop-off address, receiver phone (optional but must pass isMobile
     * if filled), finished route, different labels, then a positive price. The first failure shows
     * a toast and stops. Only when all checks pass is the request sent to
     * ConfirmPickUpOrderActivity.
     */
    private void toNext() {
        PickupRequest request = new PickupRequest();
        if (!TextUtils.isEmpty(pickupPeopleName.getText())) {
            request.setPickUpName(pickupPeopleName.getText().toString());
            if (!TextUtils.isEmpty(pickupTime.getText().toString())) {
                request.setAppointmentTime(pickupTime.getText().toString());
                if (!TextUtils.isEmpty(startAddress)) {
                    request.setPickUpStart(startAddress);
                    if (!TextUtils.isEmpty(pickupPhoneNum1.getText())) {
                        if (ProjectUtils.isMobile(pickupPhoneNum1.getText().toString())) {
                            request.setPickUpPhone(pickupPhoneNum1.getText().toString());
                        } else {
                            ToastUtils.show("请输入正确的取件电话", context);
                            return;
                        }
                        if (!TextUtils.isEmpty(endAddress)) {
                            request.setPickUpEnd(endAddress);
                            if (!TextUtils.isEmpty(pickupPhoneNum2.getText())) {
                                if (ProjectUtils.isMobile(pickupPhoneNum2.getText().toString())) {
                                    request.setPickUpPhone2(pickupPhoneNum2.getText().toString());
                                } else {
                                    ToastUtils.show("请输入正确的收件电话", context);
                                    return;
                                }
                            }

                            // If the distance is not ready, the route calculation is started again
                            // so that a later tap can succeed.
                            if (!Boolean.TRUE.equals(isCalculateFinish)) {
                                ToastUtils.show("价格计算未完成，请稍后再试", context);
                                onCalculateDrive();
                                return;
                            }
                            // Pickup and drop-off are compared by their displayed labels, not by
                            // their coordinates.
                            if (!pickupStartLocation.getText().toString().equals(pickupEndLocation.getText().toString())) {
                                // compareTo returning 1 means the price is strictly greater than
                                // zero.
                                if (mprice != null && mprice.compareTo(new BigDecimal(0)) == 1) {
                                    request.setPrice(mprice);
                                    request.setPrePrice(ps);
                                    request.setSetOutLat(String.valueOf(startpoint.getLatitude()));
                                    request.setSetOutLng(String.valueOf(startpoint.getLongitude()));
                                    request.setArriveLat(String.valueOf(endpoint.getLatitude()));
                                    request.setArriveLng(String.valueOf(endpoint.getLongitude()));
                                    // Distance is sent in kilometers, the same as in toCount.
                                    request.setDistance(distance / 1000);
                                    request.setModelsTypeId(carId);
                                    request.setModelsType(carType);
                                    if (!TextUtils.isEmpty(pickupMsg.getText())) {
                                        request.setNote(pickupMsg.getText().toString());
                                    }
                                    // The placeholder is left out of a copy of the grid list.
                                    List<String> imgs = new ArrayList<>(mShowImages);
                                    if (imgs.contains("add_item")) {
                                        imgs.remove("add_item");
                                    }
                                    if (imgs.size() > 0) {
                                        request.setImgs(imgs);
                                    } else {
                                        request.setImgs(null);
                                    }
                                    Intent intent = new Intent(context, ConfirmPickUpOrderActivity.class);
                                    intent.putExtra("pickmodel", request);
                                    intent.putExtra("type", "小物品接送");
                                    startActivityDirect(intent);
                                } else {
                                    ToastUtils.show("价格有误，填写出错", context);
                                }
                            } else {
                                ToastUtils.show("取件地址不可与送达地址相同", context);
                            }
                        } else {
                            ToastUtils.show("请选择物品送达地址", context);
                        }

                    } else {
                        ToastUtils.show("请输入取件电话", context);
                        return;
                    }
                } else {
                    ToastUtils.show("请选择物品取件地址", context);
                    return;
                }
            } else {
                ToastUtils.show("请选择预计送达时间", context);
                return;
            }
        } else {
            ToastUtils.show("请输入物品名称", context);
            return;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permanently denied permissions lead to the settings dialog; an ordinary denial does
        // nothing, and the next tap on the placeholder asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.permission_hint))
                    .setRationale("")
                    .build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what drives onPermissionsDenied and the
        // @AfterPermissionGranted(48) call to startImgActivity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service button shows the unread icon whenever the message service reports at least
        // one unread message, and this is checked again on each resume.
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

    private void showPerDialog() {
    }
}
