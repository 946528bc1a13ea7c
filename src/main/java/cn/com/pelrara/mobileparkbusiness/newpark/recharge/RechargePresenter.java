/*
 * Drives the recharge screen and sends the recharge payment order. onStart shows the names and
 * loads the account balance; showRecharge switches between time and money modes, and time mode
 * first fetches a unit price from the server; showPayNum recomputes the order and payable amounts.
 * pay validates the view's amounts, builds the order from the view's current values, and hands the
 * server reply to Alipay through the listener or to the WeChat SDK. The view is nulled in
 * onDestroy, so late network callbacks check it before touching the screen.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DurationPrice;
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

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

class RechargePresenter implements BasePresenter {
	@Nullable
	private RechargeView mView;
	private String TAG = getClass().getSimpleName();
	// 当前充值方式：按时长、按金额
	private int prepayType = -1;
	// 当前支付方式：1：支付宝、2：微信支付
	private int payType = -1;
	/**
	 * The next four fields are overwritten from the view by initPayParams on every pay, so values
	 * from setDuration and setPrice do not reach the order.
	 */
	private double balance;
	private double paid;
	private double price;
	private long duration;
	private RechargeModel mModel;
	/**
	 * Receives the Alipay request string and order code when a payment order succeeds; if it is
	 * unset, an Alipay order is created on the server but no payment starts.
	 */
	private OnAlipayListener alipayListener;

	void setAlipayListener(OnAlipayListener alipayListener) {
		this.alipayListener = alipayListener;
	}

	RechargePresenter(@Nullable RechargeView view) {
		mModel = new RechargeModelImple();
		mView = view;
	}

	private int getPrepayType() {
		return prepayType;
	}

	int getPayType() {
		return payType;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	void setPrice(double price) {
		this.price = price;
	}

	public void onStart() {
		if (mView != null) {
			// 显示商家名称和车场名称
			mView.setBusinessName(StringUtil.showContent(BusinessConfig.getBusinessName()));
			mView.initParkName(StringUtil.showContent(BusinessConfig.getParkName()));
		}
		getBusinessAccountInfo();
	}

	/**
	 * 查询用户的账户余额
	 */
	private void getBusinessAccountInfo() {
		int parkID = BusinessConfig.getParkID();
		// A missing or invalid park ID stops here with a toast, so no account request is sent.
		if (parkID <= 0) {
			if (mView != null) {
				mView.showToast("车场ID错误， 不能查询到用户信息!");
			}
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("parkID", "" + BusinessConfig.getParkID());
		map.put("businessID", "" + BusinessConfig.getBusinessID());
		mModel.getBusinessAccountInfo(map, new BaseNetListener() {

			@Override
			public void onSuccess(@NonNull ResultInfo result) {
				// The balance is shown with 2 decimals and the yuan unit, and the duration with 0
				// decimals and the minutes unit.
				BusinessAccountInfo data = (BusinessAccountInfo) result.getData().get("balanceAndDuration");
				if (mView != null && data != null) {
					mView.setAccountMoney(StringUtil.showNumWithUnit(false, data.getBalance(), 2,
							Base.getResources().getString(R.string.yuan)));
					mView.setAccountTime(StringUtil.showNumWithUnit(false, data.getDuration(), 0,
							Base.getResources().getString(R.string.minutes)));
					// 账户余额查询成功后再重新显示支付金额
					showPayNum();
				}
			}

			@Override
			public void onFail(ResultInfo result) {

			}

			@Override
			public void onRequestError(String result) {
				hidePd();
				if (mView != null) {
					mView.showToast("网络请求失败！");
				}
			}

			@Override
			public void onNoData() {

			}

			@Override
			public void onReLogin() {
				hidePd();
				if (mView != null) {
					mView.reLogin();
				}
			}

			@Override
			public void onEmptyData() {

			}
		});
	}

	private void hidePd() {
		if (mView != null) {
			mView.hidePd();
		}
	}

	public void onRequestError() {
		hidePd();
		if (mView != null) {
			mView.showToast("网络请求失败！");
		}
	}

	@Override
	public void onDestroy() {
		// Late callbacks from running requests see a null view and skip their screen updates.
		if (mView != null) {
			mView = null;
		}
	}

	@NonNull
	private Map<String, String> initDurationPriceParams() {
		Map<String, String> params = new HashMap<>();
		params.put("parkID", BusinessConfig.getParkID() + "");
		return params;
	}

	/**
	 * 显示充值方式
	 * @param prepayType RECORD_TYPE_BY_TIME（按时长充值）；RECORD_TYPE_BY_MONEY（按金额充值）
	 */
	void showRecharge(int prepayType) {
		// Picking the mode already shown does nothing, so the time price is fetched only once
		// unless a failure resets prepayType to -1.
		if (this.prepayType == prepayType) {
			return;
		}
		this.prepayType = prepayType;
		if (mView != null) {
			mView.setRbSelected(prepayType);
			if (prepayType == Constant.RECORD_TYPE_BY_MONEY) {
				mView.setRechargeTimeVisibility(View.GONE);
				mView.setRechargeMoneyVisibility(View.VISIBLE);
				// Money mode clears the price, count and amount, so a payable amount left from
				// time mode is not carried over.
				mView.setRechargePrice(0);
				mView.setRechargeNum(0);
				mView.setRechargeMoney("");
			} else if (prepayType == Constant.RECORD_TYPE_BY_TIME) {
				mView.setRechargeTimeVisibility(View.VISIBLE);
				mView.setRechargeMoneyVisibility(View.GONE);
				mView.setRechargeNum(1);
				// Places the cursor at the end of the count text set just above.
				mView.setEtSelection(mView.getRechargeNumString().length());
				mView.setRechargeMoney(StringUtil.formatNum(0.0, 0));
				// 按时长充值需要先从服务器获取充值单价
				mView.setBtnSendEnable(false);
				mView.showPd();
				mView.setPdMsg("正在获取时长单价");
				mModel.getDurationPrice(initDurationPriceParams(), new BaseNetListener() {
					@Override
					public void onSuccess(@NonNull ResultInfo result) {
						DurationPrice durationPrice = (DurationPrice) result.getData().get("durationPrice");
						if (mView != null) {
							mView.setRechargePrice(durationPrice.getDurationPrice());
							// The progress dialog closes and Send is re-enabled 400 ms later on a
							// Handler, while showPayNum runs at once with the new price.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (mView != null) {
										mView.hidePd();
										mView.setBtnSendEnable(true);
									}
								}
							}, 400);
							// 按时长充值，单价查询成功后再去显示支付金额
							showPayNum();
						}
					}

					@Override
					public void onFail(@NonNull ResultInfo result) {
						// Reset for the same reason as on a request error, so choosing time mode
						// again retries the price request.
						RechargePresenter.this.prepayType = -1;
						if (mView != null) {
							mView.hidePd();
							mView.setBtnSendEnable(true);
							if (!StringUtil.isNull(result.getMessage())) {
								mView.showToast(result.getMessage());
							} else {
								mView.showToast("数据请求失败！");
							}
						}

					}

					@Override
					public void onNoData() {

					}

					@Override
					public void onRequestError(String result) {
						// Clear the type so choosing time mode again fetches the price again.
						RechargePresenter.this.prepayType = -1;
						if (mView != null) {
							mView.hidePd();
							mView.setBtnSendEnable(true);
							mView.showToast("网络请求失败!");
						}
					}

					@Override
					public void onReLogin() {
						if (mView != null) {
							mView.reLogin();
						}
					}

					@Override
					public void onEmptyData() {

					}
				});
			}
		}
	}

	/**
	 * 设置支付方式
	 * @param payType 1、支付宝，2、微信
	 */
	void setPayType(int payType) {
		// Choosing the pay type already set leaves the check boxes unchanged.
		if (payType != this.payType) {
			this.payType = payType;
			if (mView != null) {
				if (Constant.PAY_TYPE_ALIPAY == payType) {
					mView.setAliPayChecked(true);
					mView.setWeChatPayChecked(false);
				} else if (Constant.PAY_TYPE_WECHAT_PAY == payType) {
					mView.setAliPayChecked(false);
					mView.setWeChatPayChecked(true);
				}
			}
		}
	}

	@NonNull
	private Map<String, String> initPayParams() {
		Map<String, String> params = new HashMap<>();
		params.put("parkID", BusinessConfig.getParkID() + "");
		params.put("businessID", BusinessConfig.getBusinessID() + "");
		params.put("businessUserID", BusinessConfig.getBusinessUserID() + "");
		params.put("payType", payType + "");
		params.put("prepayType", prepayType + "");
		// Only called from pay after its null check on mView; the amounts are read from the view
		// at send time, not taken from the fields.
		balance = mView.getRechargeMoney();
		duration = mView.getRechargeNum();
		price = mView.getRechargePrice();
		if (prepayType == Constant.RECORD_TYPE_BY_MONEY) {
			paid = balance;
		} else if (prepayType == Constant.RECORD_TYPE_BY_TIME) {
			// Example: 60 minutes at a unit price of 0.2 gives paid 12.0, sent as the string
			// "12.0"; in money mode paid is just the typed amount.
			paid = duration * price;
		}
		params.put("paid", paid + "");
		LogUtil.i(TAG, "paid:" + paid);
		params.put("balance", balance + "");
		params.put("duration", duration + "");
		params.put("price", price + "");
		params.put("targetName", BusinessConfig.getBusinessName());
		// WeChat orders carry the device's local IP address, while Alipay orders send an empty
		// value.
		if (Constant.PAY_TYPE_WECHAT_PAY == payType) {
			params.put("spbillCreateIP", PelraraApplication.getLocalIpAddress());
		} else if (Constant.PAY_TYPE_ALIPAY == payType) {
			params.put("spbillCreateIP", "");
		}
		params.put("withoutTwiceRequest", "withoutTwiceRequest");
		return params;
	}

	/**
	 * 支付
	 * @param payStyle 1、支付宝，2、微信
	 */
	void pay(final int payStyle) {
		if (mView != null) {
			// The checks run in order and the first failure shows its toast and returns without a
			// request: payable above zero, then in money mode a nonzero amount and, for Alipay
			// only, at least MIN_PAY_MONEY, then at most MAX_PAY_MONEY, then a non-empty recharge
			// count in either mode.
			if (mView.getShouldPay() <= 0) {
				mView.showToast("支付金额应大于0元");
				return;
			}
			if (Constant.RECORD_TYPE_BY_MONEY == getPrepayType()) {
				if (0 == mView.getRechargeMoney()) {
					mView.showToast("充值金额应大于0元");
					return;
				} else if (Constant.MIN_PAY_MONEY > mView.getRechargeMoney() && Constant.PAY_TYPE_ALIPAY == payStyle) {
					mView.showToast("充值金额不能小于0.01元，请重新输入！");
					return;
				}
			}
			if (mView.getShouldPay() > Constant.MAX_PAY_MONEY) {
				mView.showToast("最大支付金额为 50000");
				return;
			}
			if (StringUtil.isNull(mView.getRechargeNumString())) {
				mView.showToast("充值时间不能小于 1 分钟");
				return;
			}
			mView.setPdMsg("支付中");
			mView.showPd();
			mModel.pay(initPayParams(), new BaseNetListener() {
				@Override
				public void onSuccess(@NonNull ResultInfo result) {
					if (mView != null) {
						mView.hidePd();
					}
					// The reply's order details are stored under the key "getOnlinePayResult";
					// which branch below runs depends on payStyle, not on the payType field.
					OnlinePayResult data = (OnlinePayResult) result.getData().get("getOnlinePayResult");
					switch (payStyle) {
						case Constant.PAY_TYPE_ALIPAY:// 支付宝支付
							String request = data.getAlipayRequestString();
							if (alipayListener != null) {
								alipayListener.alipay(request, data.getOrderCode());
							}
							break;
						case Constant.PAY_TYPE_WECHAT_PAY:// 微信支付
							WxPayResult wxPayResult = data.getWxpay();
							PayReq req = new PayReq();
							req.appId = wxPayResult.getAppID();
							req.partnerId = wxPayResult.getMchID();
							req.prepayId = wxPayResult.getPrepayID();
							req.nonceStr = wxPayResult.getNoncestr();
							req.timeStamp = wxPayResult.getTimestamp();
							req.packageValue = wxPayResult.getPackageValue();
							req.sign = wxPayResult.getSign();
							// The order code is sent with the WeChat request, prefixed with
							// "recharge#".
							req.extData = "recharge#" + data.getOrderCode();//额外数据,包含订单信息
							IWXAPI wechatApi = WeChatPayUtil.getInstance();
							if(wechatApi != null) {
								// The app ID from the server reply is registered before the
								// request is sent; if WeChatPayUtil returns no API object, no
								// payment is started.
								wechatApi.registerApp(wxPayResult.getAppID());
								wechatApi.sendReq(req);
							}
							break;
						default:
							break;
					}
				}

				@Override
				public void onNoData() {
					if (mView != null) {
						mView.hidePd();
					}
				}

				@Override
				public void onEmptyData() {
					if (mView != null) {
						mView.hidePd();
					}
				}

				@Override
				public void onFail(@NonNull ResultInfo result) {
					if (mView != null) {
						mView.hidePd();
						if (!StringUtil.isNull(result.getMessage())) {
							mView.showToast(result.getMessage());
						} else {
							mView.showToast("请求支付失败!");
						}
					}
				}

				@Override
				public void onRequestError(String result) {
					// A network failure here only closes the progress dialog and shows no message.
					if (mView != null) {
						mView.hidePd();
					}
				}

				@Override
				public void onReLogin() {
					if (mView != null) {
						mView.hidePd();
						mView.reLogin();
					}
				}
			});
		}
	}

	/**
	 * 显示支付金额
	 */
	void showPayNum() {
		if (mView != null) {
			// With no mode chosen the order amount stays 0, so the payable amount becomes minus
			// the discount.
			double realNum = 0;
			if (prepayType == Constant.RECORD_TYPE_BY_TIME) {
				realNum = mView.getRechargeNum() * mView.getRechargePrice();
			} else if (prepayType == Constant.RECORD_TYPE_BY_MONEY) {
				realNum = mView.getRechargeMoney();
			}
			double youhui = mView.getDiscountPay();
			mView.setOrderPay(realNum);
			// Example: a time order of 30 minutes at 0.5 gives 15.0; with a discount of 2.0 the
			// payable amount is 13.0, and pay later checks this value.
			mView.setShouldPay(realNum - youhui);
			if ((realNum -youhui) > Constant.MAX_PAY_MONEY) {
				mView.showToast("最大支付金额为 50000");
			}
		}
	}
}
