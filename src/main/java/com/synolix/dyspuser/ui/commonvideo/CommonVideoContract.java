/*
 * Defines both sides of the video type exchange: the presenter requests the types, and the view
 * receives the resulting list.
 */
package com.synolix.dyspuser.ui.commonvideo;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

import java.util.List;

public class CommonVideoContract {

    public interface View extends BaseView {
        void getVideoTypesSuccess(List<VideoTypesModel> videoTypesModels);
    }

    public interface Presenter extends BasePresenter {
        void getVideoTypes();
    }
}
