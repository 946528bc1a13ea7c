/*
 * Turns server response strings into ResultInfo objects for the app's network calls. Each parse
 * method first rejects input that StringUtil.isNull2 flags, then builds a JsonObject tree and
 * calls parseCommon to copy the shared success, login and message fields. It then reads the "data"
 * member and stores selected values in the ResultInfo data under string keys. All object mapping
 * goes through the one shared gson instance, which json2class, json2list and class2json also
 * expose directly. The generic parseJson, parseOneKeyValueList and parseBill take the target Type
 * from the caller, which type() can build at runtime.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.AppAuthFunc;
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkAuthType;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkeleDiscont;
import cn.com.pelrara.mobileparkbusiness.bo.AppUser;
import cn.com.pelrara.mobileparkbusiness.bo.AppUserAccount;
import cn.com.pelrara.mobileparkbusiness.bo.AppUserAuth;
import cn.com.pelrara.mobileparkbusiness.bo.AppVersion;
import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.CountDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class JsonParse {
    public static final String TAG = "JsonParse";
    /**
     * Shared by every parse method and by the json2class, json2list and class2json helpers, so
     * Date fields are read and written with the yyyy-MM-dd HH:mm:ss pattern everywhere. Maps whose
     * keys serialize to objects or arrays are written as arrays of key-value pairs instead of
     * through the key's toString.
     */
    public final static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 解析服务器返回的日期时间
     */
    @NonNull
    public static ResultInfo parseSystemTimeInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        // Empty-input guard repeated in every parse method: when StringUtil.isNull2 accepts
        // jsonString, a failed ResultInfo with a fixed error message is returned and no JSON
        // parsing is attempted.
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        // Malformed text makes the Gson parser throw, and a root that is not a JSON object, such
        // as an array, makes getAsJsonObject throw IllegalStateException. Neither is caught here,
        // so callers receive the exception; the same holds in every parse method below.
        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        // Runs before data is read, so success, login and message are set even when data is absent
        // or null.
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            // Only a string data value is stored: {"data":"12:00"} gives sysTime "12:00", while a
            // numeric or boolean data value leaves the data map unset.
            if (element.getAsJsonPrimitive().isString()) {
                Map<String, Object> result = new HashMap<>();
                result.put("sysTime", element.getAsString());
                resultInfo.setData(result);
            }
        }

        return resultInfo;
    }

    /**
     * 解析服务器返回的验证码结果
     */
    @NonNull
    public static ResultInfo parseSmsCodeResult(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            Map<String, Object> result = new HashMap<>();

            // data must be a JSON object here. errorType is copied as an int only when it is
            // present and non-null, so the stored map can be empty.
            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("errorType");
            if (elementType != null && !elementType.isJsonNull()) {
                result.put("errorType", elementType.getAsInt());
            }

            resultInfo.setData(result);
        }
        return resultInfo;
    }

    /**
     * 用户登录返回结果解析
     */
    @NonNull
    public static ResultInfo parseUserLoginInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            Map<String, Object> result = new HashMap<>();
            // The whole data object, not a nested field, is mapped to UserBO and stored under
            // appUser.
            result.put("appUser", (UserBO) gson.fromJson(element, new TypeToken<UserBO>() {
            }.getType()));
            resultInfo.setData(result);
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseExistTelNoInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        // Unlike most methods here, the map is created and set even when data is missing. Callers
        // therefore always get a data map, and existTelNo is in it only when data is a JSON
        // boolean.
        Map<String, Object> result = new HashMap<>();
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonPrimitive()) {
                if (element.getAsJsonPrimitive().isBoolean()) {
                    result.put("existTelNo", element.getAsBoolean());
                }
            }
        }

        resultInfo.setData(result);
        return resultInfo;
    }

    /**
     * 绑定手机发送验证码返回
     */
    @NonNull
    public static ResultInfo parseBindTelNumInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            Map<String, Object> result = new HashMap<>();
            // Same mapping as parseUserLoginInfo: the entire data object becomes the UserBO stored
            // under appUser.
            result.put("appUser", (UserBO) gson.fromJson(element, new TypeToken<UserBO>() {
            }.getType()));
            resultInfo.setData(result);
        }
        return resultInfo;
    }

    /**
     * 提取通用解析
     */
    private static void parseCommon(JsonObject root, ResultInfo resultInfo) {
        // Copies each of the three envelope fields only when it has the expected JSON type:
        // booleans for success and login, a string for message. A missing, null or differently
        // typed field leaves the ResultInfo value as it already was. On the empty-input path this
        // method is never called.
        JsonElement element = root.get("success");
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonPrimitive()) {
                // A quoted "true" fails isBoolean, so {"success":"true"} does not set success.
                if (element.getAsJsonPrimitive().isBoolean()) {
                    resultInfo.setSuccess(element.getAsBoolean());
                }
            }
        }

        element = root.get("login");
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonPrimitive()) {
                if (element.getAsJsonPrimitive().isBoolean()) {
                    resultInfo.setLogin(element.getAsBoolean());
                }
            }
        }

        element = root.get("message");
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonPrimitive()) {
                if (element.getAsJsonPrimitive().isString()) {
                    resultInfo.setMessage(element.getAsString());
                }
            }
        }
    }

    @NonNull
    public static ResultInfo parseSearchPlateList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            // An empty map is installed before the keyed setData call, the same order used by
            // every method below that stores keyed values.
            resultInfo.setData(new HashMap<String, Object>());
            JsonObject objData = element.getAsJsonObject();
            JsonElement elementPlate = objData.get("plateList");
            // plateList is not null-checked: Gson returns null for a missing element, so a data
            // object without plateList stores null under plateList.
            resultInfo.setData("plateList", (List) gson.fromJson(elementPlate, new TypeToken<List<String>>() {
            }.getType()));
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseDiscountList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            resultInfo.setData(new HashMap<String, Object>());
            JsonObject objData = element.getAsJsonObject();
            JsonElement elementPlate = objData.get("discountList");
            // As with plateList, a missing discountList stores null; entries that are present map
            // to AppDiscount.
            resultInfo.setData("discountList", (List) gson.fromJson(elementPlate, new TypeToken<List<AppDiscount>>() {
            }.getType()));
        }
        return resultInfo;
    }

    /**
     * 生成二维码返回
     */
    @NonNull
    public static ResultInfo parseQrCodeInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            Map<String, Object> result = new HashMap<>();

            JsonObject objData = element.getAsJsonObject();

            // ticket and url are each optional. getAsString accepts any primitive, so a numeric
            // ticket is stored as its string form.
            JsonElement elementType = objData.get("ticket");
            if (elementType != null && !elementType.isJsonNull()) {
                result.put("ticket", elementType.getAsString());
            }
            elementType = objData.get("url");
            if (elementType != null && !elementType.isJsonNull()) {
                result.put("url", elementType.getAsString());
            }

            resultInfo.setData(result);
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseNewQrCodeInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            // Reads the same ticket and url fields, with the same rules, as parseQrCodeInfo.
            Map<String, Object> result = new HashMap<>();

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("ticket");
            if (elementType != null && !elementType.isJsonNull()) {
                result.put("ticket", elementType.getAsString());
            }
            elementType = objData.get("url");
            if (elementType != null && !elementType.isJsonNull()) {
                result.put("url", elementType.getAsString());
            }

            resultInfo.setData(result);
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseSendNum2Plate(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            Map<String, Object> result = new HashMap<>();

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("sendNum");
            if (elementType != null && !elementType.isJsonNull()) {
                // getAsInt converts numbers and numeric strings; text such as "abc" throws
                // NumberFormatException out of this method.
                result.put("sendNum", elementType.getAsInt());
            }

            resultInfo.setData(result);
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseUserList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("userList");
            if (elementType != null && !elementType.isJsonNull()) {
                // userList is stored only when present and non-null, so the key may be absent from
                // the data map.
                resultInfo.setData("userList", (List) gson.fromJson(elementType, new TypeToken<List<AppUser>>() {
                }.getType()));
            }
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseParkInfoList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("list");
            if (elementType != null && !elementType.isJsonNull()) {
                // The server's list field is stored under the different key parkList, which is the
                // key callers must read.
                resultInfo.setData("parkList", (List) gson.fromJson(elementType, new TypeToken<List<ParkAuth>>() {
                }.getType()));
            }
        }
        return resultInfo;
    }

    /**
     * 认证提交
     */
    @NonNull
    public static ResultInfo parseIdentifyResult(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            // No fields are read from data. A present data member only yields an empty map, so a
            // non-null data map is the sole sign that the server sent data.
            resultInfo.setData(new HashMap<String, Object>());
        }
        return resultInfo;
    }

    /**
     * 查询认证方式列表
     */
    @NonNull
    public static ResultInfo parseIdentifyAuthList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("statusFuncMap");
            if (elementType != null && !elementType.isJsonNull()) {
                // The element is turned back into JSON text and parsed again with the generic Map
                // type. Keys are the object's field names and each value is a list of AppAuthFunc.
                // The two entries are read independently, and either may be absent.
                resultInfo.setData("statusFuncMap", (Map) gson.fromJson(elementType.toString(), new TypeToken<Map<String, List<AppAuthFunc>>>() {
                }.getType()));
            }

            elementType = objData.get("userOwnerList");
            if (elementType != null && !elementType.isJsonNull()) {
                resultInfo.setData("userOwnerList", (List) gson.fromJson(elementType.toString(), new TypeToken<List<AppUserAuth>>() {
                }.getType()));
            }
        }
        return resultInfo;
    }

    /**
     * 查询用户账户，积分信息
     */
    @NonNull
    public static ResultInfo parseUserAccountInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            // 账户信息
            JsonElement elementType = objData.get("userAccount");
            // Only Java null is excluded here, so an explicit JSON null for userAccount stores a
            // null AppUserAccount.
            if (elementType != null) {
                resultInfo.setData("userAccount", (AppUserAccount) gson.fromJson(elementType, new TypeToken<AppUserAccount>() {
                }.getType()));

                // seeCouponRight is read only inside this branch, so it is skipped whenever the
                // userAccount key is missing.
                elementType = objData.get("seeCouponRight");
                if (elementType != null && !elementType.isJsonNull()) {
                    resultInfo.setData("seeCouponRight", elementType.getAsInt());
                }
            }
        }
        return resultInfo;
    }

    /**
     * 查询合并优惠
     */
    @NonNull
    public static ResultInfo parseDiscountCount(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());
            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("CountDiscountList");
            // The field name CountDiscountList is matched case-sensitively and reused as the
            // storage key; a missing field stores null.
            resultInfo.setData("CountDiscountList", (List) gson.fromJson(elementType, new TypeToken<List<CountDiscount>>() {
            }.getType()));
        }
        return resultInfo;
    }

    /**
     * 删除优惠券
     */
    @NonNull
    public static ResultInfo parseDeleteDiscount(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            // As in parseIdentifyResult, only an empty map marks that data was present.
            resultInfo.setData(new HashMap<String, Object>());
        }
        return resultInfo;
    }

    /**
     * 查询优惠券
     */
    @NonNull
    public static ResultInfo parseDiscountDetailList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            resultInfo.setData(new HashMap<String, Object>());
            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("DiscountDetailList");
            // DiscountDetailList is read without a null check, so a missing field stores null
            // under that key.
            resultInfo.setData("DiscountDetailList", (List) gson.fromJson(elementType, new TypeToken<List<AppParkeleDiscont>>() {
            }.getType()));
        }
        return resultInfo;
    }


    /**
     * 查询车位人ID
     */
    @NonNull
    public static ResultInfo parseParkUserIDInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("parkuserid");
            if (elementType != null && !elementType.isJsonNull()) {
                // parkuserid is stored as an int and only when present and non-null.
                resultInfo.setData("parkuserid", elementType.getAsInt());
            }
        }
        return resultInfo;
    }

    /*
    parkAuthTpyeList
     */
    @NonNull
    public static ResultInfo parseIdentifyTypeList(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            resultInfo.setData(new HashMap<String, Object>());
            JsonObject objData = element.getAsJsonObject();

            JsonElement elementType = objData.get("parkAuthTpyeList");
            // The field name parkAuthTpyeList is matched exactly as spelled and used as the
            // storage key; a missing field stores null.
            resultInfo.setData("parkAuthTpyeList", (List) gson.fromJson(elementType, new TypeToken<List<AppParkAuthType>>() {
            }.getType()));
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseJson(String jsonString, String key, Type actualTypeArgument) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        // Besides missing and null data, an empty JSON array counts as no data. For {"data":[]}
        // the data map stays unset, while {"data":[3]} is mapped with actualTypeArgument.
        if (element != null && !element.isJsonNull() && !"[]".equals(element.toString())) {

            resultInfo.setData(new HashMap<String, Object>());

            // The whole data element is mapped, so actualTypeArgument must describe data itself,
            // for example type(List.class, AppUser.class) for an array of users.
            resultInfo.setData(key, gson.fromJson(element, actualTypeArgument));
        }
        return resultInfo;
    }


    /**
     * Builds a ParameterizedType at runtime so that a generic target such as List<AppUser> can be
     * passed to parseJson or json2list without a TypeToken subclass. For example, type(List.class,
     * AppUser.class) has raw type List and the single argument AppUser. The owner type is always
     * null, and the args array passed in is returned as is.
     */
    @Nullable
    public static ParameterizedType type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Nullable
            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    /*  modifyNickName
    * 修改用户昵称
    * */
    @NonNull
    public static ResultInfo parseModifyNickName(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            // Only marks that data was present, by installing an empty map; nothing is read from
            // it.
            resultInfo.setData(new HashMap<String, Object>());
        }
        return resultInfo;
    }



    @NonNull
    public static ResultInfo parseOneKeyValueList(String jsonString, String name, String keyValue, Type actualTypeArgument) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            // Reads the data member named by name and stores it under keyValue, which may differ
            // from name, for example name "list" stored as "parkList".
            JsonElement jsonElement = objData.get(name);

            if (jsonElement != null && !jsonElement.isJsonNull()) {
                // The cast requires actualTypeArgument to produce a List, otherwise
                // ClassCastException is thrown. A missing or null member leaves the key absent.
                resultInfo.setData(keyValue, (List) gson.fromJson(jsonElement, actualTypeArgument));
            }
        }
        return resultInfo;
    }

    @NonNull
    public static ResultInfo parseBill(String jsonString, String name, String keyValue, Type actualTypeArgument) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {

            resultInfo.setData(new HashMap<String, Object>());

            JsonObject objData = element.getAsJsonObject();

            JsonElement jsonElement = objData.get(name);

            if (jsonElement != null && !jsonElement.isJsonNull()) {
                // actualTypeArgument must produce a Bill, or the cast throws ClassCastException. A
                // missing or null member leaves the key absent.
                resultInfo.setData(keyValue, (Bill) gson.fromJson(jsonElement, actualTypeArgument));
            }
        }
        return resultInfo;
    }


    /**
     * 查询旧版本用户账号信息
     */
    @NonNull
    public static ResultInfo parseInitOldAccountInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            // Same UserBO mapping as parseUserLoginInfo, but it is written through a map installed
            // first instead of a map built locally.
            resultInfo.setData("appUser", (UserBO) gson.fromJson(element, new TypeToken<UserBO>() {
            }.getType()));
        }
        return resultInfo;
    }

    /**
     * 查询app 版本号
     */

    public static ResultInfo parseAppVersionInfo(String jsonString) {
        ResultInfo resultInfo = new ResultInfo();
        if (StringUtil.isNull2(jsonString)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("查询错误");
            return resultInfo;
        }

        JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
        parseCommon(root, resultInfo);

        JsonElement element = root.get("data");
        if (element != null && !element.isJsonNull()) {
            resultInfo.setData(new HashMap<String, Object>());

            // data must be a JSON array of versions; an object here makes Gson throw.
            List<AppVersion> arrayList = gson.fromJson(element, new TypeToken<List<AppVersion>>() {
            }.getType());
            // The list is stored under AppVersionList only when it is non-empty, so an empty array
            // leaves the data map empty.
            if (arrayList.size() > 0) {
                resultInfo.setData("AppVersionList", arrayList);
            }
        }
        return resultInfo;
    }

    public static <T> T json2class(String json, @NonNull Class<T> tClass) {
        // Uses the shared gson, so dates follow its pattern. Gson returns null for a null json
        // string.
        return gson.fromJson(json, tClass);
    }

    public static <T> List<T> json2list(String json, Type type) {
        // type must describe the list, for example type(List.class, Bill.class). The result is not
        // checked against T.
        return gson.fromJson(json, type);
    }

    public static String class2json(Object obj) {
        // Serializes with the shared settings, so Date fields come out as yyyy-MM-dd HH:mm:ss and
        // complex map keys as key-value arrays.
        return gson.toJson(obj);
    }
}
