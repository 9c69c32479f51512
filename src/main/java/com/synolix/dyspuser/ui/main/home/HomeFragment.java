package com.synolix.dyspuser.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.bean.request.CheckOperatePsdRequest;
import com.synolix.dyspuser.bean.request.GetBannerRequest;
import com.synolix.dyspuser.bean.response.GetBannerBean;
import com.synolix.dyspuser.bean.response.ReadFlagBean;
import com.synolix.dyspuser.ui.commonvideo.CommonVideoActivity;
import com.synolix.dyspuser.ui.goodscenter.GoodsCenterActivity;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.manager.ManagerActivity;
import com.synolix.dyspuser.ui.message.MessageActivity;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;
import com.synolix.dyspuser.ui.onlinehelp.newgoodspick.NewGoodsPickActivity;
import com.synolix.dyspuser.ui.onlinehelp.newpeoplepick.NewPeoplePickActivity;
import com.synolix.dyspuser.ui.safeinfo.SafeInfoActivity;
import com.synolix.dyspuser.utils.BannerImageLoader;
import com.synolix.dyspuser.utils.ClickUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner carousel, service tiles and the message-center red dot. Most tiles need the
 * stored login flag.
 */
public class HomeFragment extends DyspBaseFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_home_message)
    RelativeLayout rlHomeMessage;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.fl_smart)
    FrameLayout mFlSmart;
    @BindView(R.id.fl_pickup_people)
    FrameLayout mFlPickupPeople;
    @BindView(R.id.fl_pickup_goods)
    FrameLayout mFlPickupGoods;
    @BindView(R.id.ll_safe)
    LinearLayout mLlSafe;
    @BindView(R.id.ll_common)
    LinearLayout mLlCommon;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    Unbinder unbinder;
    @BindView(R.id.iv_home_red_dot)
    ImageView mIvHomeRedDot;


    private boolean mIsLogin;
    private int mUserId;
    /**
     * Passed to MessageActivity and replaced by the server's sysFlag on each read-flag reply. It
     * starts at 1 until the first reply arrives.
     */
    private int mSysFlag = 1;//消息中心进入图标是否变化

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home;
    }

    @Override
    protected void initData() {
        // initEvents and setMsgStatus call the presenter, so it has to exist before either of them
        // runs.
        presenter = new HomePresenter(this, activity);
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void checkOperatePasswordSuccess() {
        openActivity(ManagerActivity.class);
    }

    @Override
    protected void initEvents() {
        // The login flag and user id must be read before setMsgStatus, which sends the read-flag
        // request with mUserId.
        mIsLogin = sharedPreferences.getBoolean("isLogin", false);
        mUserId = sharedPreferences.getInt("userId");
        GetBannerRequest request = new GetBannerRequest();
        request.setLocation(1);
        presenter.getBanner(request);
        setMsgStatus();

    }

    @Override
    public void getBannerSuccess(GetBannerBean data) {
        if (data == null) {
            return;
        }
        // The full list is kept final for the click listener. Clicks index into it by position,
        // and the shown images are its first entries, so positions still line up.
        final List<GetBannerBean.ListBean> banners = data.getList();
        if (banners != null && 0 < banners.size()) {
            List<String> bannerUrls = new ArrayList<>();
            for (GetBannerBean.ListBean bean : banners) {
                bannerUrls.add(bean.getUrl());
            }
            // Only six images are shown. For example, nine banners give URLs 0 to 5, and the last
            // three are dropped.
            if (bannerUrls.size() > 6) {
                bannerUrls = bannerUrls.subList(0, 6);
            }

            mBanner.setDelayTime(3000);
            mBanner.setImageLoader(new BannerImageLoader());
            mBanner.setImages(bannerUrls);

            // The cast requires the banner's parent to be a ConstraintLayout. Any other parent
            // throws ClassCastException here.
            ConstraintLayout.LayoutParams paramsBanner = (ConstraintLayout.LayoutParams) mBanner.getLayoutParams();
            // The banner is shorter (y350) when a navigation bar takes screen height, and y400
            // otherwise.
            if (ProjectUtils.checkDeviceHasNavigationBar(activity)) {
                paramsBanner.height = (int) getResources().getDimension(R.dimen.y350);
            } else {
                paramsBanner.height = (int) getResources().getDimension(R.dimen.y400);

            }
            mBanner.setLayoutParams(paramsBanner);

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    Log.d("---", "click");
                    GetBannerBean.ListBean listBean = banners.get(position);
                    String linkUrl = listBean.getLinkUrl();
                    String innerUrl = listBean.getInnerUrl();
                    // Only types 1 and 3 act on a click. Any other type does nothing.
                    int type = listBean.getType();    //1.内部链接 3.外部链接

                    if (type == 1) {//内部链接
                        Intent intent = new Intent(activity, HtmlActivity.class);
                        intent.putExtra("htmlUrl", innerUrl);
                        intent.putExtra("htmlFrom", "home");
                        launchActivity(intent);

                    } else if (type == 3) {
                        // An unparsable or unhandled link throws here. It is caught and printed so
                        // the tap fails quietly instead of crashing.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(linkUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            });
            // Runs after images, loader, size and listener are set, so the carousel starts with
            // its final setup.
            mBanner.start();
        }
    }

    /**
     * Set to 1 for the people tile and 2 for the goods tile just before the request. Any value
     * other than 1 opens the goods screen.
     */
    private int click;

    @Override
    public void getDefaultCenterSuc(DefaultCenterModel.CenterListBean data) {
        if (click == 1) {
            Intent intent2 = new Intent(activity, NewPeoplePickActivity.class);
            intent2.putExtra("type", "人员接送");
            intent2.putExtra("centerId", data.getId());
            intent2.putExtra("centerName", data.getName());
            launchActivity(intent2);
        } else {
            Intent intent2 = new Intent(activity, NewGoodsPickActivity.class);
            intent2.putExtra("type", "小物品接送");
            intent2.putExtra("centerId", data.getId());
            intent2.putExtra("centerName", data.getName());
            launchActivity(intent2);
        }
    }

    @Override
    public void getReadFlagSuccess(ReadFlagBean flagBean) {
        // A missing reply hides the dot.
        if (flagBean == null){
            mIvHomeRedDot.setVisibility(View.INVISIBLE);
        }else {
            mSysFlag = flagBean.sysFlag;
            // The dot is hidden only when both flags are non-zero. For example, operateFlag 1 with
            // sysFlag 0 still shows it.
            if (flagBean.operateFlag != 0 && mSysFlag != 0){//0 未读  1 已读
                mIvHomeRedDot.setVisibility(View.INVISIBLE);
            }else {
                mIvHomeRedDot.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The dot is refreshed only for a logged-in user coming back from the message center with
     * result RESULT_CODE_TO_MAIN.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!sharedPreferences.getBoolean("isLogin", false)) {
            return;
        }
        if (requestCode == DyspConstants.REQUEST_TO_MESSAGE && resultCode == DyspConstants.RESULT_CODE_TO_MAIN) {
            presenter.getReadFlag(mUserId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super inflated, and the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.rl_home_message, R.id.fl_smart, R.id.fl_pickup_people, R.id.fl_pickup_goods, R.id.ll_safe, R.id.ll_common, R.id.ll_goods})
    public void onViewClicked(View view) {
        // Repeated rapid taps are dropped before anything else runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The login flag is re-read on every tap, because login can change while this fragment
        // stays alive.
        mIsLogin = sharedPreferences.getBoolean("isLogin", false);

        switch (view.getId()) {
            case R.id.rl_home_message:
                if (mIsLogin) {
                    Intent intent = new Intent(activity, MessageActivity.class);
                    intent.putExtra("sysFlag", mSysFlag);
                    // Request code REQUEST_TO_MESSAGE is the one onActivityResult checks to refresh
                    // the dot.
                    launchActivityForResult(intent, DyspConstants.REQUEST_TO_MESSAGE);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.fl_smart:
                if (mIsLogin) {
                    openActivity(ManagerActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.fl_pickup_people:
                if (mIsLogin) {
                    click = 1;
                    // The tile's type is sent to the server, and the reply is routed by the click
                    // field.
                    presenter.getDefaultCenter(1);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.fl_pickup_goods:
                if (mIsLogin) {
                    click = 2;
                    presenter.getDefaultCenter(2);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // These three entries open without a login check.
            case R.id.ll_safe:
                openActivity(SafeInfoActivity.class);
                break;
            case R.id.ll_common:
                openActivity(CommonVideoActivity.class);
                break;
            case R.id.ll_goods:
                openActivity(GoodsCenterActivity.class);
                break;


        }
    }

    /**
     * Asks for the operating password. Empty input keeps the dialog open with a toast. Otherwise
     * the dialog closes and the check is sent, and success opens ManagerActivity.
     */
    private void inputPsw() {
        DyspCommonDialog dialog = new DyspCommonDialog(activity);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.showInput();
        dialog.setConfirmText("确定");
        dialog.setDialogTitle("请输入操作密码");

        dialog.setOnConfirmClickListener(() -> {
            String input = dialog.getInput();
            if (!TextUtils.isEmpty(input)) {
                dialog.dismiss();
                CheckOperatePsdRequest request = new CheckOperatePsdRequest();
                request.setOperatingPwd(input);
                presenter.checkOperatePassword(request);
            } else {
                showToast("请输入操作密码");
            }
        });
        dialog.setOnCancelClickListener(dialog::dismiss);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The fragment can be hidden and shown again without resuming, so the login state and dot
        // are refreshed here too.
        if (!hidden) {
            mIsLogin = sharedPreferences.getBoolean("isLogin", false);
            setMsgStatus();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = sharedPreferences.getBoolean("isLogin", false);
        // The user id is re-read only when logged in. Otherwise the last value stays in mUserId.
        if (mIsLogin) {
            mUserId = sharedPreferences.getInt("userId");
            setMsgStatus();
        }
    }


    /**
     * A logged-out user gets a hidden dot and no network request.
     */
    private void setMsgStatus() {
        if (mIsLogin) {
            presenter.getReadFlag(mUserId);
        } else {
            mIvHomeRedDot.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Asks whether to log in. Confirm opens LoginActivity, and cancel just closes the dialog.
     */
    private void toLogin() {
        DyspCommonDialog dialog = new DyspCommonDialog(activity);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setDialogMessage("是否登录？");

        dialog.setOnConfirmClickListener(() -> {
            dialog.dismiss();
            openActivity(LoginActivity.class);
        });

        dialog.setOnCancelClickListener(dialog::dismiss);
    }

}
