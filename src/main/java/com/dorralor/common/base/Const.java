/*
 * Shared constants: the page size, a request code and the permissions for choosing a photo, and
 * two download result keys.
 */
package com.dorralor.common.base;

import android.Manifest;

/**
 * 公共常量
 */
public class Const {
    /** 每页条数, 与请求的条数一致 */
    public static final int PAGE_SIZE = 10;

    public static final int RC_CHOOSE_PHOTO = 23;

    /**
     * Camera access plus read and write access to external storage, grouped in one array.
     */
    public static final String[] CALL_PICKER_PHOTO_PERMS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String DOWNLOAD_APK_SUC = "download_apk_suc";
    public static final String DOWNLOAD_APK_FAILED = "download_apk_failed";
}
