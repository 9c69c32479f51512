/*
 * Lists safety-info items, showing each as a video row or an image news row depending on its type.
 * bindItem fills a row from its ListBean, sets up a JzvdStd player for video items and sends taps
 * to one OnMyItemClick listener, with a click code and the row position. Video URLs seen while
 * binding are kept in videoUrls so clearVideo can wipe their saved progress and stop playback.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.SafeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SafeinfoAdapter extends BaseAdapter<SafeInfoBean.ListBean, SafeinfoAdapter.ViewHolder> {
    /**
     * Stays null until setOnMyItemClickListener is called.
     */
    private OnMyItemClick mOnMyItemClick;
    /**
     * A URL is appended each time a video row binds, so rebinding the same row adds the same URL
     * again.
     */
    List<String> videoUrls = new ArrayList<>();

    public SafeinfoAdapter(Context context) {
        super(context);
    }

    /**
     * Clears saved progress for every recorded URL, then releases all players. The list itself is
     * not emptied, so later calls clear the same URLs again.
     */
    public void clearVideo() {
        if (videoUrls.size() > 0) {
            for (String s : videoUrls) {
                Jzvd.clearSavedProgress(context, s);
            }
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_safeinfo;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setOnMyItemClickListener(OnMyItemClick onMyItemClick) {
        this.mOnMyItemClick = onMyItemClick;
    }

    /**
     * Null title and time show as empty strings, and readingVolume shows as its decimal text, for
     * example 0 shows as "0". A type of 1 makes a video row, and any other value makes an image
     * row.
     */
    @Override
    protected void bindItem(ViewHolder holder, final int position) {
        String title = data.get(position).title;
        int readingVolume = data.get(position).readingVolume;
        String createTs = data.get(position).createTs;
        String url = data.get(position).url;

        holder.tvSafeTime.setText(createTs == null ? "" : createTs);
        holder.tvSafeTitle.setText(title == null ? "" : title);
        holder.tvSafeNum.setText(readingVolume + "");
        // Click codes passed to the listener are ITEM_NEWS_CLCIK for a news item, ITEM_SHARE_CLCIK
        // for share and ITEM_VIDEO_CLCIK for a video title. The listener must be set before any
        // tap, or the call throws.
        if (data.get(position).type == 1) {
            // The two visibility calls are paired in both branches, so a reused row never shows
            // both the player and the image.
            holder.llPlayer.setVisibility(View.VISIBLE);
            holder.ivSafeNews.setVisibility(View.GONE);
            String videoUrl = data.get(position).videoUrl;
            videoUrls.add(videoUrl);
            // The item's url serves as the video thumbnail here and as the news image in the other
            // branch.
            ImageUtil.loadImg(context, url, holder.videoPlayer.thumbImageView);
            holder.videoPlayer.setUp(videoUrl, title, JzvdStd.SCREEN_NORMAL);
            holder.tvSafeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value fixed when this row was bound, not read again at tap
                    // time.
                    mOnMyItemClick.onMyItemClick(DyspConstants.ITEM_VIDEO_CLCIK, v, position);

                }
            });
        } else {
            holder.ivSafeNews.setVisibility(View.VISIBLE);
            holder.llPlayer.setVisibility(View.GONE);

            // 8 is the corner radius passed to loadCornerImg.
            ImageUtil.loadCornerImg(context, url, holder.ivSafeNews, 8);
            holder.ivSafeNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMyItemClick.onMyItemClick(DyspConstants.ITEM_NEWS_CLCIK, v, position);
                }
            });
            holder.tvSafeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMyItemClick.onMyItemClick(DyspConstants.ITEM_NEWS_CLCIK, v, position);

                }
            });
        }

        // Every row, video or news, sends share taps with ITEM_SHARE_CLCIK.
        holder.ivSafeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyItemClick.onMyItemClick(DyspConstants.ITEM_SHARE_CLCIK, v, position);
            }
        });
    }


    /**
     * Holds one row's views. bindViewHolder fills them with ButterKnife through
     * SafeinfoAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseAdapter.BaseHolder {
        @BindView(R.id.iv_safe_news)
        ImageView ivSafeNews;
        @BindView(R.id.video_player)
        JzvdStd videoPlayer;
        @BindView(R.id.tv_safe_title)
        TextView tvSafeTitle;
        @BindView(R.id.tv_safe_time)
        TextView tvSafeTime;
        @BindView(R.id.tv_safe_num)
        TextView tvSafeNum;
        @BindView(R.id.iv_safe_share)
        ImageView ivSafeShare;
        @BindView(R.id.ll_player)
        LinearLayout llPlayer;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * type receives one of the ITEM_*_CLCIK codes, v the tapped view, and position the row
     * position fixed when the row was bound.
     */
    public interface OnMyItemClick {
        void onMyItemClick(int type, View v, int position);
    }

}
