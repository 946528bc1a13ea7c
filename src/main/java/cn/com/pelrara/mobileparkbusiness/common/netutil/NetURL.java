/*
 * Holds the server API's endpoint paths as static String constants, grouped by area: business,
 * login and registration, common services, user account, discounts and online payment. Each value
 * is a path starting with "/" and has no scheme or host part. In NetUtil, a url given to a GET
 * request gets an encoded query string appended, while a POST url is used unchanged.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

import android.support.annotation.NonNull;

/**
 * 网络请求url相关类，所有请求url放到此类
 *
 */
public class NetURL {
    /**
     *业务相关
     */
    @NonNull
    public static String URL_GET_BUSINESS_LIST = "/app/business/getbusinesslist";// 获取业务列表

    /**
     * Business info and business auth sit under two different prefixes, /app/businessInfo and
     * /app/business, although both belong to the business group.
     */
    @NonNull
    public static String URL_APP_BUSINESSINFO_GET_BUSINESS_INFO_LIST = "/app/businessInfo/getbusinessinfolist";// 获取业务信息列表
    @NonNull
    public static String URL_APP_BUSINESS_GET_BUSINESS_AUTH_LIST = "/app/business/getbusinessauthlist"; // 获取业务权限信息列表
    /**
     * 登陆注册相关
     */
    public final static String URL_APP_APPUSER_INIT_PREUSER = "/app/appuser/initpreuser"; // 初始化预注册用户
    public final static String URL_APP_APPUSER_LOGIN = "/app/appuser/login"; // 登录系统
    public final static String URL_APP_APPUSER_LOGIN_OUT = "/app/appuser/logout"; // 退出登录
    public final static String URL_APP_APPUSER_THIRD_PARTY_LOGIN = "/app/appuser/thirdpartylogin"; // 第三方登录
    public final static String URL_APP_APPUSER_BIND_TELNO = "/app/appuser/bindtelno"; // 绑定手机号
    public final static String URL_APP_APPUSER_UPDATE_USER = "/app/appuser/updateuser"; // 更新用户信息
    public final static String URL_APP_APPUSER_GET_USERINFO = "/app/appuser/getuserinfo"; // 获取用户信息
    public final static String URL_APP_APPUSER_EXIST_TELNO = "/app/appuser/existtelno"; // 判断是否存在电话号码
    public final static String URL_APP_APPUSER_SET_APP_DEVICEINFO = "/app/appuser/setappdeviceinfo"; // 设置app设备信息

    /**
     * 公用接口
     */
    public final static String URL_APP_COMMON_GET_REG_EXP_INFO = "/app/common/getregexpinfo";
    public final static String URL_APP_CHECK_VERSION = "/app/common/checkversion"; // 检测版本
    public final static String URL_COMMON_GET_SYSTIME = "/app/common/getsystime"; // 获取服务器时间

    /**
     * 用户 相关
     */
    public final static String URL_APPUSER_SEND_SMSCODE_V2 = "/app/appuser/v2/sendsmscode";// 发送短信验证码
    /**
     * Two SMS-code endpoints exist side by side: this unversioned one, and the one above it, which
     * inserts /v2/ after /app/appuser.
     */
    public final static String URL_APPUSER_SEND_SMSCODE = "/app/appuser/sendsmscode";// 发送短信验证码
    public final static String URL_APPUSER_SET_PSD = "/app/appuser/setpwd";// 设置密码
    /**
     * Letter case varies between paths, as in confirmPwd and changeHeadPic against the
     * all-lowercase ones, so each string has to be kept exactly as written.
     */
    public final static String URL_CONFIRM_PASSWORD = "/app/appuser/confirmPwd";// 验证密码是否输入正确

    public static String URL_APPUSER_UPDATE_PSD = "/app/appuser/updatepwd";// 修改密码
    public static final String URL_APPUSER_CHANGE_HEAD_PIC = "/app/appuser/changeHeadPic";

    public final static String URL_ADD_BUSINESS_AUTH = "/app/business/addbusinessauth"; //补充业务权限

    /**
     *  折扣 相关
     */
    public final static String URL_APP_DISCOUNT_GET_DISCOUNT = "/app/discount/getissuecount"; // 获取已发优惠
    public final static String URL_ISSUE_DISCOUNT = "/app/discount/issuediscount";// 发布优惠
    public final static String URL_APP_DISCOUNT_CREATE_DISCOUNT_QRCODE = "/app/discount/creatediscountqrcode";

    /**
     * 在线支付
     */
    public final static String URL_APP_ONLINEPAY_GET_APPINFO = "/app/onlinepay/getappinfo"; // 获取在线支付应用信息
    public final static String URL_APP_ONLINEPAY_GET_ORDER_LIST = "/app/onlinepay/getorderlist"; // 获取在线支付订单列表
    public final static String URL_APP_ONLINEPAY_GET_ORDER_BY_CODE = "/app/onlinepay/getorderbycode"; // 获取单个在线支付订单
    public final static String URL_APP_ONLINE_PAY_CHARGE_ORDER = "/app/onlinepay/chargeorder"; //在线支付收费
    /**
     * Unlike every other path here, this one sits under /public instead of /app.
     */
    public final static String URL_PUBLIC_ONLINE_PAY_CALLBACK = "/public/onlinepay/asynnotice/accountdeductandsettlement"; //支付异步通知




}
