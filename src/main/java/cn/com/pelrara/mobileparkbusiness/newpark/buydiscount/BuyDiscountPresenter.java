/*
 * Drives the discount purchase screen. On create it fills in the business and park names and
 * requests the discounts for the current park and business user. changeDiscount stores the chosen
 * discount, switches view sections by its charge type, and then showPayMoney works out the order
 * and should-pay totals. pay builds the order from view values and the stored discount, then sends
 * the server's online-pay result to the other-pay listener, the Alipay listener or the WeChat SDK.
 * pay and getPayType dereference the discount set by changeDiscount, so a discount must be chosen
 * first. The view can be null, and every callback that touches it checks for null.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.OnlinePayResult;
import cn.com.pelrara.mobileparkbusiness.bo.WxPayResult;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.WeChatPayUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnAlipayListener;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnPaidListener;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BuyDiscountPresenter implements BasePresenter{
	/**
	 * Log tag built from the runtime class name.
	 */
	private String TAG=getClass().getSimpleName();
	private OnPaidListener onPaidListener;
	private OnAlipayListener alipayListener;
	private OnOtherPayListener otherPayListener;
	@Nullable
	private BuyDiscountView mView;
    private BuyDiscountModel mModel;
	/**
	 * price, paid and should are copied from the view by initPayParams and keep their last values
	 * if the view is null at that point.
	 */
	private double price=0;
	private double paid=0;
	private double should=0;
	@Nullable
	private Discount discount=null;
	private double orderPay;


	/**
	 * The model implementation is created here, not injected; the view may be null from the start.
	 */
	BuyDiscountPresenter(@Nullable BuyDiscountView mView, OnPaidListener onPaidListener){
		mModel=new BuyDiscountModelImple();
		this.mView=mView;
		this.onPaidListener=onPaidListener;

	}

	/**
	 * If a listener is left null, the matching branch in pay does nothing after the order is
	 * created.
	 */
	void setPayListener(OnAlipayListener alipayListener,OnOtherPayListener otherPayListener){
		this.alipayListener=alipayListener;
		this.otherPayListener=otherPayListener;
	}

	/**
	 * The discount request runs even when no view is attached.
	 */
	public void onCreate() {
		if(null != mView){
            mView.setBusinessName(BusinessConfig.getBusinessName());
			mView.initParkName(StringUtil.showContent(BusinessConfig.getParkName()));
		}
		getDiscountList();
	}

	/**
	 * 获取所有优惠充值方式
	 */
	public void getDiscountList(){
        Map<String, String> params = new HashMap<>();
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessUserID", BusinessConfig.getBusinessUserID() + "");
        mModel.getDiscountList(params, new BaseNetListener() {
			@Override
			public void onSuccess(@Nullable ResultInfo resultInfo) {
                // The result map must hold a list under "discountList"; a null or empty list
                // leaves the view unchanged.
                List<Discount> discountList = (List<Discount>) resultInfo.getData().get("discountList");

                if (discountList != null && discountList.size() != 0){
                if (null != mView) {
							mView.showDiscount(discountList);
                    }
                }
            }

			@Override
			public void onNoData() {

			}

			@Override
			public void onEmptyData() {

			}

			@Override
			public void onFail(ResultInfo resultInfo) {

			}

			@Override
			public void onRequestError(String message) {
				if (null != mView) {
					// An empty message falls back to a generic network-failure text.
					if (!StringUtil.isNull(message)) {
						mView.showToast(message);
					} else {
						mView.showToast("网络请求失败");
					}
                }
            }

			@Override
			public void onReLogin() {
				if (null != mView) {
					mView.reLogin();
                }



            }

		});

	}
	

	private void hidePd() {
        if (null != mView) {
			mView.hidePd();
		}
	}


	/**
	 * Hides the progress dialog and shows a fixed network-failure toast; it makes no request of
	 * its own.
	 */
	public void onRequestError() {
		hidePd();
        if (null != mView) {
			mView.showToast("网络请求失败！");
		}
	}

	@Override
	public void onDestroy() {
        // Drops the view so network callbacks that arrive later skip all UI work.
        if (null != mView) {
			mView = null;
		}
	}

	/**
	 * 下单并按所选方式发起支付
	 * @param payStyle 支付方式
	 */
	void pay(final int payStyle){
		if (null != mView) {
			// The limit is checked before any request, so an over-limit amount never shows a
			// progress dialog.
			if (mView.getShouldPay() > Constant.MAX_PAY_MONEY) {
                mView.showToast("最大支付金额为 50000");
				return;
			}

            mView.showPd();
            mModel.pay(initPayParams(), new BaseNetListener() {
                @Override
                public void onSuccess(@NonNull ResultInfo resultInfo) {
                    hidePd();
                    //来自服务器的支付结果（包括微信、支付宝、浮动支付）
                    if (resultInfo.getData().get("getOnlinePayResult") == null) {
						if (null != mView) {
							mView.showToast("购券失败");
						}
						onPaidListener.onFail(null);
						return;
					}
                    OnlinePayResult result = (OnlinePayResult) resultInfo.getData().get("getOnlinePayResult");
						// Dispatches on the payStyle argument, not on getPayType; money, union and
						// account pay share one branch that passes only the order code.
						switch (payStyle) {
						case Constant.PAY_TYPE_MONEY_PAY:
						case Constant.PAY_TYPE_UNION_PAY:
						case Constant.PAY_TYPE_ACCOUNT_PAY:
							if (otherPayListener != null) {
								otherPayListener.otherPay(result.getOrderCode());
							}
							break;
						case Constant.PAY_TYPE_ALIPAY://支付宝
							String aliPayResult = result.getAlipayRequestString();
								if (alipayListener != null) {
									alipayListener.alipay(aliPayResult, result.getOrderCode());
								}

							break;
						case Constant.PAY_TYPE_WECHAT_PAY:
							WxPayResult wxPayResult = result.getWxpay();	
							// The WeChat request is filled field by field from the server-signed
							// result, so none of these values is computed on the device.
							PayReq payReq = new PayReq();
							payReq.appId=wxPayResult.getAppID();
							payReq.partnerId=wxPayResult.getMchID();
							payReq.prepayId=wxPayResult.getPrepayID();
							payReq.nonceStr=wxPayResult.getNoncestr();
							payReq.timeStamp=wxPayResult.getTimestamp();
							payReq.packageValue=wxPayResult.getPackageValue();
							payReq.sign=wxPayResult.getSign();
							// extData joins "buy" and the order code with "#"; for example, order
							// code A1 gives "buy#A1".
							payReq.extData="buy"+"#"+result.getOrderCode();
							
							//微信支付
							IWXAPI api= WeChatPayUtil.getInstance();
							// If no WeChat API instance is available, nothing is sent and no
							// listener is notified.
							if(null!=api){
								// The app is registered with the server-supplied app ID before
								// sendReq.
								api.registerApp(wxPayResult.getAppID());
								api.sendReq(payReq);
							}
							break;

						default:
							break;
						}
                }

                @Override
                public void onNoData() {

                }

                @Override
                public void onEmptyData() {

                }

                @Override
                public void onFail(@NonNull ResultInfo resultInfo) {
					// The failure goes to the paid listener only while the view is attached, with
					// the server message under "memo".
					if (null != mView) {
						mView.hidePd();
						mView.showToast(resultInfo.getMessage());
						Map<String, String> map = new HashMap<String, String>();
						map.put("memo", resultInfo.getMessage());
						onPaidListener.onFail(map);
                    }
                }

                @Override
                public void onRequestError(String message) {
                    if (null != mView) {
                        mView.hidePd();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("memo", message);
                        // A network error is reported through onPaying rather than onFail, with
                        // the message as "memo".
                        onPaidListener.onPaying(map);
                    }
                }

                @Override
                public void onReLogin() {
                    if (null != mView) {
                        mView.reLogin();
                    }
                }
            });

        }
	}

    @NonNull
    private Map<String, String> initBuyCouponByAccountAndSettleParams(String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        return params;
    }

    @NonNull
	private Map<String, String> initPayParams() {
		if (null != mView) {
			price = mView.getPrice();
			paid = mView.getShouldPay();
			// "paid" takes the view's should-pay total and "should" takes its order total.
			should = mView.getOrderPay();
		}

		Map<String, String> params = new HashMap<>();
        params.put("parkID", BusinessConfig.getParkID() + "");
		params.put("discountID", getDiscountID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        params.put("businessUserID", BusinessConfig.getBusinessUserID() + "");
		params.put("payType", getPayType() + "");//支付类型1支付宝，2微信
		LogUtil.i(TAG, "getPayType():" + getPayType());
		params.put("billType", getBillType() + "");
		params.put("count", getRechargeNum() + "");//购买次数
		params.put("price", price + "");//折扣原价格
		params.put("paid", paid + "");//实付款
		params.put("should", should + "");//应付款
		// Only WeChat orders send the device's local IP; every other pay type sends an empty
		// string.
		if (Constant.PAY_TYPE_WECHAT_PAY == getPayType()) {
			params.put("spbillCreateIP", PelraraApplication.getLocalIpAddress());
		} else if (Constant.PAY_TYPE_ALIPAY == getPayType()) { //支付宝
			params.put("spbillCreateIP", "");
		} else {
			params.put("spbillCreateIP", "");
		}
		// A null discount sends an empty target name.
		if (discount != null) {
			params.put("targetName", discount.getDiscountName());
		} else {
			params.put("targetName", "");
		}
		params.put("withoutTwiceRequest", "withoutTwiceRequest");
		return params;
	}

	private int getRechargeNum() {
		return mView.getRechargeNum();
	}

	private int getDiscountID() {
		return discount.getDiscountID();
	}

	private int getBillType() {
		return discount.getChargeType();
	}
	
	/**
	 * Settles an existing order by its code; on success the same code goes to
	 * onPaidListener.onSuccess under "orderCode".
	 */
	void buyCouponByAccountAndSettle(final String orderCode) {
        Map<String, String> params = initBuyCouponByAccountAndSettleParams(orderCode);

        mModel.buyCouponByAccountAndSettle(params, new BaseNetListener() {
			@Override
            public void onSuccess(ResultInfo resultInfo) {
                // Both outcomes are reported only while both the listener and the view are
                // present.
                if (null != onPaidListener && null != mView) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orderCode", orderCode);
                    onPaidListener.onSuccess(map);
                }
            }

			@Override
            public void onFail(@NonNull ResultInfo resultInfo) {
                if (null != onPaidListener && null != mView) {
                    Map<String, String> map = new HashMap<>();
                    map.put("memo", resultInfo.getMessage());
                    onPaidListener.onFail(map);
                }
            }

			@Override
			public void onNoData() {

			}

			@Override
			public void onEmptyData() {

			}

			@Override
            public void onRequestError(String message) {
                if (null != mView) {
                    if (!StringUtil.isNull(message)) {
                        mView.showToast(message);
                    } else {
                        mView.showToast("网络请求失败");
                    }

                }
			}

			@Override
			public void onReLogin() {
				if (null != mView) {
					mView.reLogin();
				}
			}

		});

	}

    /**
     * 获取当前支付方式：1支付宝，2微信支付；都未选中时按折扣收费类型返回4或0
     */
    int getPayType() {
        if (!mView.isAliPayChecked() && !mView.isWeChatPayChecked()) {
			// Charge type 2 maps to account pay; type 3 and every other value map to money pay.
			if (discount.getChargeType() == 2) {
				return Constant.PAY_TYPE_ACCOUNT_PAY;
			} else if (discount.getChargeType() == 3) {
				return Constant.PAY_TYPE_MONEY_PAY;
			} else {
				return Constant.PAY_TYPE_MONEY_PAY;
			}
		} else if (mView.isAliPayChecked()) {
            return Constant.PAY_TYPE_ALIPAY; // 支付宝
        } else if (mView.isWeChatPayChecked()) {
            return Constant.PAY_TYPE_WECHAT_PAY; // 微信支付
        } else {
            return Constant.PAY_TYPE_MONEY_PAY;
        }
	}

	/**
	 * Resets the buy count to 1. Type 1 shows price, pay style and details with a two-decimal
	 * price and checks Alipay; types 2 and 3 hide those sections and clear both choices. Any other
	 * type keeps the current visibility.
	 */
	void changeDiscount(@NonNull Discount discount){
        this.discount=discount;
		if(null != mView){
            mView.setBuyNum(String.valueOf(1));
            mView.showDescription(discount.getChargeRemark());
			if(discount.getChargeType() == 1){
                mView.setPriceUnitVisibility(View.VISIBLE);
                mView.setPayStyleVisibility(View.VISIBLE);
                mView.setPayDetailVisibility(View.VISIBLE);
                mView.setBuyNum(StringUtil.formatNum(1.0, 0)); // 购买数量默认为1
                mView.setDiscountPrice(StringUtil.formatNum(discount.getPrice(), 2));
                mView.setPayType(true, false);
			}else if(discount.getChargeType() == 2 ||
					discount.getChargeType() == 3){
                mView.setPriceUnitVisibility(View.GONE);
                mView.setPayStyleVisibility(View.GONE);
                mView.setPayDetailVisibility(View.GONE);
                mView.setPayType(false, false);
			}

			// showPayMoney may override the pay choice set above, based on the computed total.
			showPayMoney(discount.getChargeType());
        }
	}

    /**
     * Charge types 2 and 3 show a discount price of 0. Example: count 3 at price 10.0 gives an order
     * total of 30.0; minus a discount of 5.0, should-pay is 25.0. A total of 0 hides the payment
     * choice.
     */
    void showPayMoney(int chargeType) {
        if (null != mView) {
			switch (chargeType) {
			case 2:
				mView.setDiscountPrice(String.valueOf(0));
				break;
			case 3:
				mView.setDiscountPrice(String.valueOf(0));
				break;
			default:
				break;
			}
			// Uses the count and price as the view reports them, after the discount price was
			// written above.
			double orderPay = getRechargeNum() * mView.getPrice();
			double discountPay = mView.getDiscountPay();
            mView.setOrderPay(orderPay);
			mView.setShouldPay(orderPay - discountPay);

			// An exact-zero total, for example a count of 2 at price 0, clears and hides the
			// payment choice; any other total checks Alipay and shows it.
			if (orderPay == 0) {
				mView.setPayType(false, false);
                mView.setPayStyleVisibility(View.GONE);
            } else {
                mView.setPayType(true, false);
                mView.setPayStyleVisibility(View.VISIBLE);
            }
		}
	}
	
	
}
