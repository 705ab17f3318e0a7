/*
 * Checks a phone number with StringUtils.isMobileNO, so null gives false.
 */
package com.cybevia.market.utils;

public class PhoneNumUtils {

    public static boolean matchPhoneNumber(String phone) {
        return StringUtils.isMobileNO(phone);
    }
}
