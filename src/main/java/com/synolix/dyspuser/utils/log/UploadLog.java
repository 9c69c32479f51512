/*
 * Uploads one log entry to the server through the Retrofit service, first writing its key to the
 * Android error log and then logging success or failure by key.
 */
package com.synolix.dyspuser.utils.log;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorralor.common.base.BaseApplication;
import com.dorralor.common.base.BaseRxManager;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.utils.LogUtils;

public class UploadLog {
    public static BaseRxManager mRxManager;

    static {
        mRxManager = new BaseRxManager();
    }

    private static Gson mGson = new GsonBuilder().create();


    public static void clear(){
        mRxManager.clear();
    }

    /**
     * 写入日志
     */
    public static void wrirteLog(Context context, LogDto logDto){
        try {
            Log.e("app埋点",logDto.getKey());
            if(context==null){
                context =  BaseApplication.getContext();
            }
            // The subscribe error handler only logs the key, so a failed upload is dropped and not
            // retried.
            RetrofitManager.getService().uploadLog(logDto).compose(RxSchedulers.switchThread()).subscribe(o -> LogUtils.i("日志上传成功key:" + logDto.getKey()),
                    o -> LogUtils.e("日志上传异常key:" + logDto.getKey()));

        }catch (Exception e){
            // Any exception while building or subscribing the call, such as from a null logDto, is
            // printed here and not rethrown to the caller.
            e.printStackTrace();
        }
    }
}
