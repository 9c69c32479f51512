/*
 * Lets the user pick a place by typing an address. On start it shows a blocking dialog and asks
 * for one high-accuracy location fix. The city from that fix scopes later searches; if the fix has
 * no city name, reverse geocoding supplies it, and if the fix fails, the last stored city is used.
 * Each non-empty edit sends an async input-tips query for that city, and the reply is filtered
 * into the list shown by the adapter. Tapping a tip logs it and returns its coordinates, name and
 * address as the activity result. The city label opens a picker so the city can be changed by
 * hand.
 */
package com.synolix.dyspuser.ui.onlinehelp.SearchLocation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorralor.common.widget.CustomProgressDialog;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.onlinehelp.newgoodspick.NewGoodsPickActivity;
import com.synolix.dyspuser.ui.onlinehelp.newpeoplepick.NewPeoplePickActivity;
import com.synolix.dyspuser.utils.PickCityUtil;
import com.synolix.dyspuser.utils.SharedPreUtil;
import com.synolix.dyspuser.utils.log.LogConstant;
import com.synolix.dyspuser.utils.log.LogDto;
import com.synolix.dyspuser.utils.log.UploadLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the geocode listener so reverse-geocode replies for this screen arrive on this
 * activity.
 */
public class SearchLocationActivity extends DyspBaseActivity implements GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.search_location_city)
    TextView searchLocationCity;
    @BindView(R.id.search_location_edit)
    EditText searchLocationEdit;
    @BindView(R.id.search_location_cancel)
    TextView searchLocationCancel;
    @BindView(R.id.search_result_recy)
    RecyclerView searchResultRecy;

    /**
     * city is both the query city and the tip filter in search(). It is set by the default in
     * initView, the location callback, the reverse-geocode callback and the picker, and the last
     * one to run wins. province is only passed to the city picker.
     */
    private String city,province;
    private CustomProgressDialog mProgressDialog;
    private SearchLocationAdapter mAdapter;
    /**
     * The adapter is given this same list instance, and each tips reply clears and refills it, so
     * the adapter shows what this field holds.
     */
    private List<Tip> tips = new ArrayList<>();
    private Inputtips inputtips;
    private InputtipsQuery inputtipsQuery;
    private GeocodeSearch geocodeSearch;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private String type,from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_location;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.search_location_city, R.id.search_location_cancel})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.search_location_city:
                // The picker is preset with the current city and province. A chosen city updates
                // both the label and the city used by later searches, but province is left
                // unchanged.
                PickCityUtil.initPickView(context);
                PickCityUtil.showPickViewOnlyCity(context, new PickCityUtil.ChooseCityListener() {
                    @Override
                    public void chooseCity(String calendarString) {
                        searchLocationCity.setText(calendarString);
                        city = calendarString;
                    }
                },city,province);
                break;
            case R.id.search_location_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Blocks the screen while locating. It is dismissed in the location callback.
        mProgressDialog = new CustomProgressDialog.Builder(context)
                .setTheme(R.style.ProgressDialogStyle)
                .cancelTouchOutside(false).build();
        mProgressDialog.show();

        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置高精度定位模式，高精度包含网络定位与GPS模式，根据实际情况选择定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否仅定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否等待wifi刷新
        mLocationOption.setOnceLocationLatest(true);

        // 给定位客户端对象设置定位参数
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }

    @Override
    protected void initView() {
        // Query city until a location fix or the picker replaces it, so searches typed before the
        // fix arrives are limited to this city.
        city = "北京市";
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        searchLocationEdit.setHint("请输入地址");

        searchResultRecy.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecy.setHasFixedSize(false);
        searchResultRecy.setNestedScrollingEnabled(false);
        mAdapter = new SearchLocationAdapter(R.layout.item_search_result, tips);
        searchResultRecy.setAdapter(mAdapter);

        searchLocationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sends no query and leaves the previous results on screen.
                if (editable != null && !TextUtils.isEmpty(editable.toString())){
                    search(editable.toString());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the same tips list that the search reply
                // filled.
                Tip tip = mAdapter.getData().get(position);
                Intent intent = null;
                // from picks which pick screen class the result intent names. The intent is
                // returned through setResult, not started.
                if ("人员接送".equals(from)){
                    intent = new Intent(context, NewPeoplePickActivity.class);
                }else{
                    intent = new Intent(context, NewGoodsPickActivity.class);
                }
                // The point is sent as JSON so the receiver can rebuild it with Gson.
                intent.putExtra("LatLonPoint", new Gson().toJson(tip.getPoint()));
                intent.putExtra("name",tip.getName());
                // District, address and name are joined with no separator; for example, district
                // "A", address "B" and name "C" give "ABC".
                intent.putExtra("address",tip.getDistrict() + tip.getAddress()+tip.getName());
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.CHOOSE_LOCATION);
                logDto.setObject(tip.getAddress());
                UploadLog.wrirteLog(context,logDto);
                // The caller must check for result code SEARCH_LOCA_RESULT to read these extras.
                setResult(DyspConstants.SEARCH_LOCA_RESULT,intent);
                finish();
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Runs only after a successful fix that had no city name. A failed code, or a result with
        // no formatted address, falls back to the stored city (default 北京市) and changes neither
        // the label nor the store.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                city = regeocodeResult.getRegeocodeAddress().getCity();
                province = regeocodeResult.getRegeocodeAddress().getProvince();
                searchLocationCity.setText(city);
                SharedPreUtil.saveData("locCity",city);
            } else {
                city = SharedPreUtil.getString("locCity","北京市");
            }
        } else {
            city = SharedPreUtil.getString("locCity","北京市");
        }
    }

    //    ====================================定位部分=================================================
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // The error code and info go to the log file only when external write permission
                // is granted. The rest of the callback runs either way.
                if (ContextCompat.checkSelfPermission(SearchLocationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    wirteLog("loctlog:" + amapLocation.getErrorCode()+":"+amapLocation.getErrorInfo());
                }
                // Error code 0 is success. On any other code the progress dialog is dismissed and
                // the saved city is used.
                if (amapLocation.getErrorCode() == 0) {
                    // A fix with a city name shows it at once; one without a city name asks
                    // reverse geocoding below.
                    city = amapLocation.getCity();
                    SharedPreUtil.saveData("locCity",city);
                    province = amapLocation.getProvince();
                    if (!TextUtils.isEmpty(city)) {
                        searchLocationCity.setText(city);
                    } else {
                        LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                        // Looks up the address within 200 metres of the fix, using AMap
                        // coordinates. The answer arrives in onRegeocodeSearched on this activity.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        geocodeSearch = new GeocodeSearch(SearchLocationActivity.this);
                        geocodeSearch.setOnGeocodeSearchListener(SearchLocationActivity.this);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    // The dialog closes here, without waiting for the reverse-geocode answer.
                    mProgressDialog.dismiss();
                } else {
                    city = SharedPreUtil.getString("locCity","北京市");
                    mProgressDialog.dismiss();
                }
            } else {
                // A null fix also falls back to the last stored city, or to 北京市 when none was
                // stored.
                city = SharedPreUtil.getString("locCity","北京市");
                mProgressDialog.dismiss();
            }
        }
    };

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        if (mLocationClient != null) {
            // Stops any pending request and destroys the client along with the activity.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void search(String key) {
        // Each keystroke builds a new query and a new Inputtips object for the current city, and
        // each reply that arrives rewrites the list.
        inputtipsQuery = new InputtipsQuery(key, city);
        inputtipsQuery.setCityLimit(true);//限制在当前城市

        inputtips = new Inputtips(context, inputtipsQuery);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Clears first, so each reply replaces the previous results instead of adding to
                // them.
                tips.clear();
                for (Tip tip : list){
                    // Keeps a tip only if it has coordinates and its district contains the city,
                    // unless the city is empty. For example, with city 北京市, a district of 北京市海淀区
                    // is kept, and a district naming another city is dropped.
                    if ((TextUtils.isEmpty(city) || tip.getDistrict().contains(city)) && tip.getPoint() != null){
                        tips.add(tip);
                    }
                }
                mAdapter.setNewData(tips);
                LogDto logDto = new LogDto();
                logDto.setKey(LogConstant.SEARCH_LOCATION_LIST);
                // Logs the string form of the filtered list, not the raw reply.
                logDto.setObject(tips.toString());
                UploadLog.wrirteLog(context,logDto);
            }
        });
        inputtips.requestInputtipsAsyn();

    }

    /**
     * Writes one message to dyerror.txt. It is static so it needs no activity instance.
     */
    public static void wirteLog(String msg){
        String location_log_path ;

        // Uses the external storage root when it is mounted, and otherwise the download cache
        // directory.
        if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            location_log_path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "dyerror.txt";
        } else {
            location_log_path = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + "dyerror.txt";
        }

        try {
            File file = new File(location_log_path);
            // Creates the parent directories and an empty file on first use.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // Opens without append, so each call replaces the file's contents with only this
            // message.
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(msg.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
