// Stand-in for JPush's Android client (only its server-side SDK is on Maven Central): the push alias is kept in
// the app's own preferences, set at sign-in and deleted at sign-out.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The broadcast a custom (pass-through) message arrives in, with its text in EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String PREFS = "jpush";

    /** Starts the push client: here it only records that the user agreed to start it. */
    public static void init(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("started", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias).putInt("sequence", sequence).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("alias").putInt("sequence", sequence).apply();
    }
}
