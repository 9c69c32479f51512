/*
 * Downloads an APK through the system DownloadManager while showing a progress dialog, then
 * launches the package installer. downloadApk must run first: it shows the dialog, registers a
 * completion receiver and a content observer, enqueues the request and records lastDownloadId.
 * Each change under the downloads URI makes the observer call queryDownloadStatus, which reads the
 * row for lastDownloadId, moves the progress bar and posts the percentage to a main-thread
 * handler; on success it installs and exits the process. The receiver separately takes finished
 * ids off the task list, reports the outcome to DownLoadListener and installs without exiting.
 */
package com.dorralor.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralor.common.R;
import com.dorralor.common.base.Const;
import com.dorralor.common.widget.DownloadDialog;

import java.io.File;

public class DownloadUtil {

    private String TAG = "DownloadUtil";
    /**
     * Observed with notifyForDescendants true in downloadApk, so a change to any row under this
     * URI triggers queryDownloadStatus, not only the row for this download.
     */
    private static final Uri CONTENT_URI =
            Uri.parse("content://downloads/my_downloads");
    private DownloadChangeObserver downloadObserver;
    private DownloadManager downManager;
    private ProgressBar progressBar;
    /**
     * Id returned by enqueue; queryDownloadStatus filters on it and the failure branch removes it.
     * Stays 0 until a request is enqueued.
     */
    private long lastDownloadId = 0;
    /**
     * Registered once for both completion and notification-click broadcasts; set back to null by
     * unregisterReceiver so the next downloadApk registers it again.
     */
    private BroadcastReceiver receiver;
    private Context context;
    private DownloadTaskManager manager;
    /**
     * Absolute path the finished APK is checked and installed from; it is never passed to
     * DownloadManager, so callers must give the path that the Downloads directory plus filePath
     * resolves to.
     */
    private String apkAbsolutePath;
    /**
     * Path relative to the public Downloads directory, built as path + apkName + ".apk"; null
     * until downloadApk gets past the storage check, and the receiver ignores completions while it
     * is null.
     */
    private String filePath;
    private DownloadDialog downloadDialog;
    private TextView mTvCurrentProgress;
    private DownLoadListener downloadListener;
    public Object obj1;
    public Object obj2;

    /**
     * Keeps the instance from DownloadTaskManager.getInstance(), which downloadApk asks whether a
     * url already has a task and the receiver updates when an id finishes.
     */
    public DownloadUtil(DownLoadListener downloadListener) {
        this.downloadListener = downloadListener;
        manager = DownloadTaskManager.getInstance();
    }

    /**
     * 根据不同的打开类型返回Intent
     *
     * @param f
     * @return
     */
    public static Intent getFileIntent(File f) {
        Uri uri = Uri.fromFile(f);
        String paramString = getMIMEType(f);// 根据类型获取对应的IntentType
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!paramString.equals("application/vnd.android.package-archive")) {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        intent.setDataAndType(uri, paramString);// uri必须是file格式
        return intent;
    }

    /**
     * 根据不同的Type返回对应的IntentType
     *
     * @param f
     * @return
     */
    private static String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    /**
     * Returns the external storage path with a trailing separator when SDCardUtils reports it
     * usable, otherwise the system directory path.
     */
    public static String getRootPath() {
        if (SDCardUtils.isSDCardEnable()) {
            return SDCardUtils.getSDCardPath();
        }

        return SDCardUtils.getRootDirectoryPath();
    }

    /**
     * 安装apk
     *
     * @param context
     * @param apkPath
     */
    public static void installApk(Context context, String apkPath, boolean isKill) {
        File file = new File(apkPath);
        try {
            // On Android 7.0 and later the installer gets a content URI from the FileProvider
            // whose authority is the package name followed by ".fileprovider", with read
            // permission granted; earlier versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果 SDK 版本 >= 7.0
                //参数1 上下文, 参数2 authorities, 参数3  共享的文件
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", file);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // If starting the installer throws, an existing .apk at that path is deleted and a
            // retry toast is shown; any other file is left alone and no toast appears.
            if (file.isFile() && file.exists() && file.getAbsolutePath().endsWith(".apk")) {
                file.delete();
                Toast.makeText(context, "程序安装出现错误，请重试", Toast.LENGTH_SHORT).show();
            }
        } finally {
            // Runs whether or not the installer started: with isKill true the process exits right
            // after; queryDownloadStatus passes true, the completion receiver false.
            if (isKill) {
                System.exit(0);
            }
        }
    }

    /***
     * 查询目前下载状态
     *
     */
    private void queryDownloadStatus() {
        // Reads the DownloadManager row for lastDownloadId; nothing happens when the cursor is
        // null or empty, and the cursor is closed either way.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor c = downManager.query(query);
        if (c != null && c.moveToFirst()) {
            // 下载状态
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // 下载失败原因
            int failedReasonIndex = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            // 下载文件标题
            int titleIndex = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
            // 下载文件总大小（字节）
            int totalSizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            //下载文件已下载了多少（字节）
            int bytesDownIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

            String title = c.getString(titleIndex);
            totalSize = c.getLong(totalSizeIndex);
            bytesSoFar = c.getLong(bytesDownIndex);
            c.getInt(failedReasonIndex);
            // Percent is integer division of downloaded bytes by total bytes: 3,500,000 of
            // 7,000,000 gives 50.
            String progess = bytesSoFar * 100 / totalSize + "%";
            progressBar.setProgress(Long.valueOf(bytesSoFar * 100 / totalSize).intValue());
            // The percentage goes to mHandler, which updates the text on the main looper; the
            // thread reads the shared fields when it runs, so it may see values written by a later
            // query.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.arg1 = Long.valueOf(bytesSoFar * 100 / totalSize).intValue();
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }
            }).start();

            Log.d("tag", title + "\nDownloaded " + bytesSoFar + " / " + totalSize + "\nComplete " + progess);
            switch (status) {
                case DownloadManager.STATUS_PAUSED://下载暂停
                    Log.v("tag", "STATUS_PAUSED");
                    break;
                case DownloadManager.STATUS_PENDING://等待下载
                    Log.v("tag", "STATUS_PENDING");
                    break;
                case DownloadManager.STATUS_RUNNING://正在下载
                    Log.v("tag", "STATUS_RUNNING");
                    break;
                // Success dismisses the dialog and installs with isKill true, so the process exits
                // once the installer is launched.
                case DownloadManager.STATUS_SUCCESSFUL://下载完成
                    Log.v("tag", "下载完成");
                    downloadDialog.dismiss();
                    installApk(context, apkAbsolutePath, true);
                    break;
                // Failure drops the download record and stops observing, so no more progress
                // queries run until downloadApk registers a new observer.
                case DownloadManager.STATUS_FAILED://下载失败
                    Log.v("tag", "下载失败");
                    //错误处理
                    downloadDialog.dismiss();
                    downManager.remove(lastDownloadId);
                    context.getContentResolver().unregisterContentObserver(downloadObserver);
                    downloadObserver = null;
                    Looper.prepare();
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Shared by queryDownloadStatus and its progress thread; overwritten from the cursor on each
     * query.
     */
    long totalSize;
    /**
     * Bound to the main looper so the progress text changes on the UI thread whatever thread sent
     * the message; what 0 carries the percent in arg1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mTvCurrentProgress.setText(context.getString(R.string.txt_custom_title, String.valueOf(msg.arg1), "%"));
            }
        }
    };
    long bytesSoFar;

    /**
     * Creates and shows the dialog and keeps its progress bar and text view, which
     * queryDownloadStatus and mHandler later write to.
     */
    private void showDownloadDialog(Context context) {
        downloadDialog = new DownloadDialog.Builder(context).create();
        progressBar = downloadDialog.getProgressBar();
        mTvCurrentProgress = downloadDialog.getTvCurrentProgress();
        downloadDialog.show();
    }

    /**
     * 下载apk
     *
     * @param url             下载url
     * @param apkName         文件名（不含扩展名）
     * @param apkAbsolutePath 保存地址
     * @param title           标题，通知栏显示的apk名称
     */
    public void downloadApk(Context context, String url, String path, String apkName, String apkAbsolutePath, String title) {
        // The application context is kept for registrations and installing, while the dialog is
        // built from the caller's context.
        this.context = context.getApplicationContext();
        this.apkAbsolutePath = apkAbsolutePath;
        showDownloadDialog(context);
        // When getTask reports the url already has a task, only a toast is shown and nothing is
        // enqueued.
        boolean isExist = manager.getTask(url);
        if (!isExist) {//检查下载任务（可能存在多个）
            Log.w(TAG, "新建下载任务：" + url);
            //注册广播
            if (receiver == null) {
                Log.w(TAG, "新注册广播接收器");
                receiver = new DownloadCompleteReceiver();
                // The same receiver object is registered twice, once per action.
                this.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                this.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
            }
            if (downloadObserver == null) {
                // Created with no handler; text updates from queryDownloadStatus go through
                // mHandler on the main looper.
                downloadObserver = new DownloadChangeObserver(null);
                context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
            }
            //开始下载
            if (!SDCardUtils.isSDCardEnable()) {
                ToastUtils.show("抱歉，SD卡未安装，不能下载！", context);
                return;
            }

            //检测目录存在且创建
            File fileTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + path);
            if (!fileTemp.exists() && !fileTemp.isDirectory()) {
                Log.w(TAG, "create path:" + fileTemp.toString());
                fileTemp.mkdirs();
            }
            File apk = new File(apkAbsolutePath);
            if (apk.exists()) {//如果文件存在，先删除（避免存在多个下载任务，最终安装包不是最新的）
                apk.delete();
            }
            // Relative destination under Downloads; path must end with a separator for the file to
            // land inside it, e.g. "app/" + "demo" gives "app/demo.apk".
            filePath = path + apkName + ".apk";
            downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Allows Wi-Fi and mobile data, shows a notification during and after the download,
            // and saves to the public Downloads directory at filePath.
            DownloadManager.Request requestById = new DownloadManager.Request(Uri.parse(url))
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setVisibleInDownloadsUi(true)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(title)
                    .setDescription(title + "正在下载")
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filePath);
            try {
                // If enqueue throws IllegalArgumentException, a toast asks the user to enable the
                // system download manager and neither the task nor the listener's start is
                // recorded.
                lastDownloadId = downManager.enqueue(requestById);
                manager.addTask(lastDownloadId, url);
                downloadListener.start();
            } catch (IllegalArgumentException e) {
                ToastUtils.show("请先打开系统下载管理器", context);
                Log.e("DownloadUtil", e.getLocalizedMessage());
            }
        } else {//存在相同下载任务，不处理
            Log.w(TAG, "已存在任务：" + url);
            ToastUtils.show("正在下载中...", context);
        }
    }


    /**
     * 反注册广播接收器
     *
     * @throws IllegalArgumentException {@link IllegalArgumentException}
     */
    public void unregisterReceiver(Context context) throws IllegalArgumentException {
        // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
        // currently registered; receiver is nulled so downloadApk can register again.
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Handles completion broadcasts for ids in the task list; notification clicks are only logged.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                Log.w(TAG, "文件已下载完成");
                // The id defaults to 0 when the extra is absent; a false result from delTask, or a
                // null filePath, ends handling here.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                //删除任务列表
                if (!manager.delTask(id) || filePath == null) {
                    return;
                }
                //无下载任务不处理,释放广播接收器
                if (manager.isNoTask()) {
                    // When no tasks remain the receiver unregisters itself, so later completions
                    // reach it only after another downloadApk registers it.
                    Log.w(TAG, "已无任务，反注册下载完成广播接收器");
                    unregisterReceiver(context);
                }
                File file = new File(filePath);
                // Only a name whose extension is something other than apk stops here; a name with
                // no dot at all continues.
                if (!filePath.endsWith(".apk") && filePath.lastIndexOf(".") != -1) {//文件格式不对，不处理
                    downloadListener.complete(filePath, "文件格式不正确",Const.DOWNLOAD_APK_FAILED);
                    return;
                }
                Log.w(TAG, file.toString());
                Log.w(TAG, apkAbsolutePath);
                String type = getMIMEType(file);
                // The installer runs only when the file at apkAbsolutePath exists; the listener
                // hears the outcome first, and isKill false keeps the process alive.
                if ("application/vnd.android.package-archive".equals(type)) {
                    File apk = new File(apkAbsolutePath);//指定下载路径，
                    if (!apk.exists()) {
                        downloadListener.complete(apkAbsolutePath, "apk文件下载失败",Const.DOWNLOAD_APK_FAILED);
                    } else {
                        // 执行动作 回调
                        downloadListener.complete(apkAbsolutePath, "apk文件下载成功",Const.DOWNLOAD_APK_SUC);
                        installApk(context, apkAbsolutePath, false);
                    }
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Log.i(TAG, "通知栏点击---->" + intent.getData());
            }
        }
    }

    /**
     * start fires after a successful enqueue; complete receives a path, a message and a Const
     * status code from the receiver.
     */
    public interface DownLoadListener {
        void start();
        void complete(String url, Object msg, Object type);
    }

    /**
     * Each change notification under CONTENT_URI triggers a fresh status query.
     */
    private class DownloadChangeObserver extends ContentObserver {
        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        private DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }
}
