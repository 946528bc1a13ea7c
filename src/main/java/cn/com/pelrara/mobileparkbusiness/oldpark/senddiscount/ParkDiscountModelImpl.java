/*
 * Wraps each endpoint of the older park server as a GET request through NetUtil.requestGet,
 * building the URL from SysConfig.getOldServerURL() plus a fixed path. Each method parses the body
 * with its own JsonParse routine and reports the outcome to a callback. plateSearch reports to a
 * ParkDiscountPresenter; every other method reports to a BaseNetListener. Transport errors go to
 * onRequestError, some with a fixed message and some with the raw error content, and re-login
 * signals are forwarded unchanged. No state is kept between calls, so the methods can be called in
 * any order.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * 停车优惠相关网络请求
 *
 * */
class ParkDiscountModelImpl implements ParkDiscountModel {
    /**
     * Log tag used by plateSearch and sendDiscount.
     */
    private static final String TAG = "ParkDiscountModelImpl";


    /**
     * 补充车牌号
     * */
    public void plateSearch(final Map<String, String> params, final ParkDiscountPresenter parkDiscountPresenter) {
        // The base URL is read on every call, so a changed server address applies from the next
        // request on.
        final String url = SysConfig.getOldServerURL() + "/home/searchCanSendPlate";
        // The first listener receives the response body; the second receives transport errors and
        // re-login signals.
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            public void onResponse(String response) throws ParseException {
                LogUtil.i(TAG, response);
                ResultInfo result = JsonParse.parseSearchPlateList(response);
                // An unsuccessful result, a null data map or a missing "plateList" key all hide
                // the suggestion list without reporting an error. Only a transport failure reaches
                // onRequestError.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().get("plateList") != null) {
                            // This is an unchecked cast that relies on parseSearchPlateList having
                            // stored a List of strings under "plateList".
                            List<String> list = (List<String>) result.getData().get("plateList");
                            parkDiscountPresenter.showPlate(list);
                        } else {
                            parkDiscountPresenter.hidePlateList();
                        }
                    } else {
                        parkDiscountPresenter.hidePlateList();
                    }
                } else {
                    parkDiscountPresenter.hidePlateList();
                }
            }
        }, new NetUtil.NetListenerError() {
            public void onErrorResponse(String errorContent) {
                // The raw error content is passed through, unlike getDiscountList, which
                // substitutes a fixed message.
                parkDiscountPresenter.onRequestError(errorContent);
            }
            @Override
            public void onReLogin() {
                parkDiscountPresenter.onReLogin();
            }
        });
    }

    /**
     * 查询停车优惠列表
     * @param params
     * @param baseNetListener
     */
    @Override
    public void getDiscountList(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        final String url = SysConfig.getOldServerURL() + "/home/getParkDiscountList";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {

            @Override
            public void onResponse(String response) throws ParseException {

                ResultInfo resultInfo = JsonParse.parseDiscountList(response);

                // Both flags must hold; a failed result, or a successful one from a session not
                // logged in, goes to onFail with the parsed result.
                if (resultInfo.isLogin() && resultInfo.isSuccess()) { //已登录，返回结果成功
                    if (resultInfo.getData() != null) {
                        // Outcomes split three ways. A non-empty list goes to onSuccess, an empty
                        // list or missing key goes to onEmptyData, and a null data map goes to
                        // onNoData. For example, data {"discountList": []} gives onEmptyData.
                        if (resultInfo.getData().get("discountList") != null) {
                            // The list is read only for its size; the listener gets the whole
                            // ResultInfo, not the list.
                            List<String> discountList = (List<String>) resultInfo.getData().get("discountList");
                            if (discountList.size() != 0) {
                                baseNetListener.onSuccess(resultInfo);
                            } else {
                                baseNetListener.onEmptyData();
                            }
                        } else { //请求成功但是无数据
                            baseNetListener.onEmptyData();
                        }
                    } else { //请求成功但是无数据
                        baseNetListener.onNoData();
                    }
                } else { //请求失败
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String errorContent) {
                // The error content is dropped and replaced by the fixed message "网络请求异常".
                baseNetListener.onRequestError("网络请求异常");
            }
            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

    @Override
    public void getNear30mSendNum(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        final String url = SysConfig.getOldServerURL() + "/home/getSendNumToPlate";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Only the success flag decides the outcome. There is no login or data check here,
                // so a success with null data still reaches onSuccess.
                ResultInfo resultInfo = JsonParse.parseSendNum2Plate(response);

                    if (resultInfo.isSuccess()) { //返回结果成功
                        baseNetListener.onSuccess(resultInfo);
                    } else { //请求失败
                        baseNetListener.onFail(resultInfo);
                    }

            }
        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String errorContent) {
                // The fixed message replaces the error content, as in getDiscountList.
                baseNetListener.onRequestError("网络请求异常");
            }
            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

    /**
     * 发送优惠
     *
     */
    @Override
    public void sendDiscount(Map<String, String> sendParams, @NonNull final BaseNetListener baseNetListener) {
        // Logs at error level on every call, before the request is sent.
        LogUtil.e(TAG, "ParkDiscountModelImpl:sendDiscount");
        final String url = SysConfig.getOldServerURL() + "/home/sendParkDiscount";
        NetUtil.requestGet(url, sendParams, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {

                // Parsed with parseUserList, the same parser sendDiscountRequest uses.
                ResultInfo resultInfo = JsonParse.parseUserList(response);
                    if (resultInfo.isSuccess()) {
                        baseNetListener.onSuccess(resultInfo);
                    } else {
                        baseNetListener.onFail(resultInfo);
                    }

            }
        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String errorContent) {
                // The raw error content is forwarded.
                baseNetListener.onRequestError(errorContent);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });

    }

    /**
     * 请求用户信息
     * @param params
     */
    @Override
    public void sendDiscountRequest(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        final String url = SysConfig.getOldServerURL() + "/home/getUserByPlate";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Success alone decides; the listener must cope with whatever data map the parser
                // produced, including null.
                ResultInfo resultInfo = JsonParse.parseUserList(response);
                if (resultInfo.isSuccess()) {
                    baseNetListener.onSuccess(resultInfo);
                } else {
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorContent) {
                // The raw error content is forwarded here, while requestIdentifyAuth and later
                // methods use the fixed message.
                baseNetListener.onRequestError(errorContent);
            }
            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

    /**
     * 查询身份认证权限
     */
    @Override
    public void requestIdentifyAuth(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {

        final String URL = SysConfig.getOldServerURL() + "/home/getUserAuthStatusFuncs";
        NetUtil.requestGet(URL, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String result) throws ParseException {
                // Parsed with parseIdentifyAuthList; the success flag alone picks onSuccess or
                // onFail.
                ResultInfo resultInfo = JsonParse.parseIdentifyAuthList(result);
                if (resultInfo.isSuccess()) {
                    baseNetListener.onSuccess(resultInfo);
                } else {
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {


            @Override
            public void onErrorResponse(String errorContent) {
                baseNetListener.onRequestError("网络请求异常");
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

    /**
     * 请求账户信息
     *
     * @param params
     */
    @Override
    public void requestUserAccount(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {

        final String URL = SysConfig.getOldServerURL() + "/home/getUserAccount";
        NetUtil.requestGet(URL, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String result) throws ParseException {

                // Parsed with parseUserAccountInfo; the data map is not inspected before
                // onSuccess.
                ResultInfo resultInfo = JsonParse.parseUserAccountInfo(result);
                if (resultInfo.isSuccess()) {
                    baseNetListener.onSuccess(resultInfo);
                }else {
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {


            @Override
            public void onErrorResponse(String errorContent) {
                baseNetListener.onRequestError("网络请求异常");
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }
    /**
     * 请求优惠二维码
     *
     */
    @Override
    public void getQRCodeRequest(Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {

        final String URL = SysConfig.getOldServerURL() + "/home/createDiscountQRCode";
        NetUtil.requestGet(URL, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String result) throws ParseException {

                // Parsed with parseQrCodeInfo; the listener reads the code data from the
                // ResultInfo itself.
                ResultInfo resultInfo = JsonParse.parseQrCodeInfo(result);
                if (resultInfo.isSuccess()) {
                    baseNetListener.onSuccess(resultInfo);
                }else {
                    baseNetListener.onFail(resultInfo);
                }

            }
        }, new NetUtil.NetListenerError() {


            @Override
            public void onErrorResponse(String errorContent) {
                baseNetListener.onRequestError("网络请求异常");
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

    @Override
    public void getDurationAndWorth(Map<String, String> params, final BaseNetListener baseNetListener) {
        // The path is all lowercase, unlike the other endpoints.
        final String url = SysConfig.getOldServerURL()+ "/home/getdurationandworth";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The parser is given the keys "bill" and "durationAndWorth" and the Bill type.
                // The check below reads "durationAndWorth", so the two must stay the same string.
                ResultInfo resultInfo = JsonParse.parseBill(response, "bill", "durationAndWorth", JsonParse.type(Bill.class));
                if (resultInfo.isSuccess()) {
                    // Both a null data map and a missing "durationAndWorth" entry give onNoData.
                    // This differs from getDiscountList, where a missing key gives onEmptyData.
                    if (resultInfo.getData() != null) {
                        if (resultInfo.getData().get("durationAndWorth") != null) {
                            baseNetListener.onSuccess(resultInfo);
                        } else {
                            baseNetListener.onNoData();
                        }
                    } else {
                        // 返回值为空
                        baseNetListener.onNoData();
                    }
                } else {
                    //请求失败
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            // Overrides the NetListenerError method without the annotation, and forwards the raw
            // error content.
            public void onErrorResponse(String errorContent) {
                baseNetListener.onRequestError(errorContent);
            }
            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }

}
