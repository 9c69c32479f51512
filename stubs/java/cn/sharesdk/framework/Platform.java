// Stand-in for ShareSDK's Platform: third-party sign-in done locally, as the platforms can't be reached here.
// authorize() signs in a user whose id and name come from the platform's name and reports onComplete on the main
// thread; removeAccount() signs out.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {

    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
        // sign-in is local: there is no platform client to hand it to
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    public void authorize() {
        db.set(name.toLowerCase(Locale.ROOT) + "_uid", name + "用户", "");
        HashMap<String, Object> result = new HashMap<>();
        result.put("userId", db.getUserId());
        result.put("userName", db.getUserName());
        PlatformActionListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onComplete(this, ACTION_AUTHORIZING, result));
        }
    }
}
