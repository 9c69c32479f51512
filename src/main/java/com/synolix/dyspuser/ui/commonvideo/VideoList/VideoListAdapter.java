package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListModel, BaseViewHolder> {

    public VideoListAdapter(int layoutResId, @Nullable List<VideoListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListModel item) {
        // Only a non-empty name is written to item_video_text.
        if(item.getVideoName()!=null && !TextUtils.isEmpty(item.getVideoName())){//视频名称
            helper.setText(R.id.item_video_text,item.getVideoName());
        }
    }
}
