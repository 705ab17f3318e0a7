/*
 * Null-tolerant string tests: blankness after trimming, and regex checks that use matches, so the
 * whole string must fit.
 */
package com.cybevia.market.utils;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 手机号码: 11位, 以1开头
     */
    public static boolean isMobileNO(String mobile) {
        // e.g. 13912345678 passes; 12912345678 fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 昵称: 2到16位中文、字母、数字或下划线
     */
    public static boolean isNickname(String nickname) {
        return nickname != null && nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}");
    }

    /**
     * 1000的正整数倍
     */
    public static boolean isThousandTimes(String money) {
        // e.g. 1000 and 25000 pass, while 0500 and 1500 fail.
        return money != null && money.matches("[1-9]\\d*000");
    }
}
