/*
 * Binds each @BindView field of VideoFullScreenActivity by looking up its view id under a root
 * view and casting it to the field type. unbind nulls the same fields, and ButterKnife.bind(this)
 * in the activity creates this object.
 */
package com.synolix.dyspuser.ui.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class VideoFullScreenActivity_ViewBinding implements Unbinder {
    private VideoFullScreenActivity target;

    @UiThread
    public VideoFullScreenActivity_ViewBinding(VideoFullScreenActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoFullScreenActivity_ViewBinding(VideoFullScreenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view has another type. The
        // quoted field name is used in that error message.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", CheckBox.class);
        target.videoFullScreen = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'videoFullScreen'", ImageView.class);
        target.playHintText = Utils.findRequiredViewAsType(source, R.id.result_hint_text, "field 'playHintText'", TextView.class);
        target.videoBackBtn = Utils.findRequiredViewAsType(source, R.id.video_back_btn, "field 'videoBackBtn'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoFullScreenActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textureView = null;
        target.progressBar = null;
        target.videoBtn = null;
        target.videoFullScreen = null;
        target.playHintText = null;
        target.videoBackBtn = null;
    }
}
