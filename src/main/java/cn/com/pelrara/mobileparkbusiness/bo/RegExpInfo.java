/*
 * Holds the phone-number and plate regular-expression patterns plus a boolean flag, as plain text
 * with no compiling or matching done here.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 车牌以及电话号码的正则表达式实体类
 */

public class RegExpInfo {
    private String telNumberRegExp;
    private String plateNumberRegExp;
    /**
     * someFuncDeveloping reads false until set; its getter follows the isX naming used for
     * booleans.
     */
    private boolean someFuncDeveloping;

    public RegExpInfo() {
    }

    public String getTelNumberRegExp() {
        return telNumberRegExp;
    }

    public void setTelNumberRegExp(String telNumberRegExp) {
        this.telNumberRegExp = telNumberRegExp;
    }

    public String getPlateNumberRegExp() {
        return plateNumberRegExp;
    }

    public void setPlateNumberRegExp(String plateNumberRegExp) {
        this.plateNumberRegExp = plateNumberRegExp;
    }

    public boolean isSomeFuncDeveloping() {
        return someFuncDeveloping;
    }

    public void setSomeFuncDeveloping(boolean someFuncDeveloping) {
        this.someFuncDeveloping = someFuncDeveloping;
    }
}
