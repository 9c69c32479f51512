/*
 * Runs the user app's main screen: it hosts the home and mine tab fragments and a press-and-hold
 * help button that raises an alarm. Holding the button starts a 3-second ring countdown; when it
 * completes, the code gets one location fix, creates and joins an audio room in the chat SDK, then
 * reports the help call through the presenter. The state shared along that chain is mRoomId
 * (generated once in initView), mRequest (filled by the location listener, then given a channel
 * id) and isCanClick (set only through setCanClick, which also enables the button and clears the
 * progress timer). The alarm always runs in this order: toAlarming, longToAlarm, startlocation,
 * mLocationListener, create, joinRoom, presenter.callHelp, then callHelpSuccess or callHelpFailed.
 * On start and resume the presenter fetches the app version, chat credentials, addresses, help
 * status and rescue centers, and its MainContract.View callbacks store the results, open dialogs
 * or navigate.
 */
package com.synolix.dyspuser.ui.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.WhiteListBean;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.AppVersionBean;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.bean.response.HelpStatusBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;
import com.synolix.dyspuser.event.MqttEvent;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.home.HomeFragment;
import com.synolix.dyspuser.ui.main.mine.MineFragment;
import com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess.CallHelpSuccessActivity;
import com.synolix.dyspuser.ui.service.LocationAndAudioService;
import com.synolix.dyspuser.ui.service.MqttReceiveService;
import com.synolix.dyspuser.utils.GpsUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.SharedPreUtil;
import com.synolix.dyspuser.widget.ArcSeekBar;
import com.synolix.dyspuser.widget.BaseDialog;
import com.synolix.dyspuser.widget.DownloadProgressDialog;
import com.synolix.dyspuser.widget.DownloadUtil;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.synolix.dyspuser.widget.WindowInsetsFrameLayout;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can hand
 * permission results to EasyPermissions, which then calls onPermissionsGranted or
 * onPermissionsDenied.
 */
public class MainActivity extends DyspBaseActivity<MainPresenter> implements MainContract.View, EasyPermissions.PermissionCallbacks {


    /**
     * Shown when a logged-in user taps the help button with no active help, and hidden once the
     * countdown reaches 100.
     */
    @BindView(R.id.tv_alarm_hint)
    TextView mTvAlarmHint;
    @BindView(R.id.tv_home_tab)
    TextView mTvHomeTab;
    @BindView(R.id.tv_mine_tab)
    TextView mTvMineTab;
    @BindView(R.id.btn_home_tab)
    Button mBtnHomeTab;
    @BindView(R.id.btn_mine_tab)
    Button mBtnMineTab;
    /**
     * The help button. Its touch listener in initData drives the long-press alarm, and its enabled
     * state always follows isCanClick through setCanClick.
     */
    @BindView(R.id.ll_help)
    RelativeLayout mLlHelp;
    @BindView(R.id.ll_home_btn)
    LinearLayout mLlHomeBtn;
    @BindView(R.id.rl_home_tab)
    RelativeLayout mRlHomeTab;
    @BindView(R.id.ll_mine_btn)
    LinearLayout mLlMineBtn;
    @BindView(R.id.main_bottom_rl)
    RelativeLayout mainBottomRl;
    @BindView(R.id.main_content)
    WindowInsetsFrameLayout mMainContent;
    /**
     * Progress ring shown only while a countdown runs; mAnimator sets its progress from 0 to 100.
     */
    @BindView(R.id.asb_cir)
    ArcSeekBar mRing;
    /**
     * 网易音视频
     */
    private AVChatManager mAVChatManager;
    /**
     * Both tab fragments are created lazily in showFragment, or recovered by their class-name tag
     * in onRestoreInstanceState.
     */
    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;
    // 当前fragment的index
    private static final String NOW_MENU_INDEX = "nowMenuIndex";
    /**
     * 0 selects the home tab and 1 the mine tab; it is saved under NOW_MENU_INDEX so the same tab
     * returns after recreation.
     */
    private int mCurrentIndex = 0;
    /**
     * The fragment currently shown. Null means nothing has been committed yet, so switchContent
     * adds or shows the target without hiding anything.
     */
    private Fragment mFragment;
    private FragmentManager mFragmentManager;
    private boolean isClickCallButton = true;
    /**
     * Becomes false only when the countdown reaches 100, and stays false until a result, failure,
     * cancel or pause calls setCanClick(true); toAlarming starts no new countdown while it is
     * false.
     */
    private boolean isCanClick = true;
    /**
     * Time of the last back press that showed the exit hint, compared in onBackPressed.
     */
    private long firstPressedTime;
    /**
     * True while getHelpStatus reports an active help. A tap then opens the help-in-progress
     * screen instead of showing the alarm hint.
     */
    private boolean isHelp = false;
    /**
     * callOrderId, helpTexts and roomId come from the active help status and are passed as extras
     * when that screen is reopened; roomId is the server's room, unlike mRoomId, which is
     * generated locally for a new alarm.
     */
    private int callOrderId;
    private String[] helpTexts;
    private String roomId;
    private ValueAnimator mAnimator;

    /**
     * Parallel lists for the two-level picker: entry i of mProvinceList names the province whose
     * centers are entry i of mCenterlist. initOptionData appends to both together.
     */
    private List<String> mProvinceList = new ArrayList<>();
    private List<List<CenterInfoBean.CenterListBean>> mCenterlist = new ArrayList<>();
    private OptionsPickerView mOptionsPickerView;
    /**
     * The picker's current selection (display text, id, province, name). It defaults to the first
     * center from the server and is persisted only in setCenterSuccess.
     */
    private String mCenter;
    private int mCenterId;
    private String mProvinceName;
    private String mCenterName;
    /**
     * One request object is reused for every alarm: the location listener fills the room and
     * address fields, and create or joinRoom sets channelId just before callHelp.
     */
    private CallHelpRequest mRequest = new CallHelpRequest();
    /**
     * Chat SDK credentials, taken from preferences in initView or refreshed by
     * getNeteaseinfoSuccess; login needs all three to be non-empty.
     */
    private String mAccount = "";
    private String mToken = "";
    private String mAppKey = "";
    private List<String> list;
    /**
     * Room id generated once per activity instance in getRoomId and used by create, joinRoom and
     * leave, so every alarm from this instance uses the same id.
     */
    private String mRoomId;
    //高德地图
    private AMapLocationClient mLocationClient;
    /**
     * Built in initAmap but applied to the client only in startlocation, just before each location
     * request.
     */
    private AMapLocationClientOption mLocationOption;
    /**
     * Nulled in onDestroy; setCanClick checks for null so a late reset after destruction does not
     * touch it.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted 2000 ms after the countdown completes, so the progress indicator appears only if
     * reporting the alarm takes longer than 2 s; setCanClick(true) removes it.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            showProgress();
        }
    };
    /**
     * Receives the single location fix started by startlocation. Error code 0 continues the alarm
     * chain, any other code ends it, and a null location changes nothing.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    mRequest.roomId = mRoomId;
                    mRequest.longitude = String.valueOf(amapLocation.getLongitude());
                    mRequest.latitude = String.valueOf(amapLocation.getLatitude());
                    mRequest.province = amapLocation.getProvince();
                    mRequest.city = amapLocation.getCity();
                    // The request's country field is given the district, not the country.
                    mRequest.country = amapLocation.getDistrict();
                    mRequest.detailRegion = amapLocation.getAddress();
                    // Location is filled in before the room is created, because every create and
                    // joinRoom outcome sends mRequest with callHelp.
                    create();
                } else {
                    // Re-enables the button, hides the ring and clears the pending progress before
                    // reporting the failure.
                    setCanClick(true);
                    showToast("报警失败");
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Kept in a field so myPositiveBtnListener can dismiss it when the update is accepted.
     */
    private BaseDialog versionDialog;
    /**
     * Read once when the activity is constructed. When true, initData skips the battery-whitelist
     * report; isIgnoringBatteryOptimizations updates it and the stored value.
     */
    private boolean isCheck = SharedPreUtil.getBoolean("pushCheck", false);

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * Checks the app version only when more than 2500 ms have passed since the stored loginTime.
     * For example, if login was saved 1000 ms before this activity opened, the check is skipped.
     */
    @Override
    protected void initData() {
        if (System.currentTimeMillis() - SharedPreUtil.getLong("loginTime", 0) > 2500) {
            presenter.getAppVersion(2);

        }
        // Only a logged-in user gets the push alias, the address sync, the help-status check and
        // the whitelist report.
        if (sharedPreferences.getBoolean("isLogin", false)) {
            int account = sharedPreferences.getInt("userId");
            // 设置用户别名
            JPushInterface.setAlias(this, account, String.valueOf(account));
            presenter.getAddresslistAll();
            presenter.getHelpStatus();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!isCheck) {
                    // This call also saves the result under pushCheck. Once the app is found
                    // ignoring battery optimizations, later launches skip this report; while it is
                    // not, the report is sent on every launch.
                    boolean status = isIgnoringBatteryOptimizations();
                    WhiteListBean bean = new WhiteListBean();
                    bean.setInWhiteList(status);
                    bean.setUserId(account);
                    bean.setUserType(2);
                    bean.setMobileCode(ProjectUtils.getIMEI(context));
                    presenter.checkWhiteList(bean);
                }
            }


        }

        // The listener returns false for every event, so the view's own touch handling and the
        // @OnClick binding still receive the events.
        mLlHelp.setOnTouchListener(new View.OnTouchListener() {

            // The press timestamps live in this listener; the positions and flags are activity
            // fields shared with isLongPressed.
            Long upTime;
            Long downTime = 0L;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    // A new press: the lift that ended an alarm's press reaches no listener while
                    // the button is disabled, so the flags are reset here too.
                    longPressDetected = false;
                    alarmStarted = false;
                    Log.v("OnTouchListener", "Down");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The release time is measured from ACTION_DOWN, while the countdown only
                    // starts after a 300 ms hold. For example, with the countdown starting at 320
                    // ms, a release at 3200 ms is past 3000 but the animator still runs until
                    // about 3320 ms, so the isRunning clause still aborts the alarm.
                    upTime = System.currentTimeMillis();
                    // A release within 3000 ms, or while the countdown is still running, aborts
                    // the alarm. Cancelling the animator also calls setCanClick(true) through
                    // onAnimationCancel.
                    if (upTime - downTime < 3000 || (mAnimator != null && mAnimator.isRunning())) {
                        setCanClick(true);
                        if (mAnimator != null && mAnimator.isRunning()) {
                            mAnimator.cancel();
                            mRing.setVisibility(View.GONE);
                        }
                    }
                    // A press that became a long press gets no tap handling; its flags are only
                    // cleared.
                    if (longPressDetected) {
                        longPressDetected = false;
                        alarmStarted = false;
                    } else {
                        // With no long press detected, the release is treated as a tap or swipe
                        // from the horizontal distance.
                        upX = event.getX();
                        Log.v("OnTouchListener", "Up");
                        //通过触摸位置，或者downTime， upTime计算出来相应的效果。
                        if (upX - downX > 20) {
                            //从左向右滑动
                        }

                        if (upX - downX < -20) {
                            //从右向左滑动
                        }
                        // A tap needs exactly zero horizontal movement; a release at x 100.5 after
                        // a press at x 100.0 is not handled as a tap.
                        if (0 == downX - upX) {
                            //点击，或者长按
                            int width = v.getWidth();

                            if (downX < width / 3) {
                                //第一个1/3位置
                            } else if (downX > width / 3) {
                                //第二个1/3的位置。
                            } else if (downX > width * 2 / 3) {
                                //第三个1/3的位置
                            }
                            // A logged-in tap either reopens the active help or shows the hold
                            // hint; without login it opens the login screen.
                            if (sharedPreferences.getBoolean("isLogin", false)) {
                                isClickCallButton = false;
                                if (isHelp) {
                                    // Set true when reopening an existing help, while
                                    // callHelpSuccess sets it false for a room this activity has
                                    // already joined.
                                    sharedPreferences.putBoolean("isNeedJoinRoom", true);
                                    Intent intent = new Intent();
                                    intent.setClass(context, CallHelpSuccessActivity.class);
                                    intent.putExtra("callOrderId", callOrderId);
                                    intent.putExtra("helpTexts", helpTexts);
                                    intent.putExtra("netease_room_id", roomId);
                                    startActivityDirect(intent);
                                } else {

                                    mTvAlarmHint.setVisibility(View.VISIBLE);
                                }
                            } else {
                                startActivityByClass(LoginActivity.class);
                            }
                        }
                    }

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Checked on each move until it is true, using a 300 ms threshold against the
                    // event's own down time.
                    if (!longPressDetected) {
                        longPressDetected = isLongPressed(downX, downY, event.getX(), event.getY(), event.getDownTime(), event.getEventTime(), 300);
                    }
                    // alarmStarted makes toAlarming run at most once per press, even though moves
                    // keep arriving after detection.
                    if (longPressDetected && !alarmStarted) {
                        //发出动作监听
                        toAlarming();
                        alarmStarted = true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Builds the room id by adding the user id to the current millisecond time and converting the
     * sum to a decimal string, e.g. 1000000000000 + 42 gives "1000000000042", 13 characters, so it
     * is kept whole; only a longer sum is cut to its first 16 characters.
     */
    private void getRoomId() {
        int userId = sharedPreferences.getInt("userId");
        mRoomId = String.valueOf(System.currentTimeMillis() + userId);
        //roomId不能超过16位  ---  所以讲roomId最大有效长度定为16位
        if (mRoomId.length() > 16) {
            mRoomId = mRoomId.substring(0, 16);
        }
    }

    /**
     * Creates the location client and registers mLocationListener. The options ask for
     * high-accuracy mode, a single fix and a reverse-geocoded address, which the listener needs to
     * fill province, city and detailRegion.
     */
    private void initAmap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setOnceLocation(true);//设置单次定位
        mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
        mLocationOption.setOnceLocationLatest(true);
    }

    /**
     * The chat manager is obtained before login and before any room call, and getRoomId runs here
     * so mRoomId exists before the first alarm.
     */
    @Override
    protected void initView() {
        mAVChatManager = AVChatManager.getInstance();
        mAccount = sharedPreferences.getString("netease_account");
        mToken = sharedPreferences.getString("netease_token");
        mAppKey = sharedPreferences.getString("netease_appkey");
        // If any credential is missing, they are fetched instead of logging in.
        // getNeteaseinfoSuccess stores them and then logs in with them.
        if (TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mAppKey)) {
            presenter.getNeteaseinfo();
        } else {
            login();
        }
        getRoomId();
        initAmap();
    }

    /**
     * 退出应用事件
     */
    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms finishes every activity in the task and then ends the
        // process; otherwise the time is recorded and a hint is shown.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
            finishAffinity();
            System.exit(0);
        } else {
            showToast("再按一次退出");
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * mFragmentManager is set here because onRestoreInstanceState, which runs after onCreate, uses
     * it. On a fresh start the home tab is shown; after recreation onRestoreInstanceState picks
     * the tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        mFragment = null;
        if (savedInstanceState == null) {
            showFragment(0);
        }
        // Permissions are requested once, right after registration, and then the flag is cleared.
        if (sharedPreferences.getBoolean("is_first_login", false)) {
            //是否注册后进来
            getPermissions();
            sharedPreferences.putBoolean("is_first_login", false);
        }


        // Starts the message-receiving service, then clears both the launcher badge and the
        // in-memory badge counter.
        Intent mqttService = new Intent(this, MqttReceiveService.class);
        mqttService.setAction("ccom.synolix.dyspuser.MqttReceiveService");
        mqttService.setPackage("com.synolix.dyspuser");
        startService(mqttService);
        ShortcutBadger.removeCount(context);
        DyspConstants.BADGECOUNT = 0;

    }

    /**
     * Releases what the alarm chain holds. Cancelling a running animator also runs
     * onAnimationCancel and so setCanClick(true), and nulling mHandler stops setCanClick from
     * touching it later.
     */
    @Override
    protected void onDestroy() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Only non-empty fields are stored, so an empty value in the response keeps the previously
     * stored one.
     */
    @Override
    public void getNeteaseinfoSuccess(NeteaseInfoBean bean) {
        String account = bean.account;
        String token = bean.token;
        String appKey = bean.appKey;
        if (!TextUtils.isEmpty(account)) {
            sharedPreferences.putString("netease_account", account);
        }

        if (!TextUtils.isEmpty(token)) {
            sharedPreferences.putString("netease_token", token);
        }
        if (!TextUtils.isEmpty(appKey)) {
            sharedPreferences.putString("netease_appkey", appKey);
        }
        // Logs in only if the in-memory credentials were incomplete. For example, if initView
        // found all three and logged in, the fetch in onResume updates the stored values but
        // starts no second login.
        if (TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mAppKey)) {
            mAccount = sharedPreferences.getString("netease_account");
            mToken = sharedPreferences.getString("netease_token");
            mAppKey = sharedPreferences.getString("netease_appkey");
            if (!TextUtils.isEmpty(mAccount) && !TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mAppKey)) {
                login();
            }
        }
    }

    /**
     * Saves the whole address list as Gson JSON under userAddress.
     */
    @Override
    public void getAddresslistAllSuccess(List<GetAddressListAllBean> list) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        sharedPreferences.putString("userAddress", jsonStr);
    }

    /**
     * A null or empty list is ignored. Once initCenter has built the picker, onResume no longer
     * asks for centers.
     */
    @Override
    public void getCenterInfoSuccess(List<CenterInfoBean> list) {
        if (list != null && list.size() > 0) {
            initOptionData(list);
            initCenter();
        }
    }

    /**
     * Reached only after the picker's confirm button sends setCenter, so the picker exists here;
     * the selection is then saved under four keys.
     */
    @Override
    public void setCenterSuccess() {
        showToast("设置成功");
        mOptionsPickerView.dismiss();
        sharedPreferences.putString("center", mCenter);
        sharedPreferences.putInt("centerId", mCenterId);
        sharedPreferences.putString("centerProvince", mProvinceName);
        sharedPreferences.putString("centerName", mCenterName);
    }

    /**
     * Any status reply re-enables the button. A null bean means no active help, so this activity's
     * room is left.
     */
    @Override
    public void getHelpStatusSuccess(HelpStatusBean bean) {

        setCanClick(true);
        if (bean == null) {
            isHelp = false;
            leave();
            if (isClickCallButton) {
                isClickCallButton = false;
            }
        } else {
            isHelp = true;
            sharedPreferences.putBoolean("isRed", true);
            this.roomId = bean.roomId;
            this.callOrderId = bean.callOrderId;
            this.list = bean.helpTexts;
            // Starts as an empty array so the helpTexts extra is never null, even when the server
            // sends no texts.
            helpTexts = new String[]{};
            if (list != null && list.size() > 0) {
                helpTexts = list.toArray(new String[]{});
            }
            if (isClickCallButton) {
                isClickCallButton = false;
            }

        }
    }

    /**
     * On failure the active-help state is left unchanged and the button is re-enabled.
     */
    @Override
    public void getHelpStatusFailed() {
        isClickCallButton = false;
        setCanClick(true);
    }

    /**
     * Opens the success screen for the newly created call, passing the locally generated room id
     * and the server's center id, which is also stored.
     */
    @Override
    public void callHelpSuccess(CallHelpBean bean) {
        setCanClick(true);

        Intent intent = new Intent(this, CallHelpSuccessActivity.class);
        intent.putExtra("callOrderId", bean.callOrderId);
        // The single help text from the reply is wrapped in a one-element array to match the
        // extra's type.
        intent.putExtra("helpTexts", new String[]{bean.helpText});
        intent.putExtra("netease_room_id", mRoomId);
        intent.putExtra("netease_centerId", bean.centerId);
        sharedPreferences.putBoolean("isNeedJoinRoom", false);
        sharedPreferences.putInt("netease_centerId", bean.centerId);
        startActivityDirect(intent);
    }

    /**
     * The call was not registered, so the room joined for it is left and its recording stopped.
     */
    @Override
    public void callHelpFailed() {
        setCanClick(true);
        leave();
    }


    /**
     * A flag of 0 gives an optional update with the default negative button; any other flag hides
     * the negative button and blocks cancelling. Both dialogs ignore touches outside.
     */
    @Override
    public void getAppVersionSuccess(AppVersionBean bean) {
        boolean optionalUpdate = bean.getFlag() == 0;
        if (optionalUpdate) {
            versionDialog = new BaseDialog.Builder(context)
                    .setTitle("版本更新")
                    .setMessage(bean.getUpdateContent())
                    .setPositiveText("立即更新")
                    .setPositiveButton(new myPositiveBtnListener(bean.getUrl()))
                    .create();

        } else {
            versionDialog = new BaseDialog.Builder(context)
                    .setTitle("版本更新")
                    .setMessage(bean.getUpdateContent())
                    .setPositiveText("立即更新")
                    .setNegativeBtnShow(false)
                    .setCancelable(false)
                    .setPositiveButton(new myPositiveBtnListener(bean.getUrl()))
                    .create();

        }
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.show();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Any message event stops the location and audio service, leaves the room and clears the red
     * flag. Events are delivered only between onStart and onStop, where this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MqttEvent event) {
        closeService();
        leave();
        sharedPreferences.putBoolean("isRed", false);
    }

    /**
     * Hides the ring before the activity becomes visible, so it never reappears after the activity
     * returns from the background.
     */
    @Override
    public void onStart() {
        if (mRing != null) {
            mRing.setVisibility(View.GONE);
        }
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches to the tab in the position extra; an intent without it shows home.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFragment(intent.getIntExtra("position", 0));
    }

    /**
     * Leaving the screen re-enables the button and cancels the pending progress.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setCanClick(true);
    }

    /**
     * Help status is refreshed on every resume, so isHelp follows changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getHelpStatus();
        setIcon();
        if (sharedPreferences.getBoolean("isLogin", false)) {
            // Centers are fetched only while none is saved and the picker has not been built yet.
            if (TextUtils.isEmpty(sharedPreferences.getString("center")) && mOptionsPickerView == null) {
                presenter.getCenterInfo();
            }
            presenter.getNeteaseinfo();
        }
        // getIntent() still returns the intent that created the activity, so the chatMsg extra is
        // removed once it has been handled.
        String chatMsg = getIntent().getStringExtra("chatMsg");
        if (!TextUtils.isEmpty(chatMsg)) {
            getIntent().removeExtra("chatMsg");
            // NoticeSuccess opens a chat only for a positive staffId; NoticeFailed starts this
            // activity class again.
            if (chatMsg.equals("NoticeSuccess")) {
                int staffId = getIntent().getIntExtra("staffId", 0);
                if (staffId > 0) {
                    ProjectUtils.startChat(staffId, context);
                }
            } else if (chatMsg.equals("NoticeFailed")) {
                startActivityByClass(MainActivity.class);
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(Uri.parse("vpushscheme://com.vivo.pushtest/detail?key=value"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    /**
     * 长按监听事件
     */
    boolean longPressDetected = false;
    /**
     * Press positions written by the touch listener and read by isLongPressed and the tap check.
     */
    float downX, upX;
    float downY;
    //move触发后标记
    boolean alarmStarted = false;

    /**
     * True when the pointer stayed within 10 px on both axes and at least longPressTime ms passed
     * since the down event. For example, a move at 320 ms with 4 px and 2 px of drift passes; the
     * same move at 250 ms, or one with 12 px of drift, fails.
     */
    private boolean isLongPressed(float lastX, float lastY, float thisX, float thisY, long lastDownTime, long thisEventTime, long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }


    /**
     * Leaves mRoomId, stops recording for mAccount and disables RTC, in that order; the callbacks
     * only log, so a failed leave is not retried.
     */
    private void leave() {
        mAVChatManager.leaveRoom2(mRoomId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("MainActivity", "exit room success");

            }

            @Override
            public void onFailed(int i) {
                Log.d("MainActivity", "exit room failed-----" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                Log.d("MainActivity", "exit room exception");
            }
        });
        mAVChatManager.stopAVRecording(mAccount);
        mAVChatManager.disableRtc();
    }


    /**
     * 长按触发报警
     */
    private void toAlarming() {
        // Starts a countdown only when all four permissions are granted, location services are on
        // and isCanClick is true. Otherwise it asks for permissions or sends the user to the
        // location settings.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Already have permission
            if (GpsUtil.isGpsEnabled(this)) {
                if (isCanClick) {
                    longToAlarm();
                }
            } else {
                DyspCommonDialog dialog = new DyspCommonDialog(this);
                dialog.show();
                dialog.setDialogMessage("未取得您的定位权限，请前往应用设置打开权限");

                dialog.setOnConfirmClickListener(new DyspCommonDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        dialog.dismiss();
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, DyspConstants.REQUEST_CODE_TO_GPS);
                    }
                });
                dialog.setOnCancelClickListener(new DyspCommonDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // Request code 1. The result reaches onPermissionsGranted or onPermissionsDenied
            // through onRequestPermissionsResult; granting does not start the alarm, so the user
            // presses again.
            EasyPermissions.requestPermissions(this, "为了一键报警正常运行，需要您同意以下功能",
                    1, perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Only a permanent denial opens the app-settings dialog; a plain denial just leaves the alarm
     * not started.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.permission_hint)).build().show();
        }
    }

    /**
     * Forwards results to EasyPermissions, which calls the two callbacks above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    /**
     * Creates the room. On success it stores the id and joins; on failure or exception the help is
     * still reported, with channelId "-1".
     */
    private void create() {
        mAVChatManager.createRoom(mRoomId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo param) {
                Log.d("MainActivity", "create room success");
                sharedPreferences.putString("netease_room_id", mRoomId);
                joinRoom();
            }

            @Override
            public void onFailed(int code) {
                mRequest.channelId = String.valueOf(-1);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "create room failed---------" + code);
            }

            @Override
            public void onException(Throwable exception) {
                mRequest.channelId = String.valueOf(-1);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "create room exception");
            }
        });
    }


    /**
     * RTC is enabled and the parameters and recording are set before joinRoom2. Each outcome
     * reports the help: with the chat id on success, or "-1" on failure or exception.
     */
    private void joinRoom() {
        mAVChatManager.enableRtc();
        mAVChatManager.setChannelProfile(0);
        mAVChatManager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        mAVChatManager.setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        mAVChatManager.setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 4);
        mAVChatManager.setParameter(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true);
        mAVChatManager.setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
        mAVChatManager.startAVRecording(mAccount);
        mAVChatManager.joinRoom2(mRoomId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData param) {

                long chatId = param.getChatId();

                mRequest.channelId = String.valueOf(chatId);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "join room success");
            }

            @Override
            public void onFailed(int code) {
                mRequest.channelId = String.valueOf(-1);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "join room failed" + code);
            }

            @Override
            public void onException(Throwable exception) {
                mRequest.channelId = String.valueOf(-1);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "join room exception");
            }
        });
    }

    /**
     * Shows the ring with a 3000 ms fade and scale, and runs a separate 0 to 100 value animator
     * that drives the ring's progress and decides when the alarm fires.
     */
    private void longToAlarm() {
        mRing.setVisibility(View.VISIBLE);

        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        ScaleAnimation sa = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aa.setDuration(3000);
        as.addAnimation(aa);
        as.addAnimation(sa);
        as.setDuration(3000);
        mRing.startAnimation(as);

        //这个是用于底层一直跑数值的
        mAnimator = ValueAnimator.ofInt(0, 100);
        // A release before the end cancels this animator, so 100 is never reached and nothing is
        // sent. onAnimationCancel then re-enables the button.
        mAnimator.setDuration(3000);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(BaseActivity.TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(BaseActivity.TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(BaseActivity.TAG, "onAnimationCancel");
                setCanClick(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(BaseActivity.TAG, "onAnimationRepeat");
            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progressValue = (int) animation.getAnimatedValue();
                mRing.setProgress(progressValue);
                // At 100 the button is disabled and the hint hidden, the progress indicator is
                // scheduled for 2 s later, and the location request starts the report chain.
                if (progressValue == 100) {
                    setCanClick(false);
                    mTvAlarmHint.setVisibility(View.GONE);
                    mHandler.postDelayed(mRunnable, 2000);
                    startlocation();

                }
            }
        });

        mAnimator.start();
    }

    private void openService() {
        Intent it = new Intent(this, LocationAndAudioService.class);
        it.setAction("com.synolix.dyspuser.LocationAndAudioService");
        it.setPackage("com.synolix.dyspuser");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(it);
        } else {
            startService(it);
        }
    }

    /**
     * 关闭录音和发送位置信息服务
     */
    private void closeService() {
        // Stops the location and audio service; called when a message event arrives.
        Intent it = new Intent(this, LocationAndAudioService.class);
        it.setAction("ccom.synolix.dyspuser.LocationAndAudioService");
        it.setPackage("com.synolix.dyspuser");
        stopService(it);
    }

    /**
     * Logs in to the chat SDK with the three stored credentials; the callbacks only log, so a
     * failed login is not retried here.
     */
    private void login() {
        LoginInfo info = new LoginInfo(mAccount, mToken, mAppKey);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d("MainActivity", "login success");
            }

            @Override
            public void onFailed(int i) {
                Log.d("MainActivity", "login failed------" + i);

            }

            @Override
            public void onException(Throwable throwable) {
                Log.d("MainActivity", "login exception");
            }
        };
        NIMSDK.getAuthService().login(info)
                .setCallback(callback);
    }


    /**
     * Requests the alarm permissions plus CALL_PHONE with request code 0 and an empty rationale;
     * denials go through the same onPermissionsDenied.
     */
    private void getPermissions() {

        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

        EasyPermissions.requestPermissions(this, "", 0, perms);
    }

    /**
     * Tapping the current tab does nothing. ll_help reaches the default branch; its behavior comes
     * from the touch listener in initData.
     */
    @OnClick({R.id.ll_home_btn, R.id.ll_mine_btn, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_btn:
                if (mCurrentIndex != 0) {
                    showFragment(0);
                }
                break;
            case R.id.ll_mine_btn:
                if (mCurrentIndex != 1) {
                    showFragment(1);

                }
                break;
            default:
                break;
        }
    }

    /**
     * The tab index is saved before the base state, so onRestoreInstanceState can restore that
     * tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(NOW_MENU_INDEX, mCurrentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * The fragments are found by the same class-name tags switchContent used, and mFragment is
     * reset so showFragment treats the restored tab as the first one shown.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mCurrentIndex = savedInstanceState.getInt(NOW_MENU_INDEX);
        mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag(HomeFragment.class.getName());
        mMineFragment = (MineFragment) mFragmentManager.findFragmentByTag(MineFragment.class.getName());
        mFragment = null;
        showFragment(mCurrentIndex);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * An index other than 0 or 1 switches no fragment, but changeTab still clears both tabs and
     * mCurrentIndex takes the index.
     */
    public void showFragment(int index) {
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                switchContent(mFragment, mHomeFragment, HomeFragment.class.getName());
                break;
            case 1:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                switchContent(mFragment, mMineFragment, MineFragment.class.getName());
                break;
            default:
                break;
        }

        changeTab(index);
        mCurrentIndex = index;
    }

    /**
     * Both tabs are cleared first, so exactly one stays selected for index 0 or 1.
     */
    private void changeTab(int index) {
        mTvHomeTab.setSelected(false);
        mBtnHomeTab.setSelected(false);
        mTvMineTab.setSelected(false);
        mBtnMineTab.setSelected(false);
        switch (index) {
            case 0:
                mTvHomeTab.setSelected(true);
                mBtnHomeTab.setSelected(true);
                mainBottomRl.setBackgroundColor(getResources().getColor(R.color.app_bg));
                break;
            case 1:
                mTvMineTab.setSelected(true);
                mBtnMineTab.setSelected(true);
                mainBottomRl.setBackgroundColor(getResources().getColor(R.color.app_bg));
                break;
            default:
                break;
        }
    }

    public void setIcon() {
        boolean isRed = sharedPreferences.getBoolean("isRed", false);

    }


    /**
     * 切换显示fragment
     */
    private void switchContent(final Fragment from, final Fragment to, String tag) {
        // The first call adds or shows the target. Later calls hide the previous fragment and add
        // or show the new one, and a call for the fragment already shown commits nothing.
        // commitAllowingStateLoss keeps a commit after the state is saved from throwing.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();


        if (mFragment == null) {

            mFragment = to;
            if (!to.isAdded()) {
                transaction.add(R.id.main_content, to, tag).commitAllowingStateLoss();
            } else {
                transaction.show(to).commitAllowingStateLoss();
            }
        } else {
            if (mFragment != to) {
                mFragment = to;
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.main_content, to, tag).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        }
    }


    /**
     * Keeps only provinces with a name and at least one center, so the two lists stay
     * index-aligned, and saves both after each addition. The default comes from the raw list's
     * first entry; if that entry has no centers, the exception path sets mCenter to "" and the id
     * to 0.
     */
    private void initOptionData(List<CenterInfoBean> list) {
        for (CenterInfoBean bean : list) {
            List<CenterInfoBean.CenterListBean> centerListBeans = bean.getCenterList();
            if (bean.getProvinceName() != null && centerListBeans != null && centerListBeans.size() > 0) {
                mProvinceList.add(bean.getProvinceName());
                sharedPreferences.setDataList("provinceList", mProvinceList);
                mCenterlist.add(centerListBeans);
                sharedPreferences.setDataList("centerList", mCenterlist);
            }
        }
        try {
            String provinceName = list.get(0).getProvinceName();
            String centerName = list.get(0).getCenterList().get(0).getName();
            mCenterId = list.get(0).getCenterList().get(0).getId();
            // When a name is empty, the id is still updated but mCenter and the names keep their
            // old values.
            if (!TextUtils.isEmpty(centerName) && !TextUtils.isEmpty(provinceName)) {
                mCenter = provinceName + "  " + centerName;
                mProvinceName = provinceName;
                mCenterName = centerName;
            }
        } catch (Exception e) {
            mCenter = "";
            mCenterId = 0;
        }

    }

    /**
     * Builds the center picker as a dialog that touches outside cannot close, showing
     * mProvinceList and mCenterlist with (0, 0) preselected; show is guarded so an exception is
     * only printed.
     */
    private void initCenter() {
        //创建选项选择器
        mOptionsPickerView = new OptionsPickerBuilder(this, null)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // The confirm button sends the current mCenterId; mCenter stays null only if
                    // neither the default nor any selection change ever set it.
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_picker_confirm);
                        tvConfirm.setOnClickListener(v1 -> {
                            if (mCenter != null) {
                                Log.d("MainActivity", mCenter);
                                SetCenterRequest request = new SetCenterRequest();
                                request.setCenterId(String.valueOf(mCenterId));
                                presenter.setCenter(request);

                            }
                        });
                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Each scroll updates the selection from the two parallel lists, indexed by
                    // province then center.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        mCenterId = mCenterlist.get(options1).get(options2).getId();
                        mCenterName = mCenterlist.get(options1).get(options2).getName();
                        mProvinceName =  mProvinceList.get(options1);
                        mCenter = mProvinceName + "  " + mCenterName;
                    }
                })
                .setSelectOptions(0, 0)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        //一般省市联动
        mOptionsPickerView.setPicker(mProvinceList, mCenterlist);
        try {
            mOptionsPickerView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the single-fix option, and stops any running request before starting, so each alarm
     * gets a fresh fix. Without a client the alarm fails at once.
     */
    private void startlocation() {
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } else {
            setCanClick(true);
            showToast("报警失败");
        }

    }

    /**
     * The only place isCanClick changes. False only disables the button; true also hides the ring,
     * removes the pending progress runnable and dismisses any progress shown.
     */
    private void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
        mLlHelp.setEnabled(isCanClick);
        if (isCanClick) {
            mRing.setVisibility(View.GONE);
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            dismissProgress();
        }
    }

    /**
     * Downloads the update to DownloadUtil.fileBasePath while updating a progress dialog, and
     * installs the file only when it is signed like this app.
     */
    private class myPositiveBtnListener implements View.OnClickListener {
        String url;

        public myPositiveBtnListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            versionDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
                    progressDialog.setTitle("程序下载中，请稍后...");
                    progressDialog.setTotal(0L);
                    progressDialog.show();
                    progressDialog.setCanceledOnTouchOutside(false);
                    DownloadUtil.getInstance().download(url, DownloadUtil.fileBasePath, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownliadPrepare(Long total) {
                            progressDialog.setTotal(total);
                        }

                        @Override
                        public void onDownloadSuccess(String path) {
                            // A package that fails the signature check is reported as a failed
                            // download and is not installed.
                            if (isSignedAsThisApp(path)) {
                                installApk(path);
                            } else {
                                ToastUtils.show("下载失败", context);
                            }
                            progressDialog.dismiss();

                        }

                        @Override
                        public void onDownloadFailed() {
                            ToastUtils.show("下载失败", context);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onDownloading(int progress) {
                            progressDialog.setProgress(progress);
                        }
                    });
                }
            });

        }
    }


    /**
     * Requires the downloaded package to have this app's package name and a signature array equal,
     * in order, to the installed one. Any exception, such as an unreadable file, counts as a
     * mismatch.
     */
    private boolean isSignedAsThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk(String mSavePath) {
        // Before Android N a file URI is passed directly. From N on a FileProvider content URI
        // with read permission is used, since a file URI given to another app throws there; the
        // activity then finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(mSavePath)),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            try {
                File file = new File(mSavePath);
                Uri contentUri = FileProvider.getUriForFile(context, "com.synolix.dyspuser.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                this.startActivity(intent);
                this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns whether the app is exempt from battery optimizations and stores the result in
     * pushCheck and isCheck, which decides whether initData reports it again.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("BatteryLife")
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            isCheck = isIgnoring;
            SharedPreUtil.saveBoolean("pushCheck", isIgnoring);
        }
        return isIgnoring;
    }


}
