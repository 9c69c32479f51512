/*
 * Opens a full-screen dialog that loads one image URL with Glide. The constructor is private, so
 * instances come only from the Builder.
 */
package com.synolix.dyspuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one picture full screen on black; a tap closes it.
 */
public class PictureDialog extends Dialog {

    private PictureDialog(Context context, String imageUrl) {
        // The platform theme supplies the black background and hides the title and status bars.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image fills the whole dialog, so a tap anywhere closes it.
        image.setOnClickListener(v -> dismiss());
        setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(imageUrl).into(image);
    }

    public static class Builder {
        private final Context context;
        private String imageUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public PictureDialog createDialog() {
            return new PictureDialog(context, imageUrl);
        }
    }
}
