/*
 * Screen shown while a help call is active. It reads the order and room ids from the launching
 * intent and saves them to preferences. It subscribes to an MQTT arrival topic for that order,
 * starts the background location and audio service and loads the help texts. Tapping a text sends
 * it through the presenter; on success the text is marked selected and republished over MQTT. The
 * screen is torn down through cancelHelpSuccess, reached from the first MQTT event, a successful
 * cancel request or a failed one. The flag field decides whether a cancel message is published,
 * and a network receiver restarts the service whenever a connection is reported while the screen
 * is resumed.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.SendHelpTextBean;
import com.synolix.dyspuser.bean.request.CancelHelpReuqest;
import com.synolix.dyspuser.bean.request.GetHelpContentRequest;
import com.synolix.dyspuser.bean.request.SendHelpTextReuqest;
import com.synolix.dyspuser.bean.response.GetHelpTextBean;
import com.synolix.dyspuser.event.MqttEvent;
import com.synolix.dyspuser.ui.service.LocationAndAudioService;
import com.synolix.dyspuser.utils.MqttEngine;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.synolix.dyspuser.widget.FlowLayoutManager;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.fighter_lee.mqttlibs.mqttv3.MqttException;

@SuppressWarnings("all")
public class CallHelpSuccessActivity extends DyspBaseActivity<CallHelpSuccessPresenter> implements CallHelpSuccessContract.View {

    @BindView(R.id.cancel_alarm)
    TextView mTvCancelAlarm;
    @BindView(R.id.ring)
    ColorfulRingProgressView mRing;
    @BindView(R.id.rv_helptext)
    RecyclerView mRvHelpText;

    private String mRoomId;
    /**
     * Order id from the "callOrderId" extra, or -1 when the extra is absent. It goes into both
     * MQTT topics and every request sent from this screen.
     */
    private int mCallOrOrderId;
    /**
     * Texts chosen before this screen opened. getHelpTextSuccess marks the matching server texts
     * as selected. Null when the extra is missing.
     */
    private String[] mSelectdedTextArray;
    /**
     * Lets only the first MQTT event close the screen; every later event is ignored.
     */
    private boolean isFirstMqttMsg = true;
    /**
     * Set just before each call to cancelHelpSuccess; only the value 0 makes it publish the cancel
     * message.
     */
    private int flag = 0;// 0 代收到mqtt  1代取消报警
    /**
     * Reused for every cancel; only callOrderId is filled in before sending.
     */
    private CancelHelpReuqest mReuqest = new CancelHelpReuqest();
    private HelpContentAdapter mAdapter;
    /**
     * Starts empty and is replaced by the list from getHelpTextSuccess. Tap positions index into
     * it, so it must be the same list the adapter shows.
     */
    private List<GetHelpTextBean> mAllTexts = new ArrayList<>();
    /**
     * Reused for every MQTT help-text publish; only msg changes between sends.
     */
    private SendHelpTextBean mSendHelpTextBean = new SendHelpTextBean();
    private Gson mGson = new Gson();
    /**
     * Index of the last tapped help text, read by sendHelpTextSuccess. Further taps are ignored
     * until the reply for it arrives.
     */
    private int mPosition;
    /**
     * Cleared by both sendHelpTextSuccess and sendHelpTextFailed. If neither runs, taps stay
     * blocked.
     */
    private boolean mSending;
    /**
     * Created on the first onResume and reused for the rest of the activity's life.
     */
    NetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_help_success;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, because EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        ImmersionBar.with(CallHelpSuccessActivity.this)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected void initView() {
        // The text request starts before the extras are read; its reply handler uses
        // mSelectdedTextArray, which is set just below.
        presenter.gethelpText(new GetHelpContentRequest());
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra("netease_room_id");
        mCallOrOrderId = intent.getIntExtra("callOrderId", -1);
        mSelectdedTextArray = intent.getStringArrayExtra("helpTexts");
        // Persists the order and room ids under the same keys as the intent extras.
        sharedPreferences.putInt("callOrderId", mCallOrOrderId);
        sharedPreferences.putString("netease_room_id", mRoomId);

        try {
            // For order 42 the topic is "TOPIC/ARRIVE/42". A subscription failure is only printed,
            // so the screen still opens.
            MqttEngine.getInstance().sub(new String[]{"TOPIC/ARRIVE/" + mCallOrOrderId});
        } catch (MqttException e) {
            e.printStackTrace();
        }
        initHelpText();
        openService();// 开启后台录音录像服务
    }

    /**
     * Lays the texts out with FlowLayoutManager and wires taps to sendHelpText. At this point the
     * adapter receives mAllTexts while it is still empty.
     */
    private void initHelpText() {
        FlowLayoutManager manager = new FlowLayoutManager();
        mRvHelpText.setLayoutManager(manager);
        mAdapter = new HelpContentAdapter(context);
        mRvHelpText.setAdapter(mAdapter);
        mAdapter.setData(mAllTexts);

        mAdapter.setOnMyItemClickListener(new HelpContentAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                if (mSending) {
                    return;
                }
                mSending = true;
                mPosition = position;
                SendHelpTextReuqest reuqest = new SendHelpTextReuqest();
                reuqest.setCallOrderId(mCallOrOrderId);
                // Sends the content of the tapped entry; this is the same position that bindItem
                // passed to the listener.
                reuqest.setHelpText(mAllTexts.get(position).content);
                presenter.sendHelpText(reuqest);
            }
        });
    }

// 开启后台录音录像服务

    private void openService() {
        // "isRed" stays true while the service should run; cancelHelpSuccess sets it back to
        // false.
        sharedPreferences.putBoolean("isRed", true);
        //开启录音基础服务
        Intent serverIntent = new Intent(CallHelpSuccessActivity.this, LocationAndAudioService.class);
        serverIntent.setAction("com.synolix.dyspuser.LocationAndAudioService");
        serverIntent.setPackage("com.synolix.dyspuser");

        // From Android O a service started this way must be a foreground service, so the service
        // itself has to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serverIntent);
        } else {
            startService(serverIntent);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // Registered from onCreate to onDestroy, so MQTT events are delivered while stopped too.
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttEvent messageEvent) {
        // Any MqttEvent closes the screen on the main thread. Flag 0 makes cancelHelpSuccess also
        // publish the cancel message.
        if (isFirstMqttMsg) {
            isFirstMqttMsg = false;
            flag = 0;
            cancelHelpSuccess();
        }
    }


    @Override
    protected void initData() {

    }


    @OnClick({R.id.cancel_alarm, R.id.iv_alarming_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_alarm:
                final DyspCommonDialog dialog = new DyspCommonDialog(CallHelpSuccessActivity.this);
                dialog.show();
                dialog.setDialogMessage("确认取消报警吗?");
                // Runs only on confirm. It sends the cancel with the current order id, and the
                // presenter then calls either cancelHelpSuccess or cancelHelpFailed.
                dialog.setOnConfirmClickListener(() -> {
                    dialog.dismiss();
                    mReuqest.callOrderId = mCallOrOrderId;
                    presenter.cancelHelp(mReuqest);
                });
                dialog.setOnCancelClickListener(dialog::dismiss);
                break;
            case R.id.iv_alarming_back:
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 发送成功
     */
    @Override
    public void sendHelpTextSuccess() {
        // Marks the entry at mPosition as selected, which bindItem renders as a disabled text,
        // then publishes that text as JSON. A publish exception is swallowed, so the server-side
        // send still counts as done.
        mSending = false;
        mAllTexts.get(mPosition).isSelected = true;
        mAdapter.notifyDataSetChanged();
        try {
            mSendHelpTextBean.msg = mAllTexts.get(mPosition).content;
            String json = mGson.toJson(mSendHelpTextBean);
            // The topic joins the stored center id and the order id; for center 7 and order 42 it
            // is "TOPIC/HELPTEXT/7/42".
            MqttEngine.getInstance().pub("TOPIC/HELPTEXT/" + sharedPreferences.getInt("netease_centerId") + "/" + mCallOrOrderId, json);
            Log.d(BaseActivity.TAG, json);
        } catch (MqttException e) {
        }
    }

    /**
     * 发送失败
     */
    @Override
    public void sendHelpTextFailed() {
        // Only unblocks taps; the entry stays unselected and nothing is published.
        mSending = false;
    }

    /**
     * 取消报警
     *
     * @param msg
     */
    @Override
    public void cancelHelpFailed(String msg) {
        // Even when the server rejects the cancel, the message is shown and the screen is torn
        // down. Flag 1 means no MQTT cancel is published.
        ToastUtils.show(msg, context);
        flag = 1;
        cancelHelpSuccess();
    }


    @Override
    public void cancelHelpSuccess() {
        // Clears isRed, stops the service and leaves the room before finishing. The publish below
        // runs only for flag 0, which is the case after an MQTT event or a successful cancel
        // request.
        sharedPreferences.putBoolean("isRed", false);
        closeService();
        leave();//加入网易id，退出频道
        // 取消报警
        if (flag == 0) {
            try {
                // The payload is just the order id as text, for example "42".
                MqttEngine.getInstance().pub("TOPIC/CANCEL/" + sharedPreferences.getInt("netease_centerId") + "/" + mCallOrOrderId, mCallOrOrderId + "");
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * 获取灾害词库
     *
     * @param beans
     */
    @Override
    public void getHelpTextSuccess(List<GetHelpTextBean> beans) {
        // A null or empty reply leaves mAllTexts and the adapter unchanged.
        if (beans != null && beans.size() > 0) {
            // The server list replaces mAllTexts so that tap positions index the same objects the
            // adapter shows. Matching uses exact string equality through List.contains, so a
            // preselected "Fire" marks only an entry whose content is exactly "Fire".
            mAllTexts = beans;
            if (mSelectdedTextArray != null) {
                List<String> strings = Arrays.asList(mSelectdedTextArray);
                if (strings.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (strings.contains(beans.get(i).content)) {
                            beans.get(i).isSelected = true;
                        }
                    }
                }
            }
            mAdapter.setData(beans);
        }

    }


    @Override
    protected void initPresenter() {
        presenter = new CallHelpSuccessPresenter(this, context);
    }

    private void leave() {
        // Leaves the room from the intent; the outcome is only logged. Recording for the stored
        // account is stopped and RTC disabled right after the call, without waiting for the
        // callback.
        AVChatManager.getInstance().leaveRoom2(mRoomId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.d("MainActivity", "exit room success");
            }

            @Override
            public void onFailed(int code) {
                Log.d("MainActivity", "exit room failed-----" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("MainActivity", "exit room exception");
            }
        });

        AVChatManager.getInstance().stopAVRecording(sharedPreferences.getString("netease_account"));
        AVChatManager.getInstance().disableRtc();
    }

    //    ,用来关闭后台录音录像服务
    private void closeService() {
        // stopService targets the explicit LocationAndAudioService component passed to this
        // constructor.
        Intent stopIntent = new Intent(CallHelpSuccessActivity.this, LocationAndAudioService.class);
        stopIntent.setAction("ccom.synolix.dyspuser.LocationAndAudioService");
        stopIntent.setPackage("com.synolix.dyspuser");
        stopService(stopIntent);
    }

    @Override
    protected void onResume() {
        // One receiver instance is reused; it is registered on every resume and unregistered on pause.
        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state at once and may
        // call openService immediately.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 广播接受者，用来监听网络状态的变化
     */
    private class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Before Lollipop, only the Wi-Fi and mobile NetworkInfo are checked; later versions
            // check every network. Either way a connection calls openService, which sets isRed
            // true again. No connection shows a toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 获得ConnectivityManager对象
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // 判断网络是否已经改变
                if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
                        || (mobNetworkInfo != null && mobNetworkInfo.isConnected())) {
                    openService();

                } else {
                    ToastUtils.show("当前无网络连接", CallHelpSuccessActivity.this.context);
                }
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = connectivityManager.getAllNetworks();
                boolean networkConnected = false;
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                    // ORing means one connected network is enough; with no networks at all the
                    // flag stays false.
                    networkConnected |= networkInfo.isConnected();
                }
                if (networkConnected) {
                    openService();
                } else {
                    ToastUtils.show("当前无网络连接", CallHelpSuccessActivity.this.context);
                }
            }
        }
    }

}
