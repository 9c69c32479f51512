/*
 * Declares the one request the history presenter takes, a page number, and the callback through
 * which the view receives that page's records.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

import java.util.List;

public class OneKeyHistoryContract {
    interface view extends BaseView{
        void getDataSuccess(List<OneKeyHistoryModel> dataList);
    }

    interface presenter extends BasePresenter{
        void getData(int pageNum);
    }
}
