/*
 * Keeps the current business account as one JSON record in shared preferences under the
 * "businessInfoConfig"/"BUSINESS" key, and exposes its fields through static getters. Every getter
 * calls getBusinessInfo, which reads and parses the whole record again, so each value reflects the
 * latest setBusinessInfo call. A record that parses to null yields a new default BusinessInfo
 * instead. Writes go through setBusinessInfo as a read-modify-write. The rights checks test bits
 * of the stored rights mask.
 */
package cn.com.pelrara.mobileparkbusiness.config;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

public class BusinessConfig {
    private static final String TAG = "BusinessConfig";

    /**  * 商家ID */
    public static int getBusinessID() {
        return getBusinessInfo().getBusinessID();
    }
    public static int getParkID() {
        return getBusinessInfo().getParkID();
    }
    public static int getParkAuthType() {
        return getBusinessInfo().getParkAuthType();
    }
    public static int getBusinessUserID() {
        return getBusinessInfo().getBusinessUserID();
    }


    @Nullable
    public static String getBusinessName() {
        return getBusinessInfo().getBusinessName();
    }
    @Nullable
    public static String getOperatorName() {
        return getBusinessInfo().getOperatorName();
    }

    @Nullable
    public static String getParkName() {
        return getBusinessInfo().getParkName();
    }

    public static int getParkOperatorID() {
        return getBusinessInfo().getParkOperatorID();
    }

    @Nullable
    public static int getRight() {
        return getBusinessInfo().getRights();
    }

    /**
     * 判断是否有权限
     * return true 表示有权限
     * **/
    public static boolean isHasRight(int right) {
       // Any overlap counts. With a mask of 6 and right 4, 6 & 4 = 4 > 0, which gives true. If
       // several bits are ORed into right, holding at least one of them is enough.
       if((right & getRight())>0){
           return true;
       }
        return false;
    }
    /**
     * 判断是否有其他权限
     *  * **/
    public static boolean hasNonoRight() {
        // The mask is read once, so all five tests use the same snapshot instead of reparsing the
        // JSON for each test.
        int right = getRight();
        // True only for a visit-only account: the send-discount, buy-discount, recharge and count
        // bits are all clear, while every bit of SYS_VISIT is set.
        if((right & Constant.SYS_SEND_DISCOUNT)==0 &&(right & Constant.SYS_BUY_DISCOUNT)==0&&(right & Constant.SYS_RECHARGE)==0&&(right & Constant.SYS_COUNT)==0&&(right & Constant.SYS_VISIT)==Constant.SYS_VISIT ){
            return true;
        }
        return false;
    }


    public static void setIsAutoBuy(boolean isAutoBuy) {
        // Loads the full stored record and saves it back, so the other fields keep their stored
        // values. Passing a fresh object to setBusinessInfo would replace them.
        BusinessInfo businessInfo=getBusinessInfo();
        businessInfo.setAutoBuy(isAutoBuy);
        setBusinessInfo(businessInfo);
    }
      /**  * 是否自动开通 */
    public static boolean isAutoBuy() {
        return getBusinessInfo().isAutoBuy();
    }

    public static void clearBusinessInfo(){
        // Overwrites the JSON with an empty string rather than removing the key. Later reads still
        // go through getBusinessInfo, which substitutes a new BusinessInfo whenever parsing gives
        // null.
        SharedPrefTool.setValue("businessInfoConfig", "BUSINESS", "");
    }


    public static String getBusinessUserName() {
        return getBusinessInfo().getBusinessUserName() ;
    }
    public static int getSupportPayType(){
        return getBusinessInfo().getSupportPayType();
    }

    public static int getUserAuthTypeID(){
        return getBusinessInfo().getAuthTypeID();
    }


    public static BusinessInfo getBusinessInfo() {
        String value= SharedPrefTool.getValue("businessInfoConfig", "BUSINESS", "");
        BusinessInfo businessInfo= JsonParse.json2class(value,BusinessInfo.class);
        // Never returns null, so callers can chain getters directly on the result.
        return  businessInfo==null?new BusinessInfo():businessInfo;
    }

    public static void setBusinessInfo(BusinessInfo businessInfo) {
        String json=JsonParse.class2json(businessInfo);
        SharedPrefTool.setValue("businessInfoConfig", "BUSINESS", json);
    }
}
