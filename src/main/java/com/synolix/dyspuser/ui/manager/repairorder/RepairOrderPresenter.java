/*
 * Sends a repair order and uploads attachment files through the service from RetrofitManager, then
 * reports results to the RepairOrderContract view. send posts the whole request; on business
 * success it shows a toast and closes the hosting screen. upload packs the files into multipart
 * parts and posts them. It joins the returned strings with commas and hands them to the view
 * together with the caller's index. Both calls pass through RxSchedulers.applyProgressBar and a
 * BaseObserver, and both use the inherited rxManager and view.
 */
package com.synolix.dyspuser.ui.manager.repairorder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RepairOrderPresenter extends BasePresenterImpl<RepairOrderContract.View>
        implements RepairOrderContract.Presenter{
    public RepairOrderPresenter(RepairOrderContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void send(RepairOrderRequest repairOrderRequest) {
        RetrofitManager.getService().sendRepairOrder(repairOrderRequest)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<RepairOrderRequest>(view, rxManager) {
                    @Override
                    public void onBizFailure(String resMsg) {
                        super.onBizFailure(resMsg);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<RepairOrderRequest> response) {
                        // The context given to the constructor must be an Activity, or the cast on
                        // the next line throws ClassCastException after the toast has already been
                        // shown.
                        ToastUtils.show("提交成功", RepairOrderPresenter.this.context);
                        ((Activity) RepairOrderPresenter.this.context).finish();
                    }
                });

    }

    @Override
    public void upload(List<File> files, List<RepairOrderRequest.MaintainerProjectsListBean> maintainerProjectsList,
                       int index, int total) {
        // With an empty list nothing is sent and the view is never called back.
        if (files.size() > 0) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : files) {
                RequestBody body = RequestBody.create(MediaType
                        .parse("multipart/form-data"), file);
                // Every part uses the form field name "files" and keeps the file's own name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("files",
                        file.getName(), body);
                parts.add(part);
            }

            Log.e("repairOrder", "upload: "+index );
            RetrofitManager.getService().upLoadFiles(14, parts)
                    .compose(RxSchedulers.applyProgressBar(rxManager, view, false))
                    .subscribe(new BaseObserver<List<String>>(view, rxManager) {
                @Override
                public void onBizSuccess(BaseResponse<List<String>> response) {
                    // When the data is null the view gets no callback at all for this upload.
                    if (response.getData()!= null){
                        StringBuilder s = new StringBuilder();
                        for (String s1 : response.getData()) {
                            s.append(s1).append(",");
                        }
                        String joinedUrls = s.toString();
                        // Strips the one trailing comma: ["a","b"] builds "a,b," and becomes
                        // "a,b"; an empty list yields "" and still reaches uploadSuccess.
                        if(joinedUrls.endsWith(",")) {
                            joinedUrls = joinedUrls.substring(0, joinedUrls.length() - 1);
                        }
                        Log.e("repairOrder", "receiver: "+index );
                        // index comes back unchanged, so each result can be matched to the upload
                        // that produced it.
                        RepairOrderPresenter.this.view.uploadSuccess(joinedUrls,index);
                    }
                }
            });



        }
    }
}
