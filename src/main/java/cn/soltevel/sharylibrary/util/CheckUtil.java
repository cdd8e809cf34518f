/*
 * Input checks for phone numbers and the nickname field.
 */
package cn.soltevel.sharylibrary.util;

import android.text.InputFilter;
import android.widget.EditText;

public class CheckUtil {

    /**
     * 中国大陆手机号
     */
    public static boolean isMobile(String mobile) {
        // Needs exactly 11 digits, with 1 first and 3 to 9 second: 13812345678 passes, 12812345678
        // fails.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 昵称输入框：单行，最多10个字
     */
    public static void setNickname(EditText editText) {
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }
}
