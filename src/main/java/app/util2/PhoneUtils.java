/*
 * Adds, strips and checks a two-digit country prefix on phone numbers, choosing it by length
 * alone: 10 characters pair with "91" and 11 with "86". addCountryCode and stripCountryCode undo
 * each other for those lengths, and other lengths and null pass through unchanged. Neither method
 * checks that the characters are digits.
 */
package app.util2;

import android.text.TextUtils;

/**
 * 电话号码处理类
 */

public class PhoneUtils {

    /**
     * 电话号码前加入国家区号（10位加91，11位加86）
     *
     * @param phone
     */
    public static String addCountryCode(String phone) {
        if (null != phone) {
            if (phone.length() == 10) {
                phone = "91" + phone;
            } else if (phone.length() == 11) {
                phone = "86" + phone;
            }
        }
        return phone;
    }

    /**
     * 去掉电话号码前的国家区号（91或86）
     *
     * @param phone
     */
    public static String stripCountryCode(String phone) {
        if (null != phone) {
            if (phone.startsWith("91") && phone.length() == 12) {
                phone = phone.substring(2);
            } else if (phone.startsWith("86") && phone.length() == 13) {
                phone = phone.substring(2);
            }
        }
        return phone;
    }

    /**
     * 校验是否是常规手机号码
     *
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        // parseLong here only confirms that the rest are digits, since the prefix rules out a
        // sign. A 13-digit number fits in a long.
        if ((phone.length() == 12 && phone.startsWith("91"))
                || (phone.length() == 13 && phone.startsWith("86"))) {
            try {
                Long.parseLong(phone);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * isDigitsOnly rejects signs and other characters before parseInt is reached.
     */
    public static boolean isFourDigitNumber(String phone) {
        if (null != phone&&phone.length()==4&&TextUtils.isDigitsOnly(phone)) {
            try {
                Integer.parseInt(phone);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
