/*
 * Shows one safety-info video passed in the launching Intent under the key "bean", plays it in a
 * Jzvd player and lets the user share it. initView reads the bean, fills the title and time views,
 * loads the thumbnail and sets up the player. The share icon opens a bottom popup whose five-cell
 * grid either hands off to OnekeyShare through share or copies the video URL to the clipboard.
 * videoUrl, title and imgUrl are set in initView and read later by share and the copy action, so
 * both rely on initView having run. Playback is released on pause and destroy, and back presses go
 * to Jzvd first.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.PopShareBean;
import com.synolix.dyspuser.bean.response.SafeInfoBean;
import com.synolix.dyspuser.ui.html.PopShareAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafeInfoDetailActivity extends BaseActivity {
    @BindView(R.id.iv_html_back)
    ImageView ivHtmlBack;
    @BindView(R.id.tv_html_title)
    TextView tvHtmlTitle;
    @BindView(R.id.iv_html_share)
    ImageView ivHtmlShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.video_player)
    MyJzvdStd videoPlayer;
    private String videoUrl;
    /**
     * shareTitle and shareImage are parallel arrays: index i gives the label and icon of grid cell
     * i, and that order must match the switch in initShareMenu (0 to 3 are share targets, 4 copies
     * the link).
     */
    private String[] shareTitle = new String[]{"微信好友", "朋友圈", "QQ", "QQ空间", "复制链接"};
    private int[] shareImage = new int[]{R.mipmap.ic_share_wx, R.mipmap.ic_share_wx_zero, R.mipmap.ic_share_qq,
            R.mipmap.ic_share_qq_zone, R.mipmap.share_chain};
    private String title;
    private String imgUrl;
    /**
     * Fetched in initView and used only by the copy-link action, so a tap there before initView
     * would throw NullPointerException.
     */
    private ClipboardManager mClipManager;
    private ClipData mClipData;
    private SafeInfoBean.ListBean bean;
    @BindView(R.id.rlRoot)
    LinearLayout rlRoot;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_time)
    TextView videoTime;

    /**
     * Fills the popup's grid with five PopShareBean items in a single row of five columns, and
     * wires each tap to its action followed by closing the popup.
     */
    private void initShareMenu(final PopupWindow popupWindow, RecyclerView rvShare) {
        PopShareAdapter adapter = new PopShareAdapter(context);
        rvShare.setLayoutManager(new GridLayoutManager(context, 5));
        rvShare.setAdapter(adapter);
        List<PopShareBean> data = new ArrayList<>();
        // The bound of 5 is fixed, so both arrays must hold at least five entries or this loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            PopShareBean bean = new PopShareBean(shareTitle[i], shareImage[i]);
            data.add(bean);
        }
        adapter.setData(data);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0://微信
                        share(Wechat.NAME);
                        break;
                    case 1://朋友圈
                        share(WechatMoments.NAME);
                        break;
                    case 2://QQ
                        share(QQ.NAME);
                        break;
                    case 3://qq空间
                        share(QZone.NAME);
                        break;
                    case 4://复制链接
                        // The clipboard gets the video URL, not the thumbnail URL, as plain text.
                        mClipData = ClipData.newPlainText("text", videoUrl);
                        //将ClipData内容放到系统剪贴板里。
                        mClipManager.setPrimaryClip(mClipData);
                        showToast("复制成功！");
                        break;
                }
                // Runs after every case, including positions outside 0 to 4 that do nothing else,
                // so any tap closes the popup.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds an OnekeyShare with a fixed title and site name, the video title as body text and
     * videoUrl in every URL field, then opens it over this activity. type is a platform NAME
     * constant from initShareMenu; setPlatform is skipped only when it is null.
     */
    private void share(String type) {
        OnekeyShare oks = new OnekeyShare();
        if (type != null) {
            oks.setPlatform(type);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("就来帮");
        oks.setTitleUrl(videoUrl);
        oks.setText(title);
        oks.setImageUrl(imgUrl);
        oks.setUrl(videoUrl);
        oks.setSite("就来帮");
        oks.setSiteUrl(videoUrl);
        // The callback only writes log lines, so the user sees no result from this screen after
        // success, error or cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("---", "onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("---", "onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("---", "onCancel");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Inflates pop_share into a full-screen focusable popup anchored to the bottom of rlRoot. The
     * cancel text and the outer layout both dismiss it, and initShareMenu must run before
     * showAtLocation so the grid is filled when it appears.
     */
    private void showShare() {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_share, null, false);
        PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);   //触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图片才可以成功。
        popupWindow.setTouchable(true);  //设置popupwindow是否可以响应触摸
        popupWindow.setAnimationStyle(R.style.popStyle);
        RecyclerView rvShare = (RecyclerView) mView.findViewById(R.id.rv_pop_share);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_pop_cancel);
        RelativeLayout mPopupLayout = (RelativeLayout) mView.findViewById(R.id.rl_pop_share);
        tvCancel.setOnClickListener((v -> popupWindow.dismiss()));
        mPopupLayout.setOnClickListener(v -> popupWindow.dismiss());
        initShareMenu(popupWindow, rvShare);
        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.safe_info_detail_vedio;
    }

    /**
     * Expects a SafeInfoBean.ListBean extra named "bean". If it is missing, bean is null and the
     * next line throws NullPointerException.
     */
    @Override
    protected void initView() {
        mClipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        bean = (SafeInfoBean.ListBean) getIntent().getSerializableExtra("bean");
        videoTitle.setText(bean.title);
        videoTime.setText(bean.createTs);
        this.videoUrl = bean.videoUrl;
        title = bean.title;
        imgUrl = bean.url;
        ImageUtil.loadImg(context,imgUrl,videoPlayer.thumbImageView);
        // setUp must come before the check below, because containsTheUrl reads the data source
        // that setUp just gave videoPlayer.
        videoPlayer.setUp(videoUrl, title, Jzvd.SCREEN_NORMAL);
        // 当前播放的是同一个视频且处于暂停状态时释放
        if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource != null && Jzvd.CURRENT_JZVD
                .jzDataSource.getCurrentUrl() != null &&
                videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            // A player in tiny-screen mode, or one that is still playing, is left running. Only a
            // paused, non-tiny player on the same URL is released.
            if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_TINY) {
                if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) {
                    Jzvd.releaseAllVideos();
                }
            }
        }

        ivHtmlShare.setOnClickListener(view -> showShare());
        ivHtmlBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void tologin(String message) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A true result from Jzvd.backPress means the player used the press itself, so the activity
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SafeInfoDetailActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * Releasing here means playback starts over after the user leaves and comes back. The two
     * orientation values are static on Jzvd, so they also apply to every other Jzvd player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;//跟随传感器
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//竖屏
    }
}
