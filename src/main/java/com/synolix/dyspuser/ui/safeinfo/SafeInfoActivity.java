/*
 * Screen that lists paged safety information rows, news articles or videos, loaded through the
 * presenter, which answers via getSafeInfoSuccess or getSafeInfoFailed. The shared page state is
 * mRequest.pageNum: initView and pull-to-refresh set it to 1, load-more raises it, a failure
 * lowers it, and success either replaces or appends to mList depending on it. Row clicks open a
 * web page, a detail screen or a share popup; the popup's five targets read the row chosen in
 * mSharePosition, which must be set before showShare. Video playback is released on pause, on
 * destroy and when a playing row scrolls out of the window.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.base.Const;
import com.dorralor.common.utils.ScreenUtil;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.PopShareBean;
import com.synolix.dyspuser.bean.request.GetSafeInfoRequest;
import com.synolix.dyspuser.bean.response.SafeInfoBean;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.html.PopShareAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafeInfoActivity extends DyspBaseActivity<SafeInfoPresenter> implements SafeInfoContract.View {
    @BindView(R.id.iv_safeinfo_back)
    ImageView mIvBack;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.ll_safeinfo_empty)
    LinearLayout mEmpty;
    @BindView(R.id.ll_safe_root)
    LinearLayout mRoot;
    @BindView(R.id.rl_info_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_to_top)
    ImageView mIvTop;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    @BindView(R.id.smart_refresh_safe)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Receives the full mList through setData after each successful page.
     */
    private SafeinfoAdapter mAdapter;
    //滑动像素
    private int mDistance;
    //屏幕高度
    private int mScreenHeight;
    //标题高度
    private int mHeight;
    /**
     * Parallel to mShareImage; index order must match the switch in initShareMenu (0 WeChat
     * friends, 1 Moments, 2 QQ, 3 QZone, 4 copy link).
     */
    private String[] mShareTitle = {"微信好友", "朋友圈", "QQ", "QQ空间", "复制链接"};
    private int[] mShareImage = {R.mipmap.ic_share_wx, R.mipmap.ic_share_wx_zero, R.mipmap.ic_share_qq,
            R.mipmap.ic_share_qq_zone, R.mipmap.share_chain};
    private GetSafeInfoRequest mRequest = new GetSafeInfoRequest();
    /**
     * Replaced by the response's own list on page 1, so later pages are appended into that list
     * object.
     */
    private List<SafeInfoBean.ListBean> mList = new ArrayList<>();
    private ClipboardManager mClipManager;
    private ClipData mClipData;
    //分享的文章
    private int mSharePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_info;
    }

    @Override
    protected void initPresenter() {
        presenter = new SafeInfoPresenter(this, context);
    }

    @Override
    protected void initView() {
        mClipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mScreenHeight = ScreenUtil.getScreenHeight(context);
        // The title's height is only known after layout, so it is read in a posted Runnable; until
        // then the scroll threshold is the full screen height.
        mRlTitle.post(new Runnable() {
            @Override
            public void run() {
                mHeight = mRlTitle.getHeight();
            }
        });
        mIvBack.setOnClickListener(view -> finish());
        initInfoList();
        initSmartRefresh();
        //请求
        mRequest.pageNum = 1;
        mRequest.pageSize = Const.PAGE_SIZE;
        // The first page is requested here; results arrive asynchronously in getSafeInfoSuccess or
        // getSafeInfoFailed.
        presenter.getSafeInfo(mRequest);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    private void initInfoList() {
        mAdapter = new SafeinfoAdapter(context);
        mRvInfo.setLayoutManager(new LinearLayoutManager(context));
        mRvInfo.setAdapter(mAdapter);
        mAdapter.clearVideo();
        mAdapter.setOnMyItemClickListener(new SafeinfoAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int type, View view, int tag) {
                // tag is an index into mList. Type ITEM_NEWS_CLCIK opens the web page,
                // ITEM_SHARE_CLCIK opens the share menu for that item, and ITEM_VIDEO_CLCIK opens
                // the detail screen.
                switch (type) {
                    case DyspConstants.ITEM_NEWS_CLCIK:
                        toHtml(tag);
                        break;
                    case DyspConstants.ITEM_SHARE_CLCIK:
                        mSharePosition = tag;
                        showShare();
                        break;
                    case DyspConstants.ITEM_VIDEO_CLCIK:
                        Intent intent = new Intent(SafeInfoActivity.this, SafeInfoDetailActivity.class);
                        intent.putExtra("bean", mList.get(tag));
                        startActivityDirect(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        //子视图移出窗口时释放当前视频
        mRvInfo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //当子视图被隐藏时候
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows whose layout has no video_player view return null and are skipped by the
                // check below.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // A video is released only when the detached row holds the currently playing URL,
                // the current player's screen is not SCREEN_TINY and it is playing or paused. In
                // every other case playback continues off-screen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_TINY) {
                        if (Jzvd.CURRENT_JZVD != null && (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING
                                || Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE)) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });

//        给RecyclerView添加滑动监听，判断是否显示回到顶部的图标
        mRvInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //累计滑动距离
                mDistance += dy;
                // Example: screen height 1920 and title height 150 give max 1770, so the to-top
                // icon appears only after more than 1770 px of net downward scrolling.
                int max = mScreenHeight - mHeight;
//                以一个屏幕高得到滑动距离
                if (mDistance > max) {
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvTop.setVisibility(View.INVISIBLE);
                }
            }
        });
//点击到顶部图标后，recyclerView回到顶部
        mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The smooth scroll reports negative dy to onScrolled, which lowers mDistance and
                // hides the icon again.
                mRvInfo.smoothScrollToPosition(0);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() reports that the player handled the key, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing video; the two orientation values are static
        // library settings used the next time a player enters full screen or returns from it.
        Jzvd.releaseAllVideos();
//        全屏随传感器旋转，普通时竖屏
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 初始化分享菜单
     *
     * @param pWindow
     * @param rv
     */
    private void initShareMenu(PopupWindow pWindow, RecyclerView rv) {
        // A new adapter and item list are built every time the popup opens.
        BaseAdapter<PopShareBean, ?> adapter = new PopShareAdapter(context);

        // Five columns put all five share targets on a single row.
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        rv.setAdapter(adapter);
        List<PopShareBean> list = new ArrayList<>();
        // The loop bound of 5 assumes both arrays have at least five entries; a shorter array
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            list.add(new PopShareBean(mShareTitle[i], mShareImage[i]));
        }
        adapter.setData(list);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                switch (pos) {
                    case 0:
                        share(Wechat.NAME);
                        break;
                    case 1:
                        share(WechatMoments.NAME);
                        break;
                    case 2:
                        share(QQ.NAME);
                        break;
                    case 3:
                        share(QZone.NAME);
                        break;
                    case 4:
//                        复制连接
                        String url;
                        // Type 1 rows copy their video URL directly; all other types build an
                        // article link from the id, so id 42 gives a link ending in "?id=42".
                        // share() uses the same rule.
                        if (mList.get(mSharePosition).type == 1) {
                            url = mList.get(mSharePosition).videoUrl;
                        } else {
                            url = "http://www.share-site.example/index/article.html?id=" + mList.get(mSharePosition).id;
                        }
                        mClipData = ClipData.newPlainText("text", url);
                        mClipManager.setPrimaryClip(mClipData);
                        showToast("复制成功！");
                        break;
                    default:
                        break;
                }
                // The popup closes after any tap, including positions outside 0 to 4.
                pWindow.dismiss();
            }
        });
    }

    /**
     * 显示分享菜单
     */

    private void showShare() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null, false);
        // The popup fills the window and is focusable (last argument), so it takes touches; the
        // rl_pop_share area and the cancel text both dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置可以被点击
        popupWindow.setTouchable(true);
        //动画
        popupWindow.setAnimationStyle(R.style.popStyle);
        RecyclerView rv = view.findViewById(R.id.rv_pop_share);
        TextView tv_cancel = view.findViewById(R.id.tv_pop_cancel);
        RelativeLayout rl = view.findViewById(R.id.rl_pop_share);
        tv_cancel.setOnClickListener(v -> popupWindow.dismiss());
        rl.setOnClickListener(v -> popupWindow.dismiss());
        //初始化分享菜单
        initShareMenu(popupWindow, rv);
        // Anchored to the root layout at the bottom so the share grid slides up from the screen's
        // lower edge.
        popupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }
/**
 * 分享
 * */
    private void share(String name) {
        // The link follows the same type rule as copy-link: the video URL for type 1, otherwise
        // the article page for the row's id.
        String url;
        if (mList.get(mSharePosition).type == 1) {
            url = mList.get(mSharePosition).videoUrl;
        } else {
            url = "http://www.share-site.example/index/article.html?id=" + mList.get(mSharePosition).id;
        }
        String content = mList.get(mSharePosition).title;
        // The row's url field is used as the share image, not as the link.
        String imageUrl = mList.get(mSharePosition).url;
        OnekeyShare oks = new OnekeyShare();
        // With a null name no platform is preset; the four menu entries always pass one.
        if (name != null) {
            oks.setPlatform(name);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("就来帮");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        //        分享网络图片

        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("就来帮");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // The callbacks only log the outcome; no message is shown to the user.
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
     * 初始化下拉刷新
     */
    private void initSmartRefresh() {
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; getSafeInfoFailed lowers it again
                // if the load fails.
                mRequest.pageNum = mRequest.pageNum + 1;
                presenter.getSafeInfo(mRequest);
                // The footer stops after 2000 ms even if no response has arrived;
                // getSafeInfoSuccess may finish it earlier.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getSafeInfoSuccess replace mList instead of appending.
                mRequest.pageNum = 1;
                presenter.getSafeInfo(mRequest);
                refreshLayout.finishRefresh(2000);
            }
        });

    }

    /**
     * Hides the whole list container, including the to-top icon's parent, and shows the empty
     * placeholder; setNormal reverses it.
     */
    private void setEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mRlList.setVisibility(View.GONE);
    }

    private void setNormal() {
        mEmpty.setVisibility(View.GONE);
        mRlList.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转webHtml
     */
    private void toHtml(int tag) {
        Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("htmlFrom", "safeInfo");
        // The id is sent as a string; the row's url and title go along as the share image and text
        // for the web screen.
        intent.putExtra("urlId", String.valueOf(mList.get(tag).id));
        intent.putExtra("imageUrl", mList.get(tag).url);
        intent.putExtra("content", mList.get(tag).title);
        startActivityDirect(intent);
    }

    /**
     * 获取安全信息失败
     */
    @Override
    public void getSafeInfoFailed() {
        // A failed later page is requested again on the next load-more.
        if (mRequest.pageNum > 1) {
            // Example: a load-more for page 3 fails, pageNum drops back to 2, and the next
            // load-more asks for page 3 again. Page 1 is never lowered below 1.
            mRequest.pageNum = mRequest.pageNum - 1;
        }
        // Rows already loaded stay visible after a failure; the empty view appears only when
        // nothing has been loaded.
        if (mList == null || mList.size() == 0) {
            setEmpty();
        }
    }

    /**
     * 获取安全信息成功
     *
     * @param bean
     */
    @Override
    public void getSafeInfoSuccess(SafeInfoBean bean) {
        // A null response shows the empty view even when earlier pages are already on screen.
        if (bean == null) {
            setEmpty();
            return;
        }
        List<SafeInfoBean.ListBean> listBeans = bean.list;
        if (listBeans != null && listBeans.size() > 0) {
            setNormal();
            // Page 1 replaces the list and turns load-more back on, so a refresh can load further
            // pages again after an earlier end of list.
            if (mRequest.pageNum == 1) {
                mList = listBeans;
                mAdapter.setData(mList);
                mSmartRefresh.finishRefresh();
                mSmartRefresh.setEnableLoadMore(true);
            } else {
                mList.addAll(listBeans);
                mAdapter.setData(mList);
            }
            // A short page marks the end of data; with a page size of 10, a page of 7 rows stops
            // further load-more.
            if (listBeans.size() < Const.PAGE_SIZE) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty first page clears the adapter and shows the empty view.
            if (mRequest.pageNum == 1) {
                setEmpty();
                mAdapter.setData(null);
                //刷新结束
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMoreWithNoMoreData();

            } else {
                //加载更多结束，无数据
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }


        }
    }
}
