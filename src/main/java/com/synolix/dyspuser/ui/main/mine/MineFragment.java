/*
 * Shows the signed-in user's name, avatar, an unpaid-order badge and the image cache size, and
 * routes menu taps to other screens or to the login screen. Login state, name and avatar URL are
 * read from SharedPreferences, and they are reread in initView, onResume, onHiddenChanged and on
 * every click. Server work goes through the MinePresenter created in initData, and its results
 * come back through the MineContract.View callbacks. Signing out takes two steps: a confirmation
 * dialog calls presenter.logout, and only logoutSuccess clears the stored data and resets the
 * screen.
 */
package com.synolix.dyspuser.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorralor.common.utils.GlideCacheUtil;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.bean.response.UserBean;
import com.synolix.dyspuser.ui.about.AboutActivity;
import com.synolix.dyspuser.ui.family.MyFamilyActivity;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myInfo.MyInfoActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory.OneKeyHistoryActivity;
import com.synolix.dyspuser.utils.ClickUtil;
import com.synolix.dyspuser.widget.DyspCommonDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class MineFragment extends DyspBaseFragment<MinePresenter> implements MineContract.View {
    /**
     * Request code for MyInfoActivity; onActivityResult matches only this code before it reloads
     * the name and avatar.
     */
    private static final int EDITUSERINFO = 0x208;

    @BindView(R.id.iv_mine_user_icon)
    ImageView mUserIcon;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.btn_mine_exit)
    Button mBtnExit;
    @BindView(R.id.layout_mine_list_clear_tv)
    TextView mTvClearCache;
    @BindView(R.id.no_pay_count)
    TextView noPayCount;


    /**
     * Assigned in initEvents; getCatchSize and the clear-cache click both need it set first.
     */
    private GlideCacheUtil mCacheUtil;
    private String mTotalSize;
    private SharedPreferencesUtil mSp;
    /**
     * Cached login flag; each user-facing path rereads "isLogin" before using it, so this field
     * only mirrors the last read.
     */
    private boolean mIsLogin;
    /**
     * Host activity, cast in initView; logoutSuccess calls setIcon on it, so the fragment assumes
     * a MainActivity host and the cast fails otherwise.
     */
    private MainActivity mMainActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 获取缓存大小
     */
    private void getCatchSize(){
        // Any exception while reading the size, including one from mCacheUtil still being null,
        // falls back to showing "0.00 M" instead of failing.
        try {
            mTotalSize = mCacheUtil.getTotalCacheSize(activity);
            mTvClearCache.setText(mTotalSize);
        }catch (Exception e){
            mTvClearCache.setText("0.00 M");
        }

    }

    /**
     * The dialog is shown before its message and listeners are set. Confirm only asks the
     * presenter to log out; local sign-out waits for logoutSuccess, which follows a successful
     * server call.
     */
    private void initExitDialog() {
        DyspCommonDialog dyspCommonDialog = new DyspCommonDialog(activity);
        dyspCommonDialog.show();
        dyspCommonDialog.setDialogMessage("确认退出登录吗?");
        dyspCommonDialog.setOnConfirmClickListener(() -> {
            dyspCommonDialog.dismiss();
            presenter.logout();
        });
        dyspCommonDialog.setOnCancelClickListener(dyspCommonDialog::dismiss);
    }

    @Override
    protected void initView(View parentView) {
        mMainActivity = (MainActivity) getActivity();
        mSp = new SharedPreferencesUtil(activity);

        // When logged in, presenter must already exist here because getNoPayOrders is called. A
        // null userName shows as empty text, and the default icon resource is passed to ImageUtil
        // along with the stored URL.
        mIsLogin = mSp.getBoolean("isLogin",false);
        if (mIsLogin){
            mBtnExit.setVisibility(View.VISIBLE);

            String userName = mSp.getString("userName");
            String headIconUrl = mSp.getString("headIconUrl");
            mTvName.setText(userName == null ? "" : userName);
            ImageUtil.loadCircleImg(activity, headIconUrl, mUserIcon, R.mipmap.user_icon_default);

            presenter.getNoPayOrders(0);
        }else {
            // INVISIBLE rather than GONE, so the hidden exit button still keeps its place in the
            // layout.
            mBtnExit.setVisibility(View.INVISIBLE);
            mTvName.setText("登录/注册");
        }
    }

    @Override
    protected void initData() {
        // Creates the presenter with this fragment as its view; every presenter call elsewhere in
        // the fragment depends on this having run.
        presenter = new MinePresenter(this, activity);
    }

    @Override
    protected void initEvents() {
        mCacheUtil = GlideCacheUtil.getInstance();
        // Runs after mCacheUtil is assigned, so the first size read does not land in the fallback
        // text.
        getCatchSize();
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void getNoPayOrdersSuccess(int total) {
        // Example: a total of 3 shows the badge with "3"; a total of 0 or any negative value
        // removes it with GONE, so it takes no space.
        if(total>0) {
            noPayCount.setVisibility(View.VISIBLE);
            noPayCount.setText(String.valueOf(total));
        }else{
            noPayCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfoSuccess(UserBean result) {
        // result must be non-null. A null or empty name leaves both the name text and the exit
        // button as they were.
        String userName = result.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mTvName.setText(userName);
            mBtnExit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logoutSuccess(String result) {
        //清除用户登录信息
        mSp.clear();
        //退出IM
        NIMClient.getService(AuthService.class).logout();
        JPushInterface.deleteAlias(activity, mSp.getInt("userId"));
        //刷新我的界面
        mTvName.setText("登录/注册");
        mUserIcon.setImageResource(R.mipmap.user_icon_default);
        mBtnExit.setVisibility(View.INVISIBLE);
        //隐藏首页求助按钮红点
        mMainActivity.setIcon();
        // Hides the unpaid-order badge together with the other signed-in views.
        noPayCount.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the name and avatar are reloaded from storage whenever the
        // edit screen returns, even if nothing changed.
        if (requestCode == EDITUSERINFO) {
            String userName = mSp.getString("userName");
            String headIconUrl = mSp.getString("headIconUrl");

            mTvName.setText(userName == null ? "" : userName);
            ImageUtil.loadCircleImg(activity, headIconUrl, mUserIcon, R.mipmap.user_icon_default);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. Unlike onResume it does not request
        // the order count or reload the name and avatar when logged in, but it does refresh the
        // cache size.
        if(!hidden){
            mIsLogin = mSp.getBoolean("isLogin",false);
            if (mIsLogin){
                mBtnExit.setVisibility(View.VISIBLE);
            }else {
                mBtnExit.setVisibility(View.INVISIBLE);
                mTvName.setText("登录/注册");
                mUserIcon.setImageResource(R.mipmap.user_icon_default);
            }
            //重新获取本地缓存大小
            getCatchSize();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initView refresh and asks for the unpaid-order badge every time the
        // fragment resumes.
        mIsLogin = mSp.getBoolean("isLogin",false);
        if (mIsLogin){
            mBtnExit.setVisibility(View.VISIBLE);
            presenter.getNoPayOrders(0);

            String userName = mSp.getString("userName");
            String headIconUrl = mSp.getString("headIconUrl");
            mTvName.setText(userName == null ? "" : userName);
            ImageUtil.loadCircleImg(activity, headIconUrl, mUserIcon, R.mipmap.user_icon_default);

        }else {
            mBtnExit.setVisibility(View.INVISIBLE);
            mTvName.setText("登录/注册");
            mUserIcon.setImageResource(R.mipmap.user_icon_default);
        }
    }

    @OnClick({R.id.iv_mine_user_icon, R.id.tv_mine_name, R.id.btn_mine_exit, R.id.layout_mine_list_family,
            R.id.layout_mine_list_history, R.id.layout_mine_list_order, R.id.layout_mine_list_about,
            R.id.layout_mine_list_clear})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()){
            // 防止快速点击
            return;
        }

        // Reread on every tap so each branch below acts on the stored flag at that moment.
        mIsLogin = mSp.getBoolean("isLogin",false);

        switch (view.getId()) {
            case R.id.iv_mine_user_icon:
            case R.id.tv_mine_name:
                if (mIsLogin) {
                    Intent intent = new Intent(activity, MyInfoActivity.class);
                    launchActivityForResult(intent,EDITUSERINFO);
                }else {
                    //登录
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_mine_exit:
                // While "isRed" is true, sign-out is blocked with a toast; this check runs
                // whatever the login flag says.
                if (mSp.getBoolean("isRed",false)) {
                    showToast("您正在使用一键报警功能,请取消报警再退出");
                }else {
                    initExitDialog();
                }
                break;
            case R.id.layout_mine_list_family:
                if (mIsLogin) {
                    openActivity(MyFamilyActivity.class);
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_mine_list_history:
                if (mIsLogin) {
                    //打开一键求助
                    Intent intent = new Intent(activity, OneKeyHistoryActivity.class);
                    launchActivity(intent);
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_mine_list_order:
                if (mIsLogin) {
                    //我的订单
                    Intent my = new Intent(activity, MyOrderActivity.class);
                    launchActivity(my);
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_mine_list_about:
                // About is the only entry that opens without a login check.
                openActivity(AboutActivity.class);
                break;
            case R.id.layout_mine_list_clear:
                // The finally block sets "0.00 M" whether or not cleaning threw, and the success
                // toast follows in both cases because the exception is caught.
                try {
                    mCacheUtil.cleanApplicationData(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mTvClearCache.setText("0.00 M");
                }
                showToast("清除缓存成功");
                break;
        }
    }
}
