/*
 * Shows a web page in an X5WebView and lets the user share its link or copy it. initData reads the
 * launching Intent, picks the URL from the "htmlFrom" extra and, for articles, records a read
 * through HtmlPresenter; initWeb then loads the page and shows or hides the loading overlay from
 * the page start and finish callbacks. The share button opens a full-screen popup whose
 * five-column grid is built from the parallel shareTitle and shareImage arrays. A tapped position
 * either selects a ShareSDK platform for shareQQ or copies mUrl to the clipboard. mUrl, mContent
 * and mImageUrl are set once in initData and read by every share path.
 */
package com.synolix.dyspuser.ui.html;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.PopShareBean;
import com.synolix.dyspuser.widget.X5WebView;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HtmlActivity extends DyspBaseActivity<HtmlPresenter> implements HtmlContract.View {

    @BindView(R.id.html_web)
    X5WebView mWebView;              // 网页控件
    @BindView(R.id.ll_loading)
    LinearLayout mLlloading;        // 加载的布局
    @BindView(R.id.iv_html_back)
    ImageView mIvBack;              // 返回键
    @BindView(R.id.iv_html_share)
    ImageView mIvShare;              // 分享的按钮
    @BindView(R.id.tv_html_title)
    TextView mTvTitle;              // 标题
    @BindView(R.id.rl_html)
    RelativeLayout mRlRoot;          // 根布局

    /**
     * Set only in initData, and stays null when "htmlFrom" matches none of the four cases; it is
     * also the link that is shared and copied.
     */
    private String mUrl;             // url地址

    /**
     * Parallel to shareImage, so index i gives item i its label and icon. The same index is the
     * position handled in initShareMenu's switch, so the arrays and the switch must change
     * together.
     */
    private String[] shareTitle = {"微信好友", "朋友圈", "QQ", "QQ空间", "复制链接"};//分享方式标题们
    private int[] shareImage = {R.mipmap.ic_share_wx, R.mipmap.ic_share_wx_zero, R.mipmap.ic_share_qq,
            R.mipmap.ic_share_qq_zone, R.mipmap.share_chain};//分享图标们

    private ClipData mClipData;//剪切板实体类
    private ClipboardManager mClipManager;//剪切板管理类
    
    /**
     * mContent and mImageUrl come straight from Intent extras, are null when the launcher omits
     * them, and go to OnekeyShare as they are.
     */
    private String mContent;//分享的简介
    private String mImageUrl;//分享的图片地址

    @Override
    protected void initPresenter() {
        presenter = new HtmlPresenter(this, context);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // For "safeInfo" this must be a decimal integer string. For example, "42" gives 42, while
        // null or other text makes Integer.valueOf throw NumberFormatException.
        String urlId = intent.getStringExtra("urlId");//文章的id，用于增加阅读量
        String from = intent.getStringExtra("htmlFrom");//显示的是什么界面
        mImageUrl = intent.getStringExtra("imageUrl");//首页轮播图，安全动态
        mContent = intent.getStringExtra("content");//安全动态

        // Only the protocol and privacy branches hide the share button and clear the title; home
        // and safeInfo keep both.
        if ("home".equals(from)) {
            mUrl = intent.getStringExtra("htmlUrl");//点击首页轮播图进入
        } else if ("safeInfo".equals(from)) {   // 安全动态
            mUrl = "http://www.app.example/index/article.html?id=" + urlId;
            // The read is recorded once per launch, before the page loads, whether or not loading
            // later succeeds.
            presenter.addReaded(Integer.valueOf(urlId));
        } else if ("protocol".equals(from)) {//注册界面的使用协议
            mIvShare.setVisibility(View.GONE);
            mTvTitle.setText("");
            mUrl = "http://www.app.example/index/protocal.html";
        } else if ("privacy".equals(from)) {//注册界面的隐私政策
            mIvShare.setVisibility(View.GONE);
            mTvTitle.setText("");
            mUrl = "http://www.app.example/index/privacy.html ";
        }
        // Must run after mUrl is chosen, and the view fields used above must already be bound.
        initWeb();//新建web，加载内容
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        //初始化剪切板
        mClipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    /**
     * 布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    /**
     * 初始化web
     */
    private void initWeb() {
        mWebView.loadUrl(mUrl);        // 加载url

        // 添加js交互
        mWebView.addJavascriptInterface(this, "dysp");

        // The handlers below drive mLlloading: it is shown at each page start, including links
        // followed inside the page, and hidden when that page finishes.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLlloading.setVisibility(View.GONE);        //关闭加载画面
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLlloading.setVisibility(View.VISIBLE);     //开始加载画面
            }

            // Any certificate error cancels that load instead of proceeding with it.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时取消加载
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https return false so the WebView loads them itself; any other scheme,
                // such as "tel:" or "mailto:", goes to the system as a VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no app can handle the URI, startActivity throws and the error is only
                    // logged.
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.e("HtmlError",e);
                }
                // Returns true on both paths, so the WebView never tries to load a non-web scheme
                // itself.
                return true;
            }

        });
    }

    /**
     * 弹出分享窗口
     */
    private void initShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null, false);
        // MATCH_PARENT for both sizes plus focusable true makes the popup cover the window and
        // take touch and back-key focus.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 背景设置为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true); //设置外部可以点击
        popupWindow.setTouchable(true); //设置可触摸
        popupWindow.setAnimationStyle(R.style.popStyle);

        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_share);   //布局中recycyclerView
        TextView tvCancel = view.findViewById(R.id.tv_pop_cancel);   //布局中取消Textview
        RelativeLayout rlPop = view.findViewById(R.id.rl_pop_share);    //最外层的布局

        // Cancel and the outer layout both dismiss. A new popup is inflated on every share click,
        // so no popup state carries over between openings.
        tvCancel.setOnClickListener(view1 -> popupWindow.dismiss());

        rlPop.setOnClickListener(view1 -> popupWindow.dismiss());

        initShareMenu(popupWindow, recyclerView);                //初始化分享菜单

        // Anchored to the root layout at the bottom with no offset, using the popStyle animation
        // set above.
        popupWindow.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化分享菜单
     */
    private void initShareMenu(PopupWindow popupWindow, RecyclerView recyclerView) {
        PopShareAdapter mAdapter = new PopShareAdapter(context);
        // Five columns for five entries keeps every option on one row; a sixth entry would wrap to
        // a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));  //布局管理器
        recyclerView.setAdapter(mAdapter);
        List<PopShareBean> mData = new ArrayList<>();      //pop的数据源
        for (int i = 0; i < shareTitle.length; i++) {          //初始化数据
            PopShareBean bean = new PopShareBean(shareTitle[i],
                    shareImage[i]);
            mData.add(bean);
        }
        mAdapter.setData(mData);

        // Positions 0 to 3 map to WeChat friends, WeChat Moments, QQ and QZone, and 4 copies mUrl.
        // Every tap then dismisses the popup, and a position with no case only dismisses.
        mAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    shareQQ(Wechat.NAME);//微信好友
                    break;
                case 1:
                    shareQQ(WechatMoments.NAME);//朋友圈
                    break;
                case 2:
                    shareQQ(QQ.NAME);//QQ好友
                    break;
                case 3:
                    shareQQ(QZone.NAME);//QQ空间
                    break;
                case 4://复制链接
                    // Relies on mClipManager from initView. "text" is only the clip label; the
                    // copied content is mUrl.
                    mClipData = ClipData.newPlainText("text", mUrl);
                    mClipManager.setPrimaryClip(mClipData);
                    showToast("复制成功！");
                    break;
            }
            popupWindow.dismiss();
        });
    }

    /**
     * 分享到各个平台 ，自定义的分享，简便
     */
    private void shareQQ(String name) {
        OnekeyShare oks = new OnekeyShare();
        // A null name leaves the platform unset; every caller in this class passes a platform
        // name.
        if (name != null) {
            oks.setPlatform(name);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("就来帮");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(mUrl);
        // text是分享文本
        oks.setText(mContent);
        // 网络图片的url
        oks.setImageUrl(mImageUrl);//网络图片rul
        // url：分享的链接
        oks.setUrl(mUrl);
        // site：分享此内容的网站名称
        oks.setSite("就来帮");
        // siteUrl：分享此内容的网站地址
        oks.setSiteUrl(mUrl);

        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            // All three outcomes are only logged under tag "---", and the user gets no feedback
            // from here.
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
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

    @OnClick({R.id.iv_html_back, R.id.iv_html_share})
    public void onViewClicked(View view) {
        // Back finishes the activity; share builds and shows a fresh popup every time.
        switch (view.getId()) {
            case R.id.iv_html_back:
                finish();
                break;
            case R.id.iv_html_share://分享
                initShareWindow();
                break;
        }
    }

    /**
     * Left empty; the two buttons reach onViewClicked through HtmlActivity_ViewBinding.
     */
    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        // clearHistory and destroy release the WebView before the base onDestroy runs. The null
        // check covers a view that was never bound.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
