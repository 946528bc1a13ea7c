/*
 * Validates phone numbers, licence plates and user names against regular expressions. Phone
 * numbers and ordinary plates use a pattern stored under "regInfo" in preferences when one is
 * present, and fall back to the built-in pattern otherwise; new-energy plates and user names
 * always use the built-in patterns.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

/**
 * 手机号、车牌、昵称的校验；手机号和普通车牌的规则取服务器下发并存于"regInfo"的，没有则用默认规则
 */
public class RegularExpression {
    private static final String PROVINCE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]";
    private static final String TEL_REG = "^1[3-9]\\d{9}$";
    private static final String PLATE_REG = "^" + PROVINCE + "[A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]$";
    /**
     * Either D or F, one letter or digit, then four digits; or five digits followed by D or F. For
     * example, "京AD12345" matches the first form.
     */
    private static final String NEW_ENERGY_PLATE_REG = "^" + PROVINCE + "[A-Z](([DF][A-HJ-NP-Z0-9][0-9]{4})|([0-9]{5}[DF]))$";
    private static final String USER_NAME_REG = "^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$";

    public static boolean isTeleNo(String telNo) {
        return telNo != null && telNo.matches(getReg(Constant.KEY_PHONE_NUMBER_REG, TEL_REG));
    }

    /**
     * @param plateType "0" 普通车牌，"1" 新能源车牌
     */
    public static boolean isPlate(String plate, String plateType) {
        if (plate == null) {
            return false;
        }
        // Any plateType other than Constant.NEW_ENERGY_PLATE, null included, is checked as an
        // ordinary plate.
        return plate.matches(Constant.NEW_ENERGY_PLATE.equals(plateType) ? NEW_ENERGY_PLATE_REG : getReg(Constant.KEY_PLATE_NUMBER_REG, PLATE_REG));
    }

    public static boolean isUserName(String userName) {
        return userName != null && userName.matches(USER_NAME_REG);
    }

    /**
     * Reads the pattern stored under key in the KEY_REG_INFO preferences, with "" when it is
     * missing, and returns defReg when StringUtil.isNull2 rejects the stored value.
     */
    private static String getReg(String key, String defReg) {
        String reg = SharedPrefTool.getValue(Constant.KEY_REG_INFO, key, "");
        return StringUtil.isNull2(reg) ? defReg : reg;
    }
}
