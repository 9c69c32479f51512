/*
 * Runs as a started, unbound service that tracks the device's location and, when asked, joins an
 * audio room. onCreate reads the order id and room id from shared preferences once, so later
 * changes to them are not seen until the service is created again. Location updates arrive every 5
 * seconds through mLocationListener. While the "isRed" preference is true, each accurate fix goes
 * to uploadGpsMsg, which publishes it as JSON on the MQTT topic TOPIC/LOCATION/<callOrderId> and
 * appends it to a log file for that order. When "isRed" turns false, the next fix makes the
 * service stop itself, and onDestroy then stops location and removes the foreground notification.
 */
package com.synolix.dyspuser.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.GpsBean;
import com.synolix.dyspuser.utils.MqttEngine;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatManagerLite;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.fighter_lee.mqttlibs.mqttv3.MqttException;

public class LocationAndAudioService extends Service {
    /**
     * Notification id shared by startForeground in initNotification and cancel in onDestroy, so
     * both act on the same notification.
     */
    private final static int SERVICE_ID = 520;
    private String mRoomId;
    private SharedPreferencesUtil mSp;
    private Gson mGson;
    /**
     * A single bean is reused for every fix, and each upload overwrites all six of its fields.
     */
    private GpsBean mGpsBean = new GpsBean();
    /**
     * Used both in the MQTT topic and in the log file name, so both always refer to the same
     * order.
     */
    private int mCallOrOrderId;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // 利用service实现持久化通知栏保活Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotification();
        }
        mGson = new Gson();
        mSp = new SharedPreferencesUtil(DyspUserApp.getInstance());
        mCallOrOrderId = mSp.getInt("callOrderId");
        mRoomId = mSp.getString("netease_room_id");
        // Location starts before the room join, so updates begin even if joining fails.
        initAmap();

        boolean joinRoomFlag = mSp.getBoolean("isNeedJoinRoom", false);
        if (joinRoomFlag) {
            joinRoom();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onCreate again and rereads the preferences; the intent is ignored.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // stopForeground(true) also removes the notification; the cancel below clears it by id as
        // well.
        stopForeground(true);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(SERVICE_ID);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets high-accuracy mode with a 5000 ms interval and asks for address text, which
     * uploadGpsMsg strips down before publishing.
     */
    private void initAmap() {
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔(毫秒)
        mLocationOption.setInterval(5000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }


    // 保活手段——前台服务通知
    private void initNotification() {
        //创建 Builder 对象
        NotificationCompat.Builder builder1 = new NotificationCompat.Builder(this.getApplicationContext(), "com.synolix.dyspuser-520");
        builder1.setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle("就来帮")
                .setContentText("正在运行中");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This must be the same id passed to the Builder above, or the notification would
                // point to a channel that was never created.
                String CHANNEL_ONE_ID = "com.synolix.dyspuser-520";
                String CHANNEL_ONE_NAME = "东阳安保";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(notificationChannel);
                builder1.setChannelId(CHANNEL_ONE_ID);
            }
            Notification notification = builder1.build();
            // This is reached only when the NotificationManager exists, so a null manager leaves
            // the service running in the background.
            startForeground(SERVICE_ID, notification);
        }
    }

    /**
     * Creates the room named by mRoomId and calls joinRoom again on success; failures and
     * exceptions are ignored, so no further attempt is made.
     */
    private void create() {
        AVChatManager.getInstance().createRoom(mRoomId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                Log.d("MainActivity", "create room success");
                joinRoom();
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Enables RTC and sets the session and server-recording parameters before joining, because the
     * join uses whatever settings are in place at that moment.
     */
    private void joinRoom() {
        AVChatManagerLite avChatManagerLite = AVChatManager.getInstance();
        avChatManagerLite.enableRtc();
        avChatManagerLite.setChannelProfile(0);
        avChatManagerLite.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        avChatManagerLite.setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        avChatManagerLite.setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 4);
        avChatManagerLite.setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true); // 开启服务器录音
        avChatManagerLite.setParameter(AVChatParameters.KEY_SERVER_RECORD_MODE, 2); // 服务器录制模式
        avChatManagerLite.setParameter(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true); // 服务器录制发言人
        avChatManagerLite.joinRoom2(mRoomId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                Log.d("MainActivity", "join room success");
            }

            @Override
            public void onFailed(int code) {
                Log.d("MainActivity", "join room failed" + code);
                // Only code 404 leads to create(), which joins again once creation succeeds; every
                // other failure code is just logged.
                if (code == 404) {
                    create();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("MainActivity", "join room exception");
            }
        });
    }

    /**
     * 写文本文件，内容追加到指定路径的文件末尾
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        Log.d("TestFile", "Create the file");
        // The name is joined directly to the folder, so saveData's fileName starts with "/" to
        // give, for example, ".../DYSPlog" + "/dysp-log42.txt".
        String strFilePath = filePath + fileName;
        Logger.i("writeTxtToFile:" + strFilePath);
        // CRLF is added so that every record sits on its own line of the log.
        strcontent += "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes the file content to storage synchronously on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                // Seeking to the current length makes the write append instead of overwrite.
                raf.seek(file.length());
                raf.write(strcontent.getBytes());
            } finally {
                raf.close();
            }
            Log.d("TestFile", "Create the file:" + strFilePath);
        } catch (Exception e) {
            // Any failure, such as an I/O error, is only logged, and that record is lost.
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last folder, so the parent must already exist, as
                // getFilesDir does for saveData.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    public void makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                // Creates an empty file ahead of time; writeTxtToFile checks again and also
                // creates missing parent folders.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveData(String msg) {
        // With mCallOrOrderId 42, records go to <filesDir>/DYSPlog/dysp-log42.txt.
        writeTxtToFile(msg, getFilesDir().getPath() + "/DYSPlog", "/dysp-log" + mCallOrOrderId + ".txt");
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("LocationAndAudioService", "onLocationChanged");
            if (aMapLocation == null) return;
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功，上传MQTT
                boolean isRed = mSp.getBoolean("isRed", false);
                if (isRed) {
                    Log.d("LocationAndAudioService", "aMapLocation.getAccuracy():" + aMapLocation.getAccuracy());
                    // Fixes whose reported accuracy is above 100 are dropped without being
                    // published or logged.
                    if (aMapLocation.getAccuracy() > 100) {
                        return;
                    }
                    uploadGpsMsg(aMapLocation);
                } else {
                    // Stopping here triggers onDestroy, which shuts down the location client.
                    stopSelf();
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    private void uploadGpsMsg(AMapLocation aMapLocation) {
        // Example: with province "P", city "C" and address "PCRoad 1", city is "PC" and the
        // published address is "Road 1"; if the address lacks "PC", an empty string is sent.
        String city = aMapLocation.getProvince() + aMapLocation.getCity();
        String address;
        String addressResult;
        address = aMapLocation.getAddress();
        if (address.contains(city)) {
            // replace removes every occurrence of the province-and-city prefix, not just the first
            // one.
            addressResult = address.replace(city, "");
        } else {
            addressResult = "";
        }

        mGpsBean.lat = String.valueOf(aMapLocation.getLatitude());
        mGpsBean.lng = String.valueOf(aMapLocation.getLongitude());
        mGpsBean.add = addressResult;
        mGpsBean.speed = aMapLocation.getSpeed();
        mGpsBean.bear = aMapLocation.getBearing();
        mGpsBean.time = aMapLocation.getTime();
        String msg = mGson.toJson(mGpsBean);
        Log.d("LocationAndAudioService", msg);
        try {
            MqttEngine.getInstance().pub("TOPIC/LOCATION/" + mCallOrOrderId, msg);
            // The formatted fix time is added directly after the JSON with no separator, and
            // nothing is written when publishing throws.
            saveData(msg + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(aMapLocation.getTime())));
        } catch (MqttException e) {
            Log.d("LocationAndAudioService", "发布定位失败");
        }
    }
}
