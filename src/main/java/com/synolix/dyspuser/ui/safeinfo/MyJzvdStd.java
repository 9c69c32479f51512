/*
 * A video player view built on JzvdStd that ties the title text's visibility to the playback
 * state. The title is shown only while playing or paused and is hidden on setup, when idle, while
 * preparing, after a seek and when playback completes. Each override calls the superclass first
 * and then sets visibility, so the library's own state handling runs before the title is changed.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {

    private Context mContext;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyJzvdStd(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // This display type is a static Jzvd setting, so it applies to every player in the app,
        // not just this one, and it is reapplied each time a player is initialised.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pause and playing are the only states that make the title visible.
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        titleTextView.setVisibility(INVISIBLE);
    }


}
