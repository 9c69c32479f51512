/*
 * Supplies banner pages: each page gets a RoundImageView, and displayImage loads the given path
 * into it through ImageUtil with a corner value of 8.
 */
package com.synolix.dyspuser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.widget.RoundImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new RoundImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtil.loadCornerImg(context, path, imageView, 8);
    }
}
