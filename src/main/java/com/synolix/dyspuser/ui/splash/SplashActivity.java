/*
 * Shows a splash screen, asks for consent on first run, then opens the main screen after a delay.
 * initData always resets "isRed" to false and then reads "is_agree". If consent is missing, the
 * dialog's agree callback stores the flag, submits the grant result to MobSDK, runs
 * InitHelper.init on the application, and only then starts the timer. If consent is already
 * stored, it goes straight to the timer. The timer waits 2000 ms on a worker thread, opens
 * MainActivity and finishes this screen.
 */
package com.synolix.dyspuser.ui.splash;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.help.InitHelper;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.widget.UserKnowDialog;
import com.mob.MobSDK;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SplashActivity extends DyspBaseActivity {
    private UserKnowDialog dialog;

    @Override
    protected int getLayoutId() {
        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19 (KITKAT), so older platforms skip
        // it. The flag is added before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        sharedPreferences.putBoolean("isRed", false);
        boolean isAgree = sharedPreferences.getBoolean("is_agree", false);
        if(!isAgree){
            // The dialog field must be assigned before the callback runs, because the callback
            // uses it to dismiss itself.
            dialog = new UserKnowDialog(context, new UserKnowDialog.OnClickListener() {
                @Override
                public void onAgreeListener() {
                    dialog.dismiss();
                    sharedPreferences.putBoolean("is_agree",true);
                    //提交用户隐私授权结果
                    MobSDK.submitPolicyGrantResult(true, null);
                    InitHelper.init(DyspUserApp.getInstance());
                    showAnimation();
                }
            });
            dialog.show();
        }else {
            showAnimation();
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
    private void showAnimation() {
        // The pool receives a single task. shutdown still lets that task finish, and the pool's
        // threads end once it is done.
        ScheduledExecutorService executorService = Executors.newScheduledThreadPool(10);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    startActivityByClass(MainActivity.class);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executorService.shutdown();
    }
}
