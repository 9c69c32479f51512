// Stand-in for JPush's Android client (only its server-side SDK is on Maven Central): the push alias is kept in
// the app's own preferences, set at sign-in and deleted at sign-out.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String PREFS = "jpush";

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias).putInt("sequence", sequence).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("alias").putInt("sequence", sequence).apply();
    }
}
