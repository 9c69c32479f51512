/*
 * Declares the view and presenter roles for the video list screen; the presenter receives the list
 * and refresh widgets and reloads data for a given video type.
 */
package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.support.v7.widget.RecyclerView;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
        void  initView(RecyclerView mRecyclerView, SmartRefreshLayout refreshLayout);
        void refresh(int type);
    }
}
