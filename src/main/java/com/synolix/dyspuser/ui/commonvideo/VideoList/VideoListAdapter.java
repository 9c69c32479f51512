/*
 * Binds each video row by writing the item's name into item_video_text, or an empty string when
 * the name is null or empty.
 */
package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListModel, BaseViewHolder> {

    /**
     * The data list becomes the adapter's backing list; the presenter passes its own list here and
     * later swaps it through setNewData.
     */
    public VideoListAdapter(int layoutResId, @Nullable List<VideoListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListModel item) {
        // A non-empty name is written to item_video_text; otherwise it is cleared.
        if(item.getVideoName()!=null && !TextUtils.isEmpty(item.getVideoName())){//视频名称
            helper.setText(R.id.item_video_text,item.getVideoName());
        } else {
            // Clearing is needed because row views are recycled, so without it a nameless item
            // would show the previous row's name.
            helper.setText(R.id.item_video_text,"");
        }
    }
}
