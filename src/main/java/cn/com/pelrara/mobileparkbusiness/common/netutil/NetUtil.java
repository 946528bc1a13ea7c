/*
 * Sends the app's HTTP requests through one shared Volley RequestQueue and reduces their outcomes
 * to two callback interfaces. requestGet, requestPost and uploadFile each remove an optional "TAG"
 * entry from the parameter map to tag the request for cancel. They then check connectivity, add
 * login fields when a user is signed in, and enqueue the request. GET and upload put the
 * parameters into the url, while POST sends them as a form body through getParams. Success strings
 * go to NetListener; failures become NetListenerError.onReLogin on HTTP 401, or onErrorResponse
 * with a message otherwise.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求工具类
 *
 *
 */
public class NetUtil {

    /**
     * Every method here uses this queue with no null check, so it must be assigned before the
     * first request or cancel.
     */
    public static RequestQueue queue;
    /**
     * The values 0 and 1 match Volley's Request.Method.GET and POST, which lets method go straight
     * into the StringRequest constructor.
     */
    private static final int GET = 0;
    private static final int POST = 1;
    private static final String TAG = "NetUtil";
    /**
     * 网络请求
     *
     * @param method get 或者post
     * @param url url地址
     * @param params 参数
     * @param listener 请求成功 回调
     * @param listenerError 请求失败 回调
     * @param tag 请求标记
     */
    private static void request(int method, String url, final Map<String, String> params,
                                @NonNull final NetListener listener, @Nullable final NetListenerError listenerError,String tag) {
        // With no network, only a toast is shown; neither listener is called, so the caller gets
        // no callback at all.
        if (!SysConfig.getNetWorkAvailable()) {
            Toast.makeText(PelraraApplication.getInstance(), "网络未连接， 请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        // 日志中只记录不带参数的地址，避免输出token和密码
        final String logUrl = url;
        // Any value under this key, even an empty string, selects the long no-retry policy below;
        // the key itself stays in params and is sent with the others.
        String withoutTwiceRequest = null;
        if(params!=null) {
            //检查默认参数
            withoutTwiceRequest = params.get("withoutTwiceRequest");
            // GET adds credentials and builds the query string right away; POST defers both to
            // getParams, which Volley calls when it builds the request body.
            if (method == GET) {
                addUserInfo(params);
                url = URLBuilder(url, params);
            }
            LogUtil.i(TAG, logUrl);
        }
        StringRequest sr = new StringRequest(method, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.i(TAG, s);
                try {
                    // A ParseException from the caller's handler is turned into a parse-failure
                    // message for listenerError; other exceptions are not caught here.
                    listener.onResponse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                    if (listenerError != null) {
                        listenerError.onErrorResponse("数据解析失败，请稍后重试");
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A 401 only triggers onReLogin and is not logged; any other failure passes on the
                // error's message, or a fallback text when that is empty, and logs the bare url.
                if (error!= null && error.networkResponse != null && error.networkResponse.statusCode == HttpStatus.SC_UNAUTHORIZED) {
                    if (listenerError != null) {
                        listenerError.onReLogin();
                    }
                } else {
                    if (listenerError != null && error!=null) {
                        if (!StringUtil.isNull(error.getMessage())) {
                            listenerError.onErrorResponse(error.getMessage());
                        } else {
                            listenerError.onErrorResponse("网络请求失败，请稍后重试");
                        }
                    }
                    LogUtil.e(TAG, "调用接口出错：" + logUrl);
                    LogUtil.e(TAG, error + "");
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if(method == POST){
                   return getUserParams(params);
                }
                return null;
            }
        };
        // The DefaultRetryPolicy arguments are timeout, retry count and backoff multiplier. With
        // the flag there is one 20000 ms attempt. Without it there is a 5000 ms attempt, then one
        // retry whose timeout grows by 5000 × 1 to 10000 ms.
        if(withoutTwiceRequest!=null){
            sr.setRetryPolicy(new DefaultRetryPolicy(20000,0,1));
        }else{
            sr.setRetryPolicy(new DefaultRetryPolicy(5000,1,1));
        }
        sr.setTag(tag);
        queue.add(sr);
    }

    /**
     * get请求
     *
     * @param url url地址
     * @param params 参数
     * @param listener 请求成功 回调
     * @param listenerError 请求失败 回调
     */
    public static void requestGet(String url, @Nullable Map<String, String> params,
                                @NonNull final NetListener listener, final NetListenerError listenerError) {
        // Removing TAG changes the caller's map, and it keeps the tag out of the query string. A
        // null map is allowed here; it gives an untagged request with no query string.
        String tag = "";
        if(params!=null && params.containsKey("TAG")){
            tag =params.get("TAG");
            params.remove("TAG");
        }
        request(GET, url, params, listener, listenerError,tag);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param listener
     * @param listenerError
     */
    public static void requestPost(String url, Map<String, String> params,
                               final NetListener listener, final NetListenerError listenerError) {
        String tag = "";
        if(params.containsKey("TAG")){
            tag = params.get("TAG");
            params.remove("TAG");
        }
        request(POST, url, params, listener, listenerError,tag);
    }

    /**
     * 取消指定请求
     *
     * @param tag
     */
    public static void cancel(String tag) {
        // Blank tags are skipped, so requests sent without a "TAG" entry (tagged with "") can't be
        // cancelled through this method.
        if (!StringUtil.isNullorSpace(tag)) {
            queue.cancelAll(tag);
        }
    }
    @Nullable
    private static Map<String, String> getUserParams(@Nullable Map<String, String> params) {
        if(params!=null) {
            // Two credential schemes exist. By default userID, ts, loginTypes and token are added.
            // If the caller includes a "useOld" key, userID and pwd are added instead. Either
            // happens only when a user object exists and the login is normal or third-party.
            if (!params.containsKey("useOld")) {
                String userId = String.valueOf(UserConfig.getUserID());
                if (UserConfig.isLogin() || UserConfig.isThirdLogin() ){
                    if(UserConfig.getUser() != null) {
                        // 增加默认参数
                        params.put("userID", userId);
                        // ts is formatted down to the second and rebuilt on every call, so the
                        // token changes from request to request.
                        String ts = DateUtil.dateToFormatStr(DateUtil.getCurDate(), "yyyyMMddHHmmss");
                        params.put("ts", ts);
                        params.put("loginTypes",String.valueOf(UserConfig.getLoginType()));
                        // token is the MD5 of userId, the stored password and ts joined with no
                        // separator; for userId "42" the input is "42" + password + ts.
                        params.put("token", MD5.encryptStr(userId + UserConfig.getPassword() + ts));
                    }
                }
            } else {// 用户的旧接口
                if (UserConfig.getUser() != null &&( UserConfig.isLogin() || UserConfig.isThirdLogin())) {
                    UserBO user = UserConfig.getUser();
                    params.put("userID", "" + user.getAppUserID());
                    params.put("pwd", user.getPrePwd());
                }
            }

        }
        return params;
    }

    /**
     * 将请求的url和参数 转为字符串
     * @param url
     * @param params
     * @return
     */
    @NonNull
    private static String URLBuilder(String url, @NonNull Map<String, String> params) {
        List<NameValuePair> list = new ArrayList<>();
        for (String key : params.keySet()) {
            list.add(new BasicNameValuePair(key, params.get(key)));
        }
        // URLEncodedUtils.format form-encodes each key and value in UTF-8 and joins the pairs with
        // "&", following the map's iteration order; for example {a=1, b=x y} gives "a=1&b=x+y".
        String str = URLEncodedUtils.format(list, "UTF-8");
        str = url + "?" + str;
        return str;
    }

    /**
     * Counterpart of getUserParams used by GET and upload. It changes params in place under the
     * same login checks, except that its useOld branch also requires a positive app user ID.
     */
    private static void addUserInfo(Map<String, String> params) {
        if (!params.containsKey("useOld")) {
            if(UserConfig.getUser() != null && (UserConfig.isLogin() || UserConfig.isThirdLogin())) {
                // 增加默认参数
                String userId = String.valueOf(UserConfig.getUserID());
                params.put("userID", userId);
                String ts = DateUtil.dateToFormatStr(DateUtil.getCurDate(), "yyyyMMddHHmmss");
                params.put("ts", ts);
                params.put("loginTypes",String.valueOf(UserConfig.getLoginType()));

                params.put("token", MD5.encryptStr(userId + UserConfig.getPassword() + ts));
            }
        } else {// 用户的旧接口
            if (UserConfig.getUser() != null && (UserConfig.isLogin() || UserConfig.isThirdLogin())) {
                UserBO user = UserConfig.getUser();
                if(user.getAppUserID()>0) {
                    params.put("userID", "" + user.getAppUserID());
                    params.put("pwd", user.getPrePwd());
                }
            }
        }
    }


    /**
     * 上传文件
     * @param url
     * @param params
     * @param file
     * @param listener
     * @param listenerError
     */
    public static void uploadFile(String url, Map<String, String> params,File file,
                                  @NonNull final NetListener listener, @Nullable final NetListenerError listenerError){

        String tag ="";
        if(params.containsKey("TAG")){
            tag = params.get("TAG");
            params.remove("TAG");
        }

        if (!SysConfig.getNetWorkAvailable()) {
            Toast.makeText(PelraraApplication.getInstance(), "网络未连接， 请检查", Toast.LENGTH_SHORT).show();
            return;
        }

        //检查默认参数
        addUserInfo(params);
        // This is read after addUserInfo, and because the key stays in the map, it is also joined
        // into the url.
        String withoutTwiceRequest = params.get("withoutTwiceRequest");

        // 日志中只记录不带参数的地址，避免输出token和密码
        final String logUrl = url;
        //拼接url
        String separator = "?";
        // The separator is "&" when the url contains an "&" after its first character, and "?"
        // otherwise; "/x?a=1&b=2" gets "&", while "/x" gets "?".
        if (url.lastIndexOf("&") > 0) {
            separator = '&' + "";
        }
        // Unlike GET, the query here is built by StringUtil.join with "=" and "&" as separators
        // rather than by URLEncodedUtils.
        url = url + separator + StringUtil.join(params, "=", "&");
        // MultipartRequest takes the error listener before the success listener, the reverse of
        // StringRequest; the file goes in under the part name "headPic", and params are passed
        // along as well.
        MultipartRequest mr = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error!= null && error.networkResponse != null &&error.networkResponse.statusCode == HttpStatus.SC_UNAUTHORIZED){
                    if (listenerError != null) {
                        listenerError.onReLogin();
                    }
                }else {
                    if (listenerError != null && error!=null) {
                        if (!StringUtil.isNull(error.getMessage())) {
                            listenerError.onErrorResponse(error.getMessage());
                        } else {
                            listenerError.onErrorResponse("网络请求失败，请稍后重试");
                        }
                    }
                    LogUtil.e(TAG, "调用接口出错：" + logUrl);
                    LogUtil.e(TAG, error + "");
                }
            }

        },new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.i(TAG, s);
                try {
                    listener.onResponse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                    if (listenerError != null) {
                        listenerError.onErrorResponse("数据解析失败，请稍后重试");
                    }
                }
            }
        },"headPic",file,params);

        if(withoutTwiceRequest!=null){
            mr.setRetryPolicy(new DefaultRetryPolicy(20000,0,1));
        }else{
            mr.setRetryPolicy(new DefaultRetryPolicy(5000,1,1));
        }


        mr.setTag(tag);
        queue.add(mr);
    }
    /**
     * 网络请求 回调 接口
     *
     */
    public interface NetListener {
        /**
         * May throw ParseException to signal bad data; request and uploadFile catch it and send a
         * parse-failure message to NetListenerError.
         */
        void onResponse(String s) throws ParseException;
    }

    /**
     * 网络请求 异常回调 接口
     */
    public interface NetListenerError {
        void onErrorResponse(String s);
        /**
         * Called instead of onErrorResponse when the server answers with HTTP 401.
         */
        void onReLogin();
    }
}
