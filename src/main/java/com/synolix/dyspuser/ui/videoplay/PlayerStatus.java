/*
 * Playback states shared by both video screens; they gate the start, pause, stop and restart of a
 * stream.
 */
package com.synolix.dyspuser.ui.videoplay;

/**
 * 视频播放器的各个状态
 */
public enum PlayerStatus {
    IDLE,
    LOADING,
    SUCCESS,
    STOPPING,
    FAILED,
    EXCEPTION,
    FINISH
}
