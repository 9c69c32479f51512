/*
 * Application subclass that keeps the application context in a static field for code that has no
 * Context of its own. It also keeps a static list of activities maintained by addActivity and
 * removeActivity. initBaseConfig and initBaseComponents are not called here; a subclass calls
 * them, and initBaseComponents resets the logger to a single Android log adapter.
 */
package com.dorralor.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Application基类: 保存全局Context和打开的activity
 */
public class BaseApplication extends Application {
    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 基础配置
     */
    protected void initBaseConfig() {
        context = getApplicationContext();
    }

    /**
     * 基础组件: 日志
     */
    protected void initBaseComponents() {
        // Clearing first keeps repeated calls from stacking adapters, which would print each log
        // line more than once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
