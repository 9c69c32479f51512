// Stand-in for the Hikvision player's HikVideoPlayerCallback: told whether a camera stream started.
package com.hikvision.open.hikvideoplayer;

import android.support.annotation.NonNull;

public interface HikVideoPlayerCallback {

    enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION
    }

    void onPlayerStatus(@NonNull Status status, int errorCode);
}
