// Stand-in for ShareSDK's OnekeyShare: hands the share to Android's share sheet (title, text and link as plain
// text; no picture) and reports completion to the callback on the main thread, or an error if nothing can share.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        // sharing goes through Android's share sheet: there is no sign-in to skip
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        // a plain-text share carries no picture
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        // the site's name is already the title
    }

    public void setSiteUrl(String siteUrl) {
        // the link is already in the text
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (text != null ? text + "\n" : "") + (link != null ? link : ""));
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Platform target = platform != null ? ShareSDK.getPlatform(platform) : null;
        PlatformActionListener to = callback;
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (to != null) {
                handler.post(() -> to.onError(target, ACTION_SHARE, e));
            }
            return;
        }
        if (to != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("url", link);
            handler.post(() -> to.onComplete(target, ACTION_SHARE, result));
        }
    }
}
