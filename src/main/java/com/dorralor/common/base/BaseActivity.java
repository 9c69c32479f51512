/*
 * Base screen that locks portrait orientation, drops the title bar, styles the status bar,
 * registers with BaseApplication, inflates the subclass layout and binds views, then runs
 * initListener, initView and initData in that order. It implements BaseView with one lazily built
 * progress dialog, toasts and an error panel whose retry button calls onRetry. onDestroy reverses
 * the setup.
 */
package com.dorralor.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorralor.common.R;
import com.dorralor.common.utils.AnimationUtil;
import com.dorralor.common.utils.OnClickEvent;
import com.dorralor.common.utils.ToastUtils;
import com.dorralor.common.widget.CustomProgressDialog;
import com.dorralor.common.widget.StatusBarUtil;

/**
 * activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView,View.OnClickListener{
    /**
     * This field is static, so it is shared by every instance and holds the class name from
     * whichever subclass ran onCreate most recently.
     */
    public static String TAG;

    protected T presenter;//ppresenter引用
    protected Context context;

    private Unbinder unbinder;
    private CustomProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * This empty hook runs before the layout is set and before views are bound, so an override
     * must not touch bound views.
     */
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarStyle();
        initActivity(savedInstanceState);
        BaseApplication.addActivity(this);
        TAG = getClass().getSimpleName();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, and the init hooks that follow may use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        initListener();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // A subclass may never assign presenter, which is why it is checked for null.
        if (presenter != null) {
            presenter.detachView();
        }
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        dismissProgress();
        super.onDestroy();
        // This depends on onCreate having reached the bind call.
        unbinder.unbind();
        BaseApplication.removeActivity(this);
    }

    /**
     * activity页面跳转封装
     *
     * @param c
     */
    protected void startActivityByClass(Class<? extends BaseActivity> c) {
        startActivity(new Intent(context, c));
        // The transition is applied after startActivity. context is this activity once onCreate
        // has run.
        AnimationUtil.horizontalStart((Activity) context);
    }

    protected void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        AnimationUtil.horizontalStart((Activity) context);
    }

    protected void startActivityDirect(Intent intent) {
        startActivity(intent);
    }

    protected void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        AnimationUtil.horizontalStart((Activity) context);
    }

    protected void startActivityForResultDirect(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected void setStatusBarStyle() {
        // API 20 to 22 get the status_bg color with a stable layout. API 23 and above get white
        // with the light-status-bar flag, which exists only from M. API 19 and below are left
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //灰色背景白色字体
            StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bg), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //白色背景黑色字体
            StatusBarUtil.setColor(this, getResources().getColor(R.color.common_white_color), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showProgress() {
        showProgress("");
    }

    @Override
    public void showProgress(String message) {
        if (context == null) {
            return;
        }
        // The dialog is built once and reused, so the message from the first call stays, and
        // messages passed later are ignored.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog.Builder(context)
                    .setTheme(R.style.ProgressDialogStyle)
                    .setMessage(message).cancelTouchOutside(false)
                    .build();
        }
        Log.d("========",""+mProgressDialog.isShowing());
        // The isShowing check makes repeated calls harmless.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 展示进度，可取消
     * @param message
     * @param canceled
     */
    @Override
    public void showProgress(String message, boolean canceled){
        if(context == null){
            return;
        }
        // The same reuse rule applies here: canceled takes effect only if this call builds the
        // dialog.
        if(mProgressDialog == null){
            mProgressDialog = new CustomProgressDialog.Builder(context)
                    .setTheme(R.style.ProgressDialogStyle)
                    .setMessage(message).cancelTouchOutside(false)
                    .cancelable(canceled)
                    .build();
        }
        Log.d("========",""+mProgressDialog.isShowing());
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        // Nothing happens when no dialog was built or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(int resId){
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg){
        ToastUtils.show(msg, this);
    }

    @Override
    public void setStatus(int status) {
        LinearLayout llytErrorStatus = (LinearLayout) findViewById(R.id.llyt_error_status);
        // If a layout lacks llyt_error_status, every status is ignored.
        if (llytErrorStatus != null) {
            // Status 0 hides the panel. Status 1 shows the ic_no_data image and its text with no
            // button. Statuses 2 and 3 show the network-error image, text and button. Any other
            // nonzero value shows the panel as it was last set.
            if(status==0){
                llytErrorStatus.setVisibility(View.GONE);
            }else{
                llytErrorStatus.setVisibility(View.VISIBLE);
                ImageView ivErrorStatus = (ImageView) findViewById(R.id.iv_error_status);
                TextView tvErrorStatus = (TextView) findViewById(R.id.tv_error_status);
                TextView btnErrorStatus = (TextView) findViewById(R.id.btn_error_status);
                if (status == 1) {
                    ivErrorStatus.setImageResource(R.drawable.ic_no_data);
                    tvErrorStatus.setText("\u6682\u65e0\u6570\u636e");
                    btnErrorStatus.setVisibility(View.GONE);
                } else if (status == 2) {
                    ivErrorStatus.setImageResource(R.drawable.ic_network_error);
                    tvErrorStatus.setVisibility(View.VISIBLE);
                    tvErrorStatus.setText("\u7f51\u7edc\u51fa\u95ee\u9898\u4e86\uff0c\u5feb\u53bb\u68c0\u67e5\u4e00\u4e0b\u5427~");
                    btnErrorStatus.setVisibility(View.VISIBLE);
                }  else if (status == 3) {
                    ivErrorStatus.setImageResource(R.drawable.ic_network_error);
                    tvErrorStatus.setVisibility(View.VISIBLE);
                    tvErrorStatus.setText("\u7f51\u7edc\u51fa\u95ee\u9898\u4e86\uff0c\u5feb\u53bb\u68c0\u67e5\u4e00\u4e0b\u5427~");
                    btnErrorStatus.setVisibility(View.VISIBLE);
                }
                // This listener is set for every nonzero status, even while the button is hidden.
                // onRetry does nothing unless overridden.
                btnErrorStatus.setOnClickListener(new OnClickEvent() {
                    @Override
                    public void onSingleClick(View v) {
                        onRetry();
                    }
                });
            }
        }
    }

    protected void onRetry() {

    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    public void hideSoftKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The EditText must be attached to a window, because its window token is what gets passed.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
