/*
 * Full-screen player for the stream url passed in the "url" extra. It renders a Hik player into
 * the TextureView's SurfaceTexture. mPlayerStatus is updated only from the player callbacks and
 * the UI listeners, and the play toggle, surface callbacks and start logic read it. onCreate
 * starts playback at once if a surface exists or can be created (API 26+); otherwise it sets
 * STOPPING so that the first available surface starts it. A surface destroyed while playing stops
 * the stream and sets STOPPING, and the next available surface restarts it. Both the back and
 * full-screen buttons finish the screen with RESULT_CANCELED.
 */
package com.synolix.dyspuser.ui.videoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

/**
 * 视频全屏播放界面
 */
public class VideoFullScreenActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, HikVideoPlayerCallback, TextureView.SurfaceTextureListener {
    @BindView(R.id.texture_view)
    TextureView textureView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.video_btn)
    CheckBox videoBtn;
    @BindView(R.id.video_full_screen)
    ImageView videoFullScreen;
    @BindView(R.id.result_hint_text)
    TextView playHintText;
    @BindView(R.id.video_back_btn)
    ImageView videoBackBtn;

    private HikVideoPlayer mPlayer;

    /**
     * Starts as IDLE. Only the UI thread writes it, in the listeners and in the runOnUiThread
     * block of onPlayerStatus.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;

    private String mUri;

    /**
     * The surface passed to the last startRealPlay from onCreate or onSurfaceTextureAvailable.
     * Unchecking the play toggle restarts onto this same surface.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * Message 100, posted 3000 ms after each tap on the video, hides the three overlay controls.
     * The handler is created on the main thread with the activity, so it runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                videoBtn.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.GONE);
                videoBackBtn.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 启动视频播放
     */
    private void startRealPlay(SurfaceTexture surfaceTexture) {
        // With no url it only shows a toast and returns. The state is left unchanged, so a pending
        // STOPPING stays pending.
        if (null == mUri || TextUtils.isEmpty(mUri)) {
            ToastUtils.show("暂时无法播放，请稍后重试", this);
            return;
        }
        videoBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Starting shows the full-screen and back buttons. The play-toggle path hides them again
        // right after this call.
        videoFullScreen.setVisibility(View.VISIBLE);
        videoBackBtn.setVisibility(View.VISIBLE);
        // The surface is set before the stream starts, so that frames are drawn into it.
        mPlayer.setSurfaceTexture(surfaceTexture);
        //调用startRealPlay是耗时操作，建议放在线程操作，不要放在UI线程
        new Thread(() -> {
            // Runs on the worker thread. A false return is fed to onPlayerStatus as FAILED with
            // the player's last error code. A successful start is reported by the player itself,
            // through this activity passed as the callback.
            if (!mPlayer.startRealPlay(mUri, VideoFullScreenActivity.this)) {
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            }
        }).start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means paused or not playing. Checking pauses only a playing stream. Unchecking
        // starts a new stream whenever the state is not SUCCESS.
        if (isChecked) {
            //暂停播放
            if (mPlayerStatus == PlayerStatus.SUCCESS) {
                // After a pause the state is IDLE rather than SUCCESS. A later uncheck therefore
                // runs startRealPlay again instead of resuming.
                mPlayerStatus = PlayerStatus.IDLE;
                playHintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.VISIBLE);
                videoBackBtn.setVisibility(View.VISIBLE);
                playHintText.setText("");
                mPlayer.pause();
            }
        } else {
            // These lines also run when startRealPlay returned early for a missing url, so the
            // controls are hidden in that case too.
            if (mPlayerStatus != PlayerStatus.SUCCESS) {
                startRealPlay(surfaceTexture);
                videoBtn.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.GONE);
                videoBackBtn.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉界面标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_full_screen);
        // Fills the @BindView fields through VideoFullScreenActivity_ViewBinding. Every view use
        // below depends on this call.
        ButterKnife.bind(this);
        // Result code RESULT_CANCELED makes VideoPlayActivity request the url again and restart its
        // own stream.
        videoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent only travels as result data. VideoPlayActivity reads the request and
                // result codes, not this intent.
                Intent intent = new Intent(VideoFullScreenActivity.this, VideoPlayActivity.class);
                VideoFullScreenActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
        // The player must exist before any path below can call startRealPlay.
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        videoBtn.setOnCheckedChangeListener(this);
        textureView.setSurfaceTextureListener(this);
        // A tap brings back the back, play and full-screen controls. Message 100 hides them again
        // 3000 ms later.
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBackBtn.setVisibility(View.VISIBLE);
                videoBtn.setVisibility(View.VISIBLE);
                videoFullScreen.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(100, 3000);
            }
        });
        // The url may be null if the extra is missing. In that case startRealPlay only shows a
        // toast.
        mUri = getIntent().getStringExtra("url");
        // At this point the state still holds its initial IDLE value, so this block runs on every
        // create.
        if (mPlayerStatus != PlayerStatus.SUCCESS) {
            // In onCreate the TextureView may not have a surface yet. A new SurfaceTexture is
            // attached so playback can start at once. SurfaceTexture(boolean) needs API 26, so on
            // older platforms playback starts once the surface becomes available.
            surfaceTexture = textureView.getSurfaceTexture();
            if (surfaceTexture == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    surfaceTexture = new SurfaceTexture(false);
                    textureView.setSurfaceTexture(surfaceTexture);
                } else {
                    // STOPPING doubles as "start pending"; onSurfaceTextureAvailable acts only on
                    // this state.
                    mPlayerStatus = PlayerStatus.STOPPING;
                }
            }
            if (surfaceTexture != null) {
                startRealPlay(surfaceTexture);
            }
        }
        // Does the same as the back button: it leaves full screen with RESULT_CANCELED, so the
        // caller requests the url again.
        videoFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoFullScreenActivity.this, VideoPlayActivity.class);
                VideoFullScreenActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    public void onPlayerStatus(@NonNull final Status status, final int code) {
        // The callback can arrive from the player's thread or from the start thread in
        // startRealPlay. After the screen starts closing, callbacks are dropped before any UI
        // work.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (status) {
                    case SUCCESS:
                        //开始播放成功
                        progressBar.setVisibility(View.GONE);
                        videoBtn.setVisibility(View.GONE);
                        videoFullScreen.setVisibility(View.GONE);
                        videoBackBtn.setVisibility(View.GONE);
                        mPlayerStatus = PlayerStatus.SUCCESS;
                        playHintText.setVisibility(View.GONE);
                        // Keeps the screen on while the stream plays.
                        textureView.setKeepScreenOn(true);
                        break;
                    case FAILED:
                        //开始播放失败
                        progressBar.setVisibility(View.GONE);
                        videoBtn.setVisibility(View.VISIBLE);
                        videoFullScreen.setVisibility(View.GONE);
                        videoBackBtn.setVisibility(View.VISIBLE);
                        // Here setChecked(true) runs before the state becomes FAILED. The
                        // onCheckedChanged call it fires therefore sees the earlier state.
                        videoBtn.setChecked(true);
                        mPlayerStatus = PlayerStatus.FAILED;
                        playHintText.setVisibility(View.VISIBLE);
                        playHintText.setText("暂时无法播放，请稍后重试");
                        break;
                    case EXCEPTION:
                        progressBar.setVisibility(View.GONE);
                        videoFullScreen.setVisibility(View.GONE);
                        videoBackBtn.setVisibility(View.VISIBLE);
                        // The state is set before setChecked(true), so the fired onCheckedChanged
                        // finds no SUCCESS and does not pause.
                        mPlayerStatus = PlayerStatus.EXCEPTION;
                        videoBtn.setVisibility(View.VISIBLE);
                        videoBtn.setChecked(true);
                        // Stops the failed stream, so that a later uncheck starts a fresh one.
                        mPlayer.stopPlay();
                        playHintText.setVisibility(View.VISIBLE);
                        playHintText.setText("暂时无法播放，请稍后重试");
                        //异常回调，播放失败
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Restarts only a stream stopped in onSurfaceTextureDestroyed. It stores the callback
        // argument in the surfaceTexture field and renders into it.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            surfaceTexture = surface;
            startRealPlay(surfaceTexture);
            Log.d("video", "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only a playing stream is stopped and marked STOPPING for restart. A paused (IDLE) or
        // failed stream is left as it is.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
            Log.d("video", "onSurfaceTextureDestroyed: stopPlay");
        }

        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
