/*
 * Process-wide Application that publishes itself as a static singleton in onCreate, then starts up
 * in a fixed order. The order is: reset the resource configuration, run the parent's base setup,
 * register foreground tracking, give MQTT the app context, init IM, run the further init only when
 * InitHelper reports agreement, and finally load the video player library. Foreground and
 * background switches are reported as broadcasts whose action is the name of a P2PMessageActivity
 * receiver class.
 */
package com.synolix.dyspuser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.dorralor.common.base.BaseApplication;
import com.dorralor.common.utils.ForegroundCallbacks;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.help.InitHelper;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.orhanobut.logger.Logger;

import top.fighter_lee.mqttlibs.connect.MqttManager;

public class DyspUserApp extends BaseApplication{

    private  SharedPreferencesUtil sp;
    /**
     * Null until onCreate assigns it, so getInstance returns null to anything that calls it
     * earlier.
     */
    private static DyspUserApp application;

    public static DyspUserApp getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate uses them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below so that they can already reach getInstance.
        application=this;
        //防止调用系统字体,导致字体过大
        initResources();
        initBaseConfig();
        initBaseComponents();
        initForegroundCallback(getString(R.string.app_name));
        MqttManager.getInstance().setContext(getApplicationContext());

        InitHelper.initAppNim(this);
        // When isAgree is false, InitHelper.init is skipped for this launch.
        if(InitHelper.isAgree(this)){
            InitHelper.init(this);
        }
        HikVideoPlayerFactory.initLib(null,true);
    }

    private void initResources(){
        // setToDefaults sets fontScale back to 1, so a large system font size does not scale this
        // app's text.
        Resources resources=super.getResources();
        Configuration configuration=new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    private void initForegroundCallback(String appName) {
        ForegroundCallbacks.init(this);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                Logger.i("--------当前程序切换到前台--------");
                // Both broadcasts carry result 0 and from 1; only status differs, with 1 for
                // foreground and 0 for background.
                Intent intent = new Intent(P2PMessageActivity.statusBroadcast.class.getName());
                intent.putExtra("result", 0);
                intent.putExtra("from", 1);
                // 状态 1 前台
                intent.putExtra("status", 1);
                sendBroadcast(intent);
            }

            @Override
            public void onBecameBackground() {
                Logger.i("--------当前程序切换到后台--------");
                Intent intent = new Intent(P2PMessageActivity.statusBroadcast.class.getName());
                intent.putExtra("result", 0);
                intent.putExtra("from", 1);
                // 状态 0 后台
                intent.putExtra("status", 0);
                sendBroadcast(intent);

            }
        });
    }
}
