/*
 * Drives the order-details screen. It starts a query through OrderDetailsModelImpl, receives the
 * result as the BaseListListener, and pushes rows, paging flags and error states to the
 * OrderDetailsView. getOrderDetailsList stores url, clazz and parseTag, and onRefresh and
 * onLoadMore reuse them, so it must run before either one. On success, each AppDiscountOrder's
 * JSON extra is decoded, classified as time recharge, money recharge or coupon purchase, filtered
 * by the view's record type and converted to an AppOrder. The failure callbacks branch on
 * queryType and getRefreshTimes from BaseListPresenter to choose between a full-screen error state
 * and a toast.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.AppDiscountOrder;
import cn.com.pelrara.mobileparkbusiness.bo.AppOrder;
import cn.com.pelrara.mobileparkbusiness.bo.OrderExtra;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListPresenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderDetailsPresenterImpl extends BaseListPresenter implements OrderDetailsPresenter, BaseListListener {
    private String TAG = getClass().getSimpleName();
    /**
     * OrderDetailsView 作为构造方法参数传入
     */
    @Nullable
    private OrderDetailsView mOrderDetailsView;

    /**
     * Created in the constructor and never replaced.
     */
    private OrderDetailsModel mOrderDetailsModel;

    /**
     * Saved by getOrderDetailsList so that refresh and load-more repeat the same request and
     * change only the params.
     */
    private String url;
    private String parseTag;
    private Class clazz;

    OrderDetailsPresenterImpl(@Nullable OrderDetailsView mOrderDetailsView) {
        this.mOrderDetailsView = mOrderDetailsView;
        mOrderDetailsModel = new OrderDetailsModelImpl();//实例化一个model
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParseTag(String parseTag) {
        this.parseTag = parseTag;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Shows the progress indicator before the request starts. The model reports back to this
     * object, and its stop, hidePd and error paths close the indicator again.
     */
    @Override
    public void getOrderDetailsList(String url, Map<String, String> mapParams, String parseTag, Class clazz) {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.showPd();
        }
        setUrl(url);
        setClazz(clazz);
        setParseTag(parseTag);
        mOrderDetailsModel.doQuery(url, mapParams, clazz, parseTag, this);
    }


    /**
     * Only drops the view reference. A request already in flight still completes, but each
     * callback then finds the view null and does nothing.
     */
    @Override
    public void onDestroy() {
        if (mOrderDetailsView != null) {
            mOrderDetailsView = null;
        }
    }

    @Override
    public void stop() {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.stop();
        }

    }

    /**
     * Reads the list from the data map under the fixed key "orderList", whatever parseTag was
     * passed. Nothing happens once the view has been dropped.
     */
    @Override
    public void onSuccess(@NonNull ResultInfo resultInfo) {

        if (mOrderDetailsView != null) {
            mOrderDetailsView.hidePd();
            mOrderDetailsView.setRefreshEnable(true);
            List<AppDiscountOrder> orderList = (List<AppDiscountOrder>) resultInfo.getData().get("orderList");
            if (orderList != null && orderList.size() != 0) {
                List<AppOrder> orders = new ArrayList<>();
                for (AppDiscountOrder appDiscountOrder : orderList) {
                    // The extra field holds a JSON string that gson turns into an OrderExtra. Its
                    // duration, balance and count are copied into every AppOrder built from this
                    // order, whatever its type.
                    OrderExtra extra = JsonParse.gson.fromJson(appDiscountOrder.getExtra(),
                            new TypeToken<OrderExtra>() {
                            }.getType());
                    int duration = extra.getDuration();
                    double balance = extra.getBalance();
                    int count = extra.getCount();
                    int type;
                    // Record type ALL keeps every order. A recharge payment becomes time or money
                    // according to its extra, a coupon payment stays coupon, and anything else is
                    // kept with type -1. For example: duration 60 with balance 0 gives time;
                    // duration 0 with balance 12.5 gives money; duration 60 with balance 12.5
                    // gives -1.
                    if (mOrderDetailsView.getRecordType() == Constant.ORDER_DETAILS_TYPE_BY_ALL) {
                        if (appDiscountOrder.getPaymentType() == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE) {
                            if (extra.getDuration() > 0 && extra.getBalance() == 0) {
                                type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_TIME;
                            } else if (extra.getDuration() == 0 && extra.getBalance() > 0) {
                                type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY;
                            } else {
                                type = -1;
                            }
                        } else if (appDiscountOrder.getPaymentType() == Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON;
                        } else {
                            type = -1;
                        }
                        addAppOrder2List(orders, appDiscountOrder, type, duration, balance, count);
                    } else if (mOrderDetailsView.getRecordType() == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_TIME) {
                        if (extra.getDuration() > 0 && extra.getBalance() == 0) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_TIME;
                            addAppOrder2List(orders, appDiscountOrder, type, duration, balance, count);
                        } else {
                            continue;
                        }

                    } else if (mOrderDetailsView.getRecordType() == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY) {
                        if (extra.getDuration() == 0 && extra.getBalance() > 0) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY;
                            addAppOrder2List(orders, appDiscountOrder, type, duration, balance, count);
                        } else {
                            continue;
                        }


                    } else if (mOrderDetailsView.getRecordType() == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE) {
                        if (extra.getDuration() > 0 && extra.getBalance() == 0) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_TIME;
                        } else if (extra.getDuration() == 0 && extra.getBalance() > 0) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY;
                        } else {
                            type = -1;
                        }
                        addAppOrder2List(orders, appDiscountOrder, type, duration, balance, count);
                    } else if (mOrderDetailsView.getRecordType() == Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON) {
                        if (appDiscountOrder.getPaymentType() == Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON) {
                            type = Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON;
                        } else {
                            continue;
                        }
                        addAppOrder2List(orders, appDiscountOrder, type, duration, balance, count);
                    }

                }
                // With queryType 1, an empty filtered page switches the view to the data-exception
                // state. A non-empty page empties the view first and records the current time as
                // the refresh time.
                if (queryType == 1) {
                    if (orders.size() == 0) {
                        mOrderDetailsView.showDataException();
                        mOrderDetailsView.setDataExceptionMsg();
                    } else {
                        mOrderDetailsView.setItems(null);//先清空之前数据再刷新
                        Date curDate = new Date();//获取当前时间
                        mOrderDetailsView.setRefreshTime(curDate);
                    }

                }

                // Runs for every queryType, including when orders is empty.
                mOrderDetailsView.setItems(orders);
                mOrderDetailsView.showOnSuccess();

                // Compares the raw page size, before filtering, with Constant.PAGENUM, so
                // filtering out rows does not end paging. With a page size of 20, a page of 20 raw
                // orders of which only 3 pass the filter keeps load-more on; a page of 12 raw
                // orders turns it off.
                if (orderList.size() < Constant.PAGENUM) {//如果总共返回的数据少于写参数中的页面大小，则不能加载更多了
                    mOrderDetailsView.setPullLoadEnable(false);
                } else {
                    mOrderDetailsView.setPullLoadEnable(true);
                }

                mOrderDetailsView.setRefreshEnable(true);
                mOrderDetailsView.dataNotify();
                LogUtil.i(TAG, "onSuccess");
            }

        }
    }

    /**
     * Builds one AppOrder from the order's status, finish time, amount, payer, pay type and
     * discount fields, plus the computed type and the extra values, and appends it.
     */
    private void addAppOrder2List(List<AppOrder> orders, AppDiscountOrder appDiscountOrder, int type, int duration, double balance, int count) {
        orders.add(new AppOrder(appDiscountOrder.getOrderStatus(), appDiscountOrder.getFinishTime(), appDiscountOrder.getAmount(),
                type, duration, balance, count, appDiscountOrder.getBusinessUserName(),
                appDiscountOrder.getPayType(), appDiscountOrder.getDiscountName(), appDiscountOrder.getDiscountType()));
    }

    /**
     * Reached when the response has no data map. With queryType 2, load-more is disabled and a
     * toast is shown. Otherwise the first load (getRefreshTimes() == 0) shows the data-exception
     * view, and later loads only show a toast and leave the current rows in place.
     */
    @Override
    public void onNoData() {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.hidePd();
            if (queryType == 2) {
                mOrderDetailsView.setPullLoadEnable(false);
                mOrderDetailsView.showToast("数据加载失败...");
            } else {
                if (getRefreshTimes() == 0) {
                    mOrderDetailsView.showDataException();
                    mOrderDetailsView.setDataExceptionMsg();
                } else {
                    mOrderDetailsView.showToast("数据加载失败...");
                }
            }
            LogUtil.i(TAG, "onNoData");
        }

    }

    /**
     * Branches like onNoData. On a first load it also empties the list, turns off both refresh and
     * load-more, and notifies the view, so the screen shows only the exception state.
     */
    @Override
    public void onEmptyData() {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.hidePd();
            if (queryType == 2) {
                mOrderDetailsView.setPullLoadEnable(false);
                mOrderDetailsView.showToast("没有更多数据...");
            } else {
                if (getRefreshTimes() == 0) {
                    mOrderDetailsView.showDataException();
                    mOrderDetailsView.setDataExceptionMsg();
                    mOrderDetailsView.setItems(null);//清空之前的数据
                    mOrderDetailsView.setPullLoadEnable(false);
                    mOrderDetailsView.setRefreshEnable(false);
                    mOrderDetailsView.dataNotify();
                } else {
                    mOrderDetailsView.showToast("刷新失败...");
                }
            }
            LogUtil.i(TAG, "onEmptyData");
        }
    }

    /**
     * Hides the progress indicator at once. A first load shows the network-exception view;
     * load-more and later refreshes only show a toast.
     */
    @Override
    public void onFail(ResultInfo resultInfo) {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.hidePd();
            if (getQueryType() == 2) {
                mOrderDetailsView.setPullLoadEnable(false);
                mOrderDetailsView.showToast("网络异常，请检查网络...");
            } else {
                if (getRefreshTimes() == 0) {
                    mOrderDetailsView.showNetEeception();
                } else {
                    mOrderDetailsView.showToast("网络异常，请检查网络...");
                }
            }
            LogUtil.i(TAG, "onFail");
        }

    }

    @Override
    public void onReLogin() {
        if (mOrderDetailsView != null) {
            mOrderDetailsView.reLogin();
        }

    }

    /**
     * Same branching as onFail, but the progress indicator is hidden after
     * Constant.HIDE_PD_DELAY_TIME. new Handler() posts to the looper of the thread that runs this
     * callback.
     */
    @Override
    public void onRequestError(String msg) {
        if (mOrderDetailsView != null) {
            /**
             * 延迟800毫秒后执行
             * */
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Checked again because onDestroy may clear the view during the delay.
                    if (mOrderDetailsView != null) {
                        mOrderDetailsView.hidePd();
                    }
                }

            }, Constant.HIDE_PD_DELAY_TIME);

            if (getQueryType() == 2) {
                mOrderDetailsView.setPullLoadEnable(false);
                mOrderDetailsView.showToast("网络异常，请检查网络...");
            } else {
                if (getRefreshTimes() == 0) {
                    mOrderDetailsView.showNetEeception();
                } else {
                    mOrderDetailsView.showToast("网络异常，请检查网络...");
                }
            }
            LogUtil.i(TAG, "onRequestError");
        }

    }


    /**
     * Repeats the stored request with fresh params. url, clazz and parseTag are still null until
     * getOrderDetailsList has run.
     */
    @Override
    public void onRefresh(Map<String, String> mapParams) {
        mOrderDetailsModel.doQuery(url, mapParams, clazz, parseTag, this);

    }

    /**
     * Sends the same request as onRefresh; only the params passed in differ.
     */
    @Override
    public void onLoadMore(Map<String, String> mapParams) {
        mOrderDetailsModel.doQuery(url, mapParams, clazz, parseTag, this);

    }

}
