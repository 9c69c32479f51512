/*
 * Starts cash, Alipay and WeChat payments for an order and opens PayResultActivity when one
 * succeeds. One shared instance holds the current Context plus the order code and type (mcode,
 * mType). Every payment path stores these before its asynchronous step, because toSuccess reads
 * them later to build the result intent. Alipay fetches an order string from the server, runs the
 * SDK on a worker thread and hands the result map to mHandler. WeChat registers PayStateBroadcast,
 * fetches prepay fields and sends a PayReq whose outcome arrives as a broadcast, while
 * getPayCallback separately polls the order status on a timer.
 */
package com.synolix.dyspuser.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailModel;
import com.synolix.dyspuser.ui.payresult.PayResultActivity;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayUtils {
    /**
     * Status-polling timer created by getPayCallback; a new call cancels the previous one before
     * replacing it, so at most one poll runs per instance.
     */
    private CountDownTimer timer;

    /**
     * One receiver object for the life of the instance, which lets getWXInfo unregister the
     * earlier registration before registering it again.
     */
    private PayStateBroadcast payStateBroadcast = new PayStateBroadcast();

    /**
     * Order code of the payment in progress; with mType it is overwritten by each new payment call
     * and read by toSuccess when a result arrives.
     */
    private String mcode;
    /**
     * Replaced on every getInstance call; the Alipay path and toSuccess cast it to Activity, so it
     * must be an Activity when those run.
     */
    private Context mContext;
    private String mType;

    private volatile static PayUtils payUtils;

    public PayUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both passed the outer test from each creating one.
     */
    public static PayUtils getInstance(Context context) {
        if (payUtils == null) {
            synchronized (PayUtils.class) {
                if (payUtils == null) {
                    payUtils = new PayUtils(context);
                }
            }
        }
        // Each payment acts on the screen that asked for it.
        payUtils.mContext = context;
        return payUtils;
    }


    /*支付宝支付*/
    public void getAlipayInfo(final String orderCode, BaseRxManager baseRxManager, BaseView view, final String type) {
        // Requests the Alipay order string for this order; a non-empty reply starts the SDK
        // payment, while null or empty data ends the flow without a message.
        RetrofitManager.getService().getAliPayInfo(orderCode)
                .compose(RxSchedulers.applyProgressBar(baseRxManager, view))
                .subscribe(new BaseObserver<String>(view, baseRxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<String> baseResponse) {
                        if (!TextUtils.isEmpty(baseResponse.getData())) {
                            getAlipaySuccess(baseResponse.getData(), orderCode, type);
                        }
                    }

                    @Override
                    public void onBizFailure(String bizError) {
                        super.onBizFailure(bizError);
                    }
                });
    }

    /**
     * Saves the order code and type first so that toSuccess, reached later through mHandler, names
     * this order.
     */
    private void getAlipaySuccess(final String orderInfo, final String mcode, final String mType) {
        this.mcode = mcode;
        this.mType = mType;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Requires mContext to be an Activity, else the cast throws ClassCastException on
                // this worker thread.
                PayTask alipay = new PayTask((Activity) mContext);
                // Blocks until the Alipay flow ends, which is why this runs on a separate thread;
                // the map carries the status that mHandler reads.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Hands the result back to the thread whose looper mHandler was bound to, so
                // toSuccess starts the next activity there.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toSuccess();
                    } else {
                        toFailed();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /* 微信支付 */
    public void getWXInfo(final String orderCode, BaseRxManager baseRxManager, BaseView view, final String type) {
        // Registration uses the application context so it is not tied to one activity.
        // unregisterReceiver throws IllegalArgumentException when nothing is registered, as on the
        // first call, and that is ignored; the pair keeps a single registration across repeated
        // WeChat payments.
        Context appContext = mContext.getApplicationContext();
        try {
            appContext.unregisterReceiver(payStateBroadcast);
        } catch (IllegalArgumentException ignored) {
        }
        // The action is the receiver's full class name, so whatever reports the WeChat result must
        // broadcast that exact action.
        appContext.registerReceiver(payStateBroadcast, new IntentFilter(PayStateBroadcast.class.getName()));

        String ip = ProjectUtils.getIPAddress(mContext);

        RetrofitManager.getService().getWXInfo(orderCode, ip)
                .compose(RxSchedulers.applyProgressBar(baseRxManager, view))
                .subscribe(new BaseObserver<WXPayResult>(view, baseRxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<WXPayResult> baseResponse) {
                        if (baseResponse.getData() != null) {
                            getWXSuccess(baseResponse.getData(), orderCode, type);
                        }
                    }

                    @Override
                    public void onBizFailure(String bizError) {
                        super.onBizFailure(bizError);
                    }
                });
    }

    /**
     * Copies the server-supplied prepay fields, signature included, into a PayReq unchanged and
     * hands it to the WeChat app after registering WX_ID. Nothing is returned here: the outcome
     * comes back through PayStateBroadcast, which relies on the mcode and mType saved here.
     */
    private void getWXSuccess(WXPayResult wxPayResult, String mcode, String mType) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, null);
        wxApi.registerApp(PayConfig.WX_ID);
        this.mcode = mcode;
        this.mType = mType;
        PayReq request = new PayReq();
        request.appId = wxPayResult.getAppid();
        request.partnerId = wxPayResult.getPartnerid();
        request.prepayId = wxPayResult.getPrepayid();
        request.packageValue = wxPayResult.getPackageX();
        request.nonceStr = wxPayResult.getNoncestr();
        request.timeStamp = wxPayResult.getTimestamp();
        request.sign = wxPayResult.getSign();
        wxApi.sendReq(request);
    }

    /**
     * Maps the int extra INTENT_EXTRA_ID: 0 means paid, -1 failed, -2 cancelled by the user. A
     * missing extra defaults to 1, which matches no case and is ignored. As an inner class it uses
     * the enclosing instance's mContext and toSuccess.
     */
    public class PayStateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("INTENT_EXTRA_ID", 1)) {
                case 0:
                    toSuccess();
                    break;
                case -1:
                    toFailed();
                    ToastUtils.show("微信支付失败", mContext);
                    break;
                case -2:
                    ToastUtils.show("取消微信支付", mContext);
                    break;
            }
        }
    }

    private void toFailed() {
    }

    /**
     * Opens PayResultActivity with result 1 and pay "online" for the stored order, then finishes
     * the current screen. It is reached from mHandler, PayStateBroadcast and the OkHttp callback
     * in getPayCallback.
     */
    private void toSuccess() {
        Intent intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra("orderCode", mcode);
        intent.putExtra("type", mType);
        intent.putExtra("result", 1);
        intent.putExtra("pay", "online");
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /*现金支付*/
    public void cashPay(final String orderCode, BaseRxManager baseRxManager, BaseView view, String type) {
        mcode = orderCode;
        mType = type;

        RetrofitManager.getService().cashPay(orderCode)
                .compose(RxSchedulers.applyProgressBar(baseRxManager, view))
                .subscribe(new BaseObserver<Object>(view, baseRxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<Object> baseResponse) {
                        // Same result intent as toSuccess except pay is "cash"; any business
                        // success counts, whatever the data.
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        intent.putExtra("orderCode", mcode);
                        intent.putExtra("type", mType);
                        intent.putExtra("result", 1);
                        intent.putExtra("pay", "cash");
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                    }
                });
    }

    /* polls the order status while the pay page is on top */
    public void getPayCallback(String orderCode, String type, BaseRxManager baseRxManager, BaseView view) {
        this.mcode = orderCode;
        this.mType = type;
        // getRunningTasks(1) returns the most recent task, and its top activity name is cut to the
        // simple form, e.g. "com.synolix.dyspuser.ui.payresult.PayResultActivity" becomes
        // "PayResultActivity". If the result screen is already showing, no polling starts.
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String className = cn.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);

        if (!"PayResultActivity".equals(className)) {
            if (timer != null) {
                timer.cancel();
            }
            // 30 s in total with a 5 s interval, so the order is checked roughly every five
            // seconds until it is paid or onFinish runs.
            timer = new CountDownTimer(30 * 1000, 5 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                    String className = cn.getClassName();
                    className = className.substring(className.lastIndexOf(".") + 1);
                    // Ticks while another screen is on top skip the request, but the timer keeps
                    // counting, so onFinish still runs.
                    if (!"ChoosePayActivity".equals(className)) {
                        return;
                    }

                    // The base URL can be overridden with the system property dysp.base.url, else
                    // BuildConfig.BASE_URL is used; the base must end with a slash because the
                    // path is appended directly.
                    String url = System.getProperty("dysp.base.url", com.synolix.dyspuser.BuildConfig.BASE_URL) + "help/applicant/order/getV2" + "?orderCode=" + mcode;

                    // A plain OkHttp call outside Retrofit, so no progress bar shows; the
                    // Authorization header comes from shared preferences.
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Authorization",
                                    new SharedPreferencesUtil(DyspUserApp.getInstance()).getString("Authorization"))
                            .build();

                    // Callbacks run on an OkHttp background thread, not the main thread. A failed
                    // call is ignored and the next tick tries again.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                Gson gson = new Gson();

                                Type type = new TypeToken<BaseResponse<OrderDetailModel>>() {
                                }.getType();

                                BaseResponse<OrderDetailModel> baseResponse = gson.fromJson(json, type);

                                // Status 1 is treated as paid; null data or any other status waits
                                // for the next tick.
                                if (baseResponse.getData() != null && baseResponse.getData().getStatus() == 1) {
                                    toSuccess();
                                    // Cancelling after navigation stops further ticks and keeps
                                    // onFinish from showing its message.
                                    timer.cancel();
                                }
                            } else {
                                response.close();
                            }
                        }
                    });
                }

                @Override
                public void onFinish() {
                    // Reached only when 30 s pass without a paid status being seen.
                    ToastUtils.show("支付遇到问题", mContext);
                    timer.cancel();
                }
            };
            timer.start();
        }
    }
}
