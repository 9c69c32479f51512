/*
 * Pairs a view that receives a device's playback URL with a presenter that fetches it by uuid.
 */
package com.synolix.dyspuser.ui.videoplay;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class VideoPlayContract {
    interface View extends BaseView {
        void getDeviceUrlSuccess(String deviceUrl);
    }

    interface Presenter extends BasePresenter {
        void getDeviceUrl(String uuid);
    }
}
