/*
 * Wraps Android SharedPreferences for the app. Every method opens the named preference file in
 * private mode through the application singleton, then reads or writes one kind of value: a plain
 * string, a Date stored as a long, or an object stored as JSON by JsonParse. All of these share
 * the same files, so a key must be read back with the getter that matches the setter that wrote
 * it. Lists are stored in one of two ways: as indexed keys plus a count under BASE_KEY_VALUE_SIZE,
 * or as one entry per name. Most writes use apply, while the clearing and deleting methods use
 * commit.
 */
package cn.com.pelrara.mobileparkbusiness.common.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.NameValueBO;
import cn.com.pelrara.mobileparkbusiness.bo.ParkInfoBO;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemIndex;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地缓存工具
 */
public class SharedPrefTool {
    /**
     * 基础键值大小
     */
    public static final String BASE_KEY_VALUE_SIZE = "BaseKeyValueSize";

    /**
     * 得到本地缓存相应value的String值
     *
     * @param name     本地缓存文件名称
     * @param key      主键
     * @param defValue 缺省值
     * @return String值
     */
    @Nullable
    public static String getValue(String name, String key, String defValue) {
        // getString returns defValue when the key is absent, but it throws ClassCastException if
        // the key holds another type, such as a Date written by the long-based setter.
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return shared.getString(key, defValue);
    }

    /**
     * 设置本地缓存相应value的值
     *
     * @param name  本地缓存文件名称
     * @param key   主键
     * @param value 值
     */
    public static void setValue(String name, String key, String value) {
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Nothing is stored until apply below. apply updates the in-memory copy at once and writes
        // the file in the background.
        editor.putString(key, value);
        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * Removes every key in the file. commit writes synchronously, unlike the apply used by the
     * setters; clear does the same.
     */
    public static void cleanValue(String name) {
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();//清除所有数据
        editor.commit();//提交修改
    }

    /**
     * 以"主键前缀+序号"为键存储List<NameValueBO>，并记录总个数
     *
     * @param name     本地缓存文件名称
     * @param keyPrefix 主键前缀
     * @param nmValueLst List<NameValueBO>值
     */
    public static void setValueList(String name, String keyPrefix, List<NameValueBO> nmValueLst) {
        // A null or empty list writes nothing, so any earlier count and items stay as they were.
        if (nmValueLst == null || nmValueLst.size() <= 0) return;
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        //总个数
        editor.putInt(BASE_KEY_VALUE_SIZE, nmValueLst.size());
        // Keys are the prefix plus the index. For example, prefix "p" with three items writes p0,
        // p1 and p2 with a count of 3. The count key carries no prefix, so lists with different
        // prefixes in one file share it, and the last write wins. A shorter list leaves old higher
        // indexes in place, but the new count hides them.
        for (int n = 0; n < nmValueLst.size(); n++) {
            NameValueBO nmValueBO = nmValueLst.get(n);
            //存储
            editor.putString(keyPrefix + n, nmValueBO.toSplitStr());
        }

        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * 得到以"主键前缀+序号"为键存储的List<NameValueBO>
     *
     * @param name     本地缓存文件名称
     * @param keyPrefix 主键前缀
     * @return List<NameValueBO>值
     */
    public static List<NameValueBO> getValueList(String name, String keyPrefix) {
        List<NameValueBO> nmValueLst = new ArrayList<>();
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing count reads as 0 and yields an empty list.
        int keyValueSize = shared.getInt(BASE_KEY_VALUE_SIZE, 0);
        if (keyValueSize <= 0) return nmValueLst;
        for (int n = 0; n < keyValueSize; n++) {
            String spltStr = shared.getString(keyPrefix + n, "");
            // Entries that StringUtil.isNull flags are skipped, so the result can hold fewer items
            // than the stored count.
            if (!StringUtil.isNull(spltStr))
                nmValueLst.add(new NameValueBO(spltStr));
        }
        return nmValueLst;
    }

    /**
     * 以每个NameValueBO的名称为键存储其值
     *
     * @param name     本地缓存文件名称
     * @param mapNmValLst List<NameValueBO>值
     */
    public static void setValueList(String name, @Nullable List<NameValueBO> mapNmValLst) {
        // A null or empty list is ignored.
        if (mapNmValLst == null || mapNmValLst.size() <= 0) return;
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Each item's name is its own key. If two items share a name, the later one overwrites the
        // earlier, because both go into the same editor.
        for (int i = 0; i < mapNmValLst.size(); i++) {
            NameValueBO nmValBO = mapNmValLst.get(i);
            //存储 "存在id重复误差点"
            editor.putString(nmValBO.getName(), nmValBO.getValue());
        }
        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * 按主键列表得到本地缓存中的非空值
     *
     * @param name     本地缓存文件名称
     * @param nameLst 主键列表
     * @return 值列表
     */
    @NonNull
    public static List<String> getValueList(String name, @Nullable List<String> nameLst) {
        List<String> valLst = new ArrayList<>();
        // A null or empty key list gives an empty, non-null list.
        if (nameLst == null || nameLst.size() <= 0) return valLst;
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        for (int i = 0; i < nameLst.size(); i++) {
            String nm = nameLst.get(i);
            String val = shared.getString(nm, "");
            // Only values passing the isNull check are added, so result positions do not line up
            // with nameLst positions.
            if (!StringUtil.isNull(val)) valLst.add(val);
        }
        return valLst;
    }

    /**
     * 按主键数组与值数组一一对应存储
     *
     * @param name     本地缓存文件名称
     * @param nameLst 主键数组
     * @param valLst  值数组
     */
    public static void setValueArray(String name, @Nullable String[] nameLst, @Nullable String[] valLst) {
        // Nothing is written if either array is null or the lengths differ, e.g. 3 names against 2
        // values.
        if (nameLst == null || valLst == null || nameLst.length != valLst.length) return;
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        for (int i = 0; i < nameLst.length; i++) {
            //存储 "存在id重复误差点"
            editor.putString(nameLst[i], valLst[i]);
        }
        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * 按主键数组得到本地缓存中的值数组
     *
     * @param name     本地缓存文件名称
     * @param nameLst 主键数组
     * @return 值数组
     */
    @Nullable
    public static String[] getValueArray(String name, @Nullable String[] nameLst) {
        // A null or empty key array returns null rather than an empty array.
        if (nameLst == null || nameLst.length <= 0) return null;
        String[] valLst = new String[nameLst.length];
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        for (int i = 0; i < nameLst.length; i++) {
            // Unlike the list variant, positions are kept: a missing key gives the default at that
            // index.
            valLst[i] = shared.getString(nameLst[i], "");
        }
        return valLst;
    }

    /**
     * 得到本地缓存相应value的时间值
     *
     * @param name    本地缓存文件名称
     * @param keyName 主键
     */
    public static Date getValue(String name, String keyName) {
        SharedPreferences pre = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // The contains check separates an absent key, which returns null, from a stored value of
        // 0, which returns the epoch Date.
        if (pre.contains(keyName)) {
            return new Date(pre.getLong(keyName, 0));
        } else {
            return null;
        }
    }

    /**
     * 设置本地缓存相应value的时间值
     *
     * @param name      本地缓存文件名称
     * @param keyName   主键
     * @param value     时间值
     */
    public static void setValue(String name, String keyName, @NonNull Date value) {
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The Date is kept as epoch milliseconds, so only the Date-returning getValue overload can
        // read it back.
        editor.putLong(keyName, value.getTime());
        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * 设置本地缓存相应value的对象值
     *
     * @param name      本地缓存文件名称
     * @param keyName   主键
     * @param valueObj  对象值
     */
    public static void setValue(String name, String keyName, @Nullable Object valueObj) {
        // A null object is ignored, and the existing value stays. String and Date arguments
        // resolve to their own overloads; any other static type lands here and is stored as JSON.
        if (valueObj == null) return;
        SharedPreferences shared = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        //存入json_str
        editor.putString(keyName, JsonParse.class2json(valueObj));	//class2json
        //apply() 异步;commit() 同步。
        editor.apply();
    }

    /**
     * 得到本地缓存相应value的List集合值
     *
     * @param name     本地缓存文件名称
     * @param keyName  主键
     * @param tk 集合类型
     * @return List集合值
     */
    public static <T> List<T> getValueList(String name, String keyName, Type tk) {
        SharedPreferences sp = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns null when the key is absent, as opposed to an empty list parsed from a stored
        // "[]".
        if (sp.contains(keyName)) {
            String jsonStr = sp.getString(keyName, "[]");
            // tk is handed to JsonParse.json2list as the target type for parsing.
            return JsonParse.json2list(jsonStr, tk);
        } else {
            return null;
        }
    }

    /**
     * 清除本地缓存文件中的所有数据
     *
     * @param name     本地缓存文件名称
     */
    public static void clear(String name) {
        // Same effect as cleanValue.
        PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 删除缓存信息
     *
     * @param name    本地缓存文件名称
     * @param keyName 主键
     * @return 主键存在并已删除时为true
     */
    public static boolean deleteValue(String name, String keyName) {
        SharedPreferences.Editor editor = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Existence is checked first so the return value reports whether a key was actually
        // removed. The removal is committed synchronously.
        if (PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).contains(keyName)) {
            editor.remove(keyName).commit();
            return true;
        } else return false;
    }

    /**
     * Push消息缓存
     *
     * @param name 本地缓存文件名称
     * @param key  主键
     * @return 消息对象，主键不存在时为null
     */
    public static ServiceItemBO getMsgValue(String name, String key) {
        SharedPreferences sp = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns null when the key is absent; otherwise the stored JSON is parsed into a
        // ServiceItemBO.
        if (sp.contains(key)) {
            String text = sp.getString(key, "[]");
            return JsonParse.json2class(text, ServiceItemBO.class);
        } else {
            return null;
        }
    }

    /**
     * Push消息类型索引缓存
     *
     * @param name 本地缓存文件名称
     * @param key  主键
     * @return 索引对象，主键不存在时为null
     */
    public static ServiceItemIndex getMsgIndexValue(String name, String key) {
        SharedPreferences sp = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Same pattern as getMsgValue, but parses into a ServiceItemIndex.
        if (sp.contains(key)) {
            String text = sp.getString(key, "[]");
            return JsonParse.json2class(text, ServiceItemIndex.class);
        } else {
            return null;
        }
    }

    /**
     * 停车场信息缓存
     *
     * @param name 本地缓存文件名称
     * @param key  主键
     * @return 停车场信息，主键不存在时为null
     */
    public static ParkInfoBO getParkInfoValue(String name, String key) {
        SharedPreferences sp = PelraraApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Same pattern again, parsing into a ParkInfoBO.
        if (sp.contains(key)) {
            String text = sp.getString(key, "[]");
            return JsonParse.json2class(text, ParkInfoBO.class);
        } else {
            return null;
        }
    }
}
