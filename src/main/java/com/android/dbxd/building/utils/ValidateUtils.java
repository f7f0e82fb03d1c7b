/*
 * Whole-string format checks; each calls a method on its argument, so null input throws.
 */
package com.android.dbxd.building.utils;

/**
 * 输入格式校验
 */
public class ValidateUtils {

    //11位手机号，以1开头
    public static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    //密码6-12位
    public static boolean isPassword(String password) {
        return password.length() >= 6 && password.length() <= 12;
    }

    public static boolean isEmail(String email) {
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
