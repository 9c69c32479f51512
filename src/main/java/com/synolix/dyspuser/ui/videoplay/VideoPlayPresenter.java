/*
 * Fetches a device's playback URL by uuid through the Retrofit service and hands a non-empty
 * result to the view. An empty result instead shows a toast asking the user to try again later.
 * The request is composed with the shared progress-bar scheduler transformer, and results arrive
 * in BaseObserver's onBizSuccess callback.
 */
package com.synolix.dyspuser.ui.videoplay;

import android.content.Context;
import android.text.TextUtils;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class VideoPlayPresenter extends BasePresenterImpl<VideoPlayContract.View> implements VideoPlayContract.Presenter {

    public VideoPlayPresenter(VideoPlayContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getDeviceUrl(String uuid) {
        RetrofitManager.getService().getDeviceUrl(uuid)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<String>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<String> response) {
                        // TextUtils.isEmpty is also true for null, so any null or zero-length URL
                        // takes the toast branch.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData())) {
                            view.getDeviceUrlSuccess(response.getData());
                        } else {
                            ToastUtils.show("暂时无法播放，请稍后重试", context);
                        }
                    }
                });
    }
}
