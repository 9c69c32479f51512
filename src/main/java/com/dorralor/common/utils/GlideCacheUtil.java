/*
 * Reports and clears the app's cache. The size is the recursive byte total of the cache directory.
 * Cleaning empties Glide's memory and disk caches and then deletes everything inside the cache
 * directory while keeping the directory itself.
 */
package com.dorralor.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * 图片缓存的大小和清理
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 缓存大小, 如 "1.25 M"
     */
    public String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // Bytes become megabytes by dividing twice by 1024; for example, 1310720 bytes gives "1.25
        // M". Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2f M", size / 1024f / 1024f);
    }

    /**
     * 清除图片缓存和缓存目录
     */
    public void cleanApplicationData(final Context context) {
        Glide.get(context).clearMemory();
        // Glide's disk cache must be cleared off the main thread, so it runs on a new thread,
        // while clearMemory above runs on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        // Runs without waiting for that thread, so the two deletions can overlap.
        deleteContents(context.getCacheDir());
    }

    private long folderSize(File file) {
        // A missing file counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete removes a directory only when it is
            // empty.
            child.delete();
        }
    }
}
