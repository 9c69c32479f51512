// Stand-in for the Hikvision player: a camera stream and its renderer, which can't be had here (native decoder,
// the maker's device servers). A stream starts when it has an address and a surface to draw on; else
// startRealPlay returns false and getLastError says which was missing.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;

public class HikVideoPlayer {

    private static final int ERROR_NO_URL = 1;
    private static final int ERROR_NO_SURFACE = 2;

    private SurfaceTexture surfaceTexture;
    private int lastError;
    private boolean playing;

    HikVideoPlayer() {
    }

    public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(url)) {
                lastError = ERROR_NO_URL;
                return false;
            }
            if (surfaceTexture == null) {
                lastError = ERROR_NO_SURFACE;
                return false;
            }
            lastError = 0;
            playing = true;
        }
        callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        return true;
    }

    public synchronized int getLastError() {
        return lastError;
    }

    public synchronized boolean pause() {
        boolean wasPlaying = playing;
        playing = false;
        return wasPlaying;
    }

    public synchronized boolean stopPlay() {
        boolean wasPlaying = playing;
        playing = false;
        return wasPlaying;
    }
}
