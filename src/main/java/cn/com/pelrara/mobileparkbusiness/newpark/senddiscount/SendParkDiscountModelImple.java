/*
 * Sends parking-discount requests to the server and turns each JSON reply into presenter or
 * listener callbacks. Each method appends an endpoint path to SysConfig.getServerURL(), hands the
 * caller's parameter map to NetUtil.requestGet or requestPost, and supplies two listeners: one
 * parses the body with JsonParse under a single named key, and the other forwards transport errors
 * and re-login requests unchanged. Replies branch on ResultInfo.isSuccess and on whether the named
 * entry is present in getData(). The class keeps no state besides the log tag, so its methods can
 * be called in any order and need no setup.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * description：给停车场车辆发放优惠的实现
 */
public class SendParkDiscountModelImple implements SendParkDiscountModel {

    /**
     * Built from the runtime class's simple name, so a subclass would log under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    @Override
    public void plateSearch(Map<String, String> map, @NonNull final SendParkDiscountPresenter presenter) {
        // GET lookup of candidate plates; the map supplies the query parameters as given by the
        // caller.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/discount/searchstockcarplate", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {

                // The key given to parseJson is the same key read back from getData() below, so
                // renaming one without the other sends every reply down the hide-list path.
                ResultInfo<List<String>> ri = JsonParse.parseJson(json, "plateList",
                        JsonParse.type(List.class, String.class));
                // Every non-success outcome (failed result, no data, missing key) hides the list
                // instead of reporting an error, so the user simply sees no candidates.
                if (ri.isSuccess()) {
                    if (null != ri.getData()) {
                        if (null != ri.getData().get("plateList")) {
                            List<String> back = ri.getData().get("plateList");

                            // Only null is checked, so an empty plate list still reaches
                            // showPlate.
                            presenter.showPlate(back);

                        } else {
                            presenter.hidePlateList();
                        }

                    } else {
                        presenter.hidePlateList();
                    }

                } else {
                    presenter.hidePlateList();
                }

            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // Transport failures bypass parsing entirely and go straight to the presenter.
                presenter.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                presenter.onReLogin();
            }
        });
    }

    @Override
    public void getDiscountList(Map<String, String> map, @NonNull final BaseNetListener baseNetListener) {
        // Reports three outcomes to the listener: onSuccess, onNoData when the data or the
        // "discountList" entry is absent, and onFail for a result the server marked unsuccessful.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/discount/getissuediscounts", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {
                ResultInfo<List<Discount>> ri = JsonParse.parseJson(json, "discountList",
                        JsonParse.type(List.class, Discount.class));
                if (ri.isSuccess()) {
                    if (null != ri.getData()) {
                        if (null != ri.getData().get("discountList")) {

                            // The listener gets the whole ResultInfo, not the list, so it must
                            // read "discountList" from getData() itself; an empty list counts as
                            // success here.
                            baseNetListener.onSuccess(ri);

                        } else {
                            baseNetListener.onNoData();
                        }

                    } else {
                        baseNetListener.onNoData();
                    }
                } else {
                    // Passing the full result lets the listener show the server's message.
                    baseNetListener.onFail(ri);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }


    @Override
    public void getNear30mSendNum(Map<String, String> map, @NonNull final SendParkDiscountPresenter presenter) {

        // GET count of discounts already issued, parsed as a single Integer under
        // "alreadySendNum".
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/discount/getissuecount", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {
                ResultInfo<Integer> ri = JsonParse.parseJson(json, "alreadySendNum",
                        JsonParse.type(Integer.class));
                // No success or presence check is made here, so showSendNumTips receives the
                // parsed result as is and must handle a failed result or a missing count itself.
                presenter.showSendNumTips(ri);
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                presenter.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                presenter.onReLogin();
            }
        });
    }


    @Override
    public void getBusinessAccountInfo(Map<String, String> map, @NonNull final BaseNetListener baseNetListener) {
        // Fetches balance and duration for the business account, parsed into one
        // BusinessAccountInfo.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/businesscharge/getbalanceandduration", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {

                ResultInfo<BusinessAccountInfo> ri = JsonParse.parseJson(json, "balanceAndDuration",
                        JsonParse.type(BusinessAccountInfo.class));
                // All three conditions must hold for a callback; when any fails, the listener
                // hears nothing from this reply, neither onFail nor onNoData.
                if (ri.isSuccess() && null != ri.getData() && null != ri.getData().get("balanceAndDuration")) {
                    baseNetListener.onSuccess(ri);
                }

            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }


    @Override
    public void getAvailableDiscountCount(Map<String, String> map, @NonNull final BaseNetListener baseNetListener) {

        // Same success-only pattern as the account query: a failed or empty reply produces no
        // listener call.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/discount/availablediscountcount", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {
                // The lower-case key "availablediscountcount" must match the key read back on the
                // check below.
                ResultInfo<Integer> ri = JsonParse.parseJson(json, "availablediscountcount",
                        JsonParse.type(Integer.class));

                if (ri.isSuccess() && null != ri.getData() && null != ri.getData().get("availablediscountcount")) {
                    baseNetListener.onSuccess(ri);
                }

            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }


    @Override
    public void getDurationAndWorth(Map<String, String> map, BaseNetListener baseNetListener) {
        // The listener is not declared final but is captured by the anonymous classes, which
        // relies on it staying effectively final; reassigning it in this method would stop
        // compilation.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/discount/getdurationandworth", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {

                ResultInfo<Bill> ri = JsonParse.parseJson(json, "durationAndWorth",
                        JsonParse.type(Bill.class));
                // On success with a durationAndWorth entry this calls onSuccess, on success
                // without it onNoData, and on a failed result onFail with the whole result.
                if (ri.isSuccess()) {
                    if (null != ri.getData()) {
                        if (null != ri.getData().get("durationAndWorth")) {

                            baseNetListener.onSuccess(ri);
                        } else {
                            baseNetListener.onNoData();
                        }

                    } else {
                        // Absent data is treated the same as an absent "durationAndWorth" entry.
                        baseNetListener.onNoData();
                    }
                } else {
                    baseNetListener.onFail(ri);
                }

            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();

            }
        });
    }


    @Override
    public void batchSendDiscount(Map<String, String> map, BaseNetListener listener) {
        // Logs the listener through its toString before the request is sent.
        Log.d(TAG,"batchSendDiscount() called with: listener = [" + listener + "]");
        //采用post请求发送优惠
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/discount/issuediscount", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String json) throws ParseException {
                // The "issueDiscount" entry is parsed as a plain Object and never inspected; only
                // isSuccess decides the branch.
                ResultInfo<Object> ri = JsonParse.parseJson(json, "issueDiscount",
                        JsonParse.type(Object.class));
                if (ri.isSuccess()) {
                    // Unlike sendDiscount, this passes the whole result to a generic listener
                    // rather than calling presenter methods.
                    listener.onSuccess( ri);
                } else {

                    listener.onFail(ri);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                listener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });

    }

    /**
     * Posts to the same issuediscount endpoint as batchSendDiscount; the two differ only in where
     * the outcome is reported.
     */
    @Override
    public void sendDiscount(@NonNull Map<String, String> map, @NonNull final SendParkDiscountPresenter presenter) {
        //采用post请求发送优惠
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/discount/issuediscount", map,
                new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String json) throws ParseException {
                        // The parsed entry is unused; the outcome depends on the success flag
                        // alone.
                        ResultInfo<Object> ri = JsonParse.parseJson(json, "issueDiscount",
                                JsonParse.type(Object.class));
                        if (ri.isSuccess()) {
                            presenter.onSendSuccess();
                        } else {
                            // Only the server's message text reaches the presenter, not the full
                            // result.
                            presenter.onSendFail(ri.getMessage());
                        }
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String error) {
                        presenter.onRequestError(error);
                    }

                    @Override
                    public void onReLogin() {
                        presenter.onReLogin();
                    }
                });
    }
}
