/*
 * Implements the screen's requests as network calls, each built the same way. It gets the service
 * from RetrofitManager, wraps the call with a progress-bar transformer bound to the shared
 * rxManager and view, then subscribes a BaseObserver that passes the response data to the matching
 * view callback. Only the business-success path is overridden here, so any other outcome is left
 * to BaseObserver. The calls are independent and can be issued in any order.
 */
package com.synolix.dyspuser.ui.myInfo;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInfoPresenter extends BasePresenterImpl<MyInfoContract.View> implements MyInfoContract.Presenter {
    public MyInfoPresenter(MyInfoContract.View view, Context mContext) {
        super(view, mContext);
    }

    @Override
    public void editUserInfo(EditUserInfoRequest request) {
        // Composing before subscribe attaches the progress handling to this request, and passing
        // rxManager to both the transformer and the observer ties them to the same manager.
        RetrofitManager.getService().editUserInfo(request).compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<EditUserInfoBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<EditUserInfoBean> editUserInfoBeanBaseResponse) {
                        view.editUserInfoSuccess(editUserInfoBeanBaseResponse.getData());
                    }
                });
    }

    @Override
    public void getCenterInfo() {
        RetrofitManager.getService().getCenterInfo()
                .compose(RxSchedulers.applyProgressBar(rxManager, view)).subscribe(new BaseObserver<List<CenterInfoBean>>(view, rxManager) {
            @Override
            public void onBizSuccess(BaseResponse<List<CenterInfoBean>> listBaseResponse) {
                view.getCenterInfoSuccess(listBaseResponse.getData());
            }
        });
    }

    @Override
    public void getSysPhone() {
        RetrofitManager.getService().getSysPhone()
                .compose(RxSchedulers.applyProgressBar(rxManager, view)).subscribe(new BaseObserver<String>(view, rxManager) {
            @Override
            public void onBizSuccess(BaseResponse<String> stringBaseResponse) {
                view.getSysPhone(stringBaseResponse.getData());
            }
        });
    }

    @Override
    public void setCenter(SetCenterRequest setCenterRequest) {
        RetrofitManager.getService().setCenter(setCenterRequest)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> objectBaseResponse) {
                        // The response body is ignored; the view learns only that the center was
                        // set.
                        view.setCenterSuccess();
                    }
                });

    }

    @Override
    public void upLoadImage(List<File> list) {
        // Each file becomes one part under the form field "files" and keeps its own file name; an
        // empty list yields no parts, but the upload request is still sent.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : list) {
            // Every part is declared as multipart/form-data whatever the file's actual type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
        }
        RetrofitManager.getService().upLoadFiles(3, parts)
                .compose(RxSchedulers.applyProgressBar(rxManager, view)).subscribe(new BaseObserver<List<String>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<String>> baseResponse) {
                        // Hands the server's list of strings straight to the view without checking
                        // it against the files sent.
                        view.upLoadImageSuccess(baseResponse.getData());
                    }
                });
    }
}
