/*
 * Shows the live stream of one device, named by the "serialNumber" extra, with the "name" extra as
 * its title. initView asks the presenter for the stream url. getDeviceUrlSuccess stores it and
 * starts the Hik player on the TextureView's SurfaceTexture. mPlayerStatus and mPaused decide
 * whether the play toggle, the surface hooks and onPause/onResume pause, stop or restart the
 * stream. The full-screen button hands the url to VideoFullScreenActivity with request 1, and any
 * return from it requests a fresh url.
 */
package com.synolix.dyspuser.ui.videoplay;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

/**
 * 视频播放
 */
public class VideoPlayActivity extends DyspBaseActivity<VideoPlayPresenter> implements VideoPlayContract.View, CompoundButton.OnCheckedChangeListener, HikVideoPlayerCallback, TextureView.SurfaceTextureListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.video_name)
    TextView videoName;

    // 视频播放组件
    private HikVideoPlayer mPlayer;

    /**
     * Starts as IDLE and is written only on the UI thread. STOPPING marks a stream to be restarted
     * when the surface hook runs.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;

    // 用户暂停后播放器仍处于打开状态
    private boolean mPaused;

    private String mUri;

    private String name;

    // 设备的序列号
    private String serialNumber;

    private SurfaceTexture surfaceTexture;

    /**
     * Message 100, posted 3000 ms after a tap on the video, hides the play and full-screen
     * controls. It does nothing if those bound views are null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (videoBtn == null || videoFullScreen == null) {
                    return;
                }
                videoBtn.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        presenter = new VideoPlayPresenter(this, context);
    }

    /**
     * Presenter result with the stream url. It replaces mUri and starts playback unless a stream
     * is already playing or a restart of a stopped stream is pending.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void getDeviceUrlSuccess(String url) {
        this.mUri = url;
        // While STOPPING, the new url is only stored, and the restart in onSurfaceTextureAvailable
        // plays it.
        if (mPlayerStatus != PlayerStatus.SUCCESS && mPlayerStatus != PlayerStatus.STOPPING) {
            // Reuses the view's surface if it has one; otherwise a new SurfaceTexture is attached
            // so playback can start at once.
            surfaceTexture = textureView.getSurfaceTexture();
            if (surfaceTexture == null) {
                surfaceTexture = new SurfaceTexture(false);
                textureView.setSurfaceTexture(surfaceTexture);
            }
            startRealPlay(surfaceTexture);
        }
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setMaxLines(1);
        // The name fills both the title and the "正在播放：" caption, so a missing extra shows as
        // "null" in the caption.
        name = getIntent().getStringExtra("name");
        title.setText(name);
        videoName.setText("正在播放：" + name);
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        videoBtn.setOnCheckedChangeListener(this);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBtn.setVisibility(View.VISIBLE);
                videoFullScreen.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(100, 3000);
            }
        });
        serialNumber = getIntent().getStringExtra("serialNumber");
        // The presenter must already exist from initPresenter. Its answer arrives in
        // getDeviceUrlSuccess.
        presenter.getDeviceUrl(serialNumber);
    }

    /**
     * 启动视频播放
     */
    private void startRealPlay(SurfaceTexture surfaceTexture) {
        if (null == mUri || TextUtils.isEmpty(mUri)) {
            ToastUtils.show("暂时无法播放，请稍后重试", context);
            return;
        }
        // Unlike the full-screen screen, the full-screen button stays hidden while the stream
        // starts.
        videoBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        videoFullScreen.setVisibility(View.GONE);
        mPlayer.setSurfaceTexture(surfaceTexture);
        //调用startRealPlay是耗时操作，建议放在线程操作，不要放在UI线程
        new Thread(() -> {
            // The start blocks on this worker thread. If it succeeds after the screen began
            // closing, the stream is stopped here, because onPlayerStatus then drops the callback
            // and SUCCESS is never set for onPause to act on.
            if (!mPlayer.startRealPlay(mUri, VideoPlayActivity.this)) {
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            } else if (isFinishing() || isDestroyed()) {
                mPlayer.stopPlay();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the full-screen screen. The code is RESULT_CANCELED, so a system Back also
        // matches, and any return starts a new url request.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            presenter.getDeviceUrl(serialNumber);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: SUCCESS, then checking, gives IDLE with mPaused true and the player paused.
        // Unchecking then calls stopPlay to close the paused stream and starts a new one on the
        // stored surface.
        if (isChecked) {
            //暂停播放
            if (mPlayerStatus == PlayerStatus.SUCCESS) {
                mPlayerStatus = PlayerStatus.IDLE;
                mPaused = true;
                playHintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.VISIBLE);
                playHintText.setText("");
                mPlayer.pause();
            }
        } else {
            if (mPlayerStatus != PlayerStatus.SUCCESS) {
                if (mPaused) {
                    mPaused = false;
                    mPlayer.stopPlay();
                }
                startRealPlay(surfaceTexture);
                videoBtn.setVisibility(View.GONE);
                videoFullScreen.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    @OnClick({R.id.video_full_screen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_full_screen:
                Intent intent = new Intent(this, VideoFullScreenActivity.class);
                intent.putExtra("url", mUri);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The TextureView surface can stay available across pause, so the stop path is run by hand
        // here. It acts only when the state is SUCCESS. A paused stream is stopped when finishing.
        if (textureView.isAvailable()) {
            Log.e(BaseActivity.TAG, "onPause: onSurfaceTextureDestroyed");
            onSurfaceTextureDestroyed(surfaceTexture);
        }
        if (mPaused && isFinishing()) {
            mPaused = false;
            mPlayer.stopPlay();
        }
    }

    @Override
    public void onPlayerStatus(@NonNull final Status status, final int code) {
        // Callbacks that arrive while the screen is closing are dropped. UI changes are posted to
        // the UI thread.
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
                        // setChecked(true) runs before the state becomes FAILED, so the
                        // onCheckedChanged it fires sees the earlier state.
                        videoBtn.setChecked(true);
                        mPlayerStatus = PlayerStatus.FAILED;
                        playHintText.setVisibility(View.VISIBLE);
                        playHintText.setText("暂时无法播放，请稍后重试");
                        break;
                    case EXCEPTION:
                        progressBar.setVisibility(View.GONE);
                        videoFullScreen.setVisibility(View.GONE);
                        // The state is set before setChecked(true), so the fired onCheckedChanged
                        // does not pause.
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
    protected void onResume() {
        super.onResume();
        // Replays the availability hook for a surface that survived the pause. Example: SUCCESS,
        // then onPause, sets STOPPING and stops the stream; onResume then restarts it on the
        // stored surfaceTexture.
        if (textureView.isAvailable()) {
            Log.e(BaseActivity.TAG, "onResume: onSurfaceTextureAvailable");
            onSurfaceTextureAvailable(surfaceTexture, textureView.getWidth(), textureView.getHeight());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Starts on the callback's surface without storing it in the surfaceTexture field.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            startRealPlay(surface);
            Log.d(BaseActivity.TAG, "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only a playing stream is stopped and marked STOPPING. onPause also calls this method and
        // ignores its return value.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
            Log.d(BaseActivity.TAG, "onSurfaceTextureDestroyed: stopPlay");
        }

        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
