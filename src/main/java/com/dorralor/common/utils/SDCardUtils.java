/*
 * Static helpers for storage paths and sizes built on Environment and StatFs: path getters return
 * absolute paths with a trailing separator, size methods multiply a block count by block size, and
 * several methods only log directory locations. getFreeBytes and getSDCardAllSize depend on
 * getSDCardPath and isSDCardEnable, as does DownloadUtil.
 */
package com.dorralor.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * 简述：SD卡工具类
 */
public class SDCardUtils {
    private static String TAG = "SDCardUtils";

    private SDCardUtils() {
        // Throws even when reached through reflection, so the class is used only through its
        // static methods.
        throw new UnsupportedOperationException("cannot be instantiated...");
    }

    /**
     * Logs the app's private and external directories; getExternalFilesDir and getExternalCacheDir
     * are concatenated directly, so an unavailable one logs as null.
     */
    public static void getApplicationDirectories(Context context) {
        Log.i(TAG, "context.getFilesDir(): " + context.getFilesDir().toString());
        Log.i(TAG, "context.getCacheDir(): " + context.getCacheDir().toString());
        Log.i(TAG, "context.getExternalFilesDir(Environment.DIRECTORY_MOVIES): " + context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        Log.i(TAG, "context.getExternalCacheDir(): " + context.getExternalCacheDir());
        Log.i(TAG, "context.getObbDir(): " + context.getObbDir());
    }

    /**
     * 返回下载的缓存目录[主存内部存储下 /cache]
     */
    public static String getDownloadCacheDirectoryPath() {
        // Returns the download cache directory, "/cache/" according to test's logged output.
        return Environment.getDownloadCacheDirectory().getAbsolutePath() + File.separator;
    }

    public static void getEnvironmentDirectories() {
        Log.i(TAG, "getRootDirectory(): " + Environment.getRootDirectory().toString());
        Log.i(TAG, "getDataDirectory(): " + Environment.getDataDirectory().toString());
        Log.i(TAG, "getDownloadCacheDirectory(): " + Environment.getDownloadCacheDirectory().toString());
        Log.i(TAG, "getExternalStorageDirectory(): " + Environment.getExternalStorageDirectory().toString());
        Log.i(TAG, "getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES):"
                + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        Log.i(TAG, "isExternalStorageEmulated(): " + Environment.isExternalStorageEmulated());
        Log.i(TAG, "isExternalStorageRemovable(): " + Environment.isExternalStorageRemovable());
    }

    /**
     * 获取指定目录内剩余空间
     *
     * @param path
     * @return
     */
    public static long getFreeBytes(String path) {
        String p;
        // The match relies on getSDCardPath's trailing separator: "/storage/emulated/0/Download"
        // counts as external, while "/storage/emulated/0" without the slash is measured on the
        // data partition.
        if (path.startsWith(getSDCardPath())) {//SD卡部分
            p = getSDCardPath();
        } else {//手机内存
            p = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs stat = new StatFs(p);
        long availableBlocks;
        long blockSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Four blocks are held back from the count: 1,000 available blocks of 4,096 bytes give
            // 996 × 4,096 = 4,079,616 bytes. Before API 18 the int-returning StatFs getters are
            // used.
            availableBlocks = stat.getAvailableBlocks() - 4;
            blockSize = stat.getBlockSize();
        } else {
            availableBlocks = stat.getAvailableBlocksLong() - 4;
            blockSize = stat.getBlockSizeLong();
        }
        return availableBlocks * blockSize;
    }

    /**
     * 返回根目录路径[文件系统根目录“/”]
     */
    public static String getRootDirectoryPath() {
        // Environment.getRootDirectory is the system partition, "/system" in test's log, not the
        // filesystem root.
        return Environment.getRootDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取sdCard总的存储空间
     *
     * @return SDCard总的存储空间
     */
    public static long getSDCardAllSize() {
        // Total capacity as block count times block size, or 0 when isSDCardEnable is false.
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(getSDCardPath());
            long availableBlocks;
            long blockSize;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocks = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            } else {
                availableBlocks = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            }
            return availableBlocks * blockSize;
        } else {
            return 0;
        }
    }

    /**
     * 返回SD卡路径[外部存储目录“/sdcard”]
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 返回SD卡是否插入(先判断设备中是否装有SD卡/如果没有/可能是无SD卡或采用内存代替)
     */
    public static boolean isSDCardEnable() {
        // Counts storage as available when it is mounted or, failing that, when its directory
        // merely exists, so this can return true for storage that is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageDirectory().exists()) {
            return true;
        }
        return false;
    }

    /**
     * 输出当前手机所有存储目录
     *
     * @param context 上下文
     */
    public static void test(Context context) {
        // Logs every storage location at debug level; the trailing comments show sample output.
        Log.d(TAG, Environment.getDataDirectory().getAbsolutePath());//D/SDCardUtils: /data
        Log.d(TAG, Environment.getDownloadCacheDirectory().getAbsolutePath());//D/SDCardUtils: /cache

        Log.d(TAG, Environment.getRootDirectory().getAbsolutePath());//D/SDCardUtils: /system
        Log.d(TAG, context.getDir("bin", Context.MODE_PRIVATE).getAbsolutePath());

        //==============程序内部目录
        Log.d(TAG, context.getFilesDir().getAbsolutePath());
        Log.d(TAG, context.getCacheDir().getAbsolutePath());
        Log.d(TAG, context.getObbDir().getAbsolutePath());
        //=================外部存储
        Log.d(TAG, Environment.getExternalStorageDirectory().getAbsolutePath());//D/SDCardUtils: /storage/emulated/0
        Log.d(TAG, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());//D/SDCardUtils: /storage/emulated/0/Pictures
        Log.d(TAG, context.getExternalCacheDir().getAbsolutePath());
        Log.d(TAG, context.getExternalFilesDir("").getAbsolutePath());
    }
}
