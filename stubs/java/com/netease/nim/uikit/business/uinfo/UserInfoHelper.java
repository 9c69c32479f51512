// Stand-in for the NIM UI kit's UserInfoHelper: names of chat accounts. No user directory can be had here, so a
// real name is unknown (null) and an account shows as itself.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {

    public static String getUserName(String account) {
        return null;
    }

    public static String getUserDisplayName(String account) {
        return account;
    }
}
