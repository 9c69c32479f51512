/*
 * Sends evaluation submissions and file uploads to the remote service and reports each outcome
 * back to the evaluation view. Every commit method takes a request object and calls its own
 * service endpoint. It then applies the same progress-bar transformer, built from rxManager and
 * view, and subscribes a BaseObserver. On business success the observer calls view.commitSuccess;
 * on business failure it runs the base failure handling and then calls view.commitFailed. upload
 * first wraps each file as a multipart part, sends the parts with a type code, and passes the
 * returned list of strings to view.uploadSuccess. Both view and rxManager come from
 * BasePresenterImpl and are filled by the constructor's super call.
 */
package com.synolix.dyspuser.ui.evaluation;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.EvaOfficerRequest;
import com.synolix.dyspuser.bean.request.EvaRequest;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluationPresenter extends BasePresenterImpl<EvaluationContract.View> implements EvaluationContract.Presenter {
    public EvaluationPresenter(EvaluationContract.View view, Context context) {
        super(view, context);
    }


    @Override
    public void commitOfficer(EvaOfficerRequest requset) {
        RetrofitManager.getService()
                .commit(requset)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onBizFailure(String message) {
                        // The base observer's own failure handling runs first, so whatever it does
                        // with the message still happens before the view is told that the commit
                        // failed.
                        super.onBizFailure(message);
                        view.commitFailed();
                    }
                });
    }

    @Override
    public void commitInstaller(EvaRequest request) {
        RetrofitManager.getService()
                .commitInstaller(request)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                        view.commitFailed();
                    }
                });
    }

    @Override
    public void commitRepairOrder(EvaHelpRequest request) {
        RetrofitManager.getService()
                .commitRepairOrder(request)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                        view.commitFailed();
                    }
                });
    }

    @Override
    public void commitOrder(EvaHelpRequest request) {
        RetrofitManager.getService()
                .sendCommitOrder(request)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                        view.commitFailed();
                    }
                });
    }


    @Override
    public void upload(List<File> files,  int type) {
        // Builds one part per file in list order. For example, a.jpg and b.jpg become two parts,
        // both under the field name "files" and with file names a.jpg and b.jpg, so the server
        // receives a repeated field. An empty list still sends the request, with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), imgFile);//为file创建 MultipartBody.Part
            parts.add(part);
        }
        // type is passed to the endpoint unchanged next to the parts; this presenter gives it no
        // meaning.
        RetrofitManager.getService()
                .upLoadFiles(type, parts)
                .compose(RxSchedulers.<BaseResponse<List<String>>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<List<String>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<String>> response) {
                        // The response data list is handed to the view as it is, without checks,
                        // so the view has to handle whatever the server put there.
                        view.uploadSuccess(response.getData());
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                        view.uploadFailed();
                    }
                });
    }


}
