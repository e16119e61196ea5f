package com.app.qunadai.utils;

public class StringUtils {

    /**
     * Masks the middle four digits of a phone number: 13812345678 gives 138****5678.
     */
    public static String dofilter(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
