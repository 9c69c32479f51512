// Stand-in for the Hikvision player's factory: hands out players; there is no native library to load.
package com.hikvision.open.hikvideoplayer;

public class HikVideoPlayerFactory {

    public static boolean initLib(String appKey, boolean printLog) {
        return true;
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer();
    }
}
