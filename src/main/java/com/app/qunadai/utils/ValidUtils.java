/*
 * Form-input validators that each return true when the input passes. On failure each shows a short
 * toast naming the problem and returns false, so callers only need to stop on false. Password,
 * phone, verification-code, name, empty-field and bank-choice checks share this pattern, and the
 * name checks rest on a per-character Unicode-block test.
 */
package com.app.qunadai.utils;

import com.app.qunadai.AppContext;

import java.lang.Character.UnicodeBlock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 有效性智能判断工具
 * <p/>
 * 封装了常见的验证用法
 */
public class ValidUtils {

    public static boolean dopsw(String pwd) {
        // Requires 6 or more ASCII letters or digits, and the lookahead rejects all-digit input:
        // "abc123" passes and "123456" fails.
        String regex = "^(?![0-9]+$)[0-9A-Za-z]{6,}$";
        boolean ispd = Pattern.compile(regex).matcher(pwd).find();
        if (!ispd) {
            AppContext.showToastShort("请输入6位以上数字和字母组合");
            return false;
        }
        return true;
    }

    public static boolean checkAgin(String pwd1, String pwd2) {
        String regex = "^(?![0-9]+$)[0-9A-Za-z]{6,}$";
        // Only pwd2 is checked against the pattern; pwd1 is only compared for equality afterward.
        boolean ispd = Pattern.compile(regex).matcher(pwd2).find();
        if (!ispd) {
            AppContext.showToastShort("请输入6位以上数字和字母组合");
            return false;
        } else {
            if (!pwd1.equals(pwd2)) {
                AppContext.showToastShort("两次输入密码不一致");
                return false;
            } else {
                return true;
            }
        }

    }

    public static boolean dophone(String phone) {

        // matches() needs the whole string to be 11 digits, a listed three-digit prefix followed
        // by 8 digits, so "13812345678" passes.
        String expression = "^(((13|15|18)[0-9])|(15[^4,\\D])|(17[6-8]))\\d{8}$";
        CharSequence inputStr = phone;
        //正则表达式
        Pattern pattern = Pattern.compile(expression);
        //正则表达式的匹配器
        Matcher matcher = pattern.matcher(inputStr);
        //进行正则匹配
        if (!matcher.matches()) {
            AppContext.showToastShort("请输入正确的手机号码！");
            return false;
        }
        return true;

    }

    public static boolean docode(String code) {
        // Only the minimum length is checked, so any string of 4 or more characters passes.
        if (code.length() < 4) {
            AppContext.showToastShort("请输入4位验证码");
            return false;
        }
        return true;

    }

    public static boolean doName(String total, String hint) {

        // Passes when at least one character is Chinese, so "张a1" passes; the caller's hint
        // becomes the toast text.
        if (!isChinese(total)) {
            AppContext.showToastShort(hint);
            return false;
        }
        return true;

    }

    public static boolean doNameb(String total) {

        if (!isChinese(total)) {
            AppContext.showToastShort("请输入正确的贷款人姓名");
            return false;
        }
        return true;

    }

    public static boolean doEmpty(String total, String hint) {
        // Only the exact empty string fails; a string of spaces passes.
        if ("".equals(total)) {
            AppContext.showToastShort(hint);
            return false;
        }
        return true;

    }

    /**
     * 判断字符串中是否含有中文
     *
     * @param strName
     * @return
     */
    public static boolean isChinese(String strName) {
        char[] ch = strName.toCharArray();
        // Returns on the first matching character, and an empty string gives false.
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChinesec(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否全是数字,
     */
    public static boolean allNumber(String str) {
        // matches() requires the whole string to be one or more digits, so "" gives false.
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 根据unicode编码判断中文汉字和符号
     *
     * @param c
     * @return
     */
    private static boolean isChinesec(char c) {
        UnicodeBlock ub = UnicodeBlock.of(c);
        // The accepted blocks include general punctuation and full-width forms, so a lone "，"
        // counts as Chinese.
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }



    public static boolean selectbank(String bankname) {
        // The placeholder label is taken to mean no bank has been chosen.
        if ("请选择银行".equals(bankname)) {
            AppContext.showToastShort("请选择银行");
            return false;
        } else return true;
    }
}
