package com.example.jingjing.xiwanghaian.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Like isPhone, also accepting a leading +86 or 86.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && Pattern.matches("^(\\+?86)?1[3-9]\\d{9}$", mobile);
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
