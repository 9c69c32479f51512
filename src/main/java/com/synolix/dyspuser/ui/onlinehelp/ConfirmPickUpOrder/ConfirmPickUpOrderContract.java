/*
 * Declares the confirm-pickup screen's two sides: the presenter submits the pickup order and
 * uploads files, and the view receives the list of strings returned by the upload.
 */
package com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;

import java.io.File;
import java.util.List;

public class ConfirmPickUpOrderContract {

    interface View extends BaseView {

        void uploadSuccess(List<String> data);
    }

    interface Presenter extends BasePresenter {

        void sendRequest(PickupRequest pickupRequest);

        void upload(List<File> files);

    }

}
