/*
 * Wraps Glide loads into an ImageView with preset request options: circle crop, rounded corners or
 * center crop, each with placeholder and error drawables and a disk cache strategy. Every method
 * builds RequestOptions first and applies them to a Glide request bound to the given context.
 */
package com.dorralor.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorralor.common.R;

public class ImageUtil {
    /**
     * 加载圆形图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param imageView 显示Imageview
     */
    public static void loadCircleImg(Context context, Object url, ImageView imageView, int defaultImgId) {
        // defaultImgId serves both while loading and on failure, and Glide's AUTOMATIC strategy
        // decides what to keep on disk.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(defaultImgId).error(defaultImgId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCornerImg(Context context, Object url, ImageView imageView, int radius) {

        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(R.drawable.banner_loading)
                .error(R.drawable.banner_loading)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // radius is in pixels. With DiskCacheStrategy.NONE nothing is written to or read from the
        // disk cache, so each load of this url fetches again unless it is still in memory.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImg(Context context, Object url, ImageView imageView) {
        // Accepts any model Glide can load, uses fixed loading and error drawables and asks for
        // high priority; centerCrop is added after noTransformation, so the image is
        // center-cropped.
        RequestOptions requestOptions = RequestOptions.noTransformation()
                .centerCrop()
                .placeholder(R.drawable.ic_img_loading)
                .error(R.drawable.ic_img_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片（默认没有缩放的地方，设定为中心剪切）
     *
     * @param context      上下文
     * @param url          图片
     * @param imageView      显示view
     * @param defaultImgId 默认图片
     */
    public static void loadImg(Context context, String url, ImageView imageView, int defaultImgId) {
        RequestOptions requestOptions = RequestOptions.noTransformation()
                .centerCrop()
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int errorResId, int loadResId) {
        // errorResId comes before loadResId in the parameters, the reverse of how placeholder and
        // error are applied below.
        RequestOptions requestOptions = RequestOptions.noTransformation()
                .centerCrop()
                .placeholder(loadResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


}
