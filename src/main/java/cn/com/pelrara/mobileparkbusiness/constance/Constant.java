/*
 * Gathers the names and numbers the app's parts agree on: relative server paths, request and
 * response field keys, broadcast action strings, keys for stored entries, and small integer codes
 * for types, states and screen results. Only the initializer of the last field runs logic. Each
 * static final field set to a String or primitive literal is a compile-time constant, so the
 * compiler copies its value into every class that reads it; after changing one, recompile every
 * user or it keeps the old value. Several keys share one string value and several codes share one
 * number.
 */
package cn.com.pelrara.mobileparkbusiness.constance;

import android.os.Environment;
import android.support.annotation.NonNull;

/**
 * 常量池。
 */
public class Constant {
    public static final String URL_GET_COUPON_TYPE_LIST = "/app/businessInfo/getbusinessinfolist";
    /**
     * This path sits under /home while the one above sits under /app; both are used verbatim,
     * mixed case included.
     */
    public static final String URL_UPDATEDEVICE_INFO = "/home/updateBusinessDeviceInfo";

    //子Fragment界面跳MainFragment
    public static final String KEY_FROM_TO_MAIN = "keyFromToMain";
    /**
     * Keys are matched exactly, case included, so this entry is "isFROMMAIN" and not "isFromMain";
     * field names often differ from values, so go by the value.
     */
    public static final String KEY_ISFROM_MAIN = "isFROMMAIN";
    /**
     * This value repeats the field name's text, unlike the camel-cased keys around it.
     */
    public static final String KEY_FROM_ROUTE_TO_MAIN = "KEY_FROM_ROUTE_TO_MAIN";
    public static final String KEY_GET_STATISTIC_TYPE_WAY = "getStatisticTypeWay";
    public static final String KEY_MSG = "msg";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ERRORTYPE = "errorType";
    public static final String KEY_APPLY_USERID = "applyUserID";
    public static final String KEY_APPLY_TIME = "applyTime";
    public static final String KEY_APPLY_END_TIME = "applyEndTime";
    public static final String KEY_AUTH_USER_NAME = "authUserName";
    public static final String KEY_TELNO = "telNo";
    public static final String KEY_BUSINESS_LIST = "businessList";
    public static final String KEY_BUSINESS_ID = "businessID";
    public static final String KEY_CHOOSE_PARK_FROM = "choose_park_from";
    public static final String KEY_CHOOSE_PARK_FROM_MY_CERTIFY = "from_my_cretify";
    public static final String KEY_CHOOSE_PARK_FROM_BUSINESS_MANAGER = "from_business_manager";
    /**
     * The hex literal 0X02 is the int 2; despite the KEY_ prefix this is an int code, not a String
     * key, so it can't be passed where the String keys around it go.
     */
    public static final int KEY_FROM_BUSINESS_MANAGER = 0X02;

    /**
     * Some constants below carry the same text as others, such as KEY_RESULT and RESULT
     * ("result"); either one reaches the same entry.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_DATE = "date";
    public static final String KEY_RESULT = "result";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_ROWS = "rows";
    public static final String KEY_CHARGE_RECORD_LIST = "chargeRecordList";
    public static final String KEY_PRE_PAY_TYPE = "prepayType";
    public static final String KEY_SOURCE_CLIENT = "sourceclient";
    public static final String KEY_AVAILABLE_DISCOUNT_COUNT = "availablediscountcount";
    public static final String KEY_DISCOUNT_DESC = "discountDesc";
    public static final String KEY_SIGN = "sign";
    /**
     * The value is "should", which is what is sent or read; the field name is spelt differently.
     */
    public static final String KEY_SHULD = "should";
    public static final String KEY_RANDOM_STRING = "randomString";
    public static final String KEY_TYPE = "type";
    public static final String KEY_APP_INFO = "appinfo";
    /**
     * The value starts with a capital letter; since keys are case-sensitive, "AppVersionList" and
     * "appVersionList" are different entries.
     */
    public static final String KEY_APP_VERSION_LIST = "AppVersionList";
    public static final String KEY_USER_ACCOUNT = "userAccount";
    public static final String KEY_BUSINESS_USER_NAME = "businessUserName";
    public static final String KEY_OPERATOR_ID = "operatorID";
    public static final String KEY_OPERATOR_NAME = "operatorName";
    public static final String KEY_ISSUE_DISCOUNT = "issueDiscount";
    public static final String KEY_DISCOUNT_BILL_RECORD_LIST = "discountBillList";
    public static final String KEY_SYS_VERSION_NUM = "sysVersionNum";
    public static final String KEY_ACCOUNT_DEDUCTION_RECORD_LIST = "accountDeductionRecordList";
    public static final String KEY_SETTLEMENT_RECORD_LIST = "settlementRecordList";
    public static final String KEY_SEECOUPON_RIGHT = "seeCouponRight";
    public static final String KEY_STAT_RECORD_LIST = "statRecordList";
    public static final String KEY_STAT_RECORD_DETAIL = "statRecordDetail";
    public static final String KEY_SUPPORT_PAY_TYPE = "supportPayType";
    public static final String KEY_USER_LIST = "userList";
    public static final String KEY_ORDER_LIST = "orderList";
    public static final String KEY_BUSINSS_AUTH_CODE = "businessAuthCode";
    public static final String KEY_VERSION_CODE = "versionCode";
    public static final String KEY_GET_ISSUE_DISCOUNT_RECORD_LIST = "issueDiscountRecordList";
    public static final String KEY_STAT_PURCHASE_DISCOUNT_LIST = "statPurchaseDiscountList";
    public static final String KEY_STAT_SEND_DISCOUNT_LIST = "statSendDiscountList";
    /**
     * This key and the next also start with a capital letter and must keep it.
     */
    public static final String KEY_COUNT_DISCOUNT_LIST = "CountDiscountList";
    public static final String KEY_DISCOUNT_DETAIL_LIST = "DiscountDetailList";
    public static final String KEY_STAT_ISSUE_DISCOUNT_VALUE_LIST = "statIssueDiscountValueList";
    public static final String KEY_BALANCE_DURATION = "balanceAndDuration";
    /**
     * The value "duductType" is matched character for character, so it must stay spelt exactly as
     * written, not as the field name reads.
     */
    public static final String KEY_ACCOUT_DEDUCTION_TYPE = "duductType";
    public static final String KEY_DURATION_WORTH = "durationAndWorth";
    /**
     * "pwd" is a different key from KEY_WORD_PASSWORD ("password"); swapping the two reads or
     * writes a different entry.
     */
    public static final String KEY_PASSWORD = "pwd";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_BUSINESS_USER_ID = "businessUserID";
    public static final String KEY_USER_NAME = "userName";
    /**
     * The value is "userInfo" despite the AUTH in the name; KEY_PARK_AUTH_INFO holds "authinfo", a
     * separate key.
     */
    public static final String KEY_AUTH_INFO = "userInfo";
    public static final String KEY_UNIQUE = "unique";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_EXPIRE_SECONDS = "expireSeconds";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_CODE_SEND_TYPE = "codeSendType";
    public static final String KEY_PHONE_NUMBER_REG = "phoneNumberReg";
    public static final String KEY_PLATE_NUMBER_REG = "plateNumberReg";
    public static final String KEY_APP_USER_ID = "appUserID";
    public static final String KEY_PARK_ID = "parkID";
    public static final String KEY_PARK_LIST = "parkList";
    public static final String KEY_PAYMENT_TYPE = "paymentType";
    public static final String KEY_TS = "ts";
    public static final String KEY_SORT_COLNAME = "sortColName";
    public static final String KEY_ORDER = "order";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_COUNT = "count";
    public static final String KEY_SEARCH_TEXT = "searchText";
    public static final String KEY_NEW_PSD = "newPwd";
    public static final String KEY_OLD_PSD = "oldPwd";
    public static final String KEY_CAL_TIME = "calTime";

    public static final String KEY_PLATEFORM_TYPE = "plateFormType";
    /**
     * The int code that goes with KEY_PLATEFORM_TYPE; only this one platform value is defined
     * here.
     */
    public static final int ANDROID = 1;

    public static final String KEY_AUTO = "auto";
    public static final String KEY_PAID = "paid";
    public static final String KEY_PAY_PROCESS = "payProcess";

    public static final String KEY_EXIST_TELNO = "existTelNo";

    public static final String KEY_PARKAUTHMSG = "authMsg";
    /**
     * The value "parkAuthTpyeList" is matched verbatim and must keep this exact spelling.
     */
    public static final String KEY_PARKAUTH_TYPE = "parkAuthTpyeList";

    public static final String KEY_VERSION = "clientVersion";
    public static final String KEY_DIRECTION = "direction";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_SCANSPAN = "scanSpan";

    /**
     * These two values are Chinese text, not codes; an equals comparison against them matches only
     * these exact characters, so rewording either changes what matches.
     */
    public static final String TYPE_TIME = "时长";
    public static final String TYPE_MONEY = "金额";

    public static final String KEY_ONLINE_PAY_RESULT = "getOnlinePayResult";
    public static final String KEY_STAT_TYPE = "statType";

    public static final String KEY_PARK_DISCOUNT_LIST = "discountList";
    public static final String KEY_COUPON_LIST = "couponList";
    public static final String KEY_BUSINESS_AUTH_LIST = "getBusinessAuthList";
    public static final String KEY_STATUS_FUN_MAP = "statusFuncMap";
    public static final String KEY_BILL_TYPE = "billType";
    public static final String KEY_AUTH_ID = "authID";
    public static final String KEY_AUTH_TYPE = "authType";
    public static final String KEY_AUTH_TYPE_ID = "authTypeID";

    /**
     * These four keys hold their own field names as values, unlike most keys above.
     */
    public static final String KEY_SERVICE_ITEM_NUM = "KEY_SERVICE_ITEM_NUM";
    public static final String KEY_SERVICE_CONTENT = "KEY_SERVICE_CONTENT";
    public static final String KEY_PARK_CONTENT = "KEY_PARK_CONTENT";
    public static final String KEY_PARK_ITEM_NUM = "KEY_PARK_ITEM_NUM";

    public static final String KEY_YOUMENG_REGID = "KEY_YOUMENG_REGID";

    //登陆广播
    public static final String BROADCAST_LOGIN_SUCCESS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_LOGIN_SUCCESS";
    //登出广播
    public static final String BROADCAST_LOGOUT_FOR_BUSINESS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_LOGOUT_FOR_BUSINESS";

    /**
     * Each broadcast action is the package name plus a suffix; senders and receivers must use the
     * identical string, so this field is the one place to change it.
     */
    public static final String BROADCAST_DELETE_DOUPON_SUCCESS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_DELETE_DOUPON_SUCCESS";
    public static final String BROADCAST_CHANGE_USER = "cn.com.pelrara.mobileparkbusiness.BROADCAST_CHANGE_USER";

    public static final String BROADCAST_AUTH_APPLY_SUCCESS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_APPLY_SUCCESS";
    public static final String BROADCAST_YOUMENG_NEW_MSG = "cn.com.pelrara.mobileparkbusiness.BROADCAST_YOUMENG_NEW_MSG";

    public static final String BROADCAST_NEW_AUTH_MSG = "cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_AUTH_MSG";
    public static final String BROADCAST_AUTH_MSG = "cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG";

    public static final String BROADCAST_SEARCH_COUNT_COUPONS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEARCH_COUNT_COUPONS";
    public static final String BROADCAST_SEARCH_MORE_COUNT_COUPONS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEARCH_MORE_COUNT_COUPONS";
    public static final String BROADCAST_COUPON_REFRESH = "cn.com.pelrara.mobileparkbusiness.BROADCAST_COUPON_REFRESH";
    public static final String BROADCAST_SCAN_COUNPON_BACK = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK";
    public static final String BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK = "cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK";
    public static final String BROADCAST_SEND_COUNPON_BACK = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK";

    public static final String BROADCAST_WX_PAY_FINISH = "cn.com.pelrara.mobileparkbusiness.BROADCAST_WX_PAY_FINISH";
    public static final String BROADCAST_WX_RECHARGE_PAY_FINISH = "cn.com.pelrara.mobileparkbusiness.BROADCAST_WX_RECHARGE_PAY_FINISH";
    public static final String BROADCAST_QRCODE_INFO = "cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO";

    public static final String BROADCAST_DELETE_COUPONS = "cn.com.pelrara.mobileparkbusiness.BROADCAST_DELETE_COUPONS";
    /**
     * This action adds a ".loc" segment before its suffix, so it differs from the other actions in
     * the middle as well as at the end.
     */
    public static final String BROADCAST_LOCATION = "cn.com.pelrara.mobileparkbusiness.loc.BROADCAST_LOCATION";
    /**
     * A relative path with no leading slash.
     */
    public static final String CUSTOM_FONT_PATH = "fonts/BertholdAkzidenz.ttf";

    public static final int PAGENUM = 15;

    /**
     * TYPE_NORMAL 0, TYPE_LOAD 1 and TYPE_MORE 2 are distinct, but TYPE_TEST is also 1, so a
     * comparison cannot tell TYPE_TEST from TYPE_LOAD, and both cannot be case labels in one
     * switch, which would not compile.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MORE = 2;
    public static final int TYPE_LOAD = 1;
    public static final int TYPE_TEST = 1;

    /**
     * The four view codes run from 0 to 3 with no gap, so they can index a four-element array;
     * MAX_VISIBLE_X is a separate count of 12.
     */
    public static final int TYPE_VIEW_HOUR = 0;
    public static final int TYPE_VIEW_DAY = 1;
    public static final int TYPE_VIEW_MONTH = 2;
    public static final int TYPE_VIEW_YEAT = 3;
    public static final int MAX_VISIBLE_X = 12;

    public static final int MODIFY_PSD_FORGET_PSD = 0;
    public static final int MODIFY_PSD_REMEMBER_PSD = 1;

    /**
     * Three states: -1, 0 and 1. Zero is PAY_PROCESS_PAYING, so an int field left at its default
     * of 0 reads as paying rather than as failed or succeeded.
     */
    public static final int PAY_PROCESS_FAIL = -1;
    public static final int PAY_PROCESS_PAYING = 0;
    public static final int PAY_PROCESS_SUCCESS = 1;

    /**
     * These codes start at 1, so a default int 0 matches none of them; ACCOUNT_PAY is 2 here while
     * PAY_TYPE_ACCOUNT_PAY below is 4, so the two sets are separate numberings and must not be
     * mixed.
     */
    public static final int NOW_PAY = 1;
    public static final int ACCOUNT_PAY = 2;
    public static final int CYCLE_PAY = 3;

    /**
     * Auth states run from 1 to 4; 0 is not one of them, so an unset int matches no state.
     */
    public static final int AUTH_CHECKING = 1;
    public static final int AUTH_PASSED = 2;
    public static final int AUTH_NOT_PASS = 3;
    public static final int AUTH_CANCEL = 4;

    /**
     * The four tags run from 0 to 3 with no gap, so they can index a four-element array.
     */
    public static final int TAG_SEND_DISCOUNT = 0;
    public static final int TAG_BUY_DISCOUNT = 1;
    public static final int TAG_RECHARGE = 2;
    public static final int TAG_COUNT = 3;

    /**
     * These codes are the strings "0" and "1"; compare them with equals, not ==, and an int 0 or 1
     * never equals them.
     */
    public static final String UNAUTO = "0";
    public static final String AUTO = "1";

    /**
     * Plate codes follow the same string convention as AUTO and UNAUTO, "0" and "1".
     */
    public static final String REGULAR_PLATE = "0";
    public static final String NEW_ENERGY_PLATE = "1";

    public static final int SMSTYPE_LOGIN = 1;// 登录短信
    public static final int SMSTYPE_BIND_TEL = 2;// 绑定手机短信
    public static final int SMSTYPE_FORGET_PSD = 3;// 忘记密码短信
    /**
     * DEDUCT_SEND and DEDUCT_USE reuse 0 and 1 independently of the SMS codes above.
     */
    public static final int DEDUCT_SEND = 0;
    public static final int DEDUCT_USE = 1;

    /**
     * LOGIN_TYPE_CODE and LOGIN_TYPE_PWD are int codes; LOGIN_TYPES is a String key and shares
     * nothing with them but the name.
     */
    public static final int LOGIN_TYPE_CODE = 0;
    public static final int LOGIN_TYPE_PWD = 1;
    public static final String LOGIN_TYPES = "loginTypes";

    /**
     * The SP_ values name stored entries; changing a value leaves anything already saved under the
     * old value unreachable, while renaming a field does not.
     */
    public static final String SP_USER_INFO = "SP_USER_INFO";
    public static final String SP_BUSINESS_INFO_CONFIG = "businessInfoConfig";
    public static final String SP_SERVICE_INFO = "SP_SERVICE_INFO";
    public static final String SP_LOCATE_CITY = "SP_LOCATE_CITY";
    public static final String SP_SYS_TIME_SPAN = "SP_SYS_TIME_SPAN";

    public static final String URL = "url";
    public static final String USER = "USER";
    public static final String BUSINESS = "BUSINESS";
    public static final String USER_ID = "USER_ID";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    /**
     * This is a key name string, not a length number.
     */
    public static final String PASSWORD_MIN_LENGTH = "PASSWORD_MIN_LENGTH";

    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String IS_THIRD_LOGIN = "IS_THIRD_LOGIN";
    public static final String IS_HAS_SEERIGHT = "IS_HAS_SEERIGHT";
    public static final String IS_NEW = "isNew";
    public static final String SP_APK = "SP_APK";
    /**
     * SP_SYSCONFIG is not final, so any code can reassign it at run time; it is not a compile-time
     * constant, so each read fetches the current value, and the first read triggers class
     * initialization, which also runs the FILE_PATH initializer.
     */
    @NonNull
    public static String SP_SYSCONFIG = "SP_SYSCONFIG";
    public static final String SP_PARK_INFO = "SP_PARK_INFO";
    public static final String LAST_USED_VERCODE = "LAST_USED_VERCODE";
    public static final String APK_CHECK_TIME = "APK_CHECK_TIME";

    public static final String KEY_ISSUE_TYPE = "issueType";
    public static final String KEY_ISSUEID = "issueID";
    /**
     * KEY_ISSUEID and KEY_ISSUE_ID both hold "issueID" and reach the same entry.
     */
    public static final String KEY_ISSUE_ID = "issueID";
    public static final String KEY_ISSUE_REMARK = "issueRemark";
    /**
     * 0 is the only issue type code defined here.
     */
    public static final int ISSUE_TYPE_NO_IN_RECORD = 0;
    public static final String KEY_BUSINESS_DEVICE_TOKEN = "businessDeviceToken";

    public static final String KEY_TICKET = "ticket";
    public static final String KEY_USER_ID = "userID";
    /**
     * These channel codes, 0 and 1, are a separate numbering from the SMSTYPE codes 1 to 3 above.
     */
    public static final int SMSCODE_SMS = 0;
    public static final int SMSCODE_AUDIO = 1;
    /**
     * The upper bound is the int 50000 and the lower bound the double 0.01. A double compared with
     * MAX_PAY_MONEY is checked against 50000.0. 0.01 has no exact binary double form, so an amount
     * produced by arithmetic can land just above or below it.
     */
    public static final int MAX_PAY_MONEY = 50000;
    public static final double MIN_PAY_MONEY = 0.01;
    public static final int ET_MAX_LENGTH = 6;
    /**
     * The L suffix makes this a long literal.
     */
    public static final long HIDE_PD_DELAY_TIME = 800L;
    /**
     * These three are static but not final: they can be reassigned, are not compile-time
     * constants, and cannot be switch case labels; -1 stands for all, matching the
     * ORDER_DETAILS_*_BY_ALL values below.
     */
    public static int RECORD_TYPE_BY_ALL = -1;
    public static int RECORD_TYPE_BY_MONEY = 1;
    public static int RECORD_TYPE_BY_TIME = 2;
    /**
     * -1 stands for all, 2 for paid and 3 for finished; no status code is defined for 0 or 1.
     */
    public static final int ORDER_DETAILS_STATUS_BY_ALL = -1;
    public static final int ORDER_DETAILS_STATUS_BY_PAID = 2;
    public static final int ORDER_DETAILS_STATUS_BY_FINISHED = 3;
    /**
     * Type codes are -1 for all, 101 and 102 for the two base types, and 1011 and 1012 for two
     * recharge kinds; as written, these last two are 101 followed by one more digit.
     */
    public static final int ORDER_DETAILS_TYPE_BY_ALL = -1;
    public static final int ORDER_DETAILS_TYPE_BY_RECHARGE = 101;
    public static final int ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY = 1011;
    public static final int ORDER_DETAILS_TYPE_BY_RECHARGE_TIME = 1012;
    public static final int ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON = 102;

    public static final int SDK_PAY_FLAG = 1;
    /**
     * RESULT and KEY_RESULT both hold "result".
     */
    public static final String RESULT = "result";
    /**
     * The two request codes (1 and 3) and two result codes (2 and 4) differ from one another;
     * PHOTO_REQUEST_CAMERA below is also 1, so if one screen starts both, its result handler
     * cannot tell them apart by code.
     */
    public static final int RESULTCODE_CHOOSE_PARK = 2;
    public static final int REQUESTCODE_CHOOSE_PARK = 1;
    public static final int REQUESTCODE_CHOOSE_BUSINESS = 3;
    public static final int RESULTCODE_CHOOSE_BUSINESS = 4;

    public static final int PHOTO_REQUEST_CAMERA = 1;
    public static final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * KEY_CODE_URL and URL both hold "url".
     */
    public static final String KEY_CODE_URL = "url";

    /**
     * GET_STATISTIC_TYPE_WAY_NULL is the four-letter string "null", not the null reference;
     * calling equals on this constant with a null variable returns false, so a missing value never
     * matches it.
     */
    public static final String GET_STATISTIC_TYPE_WAY_NULL = "null";
    public static final String GET_STATISTIC_TYPE_WAY_DB = "db";
    public static final String GET_STATISTIC_TYPE_WAY_LOCAL = "local";
    public static final String GET_STATISTIC_TYPE_WAY_NET = "net";

    /**
     * PAY_TYPE_MONEY_PAY is 0, which is also the default value of an int field.
     */
    public static final int PAY_TYPE_MONEY_PAY = 0;
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT_PAY = 2;
    public static final int PAY_TYPE_UNION_PAY = 3;
    public static final int PAY_TYPE_ACCOUNT_PAY = 4;

    /**
     * "MD5" is the standard algorithm name that java.security.MessageDigest.getInstance accepts.
     */
    public static final String MD5 = "MD5";
    /**
     * The SYS_ values are 1, 2, 4, 8 and 16, each a different power of two, so any set of them
     * fits in one int: SYS_SEND_DISCOUNT | SYS_RECHARGE is 1 | 4 = 5, then (5 & SYS_RECHARGE) != 0
     * is true and (5 & SYS_COUNT) is 0.
     */
    public static final int SYS_COUNT = 8;
    public static final int SYS_VISIT = 16;
    public static final int SYS_BUY_DISCOUNT = 2;
    public static final int SYS_SEND_DISCOUNT = 1;
    public static final int SYS_RECHARGE = 4;

    /**
     * Each value equals the number its name spells.
     */
    public static final int PRECISION_ZERO = 0;
    public static final int PRECISION_ONE = 1;
    public static final int PRECISION_TWO = 2;

    /**
     * The scheme prefix has no trailing slash after the host; each path constant supplies its own
     * leading slash.
     */
    public static final String HTTP = "http://";

    public static final String URL_AVAILABLE_DISCOUNT_COUNT = "/app/discount/availablediscountcount";
    public static final String URL_CHARGE_RECORD_LIST = "/app/businesscharge/getdiscountbilllist";
    public static final String URL_ACCOUNT_DEDUCTION_RECORD_LIST = "/app/businesscharge/getaccountdeductrecordlist";
    public static final String URL_BALANCE_DURATION = "/app/businesscharge/getbalanceandduration";
    public static final String URL_GET_DURATION_PRICE = "/app/businesscharge/getdurationprice";
    public static final String URL_GET_PREPAY_ORDER = "/app/onlinepay/getprepayorder";

    public static final String URL_BUSINESS_ISSUE_RECORD = "/app/businessissue/getbusinessissuelist";

    public static final String URL_GET_USER_AUTH = "/home/getUserAuth";
    public static final String URL_IDENTIFY_TYPE_REQUEST = "/home/getParkAuthType";
    public static final String URL_IDENTIFY_REQUEST = "/home/userAuthApply";
    /**
     * This path and the next end in the same segment, one under /home and one under /app/discount;
     * the choice changes which server route is called.
     */
    public static final String URL_GET_DURATION_AND_WORTH_OLD = "/home/getdurationandworth";
    public static final String URL_GET_DURATION_AND_WORTH = "/app/discount/getdurationandworth";

    public static final String URL_PARK_SALE_DISCOUNT_LIST = "/app/discount/getsalediscounts";
    public static final String URL_PARK_ISSUE_DISCOUNT_LIST = "/app/discount/getissuediscounts";
    public static final String URL_SEARCH_STOCK_CAR_PLATE = "/app/discount/searchstockcarplate";
    public static final String URL_SEND_PARKDISCOUNT = "/home/sendParkDiscount";
    public static final String URL_NEW_COUNT_COUPONS = "/home/countParkDiscount";
    public static final String URL_GET_PARKDISCOUNTLIST = "/home/getParkDiscountList";
    public static final String URL_SEARCH_COUNT_COUPON_DETAIL = "/home/getCountParkDiscountDetail";
    public static final String URL_GET_DISCOUNTCODE = "/home/createDiscountQRCode";

    public static final String URL_BUSINESS_AUTH_LIST = "/app/business/getbusinessauthlist";

    public static final String URL_DELETE_COUPONS = "/home/deleteParkDiscount";
    public static final String URL_BUSINESS_ISSUE_DELETE = "/app/businessissue/deleteissue";


    public static final String URL_GET_AUTH_STATUS_FUNCS = "/home/getUserAuthStatusFuncs";

    public static final String URL_SETTLEMENT_RECORD_LIST = "/app/discountsettlement/getdiscountbilllist";

    public static final String URL_BUSINESS_APPLY_ISSUE = "/app/businessissue/applyissue";

    public static final String URL_GET_DISCOUNT_BILL_RECORD_LIST = "/app/discountsale/getdiscountbilllist";

    public static final String URL_GET_ISSUE_DISCOUNT_RECORD_LIST = "/app/discount/getissuediscountrecordlist";
    public static final String URL_GET_ISSUE_DISCOUNT_VALUE_RECORD_LIST = "/app/discount/getissuediscountvaluerecordlist";

    public static final String URL_GET_PARK_LIST = "/app/business/getparklist";

    public static final String URL_GET_USERACCOUNT = "/home/getUserAccount";

    public static final String URL_GETUSER_BYPLATE = "/home/getUserByPlate";

    public static final String URL_GET_SENDNUM_TO_PLATE = "/home/getSendNumToPlate";
    public static final String URL_SEARCH_CAN_SEND_PLATE = "/home/searchCanSendPlate";

    public static final String URL_SEARCH_ALL_PARKS = "/public/searchAllParks";
    public static final String URL_STAT_RECORD_LIST = "/app/businessstat/getstatrecordlist";

    public static final String URL_STAT_RECORD_DETAIL = "/app/businessstat/getstatrecorddetail";

    public static final String URL_GET_PARKUSERID = "/home/getParkUserID";

    public static final String URL_GET_STAT_SEND_DISCOUNT_LIST = "/app/businessstat/getstatissuediscountList";
    public static final String URL_GET_STAT_PURCHASE_DISCOUNT_LIST = "/app/businessstat/getstatpurchasediscountList";
    public static final String URL_GET_STAT_ISSUE_DISCOUNT_VALUE_LIST = "/app/businessstat/getstatissuediscountvaluelist";

    /**
     * SERVER_URL holds its own field name as its value.
     */
    public static final String SERVER_URL="SERVER_URL";
    /**
     * Values here do not follow the field names: the NEW key holds "KEY_TEST_SERVER_URL" and its
     * type key "KEY_TEST_SERVER_URL_TYPE". Stored data is found by value, so renaming a field
     * leaves it reachable but changing a value does not.
     */
    public static final String KEY_OLD_PARK_SERVER_URL = "KEY_SERVER_URL";
    public static final String KEY_NEW_PARK_SERVER_URL = "KEY_TEST_SERVER_URL";
    public static final String KEY_OLD_PARK_SERVER_URL_TYPE = "KEY_SERVER_URL_TYPE";
    public static final String KEY_NEW_PARK_SERVER_URL_TYPE = "KEY_TEST_SERVER_URL_TYPE";

    public static final String KEY_APP_OFFICAL_TYPE = "appOfficalType";
    /**
     * The auth-type codes 0 and 1 match PARK_OLD_VERSIO and PARK_NEW_VERSION below in number but
     * are separate constants.
     */
    public static final int PARK_AUTH_TYPE_OLD = 0;
    public static final int PARK_AUTH_TYPE_NEW = 1;
    public static final String KEY_BUSINESS_ISSUE_RECORD = "businessIssueRecord";
    public static final int PARK_NEW_VERSION = 1;
    public static final int PARK_OLD_VERSIO = 0;
    public static final String KEY_ONLINE_PAY_CALLBACK = "onlinePayCallback";
    public static final String KEY_APP_USER = "appUser";
    public static final String KEY_BUSINESS_USER_AUTH = "businessUserAuth";
    public static final String KEY_BUSINESS_ISSUE = "businessIssue";
    public static final String KEY_REG_INFO = "regInfo";

    public static final String KEY_LIST = "list";
    public static final String KEY_PRICE = "price";
    public static final String KEY_DURATION_PRICE = "durationPrice";
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_DURATION = "duration";

    public static final String KEY_USER_TYPE = "userType";

    public static final String KEY_USER_OWNER_LIST = "userOwnerList";
    public static final String KEY_PLATE_LIST = "plateList";
    public static final String KEY_IS_SOME_FUNC_DEVELOPING = "isSomeFuncDeveloping";
    public static final String KEY_WITHOUT_TWICE_REQUEST = "withoutTwiceRequest";
    public static final String KEY_USE_OLD = "useOld";

    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_PROVINCE = "province";

    public static final String KEY_ADDRESS = "address";

    public static final String KEY_IS_AUTO_BUY = "isAutoBuy";
    public static final String KEY_IS_REQUEST_LOCATION = "isRequestLocation";
    /**
     * KEY_PARK_NAME and KEY_PARKNAME both hold "parkName".
     */
    public static final String KEY_PARK_NAME = "parkName";
    public static final String KEY_PARKNAME = "parkName";
    public static final String KEY_PAYTYPE = "payType";

    public static final String KEY_SPBILLCREATEIP = "spbillCreateIP";
    public static final String KEY_CHARGE_TYPE = "chargeType";

    public static final String KEY_DISCOUNT_ORDER = "discountOrder";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";

    /**
     * "password" is a different key from KEY_PASSWORD, which holds "pwd".
     */
    public static final String KEY_WORD_PASSWORD = "password";

    public static final String KEY_START_BILL_TIME = "startBillTime";
    public static final String KEY_END_BILL_TIME = "endBillTime";

    public static final String KEY_START_TIME_FOR_IN = "startTimeForIn";
    public static final String KEY_END_TIME_FOR_IN = "endTimeForIn";

    public static final String KEY_DEVICE_TOKEN = "deviceToken";

    public static final String KEY_PARKAUTH_FUNCS = "userAuthFuncs";
    public static final String KEY_RIGHTS = "rights";

    /**
     * KEY_DISCOUNT_ID and KEY_PARK_DISCOUNT_ID both hold "discountID".
     */
    public static final String KEY_DISCOUNT_ID = "discountID";
    public static final String KEY_PARK_DISCOUNT_ID = "discountID";
    public static final String KEY_PARK_DISCOUNT_NAME = "discountName";
    public static final String KEY_PARK_AUTH_INFO = "authinfo";
    public static final String KEY_PARK_AUTH_TYPE = "parkAuthType";
    public static final String KEY_RIGHT = "right";
    public static final String KEY_PARKUSER_ID = "parkUserID";

    public static final String KEY_PARK_INFO = "parkinfo";

    public static final String KEY_BUSINESS_NAME = "businessName";

    public static final String KEY_GET_COUPON_TYPE_LIST = "getCouponTypeList";

    public static final String KEY_TO_APP_USER_ID = "toAppUserID";
    /**
     * KEY_DISCOUNT_LIST and KEY_PARK_DISCOUNT_LIST both hold "discountList".
     */
    public static final String KEY_DISCOUNT_LIST = "discountList";

    public static final String KEY_ORDER_STATUS = "orderStatus";
    public static final String KEY_ORDER_CODE = "orderCode";

    public static final String KEY_PLATES = "plates";
    public static final String KEY_PLATE = "plate";

    /**
     * FILE_PATH is built during class initialization by calling
     * Environment.getExternalStorageDirectory() and appending "/ParksBusiness" through string
     * concatenation, so a directory D gives D/ParksBusiness. It is not a compile-time constant:
     * the first read of FILE_PATH, SP_SYSCONFIG or a RECORD_TYPE field runs this call, and the
     * result then stays fixed for the life of the process.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/ParksBusiness";
}
