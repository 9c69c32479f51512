package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for Matisse's ImageEngine: how a picker grid loads its pictures. The stand-in picker
 * is the platform's own, which draws its own thumbnails, so these are only called by the app.
 */
public interface ImageEngine {

    /** Loads a square thumbnail of {@code resize} pixels, showing the placeholder meanwhile. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads a picture scaled to {@code resizeX} by {@code resizeY} pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
