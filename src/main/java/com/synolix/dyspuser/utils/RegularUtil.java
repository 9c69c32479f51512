/*
 * Static checks that a whole string matches a password or phone-number pattern.
 */
package com.synolix.dyspuser.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {
    /**
     * Six to eight ASCII letters or digits, nothing else.
     */
    private static final String PWDPATTERN = "[0-9a-zA-Z]{6,8}";
    /**
     * A 1 followed by exactly ten digits, eleven in all.
     */
    private static final String PHONE_PATTERN = "^1\\d{10}$";


    public static boolean isPassword(String str) {
        Pattern p = Pattern.compile(PWDPATTERN, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isPhone(String str) {
        Pattern p = Pattern.compile(PHONE_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
