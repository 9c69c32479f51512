/*
 * Shared singleton that lets a screen pick up to six photos and turns them into a compressed list
 * for display. pickPhoto records the free slot count and the Activity. It then either opens the
 * Matisse picker with request code Const.RC_CHOOSE_PHOTO, or asks for permissions under code 48,
 * whose grant comes back into startImgActivity through the annotation. compressImages runs Luban
 * over the chosen paths and, once every path has reported back, rebuilds mShowImages with an
 * "add_item" placeholder and posts it as JSON on RxBus code 12. Because the instance is shared,
 * mContext, activity, mCanSelect and the lists carry over between screens until the next pickPhoto
 * or compressImages call.
 */
package com.synolix.dyspuser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorralor.common.base.Const;
import com.dorralor.common.widget.CustomProgressDialog;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.utils.rxbus.RxBus;
import com.synolix.dyspuser.widget.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PickPhotosUtils implements EasyPermissions.PermissionCallbacks {
    /**
     * Lazily built in getInstance with double-checked locking; volatile so another thread never
     * sees a half-built instance.
     */
    private volatile static PickPhotosUtils pickPhotosUtils;
    /**
     * Upper bound on real images shown; the "add_item" placeholder is not counted against it.
     */
    private final int MAX_NUM = 6;
    /**
     * Slots still free; passed to Matisse as maxSelectable and recomputed in publishIfDone, e.g. 4
     * images leave 2.
     */
    private int mCanSelect;
    private Context mContext;
    /**
     * Paths for display, ending in the literal "add_item" while fewer than MAX_NUM real images are
     * present.
     */
    private List<String> mShowImages = new ArrayList<>();
    private List<String> mCompressPaths = new ArrayList<>();
    /**
     * Counts compress errors so publishIfDone can tell when every input has answered.
     */
    private int mFailedCount;
    private CustomProgressDialog mProgressDialog;
    private Activity activity;
    private RecyclerView photoRecy;

    /**
     * Only touches the dialog while the Activity is neither finishing nor destroyed.
     */
    private void dismissProgress() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * 单例
     */
    public static PickPhotosUtils getInstance() {
        if (pickPhotosUtils == null) {
            synchronized (PickPhotosUtils.class) {
                if (pickPhotosUtils == null) {
                    pickPhotosUtils = new PickPhotosUtils();
                }
            }

        }
        return pickPhotosUtils;
    }

    /**
     * Returns silently until pickPhoto has set mContext.
     */
    private void showProgress(String msg) {
        if (null == mContext) {
            return;
        }
        if (mProgressDialog == null) {
            // Built once and reused, so msg from later calls does not change the dialog text.
            mProgressDialog = new CustomProgressDialog.Builder(mContext).setTheme(R.style.ProgressDialogStyle).setMessage(msg).cancelTouchOutside(false).build();
        }
        Log.d("========", mProgressDialog.isShowing() + "");
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * EasyPermissions calls this again once the permissions asked for under code 48 in pickPhoto
     * are granted.
     */
    @AfterPermissionGranted(48)
    private void startImgActivity() {
        // Rechecked because the annotation route also lands here; mContext must be an Activity for
        // the cast below.
        if (EasyPermissions.hasPermissions(mContext, Const.CALL_PICKER_PHOTO_PERMS)) {
            //pick photo
            Matisse.from((Activity) mContext)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(mCanSelect)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, mContext.getPackageName() + ".fileprovider"))
                    .gridExpectedSize(mContext.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(Const.RC_CHOOSE_PHOTO);
        }
    }


    public void compressImages(final List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        // Reset per batch so publishIfDone compares against this batch only; clearing mShowImages
        // also drops any images listed before.
        mCompressPaths.clear();
        mShowImages.clear();
        mFailedCount = 0;
        // Luban reports each image asynchronously through the listener; ignoreBy(100) leaves
        // images under 100 KB uncompressed.
        Luban.with(mContext)
                .load(paths)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {

                        // Returns false for empty paths and for any path ending in .gif in any
                        // letter case, so Luban does not compress them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
//如果需要progressDialog可以在这里开启
                    }

                    @Override
                    public void onSuccess(File file) {
                        String absolutePath = file.getAbsolutePath();
                        mCompressPaths.add(absolutePath);

                        // Publish only after every input path has reported success or failure;
                        // failed images are left out of the posted list.
                        publishIfDone(paths.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PickPhotosUtils", "compress failed", e);
                        // A failure still counts toward the total so the batch can finish.
                        mFailedCount++;
                        publishIfDone(paths.size());
                    }
                }).launch();

    }

    private void publishIfDone(int total) {
        // Publishes once successes plus failures equal the input count, e.g. 4 paths with 3
        // successes and 1 error trigger on the fourth callback and post 3 paths plus "add_item",
        // setting mCanSelect to 3.
        if (mCompressPaths.size() + mFailedCount == total) {
            // Drops the old placeholder first so it ends up as the last entry after appending.
            mShowImages.remove("add_item");
            mShowImages.addAll(mCompressPaths);

            // With MAX_NUM or more images no placeholder is added and mCanSelect becomes 0.
            if (mShowImages.size() < MAX_NUM) {
                mCanSelect = MAX_NUM - mShowImages.size();
                mShowImages.add("add_item");
            } else {
                mCanSelect = 0;
            }
            // Subscribers receive the whole list as a JSON string array under event code 12.
            RxBus.getDefault().post(12, new Gson().toJson(mShowImages));
        }
    }

    /**
     * Returns the live list rather than a copy, so changes by callers alter this object's state.
     */
    public List<String> getmShowImages() {
        return mShowImages;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows the settings dialog only when a permission was permanently denied, since asking
        // again would not prompt the user.
        if (EasyPermissions.somePermissionPermanentlyDenied((Activity) mContext, perms)) {
            new AppSettingsDialog.Builder((Activity) mContext).setTitle(mContext.getResources().getString(R.string.permission_hint)).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to EasyPermissions, which routes them to the callbacks above and to the
        // method annotated with code 48.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void pickPhoto(int mCanSelect, Context mContext) {
        this.mCanSelect = mCanSelect;
        this.mContext = mContext;
        // A non-Activity context throws ClassCastException here.
        activity = (Activity) mContext;
        if (EasyPermissions.hasPermissions(mContext, Const.CALL_PICKER_PHOTO_PERMS)) {
            startImgActivity();
        } else {
            // Uses request code 48 so that a grant runs startImgActivity through
            // @AfterPermissionGranted.
            EasyPermissions.requestPermissions((Activity) mContext, "获取上传图片权限", 48, Const.CALL_PICKER_PHOTO_PERMS);
        }
    }


    /**
     * Replaces the list reference; the next compressImages clears whatever list is held here,
     * including one passed in.
     */
    public void setmShowImages(List<String> mShowImages) {
        this.mShowImages = mShowImages;
    }

}
