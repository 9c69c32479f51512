/*
 * Submits a pickup order to the server and, when the reply carries data, opens the payment chooser
 * with the returned order code and price. It also uploads files as multipart parts and gives the
 * server's list of strings back to the view. Both calls use RetrofitManager's service, the
 * progress-bar transformer and a BaseObserver tied to the view and rxManager. Only onBizSuccess is
 * overridden, so all other outcomes are handled by BaseObserver.
 */
package com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder;

import android.content.Context;
import android.content.Intent;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConfirmPickUpOrderPresenter extends BasePresenterImpl<ConfirmPickUpOrderContract.View>
        implements ConfirmPickUpOrderContract.Presenter {
    /**
     * Set from the most recent successful order reply and null until then. It is forwarded to the
     * payment screen as "orderCode".
     */
    String orderCode;
    /**
     * Sent as the "type" extra so the payment screen receives this order's kind.
     */
    String pickupType = "pickup";


    public ConfirmPickUpOrderPresenter(ConfirmPickUpOrderContract.View view, Context context) {
        super(view, context);
    }


    @Override
    public void sendRequest(final PickupRequest pickupRequest) {
        RetrofitManager.getService()
                .sendPickupRequest(pickupRequest)
                .compose(RxSchedulers.<PickupRequest>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<PickupRequest>(view, rxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<PickupRequest> pickupRequest) {
                        // When the reply has no data, nothing happens and no payment screen opens.
                        if (pickupRequest.getData() != null) {
                            pickupRequest.getData().getId();
                            pickupRequest.getData().getPayType();
                            ConfirmPickUpOrderPresenter.this.orderCode = pickupRequest.getData().getOrderCode();
                            Intent intent = new Intent(ConfirmPickUpOrderPresenter.this.context, ChoosePayActivity.class);
                            intent.putExtra("orderCode", ConfirmPickUpOrderPresenter.this.orderCode);
                            intent.putExtra("type", ConfirmPickUpOrderPresenter.this.pickupType);
                            // The price is converted to a primitive double for the extra.
                            intent.putExtra("price", pickupRequest.getData().getPrice().doubleValue());
                            // The payType extra is always the constant 1, whatever the reply
                            // contains.
                            intent.putExtra("payType", 1);
                            // The constructor's context starts the activity without a new-task
                            // flag, so that context should be an Activity.
                            ConfirmPickUpOrderPresenter.this.context.startActivity(intent);

                        }
                    }
                });
    }

    @Override
    public void upload(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Each file becomes its own form-data part under the part name "files", keeping its
            // file name. An empty list sends a request with no parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        RetrofitManager.getService()
                .upLoadFiles(13, parts)
                .compose(RxSchedulers.<List<String>>applyProgressBar(rxManager, view, false))
                .subscribe(new BaseObserver<List<String>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<String>> listBaseResponse) {
                        // The reply's data is passed to the view unchanged, so the view sees
                        // whatever list, or null, the server returned.
                        ConfirmPickUpOrderPresenter.this.view.uploadSuccess(listBaseResponse.getData());
                    }
                });
    }
}
