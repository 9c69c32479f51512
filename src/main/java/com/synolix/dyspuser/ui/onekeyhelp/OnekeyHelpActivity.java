/*
 * Runs the one-key help screen. A long press on the alarm area fills a ring over three seconds,
 * then takes a one-shot location fix. It then creates and joins an audio room whose id comes from
 * getRoomId, and sends the location plus the call id through the presenter. Letting go before the
 * ring fills cancels the animator and resets the screen through setCanClick(true), the same reset
 * used after each failure and after the presenter answers. When the starting intent carries flag 0
 * the press is skipped and location starts straight from initView. mRequest, mRoomId and
 * isCanClick are shared along this whole path.
 */
package com.synolix.dyspuser.ui.onekeyhelp;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.barlibrary.ImmersionBar;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess.CallHelpSuccessActivity;
import com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory.OneKeyHistoryActivity;
import com.synolix.dyspuser.utils.GpsUtil;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import pub.devrel.easypermissions.EasyPermissions;

public class OnekeyHelpActivity extends DyspBaseActivity<OnekeyHelpPresenter> implements OnekeyHelpContract.View {

    @BindView(R.id.iv_help_back)
    ImageView mIvBack;
    @BindView(R.id.tv_alarm_text)
    TextView mTvAlarmText;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.ring)
    ColorfulRingProgressView mRing;
    @BindView(R.id.ll_long_alarm)
    LinearLayout mLlLong;
    @BindView(R.id.tv_onekey_history)
    TextView tvOnekeyHistory;
    //是否可以点击再次点击长按按钮
    private boolean isCanClick = true;
    /**
     * Filled field by field in the location listener and finished with channelId before each
     * presenter.callHelp; one instance serves every attempt, so values from an earlier attempt
     * stay until overwritten.
     */
    private CallHelpRequest mRequest = new CallHelpRequest();
    private AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;
    private ValueAnimator mAnimator;
    /**
     * Empty until initView reads the cache or getNeteaseinfoSuccess fills it; it is also the
     * account passed to startAVRecording and stopAVRecording.
     */
    private String mAccount = "";
    private String mToken = "";
    private String mAppKey = "";
    /**
     * Set once in initView and reused for create, join, leave and the extras handed to the success
     * screen.
     */
    private String mRoomId;
    //网易聊天室相关实例
    private AVChatManager mAVChatManager;
    /**
     * A missing intent extra gives -1, and only 0 starts the alarm without a long press.
     */
    private int flag = 0;

    /**
     * Delays the progress indicator; onDestroy sets it to null, which is why setCanClick checks it
     * before use.
     */
    private Handler mHandler = new Handler();
    /**
     * The single runnable posted and removed, so removeCallbacks in setCanClick and onDestroy
     * cancels a pending progress display.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress();
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new OnekeyHelpPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onekey_help;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {

        flag = getIntent().getIntExtra("flag", -1);
        //初始化网易聊天室需要的服务
        mAVChatManager = AVChatManager.getInstance();
        //获取本地缓存的网易聊天室的数据
        mAccount = sharedPreferences.getString("netease_account");
        mToken = sharedPreferences.getString("netease_token");
        mAppKey = sharedPreferences.getString("netease_appkey");
        //如果数据为空，请求网络重新获取
        if(TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mAppKey)){
            // The fetch ends in getNeteaseinfoSuccess, which stores the values and calls login, so
            // login runs on both branches.
            presenter.getNeteaseinfo();
        }else {
            login();
        }
        // Lets the notice text scroll inside its own bounds when it is longer than the view.
        mTvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
        //随机获取聊天室id
        getRoomId();
        //初始化高德地图
        initAmap();
        // Flag 0 skips the press: the ring shows full, the progress indicator appears after 100 ms
        // and location starts at once. initAmap must already have run, or startlocation reports
        // failure.
        if (flag == 0){
            mRing.setPercent(100);
            mHandler.postDelayed(mRunnable,100);
            startlocation();
        }
        // A completed long press goes through toAlarming, which checks permissions and GPS before
        // any animation starts.
        mLlLong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toAlarming();
                return false;
            }
        });
        // Returning false leaves the layout's own touch handling running, and that handling is
        // what detects the long press above; ACTION_UP only acts while the animator is still
        // filling the ring.
        mLlLong.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mAnimator != null && mAnimator.isRunning()){
                            // cancel() fires onAnimationCancel, which calls setCanClick(true) and
                            // so re-enables the press.
                            mAnimator.cancel();
                            mRing.setPercent(0);
                            mRing.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 跳转到设置页面
     */
    private void toSettingPage(){
        DyspCommonDialog mCommonDialog = new DyspCommonDialog(context);
        mCommonDialog.show();
        //警告框信息
        mCommonDialog.setDialogMessage(getResources().getString(R.string.permission_hint));
        mCommonDialog.setOnConfirmClickListener(() -> {
        });
        // Cancelling closes the dialog and empties the ring.
        mCommonDialog.setOnCancelClickListener(() -> {
            mCommonDialog.dismiss();
            mRing.setPercent(0);
        });
    }

    /**
     * 判断gps模块是否开启
     */
    private void toAlarming() {
        // All four permissions must already be granted; when any is missing this method does
        // nothing.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO
                ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            if (GpsUtil.isGpsEnabled(this)){
                // isCanClick is false from the moment the ring reaches 100 until
                // setCanClick(true), so a press while an alarm is under way is ignored.
                if (isCanClick){
                    longToAlarm();
                }
            } else {
                // Without GPS the user is offered the system location settings; nothing else
                // happens until they press again.
                DyspCommonDialog dialog = new DyspCommonDialog(this);
                dialog.show();
                dialog.setDialogMessage("一键报警功能需要打开GPS定位开关，否则无法正常使用，是否开启？");
                dialog.setOnConfirmClickListener(new DyspCommonDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code REQUEST_CODE_TO_GPS is matched in onActivityResult.
                        startActivityForResult(intent,DyspConstants.REQUEST_CODE_TO_GPS);
                    }
                });
                dialog.setOnCancelClickListener(new DyspCommonDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
            }
        }
        
    }

    /**
     * 处理长按事件
     * 长按圆环动画，动画结束后开始定位
     */
    private void longToAlarm() {
        // The ring fades in and grows from 80% to 110% around its centre over 500 ms, while the
        // separate ValueAnimator below drives its percent.
        mRing.setVisibility(View.VISIBLE);
        AnimationSet scaleAnimationSet = new AnimationSet(true);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        ScaleAnimation animation1 = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSet.setDuration(500);
        scaleAnimationSet.addAnimation(animation);
        scaleAnimationSet.addAnimation(animation1);
        mRing.startAnimation(scaleAnimationSet);
        // The value goes from 0 to 100 over 3000 ms with the default easing; for example, letting
        // go after 1.5 s stops it at 50 and cancels, so nothing is sent.
        mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.setDuration(3000);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.d(TAG,"onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.d(TAG,"onAnimationEnd");
            }

            // Only a cancel resets the screen; a normal end leaves the work to the update
            // listener's branch at 100.
            @Override
            public void onAnimationCancel(Animator animator) {
                Log.d(TAG,"onAnimationCancel");
                setCanClick(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.d(TAG,"onAnimationRepeat");
            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int) valueAnimator.getAnimatedValue();
                mRing.setPercent(progress);
                // At 100 the progress indicator is scheduled 2 s later, further presses are
                // blocked and location starts; if the attempt finishes sooner, setCanClick(true)
                // removes the pending runnable.
                if (progress == 100){
                    mHandler.postDelayed(mRunnable,2000);
                    setCanClick(false);
                    startlocation();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 设置是否能点击的标志位，同时恢复进度控件到初始状态
     * @param flag true 初始化，不能点击：false
     */
    private void setCanClick(boolean flag){
        // The flag and the layout's enabled state always change together, so the press is blocked
        // on both levels.
        isCanClick = flag;
        mLlLong.setEnabled(flag);
        // Only the reset direction touches the ring, the pending runnable and the progress
        // indicator; false just blocks presses.
        if (flag) {
            //进度归零并隐藏，下次需要时再显示
            mRing.setPercent(0);
            mRing.setVisibility(View.GONE);
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            dismissProgress();
        }
    }

    /**
     * 开始定位，定位客户端不存在时报警失败
     */
    private void startlocation() {
        // Stopping before starting restarts the one-shot request, so each attempt gets a fresh
        // fix; the result arrives in mLocationListener.
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } else {
            // Without a client the attempt ends here with the screen reset.
            setCanClick(true);
            showToast("报警失败");
        }
    }

    /**
     * 初始化聊天室id
     */
    private void getRoomId() {
        // The id is the numeric sum of the current millisecond time and the user id, not a joined
        // string. For example, 1000000000000 plus 5 gives "1000000000005", which is 13 characters,
        // so the 16-character cut leaves it whole.
        int userId = sharedPreferences.getInt("userId");
        mRoomId = String.valueOf(System.currentTimeMillis() + userId);
        //聊天室id超过16位进行截取
        if (mRoomId.length() > 16){
            mRoomId = mRoomId.substring(0,16);
        }
    }

    /**
     * 初始化高德地图
     */
    private void initAmap(){
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
    }
    /**
     * 高德地图位置的更改监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 is success: the fix, the address parts and the room id go into
                // mRequest, then create() opens the room. Any other code resets the screen and
                // shows the failure toast.
                if (location.getErrorCode() == 0) {
                    mRequest.roomId = mRoomId;
                    //经度
                    mRequest.longitude = String.valueOf(location.getLongitude());
                    //维度
                    mRequest.latitude = String.valueOf(location.getLatitude());
                    //省
                    mRequest.province = location.getProvince();
                    //市
                    mRequest.city = location.getCity();
                    //县
                    mRequest.country = location.getDistrict();
                    //详细地址
                    mRequest.detailRegion = location.getAddress();
                    // Every path out of create() ends in presenter.callHelp, with channelId "-1"
                    // when the room step fails.
                    create();
                } else {
                    //定位失败，恢复状态并提示
                    setCanClick(true);
                    showToast("报警失败");
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 登录网易服务器
     */

    private void login() {
        // The outcome is only logged; no step in this class waits for login to finish.
        LoginInfo info = new LoginInfo(mAccount,mToken,mAppKey);
        RequestCallback mRequestCallback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.d("MainActivity", "login success");
            }

            @Override
            public void onFailed(int code) {
                Log.d("MainActivity","login failed" + "------" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("MainActivity", "login exception");
            }
        };
        NIMSDK.getAuthService().login(info).setCallback(mRequestCallback);
    }

    /**
     * 创建网易聊天室，创建成功后加入
     */
    private void create() {
        // On success the room id is cached under netease_room_id before joining.
        mAVChatManager.createRoom(mRoomId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                Log.d("MainActivity", "create room success");
                //初始化房间id
                sharedPreferences.putString("netease_room_id",mRoomId);
                //加入房间
                joinRoom();
            }

            @Override
            public void onFailed(int code) {
                // A failed room still sends the alarm, with channelId "-1" in place of a call id.
                mRequest.channelId = String.valueOf(-1);
                presenter.callHelp(mRequest);
                Log.d("MainActivity", "create room failed" + "---------" + code);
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
     * 加入网易聊天室
     */
    private void joinRoom() {
        //初始化通话模块
        mAVChatManager.enableRtc();
        //设置通道类型
        mAVChatManager.setChannelProfile(0);
        //设置说话用户的角色
        mAVChatManager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,0);
        //上报扬声器能量信息
        mAVChatManager.setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER,true);
        //视频编码器输出固定画面比例
        mAVChatManager.setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO,4);
        // Server-side speaker and audio recording are switched on before joining, and recording
        // starts under mAccount.
        mAVChatManager.setParameter(AVChatParameters.KEY_SERVER_RECORD_SPEAKER,true);
        //设置是否录制音频数据，参数为true是开启。
        mAVChatManager.setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD,true);
        //录制音视频。
        mAVChatManager.startAVRecording(mAccount);
        //加入房间，成功后把通话id传给后台
        mAVChatManager.joinRoom2(mRoomId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                // The chat id becomes channelId, so on success the presenter gets the real call
                // id; failure and exception send "-1", as in create.
                long chatId = avChatData.getChatId();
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
     * 退出网易聊天室
     */
    private void leave() {
        //结束当前会话
        mAVChatManager.leaveRoom2(mRoomId, new AVChatCallback<Void>() {
            // Only logged; stopAVRecording and disableRtc below run as soon as leaveRoom2 is
            // issued, without waiting for this callback.
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("MainActivity", "exit room success");
            }

            @Override
            public void onFailed(int code) {
                Log.d("MainActivity", "exit room failed" + "-----" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("MainActivity", "exit room exception");
            }
        });

        //停止录制
        mAVChatManager.stopAVRecording(mAccount);
        //释放 RTC 通话模块。
        mAVChatManager.disableRtc();
    }

    /**
     * 一键报警成功
     * @param bean json解析bean
     */
    @Override
    public void callHelpSuccess(CallHelpBean bean) {
        // Resets the press state first. It then hands the order id, the help text wrapped in a
        // one-element array, the room id and the center id to CallHelpSuccessActivity, and closes
        // this screen.
        setCanClick(true);
        Intent intent = new Intent(this, CallHelpSuccessActivity.class);
        intent.putExtra("callOrderId",bean.callOrderId);
        intent.putExtra("helpTexts",new String[]{bean.helpText});
        intent.putExtra("netease_room_id",mRoomId);
        intent.putExtra("netease_centerId",bean.centerId);
        // Stored next to the extras; this class never reads them back.
        sharedPreferences.putBoolean("isNeedJoinRoom",false);
        sharedPreferences.putInt("netease_centerId",bean.centerId);
        startActivityDirect(intent);
        finish();
    }
    /**
     * 报警失败
     */
    @Override
    public void callHelpFailed() {
        // Resets the press state, then leaves the room; leave runs even when create or join failed
        // earlier.
        setCanClick(true);
        leave();
    }

    /**
     * 获取网易聊天室数据成功，缓存数据到本地
     * @param bean 网易数据实体类
     */
    @Override
    public void getNeteaseinfoSuccess(NeteaseInfoBean bean) {
        //获取网易的聊天室信息
        mAccount = bean.account;
        // The fields take the fetched values even when empty, but only non-empty ones are cached,
        // so an empty value is fetched again on the next launch.
        mToken = bean.token;
        mAppKey = bean.appKey;
        //不为空的数据缓存到本地
        if (!TextUtils.isEmpty(mAccount)){
            sharedPreferences.putString("netease_account",mAccount);
        }
        if (!TextUtils.isEmpty(mToken)){
            sharedPreferences.putString("netease_token",mToken);
        }
        if (!TextUtils.isEmpty(mAppKey)){
            sharedPreferences.putString("netease_appkey",mAppKey);
        }
        login();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Coming back from location settings does not restart the alarm; the user has to press
            // again.
            case DyspConstants.REQUEST_CODE_TO_GPS:
                GpsUtil.isGpsEnabled(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets light status-bar text once the base class has set up the screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @OnClick({R.id.iv_help_back, R.id.tv_onekey_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help_back:
                // Back opens MainActivity through startActivityByClass rather than calling finish
                // here.
                startActivityByClass(MainActivity.class);
                break;
            case R.id.tv_onekey_history:
                startActivityDirect(new Intent(context, OneKeyHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStop() {
        //设置进度为0，并且隐藏，下次按下时显示
        if (mRing != null){
            // Only the ring is reset here; isCanClick and any pending runnable are left as they
            // are, so an attempt already under way carries on.
            mRing.setPercent(0);
            mRing.setVisibility(View.GONE);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //取消属性动画
        if (mAnimator != null){
            // If the ring is still filling, cancel fires onAnimationCancel and so
            // setCanClick(true), which still finds mHandler because it is nulled only further
            // down.
            mAnimator.cancel();
        }
        if (mLocationClient != null){
            // The location client is stopped before it is destroyed, so no fix is delivered to
            // this activity after onDestroy.
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端
        }
        if (mHandler != null){
            mHandler.removeCallbacks(mRunnable);
            // The null check in setCanClick exists because of this.
            mHandler = null;
        }
        super.onDestroy();

    }

}
