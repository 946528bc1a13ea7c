/*
 * Stores the logged-in user's session state in the "SP_USER_INFO" shared-preferences file, with
 * one key per value: device token, password, login flags, user and park IDs, location and a
 * JSON-serialized UserBO. setLogin, setThirdLogin and setSeeRight write "true"/"false" strings,
 * which are read back with a case-insensitive compare, so an unset key reads as false. IDs and
 * coordinates are written as text and parsed on read. getPlateFirst derives a licence-plate prefix
 * from the stored province through a fixed lookup table.
 */
package cn.com.pelrara.mobileparkbusiness.config;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.TypeConvert;

import java.util.HashMap;
import java.util.Map;

public class UserConfig {
    /**
     * 设备token
     */
    @Nullable
    public static String getDeviceToken() {
        return SharedPrefTool.getValue("SP_USER_INFO", "deviceToken", "");
    }

    public static void setDeviceToken(String device_token) {
        SharedPrefTool.setValue("SP_USER_INFO", "deviceToken", device_token);
    }

    /**
     * 判断系统操作密码
     */
    @Nullable
    public static String getPassword() {
        return SharedPrefTool.getValue("SP_USER_INFO", "USER_PASSWORD", "");
    }

    public static void setPassword(String password) {
        SharedPrefTool.setValue("SP_USER_INFO", "USER_PASSWORD", password);
    }

    public static void setSystimeSpan(long timeSpan) {
        SharedPrefTool.setValue("SP_USER_INFO", "SP_SYS_TIME_SPAN", timeSpan);
    }

    /**
     * The default is the string "0". Callers get a String, not a long, and must parse it
     * themselves.
     */
    @Nullable
    public static String getSystimeSpan() {
        return SharedPrefTool.getValue("SP_USER_INFO", "SP_SYS_TIME_SPAN", "0");
    }

    /**
     * 获得用户ID
     */
    public static int getUserID() {
        String userID = SharedPrefTool.getValue("SP_USER_INFO", "USER_ID", "");
        // TypeConvert parses with a fallback of 0, so an absent or non-numeric ID reads as 0.
        return TypeConvert.parseInt(userID, 0);
    }

    public static void setUserID(int userID) {
        // Stored as text so that getUserID can parse it with a fallback.
        SharedPrefTool.setValue("SP_USER_INFO", "USER_ID", ""+userID);
    }

    /**
     * 获得是否登录
     */
    public static boolean isLogin() {
        String isLogin = SharedPrefTool.getValue("SP_USER_INFO", "IS_LOGIN", "");
        // Only a stored "true", in any letter case, counts as logged in. The empty default and
        // "false" both give false.
        return "true".equalsIgnoreCase(isLogin);
    }
    public static void setLogin(boolean isLogin) {
        SharedPrefTool.setValue("SP_USER_INFO", "IS_LOGIN", (isLogin?"true":"false"));
    }    /**

     * 获得登录用户信息
     *
     * @return
     */
    public static UserBO getUser() {

        String value = SharedPrefTool.getValue("SP_USER_INFO", "USER", "");
        UserBO user = JsonParse.json2class(value, UserBO.class);
        // When json2class returns null, a blank UserBO is substituted, so getUser never returns
        // null.
        if (user == null) {
            user = new UserBO();
        }
        return user;
    }
    /**
     * 设置用户信息
     *
     * @param user
     */
    public static void setUser(UserBO user) {
        String json = JsonParse.class2json(user);
        SharedPrefTool.setValue("SP_USER_INFO", "USER", json);
    }

    /**
     * Private, and read only by getPlateFirst. setCurrentProvince fills this value.
     */
    @Nullable
    private static String getCurrentProvince() {
        return SharedPrefTool.getValue("SP_USER_INFO", "province", "");
    }
    public static void setCurrentProvince(String province) {
         SharedPrefTool.setValue("SP_USER_INFO", "province", province);
    }

    public static double getLongtitude() {
        String value = SharedPrefTool.getValue("SP_USER_INFO", "longitude","0.0");
        // Falls back to 0 for text that TypeConvert cannot parse. The stored default is "0.0".
        return TypeConvert.parseDouble(value, 0);
    }
    public static void setLongtitude(double longtitude) {
        SharedPrefTool.setValue("SP_USER_INFO", "longitude",""+ longtitude);
    }
    public static double getLatitude() {
        String latitude = SharedPrefTool.getValue("SP_USER_INFO", "latitude","0.0");
        return TypeConvert.parseDouble(latitude, 0);
    }
    public static void setLatitude(double latitude) {
        SharedPrefTool.setValue("SP_USER_INFO", "latitude",""+ latitude);
    }

    /**
     * 获得是否第三方登录
     */
    public static boolean isThirdLogin() {
        String isThirdLogin = SharedPrefTool.getValue("SP_USER_INFO","IS_THIRD_LOGIN", "");
        return "true".equalsIgnoreCase(isThirdLogin);
    }
    public static void setThirdLogin(boolean isThirdLogin) {
        SharedPrefTool.setValue("SP_USER_INFO", "IS_THIRD_LOGIN", (isThirdLogin?"true":"false"));
    }

    @Nullable
    public static String getCurrentAddress() {
        return SharedPrefTool.getValue("SP_USER_INFO", "address", "");
    }

    public static void setCurrentAddress(String currentAddress) {
        SharedPrefTool.setValue("SP_USER_INFO", "address", currentAddress);
    }

    public static int getParkID() {
        // Unlike getUserID, this parses with Integer.parseInt and no fallback, so the stored value
        // must be numeric. An unset key reads as -1.
        return Integer.parseInt(SharedPrefTool.getValue("SP_USER_INFO", "parkID","-1"));
    }

    public static void setParkID(int parkID) {
        SharedPrefTool.setValue("SP_USER_INFO", "parkID",  ""+parkID);
    }

    /**
     * 获得是否有查看权限
     */
    public static boolean isHasSeeRight() {
        String hasSeeRight = SharedPrefTool.getValue("SP_USER_INFO","IS_HAS_SEERIGHT", "");
        return "true".equalsIgnoreCase(hasSeeRight);
    }
    public static void setSeeRight(boolean hasSeeRight) {
        SharedPrefTool.setValue("SP_USER_INFO", "IS_HAS_SEERIGHT", (hasSeeRight?"true":"false"));
    }

    public static String getPlateFirst(){
        try{
            // An empty or absent province returns "" before substring is attempted.
            if(getCurrentProvince()==null||"".equalsIgnoreCase(getCurrentProvince())){
                return "";
            }

            // Table keys are the first two characters of a province name, so full names match.
            // "广东省" gives "广东" and then "粤"; "黑龙江" gives "黑龙" and then "黑". A one-character
            // province makes substring throw, and the catch below turns that into "".
            String keyName=getCurrentProvince().substring(0,2);
            if(map.containsKey(keyName)){
                return map.get(keyName);
            }
        }catch (Exception ex){
            // The exception is only logged, and the method falls through to return "".
            LogUtil.e(TAG,"getPlateFirst");
        }
        // Also reached when the two-character prefix has no entry in the table.
        return "";
    }
    private static final String TAG = "UserConfig";

    /**
     * A double-brace initializer: an anonymous HashMap subclass, filled once when the class loads.
     * It maps two-character province prefixes to one-character plate abbreviations and is read
     * only by getPlateFirst.
     */
    private static final Map<String, String> map = new HashMap<String,String>(){{
        put("北京","京");
        put("天津","津");
        put("河北","冀");
        put("山西", "晋");
        put("内蒙", "蒙");
        put("辽宁","辽");
        put("吉林","吉");
        put("黑龙", "黑");
        put("上海","沪");
        put("江苏","苏");
        put("浙江","浙");
        put("安徽","皖");
        put("福建","闽");
        put("江西","赣");
        put("山东","鲁");
        put("河南","豫");
        put("湖北","鄂");
        put("湖南","湘");
        put("广东","粤");
        put("广西","桂");
        put("海南","琼");
        put("重庆","渝");
        put("四川","川");
        put("贵州","黔");
        put("云南","滇");
        put("西藏", "藏");
        put("陕西","陕");
        put("甘肃", "甘");
        put("青海","青");
        put("宁夏","宁");
        put("新疆","新");
    }};


    public static void setIsNewUser(boolean isNewUser) {
        SharedPrefTool.setValue("SP_USER_INFO", "isNew",isNewUser);

    }    /**

     * 获得是否新用户
     */
    public static boolean isNewUser() {
        // Compares against "true" case-insensitively, so an unset key gives false.
        return  "true".equalsIgnoreCase(SharedPrefTool.getValue("SP_USER_INFO", "isNew", ""));


    }

    public static void setLoginType(int loginTypes) {
        SharedPrefTool.setValue("SP_USER_INFO","loginTypes", loginTypes);
    }
    public static int getLoginType() {
       // Parsed without a fallback. An unset key reads as 0.
       return Integer.parseInt(SharedPrefTool.getValue("SP_USER_INFO", "loginTypes","0"));
    }

}
