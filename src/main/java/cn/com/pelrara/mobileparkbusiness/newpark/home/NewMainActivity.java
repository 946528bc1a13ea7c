/*
 * Runs the merchant home screen. On creation it reads BusinessConfig and shows one of three
 * layouts: a certification guide, a no-rights notice, or a tabbed workspace. For the tabbed case
 * it builds tabs and fragments only for the rights the business holds. The tab views, the tag list
 * posList and the fragments list are filled in the same order, so index i names the same tab in
 * each; switchPage and initPage depend on that. A single broadcast receiver handles auth messages
 * itself and passes every other action to all fragments. Permission results start the location
 * service and a once-a-day update check, and a side drawer holds the account, cache and logout
 * actions.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseFragment;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.AppNewAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.AppVersion;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.bo.eventbus.BusinessEvent;
import cn.com.pelrara.mobileparkbusiness.businesscommon.AboutActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo.BusinessInfoActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record.BusinessIssueRecordActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.FileOperation;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.updater.Updater;
import cn.com.pelrara.mobileparkbusiness.common.view.RoundImageView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.msg.MsgPushService;
import cn.com.pelrara.mobileparkbusiness.newpark.OnTypeChooseShowListener;
import cn.com.pelrara.mobileparkbusiness.newpark.buydiscount.BuyDiscountFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.BaseMainFragmentActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.DiscountStatisticsFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails.OrderDetailsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.recharge.RechargeFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.SendDiscountFragment;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;
import cn.com.pelrara.mobileparkbusiness.receiver.LocationService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewMainActivity extends BaseMainFragmentActivity implements View.OnClickListener, MainView {

	private final String TAG = NewMainActivity.class.getSimpleName();

	private OnTypeChooseShowListener onTypeChooseShow;

	/**
	 * Used only on API 33 and later, where registering with this flag keeps broadcasts from other
	 * apps from reaching the receiver.
	 */
	private static final int RECEIVER_FLAG_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

	/**
	 * Created in registerReceivers during onCreate and released in onDestroy through
	 * unregisterReceivers, so it is set for the whole life of the activity.
	 */
	private BroadcastReceiver receiver = null;
	private MainDrawerLayoutListener mainDrawerListener;

	@BindView(R.id.tv_l_head_business_name)
	TextView tvLHeadBusinessName;

	@BindView(R.id.iv_l_head_qrcode)
	RoundImageView MIvLHeadQrcode;  //二维码

	@BindView(R.id.iv_person_center)
	RoundImageView mIvPersonCenter;    //头像

	@BindView(R.id.rl_left)
	RelativeLayout rlLeft;

	@BindView(R.id.dialog_text)
	TextView dialogText;

	@BindView(R.id.dialog_ok)
	Button dialogOk;

	@BindView(R.id.tv_tab_name)
	TextView tvTabName;

	@BindView(R.id.tv_order)
	TextView mTvOrder;

	@BindView(R.id.ll_has_rights)
	LinearLayout llHasRights;

	@BindView(R.id.ll_no_rights)
	LinearLayout llNoRights;

	@BindView(R.id.ll_guide_certify)
	LinearLayout llGuideCertify;

	@BindView(R.id.dl_main)
	DrawerLayout dlMain;

	//发放停车卷
	@BindView(R.id.img_send_coupon)
	ImageView imgSendCoupon;
	@BindView(R.id.tv_send_coupon)
	TextView tvSendCoupon;
	@BindView(R.id.ll_send_coupon)
	LinearLayout llSendCoupon;
	@BindView(R.id.fl_send_discount)
	FrameLayout flSendDiscount;

	//购买停车卷
	@BindView(R.id.img_buy_coupon)
	ImageView imgBuyCoupon;
	@BindView(R.id.tv_buy_coupon)
	TextView tvBuyCoupon;
	@BindView(R.id.ll_buy_coupon)
	LinearLayout llBuyCoupon;
	@BindView(R.id.fl_buy_discount)
	FrameLayout flBuyDiscount;

	//充值
	@BindView(R.id.img_recharge)
	ImageView imgRecharge;
	@BindView(R.id.tv_recharge)
	TextView tvRecharge;
	@BindView(R.id.ll_recharge)
	LinearLayout llRecharge;
	@BindView(R.id.fl_recharge)
	FrameLayout flRecharge;

	//停车券统计
	@BindView(R.id.img_count)
	ImageView imgCount;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.ll_count)
	LinearLayout llCount;
	@BindView(R.id.fl_count)
	FrameLayout flCount;

	/**
	 * These four lists and posList are filled by initView with one entry per tab the business has
	 * a right to, always in the order send, buy, recharge, count; element i of each list belongs
	 * to the same tab.
	 */
	private List<ImageView> ivList = new ArrayList<>();
	private List<TextView> tvList = new ArrayList<>();
	private List<LinearLayout> llList = new ArrayList<>();
	private List<FrameLayout> flList = new ArrayList<>();
	/**
	 * Filled by initFragments using the same rights checks in the same order, so fragments.get(i)
	 * is the tab whose tag is posList.get(i); the receiver iterates it to forward broadcasts.
	 */
	private List<BaseFragment> fragments = Collections.synchronizedList(new ArrayList<BaseFragment>());
	/**
	 * One row per tab, indexed by the Constant.TAG_* value taken from posList; column 0 holds the
	 * unselected icon and column 1 the selected one, so those tag values must lie in 0..3 or the
	 * lookup throws.
	 */
	private int[][] imageIDs = new int[4][2];
	private List<Integer> posList = new ArrayList<>();
	/**
	 * Starts at the send tab even when that tab was not created; in that case initPage finds no
	 * index and refreshes nothing until switchPage or a tab click sets a real tag.
	 */
	private int curFragment = Constant.TAG_SEND_DISCOUNT;
	/**
	 * Indexed by the same tag values as imageIDs; switchPage copies the selected entry into the
	 * title bar.
	 */
	private String[] tabTitles = new String[]{"发放停车券", "购买停车券", "充值", "停车券统计"};
	/**
	 * Makes onStart select and refresh the first tab only on the first start that has fragments,
	 * not on every return to the screen.
	 */
	private boolean isInited = false;
	/**
	 * Shared map filled by initParams; repeated calls overwrite the same four keys rather than
	 * adding new ones.
	 */
	public Map<String, String> params = new HashMap<String, String>();
	private int authType = 1;
	private int offset = 0;
	private int rows = 0;
	/**
	 * Set to true only by initView and to false by the guide and no-rights branches of initData;
	 * onViewClicked uses it to gate the issue-record screen.
	 */
	private boolean mHasAuthed;

	private MainPresenter mMainPresent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before content is added, so the no-title request comes
		// first. ButterKnife.bind must follow this call and come before initData, which writes to
		// the bound views.
		setContentView(R.layout.new_main);
		mMainPresent = new MainPresentImpl(this);
		ButterKnife.bind(this);
		initData();
		initEvents();
		registerReceivers();
		// Either asks for the missing permissions, with the answer arriving in
		// onRequestPermissionsResult under code 1, or starts the location service at once.
		getPermission();
		PushAgent.getInstance(this).onAppStart();
		PushAgent.getInstance(this).setPushIntentServiceClass(MsgPushService.class);
		// Keeps a reference to this activity on the application object.
		PelraraApplication.getInstance().homeActivity = this;
	}

	@SuppressLint("RtlHardcoded")
	@Override
	protected void onStart() {
		super.onStart();
		UserBO userEntity = UserConfig.getUser();
		if (userEntity != null) {
			String portraitUrl = userEntity.getHeadImagePath();
			if (!StringUtil.isNull2(portraitUrl)) {
				// The stored head image path is relative, so it is joined to the server URL. The
				// loaded bitmap is set on both the drawer header image and the title-bar avatar.
				String headImagePath = SysConfig.getServerURL() + "/" + portraitUrl;
				Glide.with(this).asBitmap().load(headImagePath).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						mIvPersonCenter.setImageBitmap(resource);
						MIvLHeadQrcode.setImageBitmap(resource);
					}
				});
			}
		}

		// Checked on every start. With neither login kind active, or with no cached user, the
		// activity opens the login page and finishes, so it never reaches the fragment selection
		// below.
		if (!(UserConfig.isLogin() || UserConfig.isThirdLogin())
				|| UserConfig.getUser() == null) {
			startActivityToLogin(this);
			finish();
		} else {
			// fragments is empty unless initView ran, so the guide and no-rights layouts skip this
			// step. Otherwise the first created tab is shown with reLoad 2, which also calls its
			// refreshData.
			if (!isInited && fragments.size() > 0) {
				isInited = true;
				switchPage(2, fragments.get(0));
			}
		}
		// The drawer is closed on each start, so coming back from a drawer entry shows the main
		// content.
		dlMain.closeDrawer(Gravity.LEFT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// progressDialog is inherited from the base activity. The local dialog in cleanCache does
		// not touch this field.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Pairs with registerReceivers in onCreate; the drawer listener and LocationService
		// started here are also released before super.onDestroy.
		unregisterReceivers();
		dlMain.removeDrawerListener(mainDrawerListener);
		mMainPresent.onDestroy();
		stopService();
		super.onDestroy();
	}


	private void getPermission() {
		List<String> permissionList = new ArrayList<>();
		// Runtime checks apply only from API 23; below that the service starts directly. A missing
		// write permission also queues the read permission, so up to four permissions are
		// requested at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE)
					!= PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (!permissionList.isEmpty()) {
				// Request code 1 sends the answer to onRequestPermissionsResult, which starts the
				// service and runs checkUpdate only if every item was granted; when nothing is
				// missing, only initService runs here.
				ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
			} else {
				initService();
			}
		} else {
			initService();
		}
	}

	@Override
	public void setOnTypeChooseShow(OnTypeChooseShowListener onTypeChooseShow) {
		this.onTypeChooseShow = onTypeChooseShow;
	}


	private void initView() {
		mHasAuthed = true;
		tvLHeadBusinessName.setText(StringUtil.showContent(BusinessConfig.getBusinessName()));

		imageIDs[0] = new int[]{R.drawable.send_coupons_unselected, R.drawable.send_coupon_selected};
		imageIDs[1] = new int[]{R.drawable.buy_coupon_unselected, R.drawable.buy_coupon_selected};
		imageIDs[2] = new int[]{R.drawable.recharge_unselected, R.drawable.recharge_selected};
		imageIDs[3] = new int[]{R.drawable.statistics_unselected, R.drawable.statistics_selected};

		// When hasNonoRight is true no tab lists are filled and the no-rights view is shown, but
		// initFragments is still called below and adds a fragment for each right isHasRight
		// reports.
		if (!BusinessConfig.hasNonoRight()) {
			if (BusinessConfig.isHasRight(Constant.SYS_SEND_DISCOUNT)) {
				flList.add(flSendDiscount);
				posList.add(Constant.TAG_SEND_DISCOUNT);
				llSendCoupon.setVisibility(View.VISIBLE);
				llList.add(llSendCoupon);
				ivList.add(imgSendCoupon);
				tvList.add(tvSendCoupon);
			} else {
				llSendCoupon.setVisibility(View.GONE);
			}
			// The tag and click listener are set on every tab view, including ones hidden as GONE.
			llSendCoupon.setTag(Constant.TAG_SEND_DISCOUNT);
			llSendCoupon.setOnClickListener(this);

			if (BusinessConfig.isHasRight(Constant.SYS_BUY_DISCOUNT)) {
				flList.add(flBuyDiscount);
				posList.add(Constant.TAG_BUY_DISCOUNT);
				llBuyCoupon.setVisibility(View.VISIBLE);
				llList.add(llBuyCoupon);
				ivList.add(imgBuyCoupon);
				tvList.add(tvBuyCoupon);
			} else {
				llBuyCoupon.setVisibility(View.GONE);
			}
			llBuyCoupon.setTag(Constant.TAG_BUY_DISCOUNT);
			llBuyCoupon.setOnClickListener(this);

			if (BusinessConfig.isHasRight(Constant.SYS_RECHARGE)) {
				flList.add(flRecharge);
				posList.add(Constant.TAG_RECHARGE);
				llRecharge.setVisibility(View.VISIBLE);
				llList.add(llRecharge);
				ivList.add(imgRecharge);
				tvList.add(tvRecharge);
			} else {
				llRecharge.setVisibility(View.GONE);
			}
			llRecharge.setTag(Constant.TAG_RECHARGE);
			llRecharge.setOnClickListener(this);

			if (BusinessConfig.isHasRight(Constant.SYS_COUNT)) {
				flList.add(flCount);
				posList.add(Constant.TAG_COUNT);
				llCount.setVisibility(View.VISIBLE);
				llList.add(llCount);
				ivList.add(imgCount);
				tvList.add(tvCount);
			} else {
				llCount.setVisibility(View.GONE);
			}
			llCount.setTag(Constant.TAG_COUNT);
			llCount.setOnClickListener(this);
		} else {
			llNoRights.setVisibility(View.VISIBLE);
		}
		initFragments();
	}

	/**
	 * Repeats initView's isHasRight checks in the same order, which keeps fragments aligned with
	 * posList and flList. Each fragment goes into its own FrameLayout container and is tagged with
	 * its class name. One empty Bundle is shared as the arguments of all fragments.
	 */
	private void initFragments() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Bundle bundle = new Bundle();
		if (BusinessConfig.isHasRight(Constant.SYS_SEND_DISCOUNT)) {
			SendDiscountFragment sendDiscountFragment = new SendDiscountFragment();
			sendDiscountFragment.setArguments(bundle);
			ft.add(R.id.fl_send_discount, sendDiscountFragment, SendDiscountFragment.class.getName());
			fragments.add(sendDiscountFragment);
		}

		if (BusinessConfig.isHasRight(Constant.SYS_BUY_DISCOUNT)) {
			BuyDiscountFragment buyDiscountFragment = new BuyDiscountFragment();
			buyDiscountFragment.setArguments(bundle);
			ft.add(R.id.fl_buy_discount, buyDiscountFragment, BuyDiscountFragment.class.getName());
			fragments.add(buyDiscountFragment);
		}

		if (BusinessConfig.isHasRight(Constant.SYS_RECHARGE)) {
			RechargeFragment rechargeFragment = new RechargeFragment();
			rechargeFragment.setArguments(bundle);
			ft.add(R.id.fl_recharge, rechargeFragment, RechargeFragment.class.getName());
			fragments.add(rechargeFragment);
		}

		if (BusinessConfig.isHasRight(Constant.SYS_COUNT)) {
			DiscountStatisticsFragment discountStatisticsFragment = new DiscountStatisticsFragment();
			discountStatisticsFragment.setArguments(bundle);
			ft.add(R.id.fl_count, discountStatisticsFragment, DiscountStatisticsFragment.class.getName());
			fragments.add(discountStatisticsFragment);
		}
		// commit schedules the transaction and does not run it at once, while the fragments are
		// added to the list right away.
		ft.commit();
	}

	/**
	 * getId of a fragment added into a container returns that container's id, so the container id
	 * identifies the tab. An id that matches no case leaves curFragment unchanged.
	 */
	public void switchPage(int reLoad, BaseFragment fragment) {
		KeyBoardUtils.hideKeyBoard(this);
		switch (fragment.getId()) {
			case R.id.fl_send_discount:
				curFragment = Constant.TAG_SEND_DISCOUNT;
				break;
			case R.id.fl_buy_discount:
				curFragment = Constant.TAG_BUY_DISCOUNT;
				break;
			case R.id.fl_recharge:
				curFragment = Constant.TAG_RECHARGE;
				break;
			case R.id.fl_count:
				curFragment = Constant.TAG_COUNT;
				break;
		}
		// The order link appears only for the buy and recharge tabs, the two that
		// startActivityToOrderDetails maps to a specific payment type.
		if (curFragment == Constant.TAG_BUY_DISCOUNT || curFragment == Constant.TAG_RECHARGE) {
			mTvOrder.setVisibility(View.VISIBLE);
			mTvOrder.setClickable(true);
		} else {
			mTvOrder.setVisibility(View.GONE);
			mTvOrder.setClickable(false);
		}

		// Example: with posList [TAG_BUY, TAG_COUNT] and the count fragment passed in, i=0 gives
		// the buy tab its unselected icon, hides its frame and turns it grey (153,153,153). i=1
		// gets the selected icon, a visible frame, blue text (0,146,255) and the title
		// tabTitles[TAG_COUNT].
		for (int i = 0; i < llList.size(); i++) {
			ImageView imageView = ivList.get(i);
			FrameLayout frameLayout = flList.get(i);
			TextView textView = tvList.get(i);
			int index = posList.get(i);
			if (frameLayout.getId() == fragment.getId()) {
				imageView.setImageResource(imageIDs[index][1]);
				frameLayout.setVisibility(View.VISIBLE);
				textView.setTextColor(Color.rgb(0, 146, 255));
				tvTabName.setText(tabTitles[index]);
			} else {
				imageView.setImageResource(imageIDs[index][0]);
				frameLayout.setVisibility(View.GONE);
				textView.setTextColor(Color.rgb(153, 153, 153));
			}
		}
		// Only the value 2 triggers a data reload; any other value only changes which tab is
		// highlighted.
		if (reLoad == 2) {
			fragment.refreshData();
		}
	}

	/**
	 * Linear search by container id. An id with no created fragment changes nothing, not even the
	 * highlight.
	 */
	public void switchPageById(int id) {
		KeyBoardUtils.hideKeyBoard(this);
		for (int i = 0; i < fragments.size(); i++) {
			BaseFragment fragment = fragments.get(i);
			if (fragment.getId() == id) {
				switchPage(2, fragment);
				break;
			}
		}
	}

	/**
	 * 根据当前fragment，刷新列表页
	 */
	@Override
	public void initPage() {
		// Maps the current tag to a fragment through posList. Example: with posList [TAG_BUY,
		// TAG_COUNT] and curFragment TAG_COUNT, the index is 1, so the statistics fragment
		// refreshes. With curFragment TAG_SEND_DISCOUNT the index is -1 and nothing refreshes.
		if (fragments.size() > 0) {
			int index = posList.indexOf(curFragment);
			if (index >= 0 && index < fragments.size()) {
				fragments.get(index).refreshData();
			}
		}
	}

	/**
	 * 审核中
	 */
	@Override
	public void isAuthing() {
		go2Auth(1);
	}

	/**
	 * 无权限
	 */
	@Override
	public void authNotPass() {
		go2Auth(2);
	}

	/**
	 * 重定向到主页
	 */
	@Override
	public void gotoOldMain() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public void initBusiness() {
		tvLHeadBusinessName.setText(StringUtil.showContent(BusinessConfig.getBusinessName()));
	}

	/**
	 * 跳转到登录页
	 */
	@Override
	public void reLogin() {
		startActivityToLogin(this);
	}

	/**
	 * 刷新车场信息
	 */
	@Override
	public void refreshAuthInfo() {
		// A negative business id means no business is chosen. An id of 0 goes to the business
		// branches here, whereas initData treats 0 as not authenticated.
		if (BusinessConfig.getBusinessID() < 0) {
			llHasRights.setVisibility(View.GONE);
			llNoRights.setVisibility(View.GONE);
			llGuideCertify.setVisibility(View.VISIBLE);
			tvTabName.setText("认证引导");
		} else {
			if (BusinessConfig.hasNonoRight()) {
				llHasRights.setVisibility(View.GONE);
				llGuideCertify.setVisibility(View.GONE);
				llNoRights.setVisibility(View.VISIBLE);
				tvTabName.setText(BusinessConfig.getParkName());
			} else {
				llGuideCertify.setVisibility(View.GONE);
				llNoRights.setVisibility(View.GONE);
				llHasRights.setVisibility(View.VISIBLE);
			}
		}
		// After the layout is picked, the drawer header name is updated and the current tab is
		// refreshed.
		initBusiness();
		initPage();
	}

	@Override
	public void postEvent(String s) {
		// Wraps the string in a BusinessEvent and posts it on the default EventBus for any
		// subscriber.
		BusinessEvent businessEvent = new BusinessEvent(s);
		EventBus.getDefault().post(businessEvent);
	}

	private void go2Auth(int type) {
		// Type 1 shows the pending-review guide; any other value shows the guide text for a user
		// who has no approved identity. Both hide the tab and no-rights layouts.
		if (type == 1) {
			llHasRights.setVisibility(View.GONE);
			llNoRights.setVisibility(View.GONE);
			llGuideCertify.setVisibility(View.VISIBLE);
			tvTabName.setText("认证引导");
			dialogText.setText("你的认证还在审核，请耐心等待!");
			dialogOk.setText("前往其他车场认证");
		} else {
			llHasRights.setVisibility(View.GONE);
			llNoRights.setVisibility(View.GONE);
			llGuideCertify.setVisibility(View.VISIBLE);
			tvTabName.setText("认证引导");
			dialogText.setText("您还没有认证通过的身份，\n请根据引导申请身份认证");
			dialogOk.setText("添加认证");
		}
	}

	@OnClick(R.id.rl_business_issue)
	public void onViewClicked() {
		// mHasAuthed is true only when initView built the tabbed layout; in every other layout a
		// toast is shown instead.
		if (mHasAuthed) {
			BusinessIssueRecordActivity.actionActivity(this);
		} else {
			Toast.makeText(this, "您还没有认证通过的身份，\n请根据引导申请身份认证", Toast.LENGTH_SHORT).show();
		}
	}

	private void initEvents() {
		// The listener is kept in a field so that onDestroy can remove the same instance.
		mainDrawerListener = new MainDrawerLayoutListener();
		//设置窗口监听
		dlMain.addDrawerListener(mainDrawerListener);
	}

	private void startLocation() {
		// Uses request code 1, the same code as getPermission, so its answer passes through the
		// branch that also runs checkUpdate once everything is granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			} else {
				initService();
			}
		} else {
			initService();
		}
	}

	private void initService() {
		// Paired with stopService, which onDestroy calls to stop the same service class.
		Intent locIntent = new Intent(this, LocationService.class);
		locIntent.putExtra("isFROMMAIN", 1);
		startService(locIntent);
	}

	private void stopService() {
		Intent intent = new Intent(getApplicationContext(), LocationService.class);
		stopService(intent);
	}

	/**
	 * Animates the drawer and the main content together as the drawer slides. slideOffset runs
	 * from 0 (closed) to 1 (open).
	 */
	private class MainDrawerLayoutListener implements DrawerLayout.DrawerListener {

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			//主内容布局
			View mContent = dlMain.getChildAt(0);
			// At slideOffset 0.5, scale is 0.5, leftScale is 0.85, rightScale is 0.9 and alpha is
			// 0.8, and the content shifts by half the drawer width. Fully open gives drawer scale
			// 1, alpha 1 and content scale 0.8; fully closed gives drawer scale 0.7 and content
			// scale 1.
			float scale = 1 - slideOffset;
			float leftScale = 1 - 0.3f * scale;
			float rightScale = 0.8f + scale * 0.2f;

			//根据抽屉显示的位置来决定设置缩放比例
			//设置左侧抽屉的缩放比例
			if (drawerView.getTag().equals("LEFT")) {
				ViewHelper.setScaleX(drawerView, leftScale);
				ViewHelper.setScaleY(drawerView, leftScale);
				ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * (1 - scale));
				//设置内容布局缩放的比例
				ViewHelper.setTranslationX(mContent,
						drawerView.getMeasuredWidth() * (1 - scale));
				// The pivot is set to the left edge at mid-height, so the content shrinks toward
				// the side the drawer pushes it from.
				ViewHelper.setPivotX(mContent, 0);
				ViewHelper.setPivotY(mContent,
						mContent.getMeasuredHeight() / 2);
				mContent.invalidate();
				ViewHelper.setScaleX(mContent, rightScale);
				ViewHelper.setScaleY(mContent, rightScale);
			}
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			// The soft keyboard is hidden on any drawer state change, so it never stays over an
			// opening drawer.
			KeyBoardUtils.hideKeyBoard(NewMainActivity.this);
		}

		@Override
		public void onDrawerOpened(View drawerView) {

		}

		@Override
		public void onDrawerClosed(View drawerView) {

		}
	}

	private void registerReceivers() {
		// Collects nine actions. Three are auth actions handled here; the other six (location, QR
		// code, coupon and payment results) are passed on to the fragments.
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.com.pelrara.mobileparkbusiness.loc.BROADCAST_LOCATION");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_AUTH_MSG");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_WX_PAY_FINISH");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_WX_RECHARGE_PAY_FINISH");
		filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_APPLY_SUCCESS");//添加商户成功,需刷新审核页面

		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtil.i(TAG, "onReceive" + intent.getAction());
				// This older auth message matters only while no business is chosen (id below 0). A
				// passed state then shows dialog 1, which asks the user to pick a merchant.
				if ("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG".equals(intent.getAction())) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						ResultInfo ri = (ResultInfo) bundle.get("result");
						if (ri != null && ri.getData().containsKey("authMsg")) {
							AppAuthMsg msg = (AppAuthMsg) ri.getData().get("authMsg");
							if (BusinessConfig.getBusinessID() < 0) {
								if (msg.getState() == Constant.AUTH_PASSED) {
									showAlertDialog(1);
								}
							}
						}
					}
				} else if ("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_AUTH_MSG".equals(intent.getAction())) {
					// The newer message counts only when it matches the current park and business.
					// Any status other than passed shows dialog 2, the cancelled-certification
					// message.
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						ResultInfo ri = (ResultInfo) bundle.get("result");
						if (ri != null && ri.getData().containsKey("authMsg")) {
							AppNewAuthMsg msg = (AppNewAuthMsg) ri.getData().get("authMsg");
							if (msg.getParkID() == BusinessConfig.getParkID()
									&& msg.getBusinessID() == BusinessConfig.getBusinessID()) {
								if (msg.getStatus() != Constant.AUTH_PASSED) {
									showAlertDialog(2);
								}
							}
						}
					}
				} else if ("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_APPLY_SUCCESS".equals(intent.getAction())) {
					// A successful application switches the guide texts to the pending-review
					// wording without changing which layout is visible.
					dialogText.setText("你的认证还在审核，请耐心等待!");
					dialogOk.setText("前往其他车场认证");
				} else {
					//其他消息
					for (BaseFragment baseFragment : fragments) {
						// Every fragment gets the intent whether or not its tab is visible.
						baseFragment.handleFragment(intent);
					}
				}
			}
		};
		// On API 33 and later the receiver is registered as not exported; older versions use the
		// plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, RECEIVER_FLAG_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Value 1 selects the "another merchant passed certification" message; any other value selects
	 * the cancelled-certification one. The dialog cannot be cancelled and has only one button,
	 * which clears the stored business info and opens merchant management.
	 */
	public void showAlertDialog(int authState) {
		String msg;
		if (authState == 1) {
			msg = "已有商户通过身份认证";
		} else {
			msg = "您的认证已被注销，请重新选择商户";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(msg)
				.setPositiveButton("前往商户管理", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						BusinessConfig.clearBusinessInfo();
						Intent cb = new Intent(NewMainActivity.this, BusinessManagerActivity.class);
						startActivity(cb);
					}
				});
		builder.setCancelable(false);
		builder.show();
	}

	private void unregisterReceivers() {
		unregisterReceiver(receiver);
	}

	protected Map<String, String> initParams() {
		// With the field values as declared this yields authType 1, offset 0 and rows 0 next to
		// the user id, all as strings.
		params.put("userID", "" + UserConfig.getUserID());
		params.put("authType", "" + authType);
		params.put("offset", "" + offset);
		params.put("rows", "" + rows);
		return params;
	}

	private void initData() {
		// isSetStatusBar and steepStatusBar come from the base activity.
		if (isSetStatusBar) {
			steepStatusBar();
		}
		int waitingCheckNum = 0;
		int notPassNum = 0;
		// Both counts default to 0 when the extras or the keys are missing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			waitingCheckNum = bundle.getInt("waitingCheckNum", 0);
			notPassNum = bundle.getInt("notPassNum", 0);
		}
		// An id of 0 or below shows the guide. Example: with no extras, waitingCheckNum 0 fails
		// the first test and notPassNum 0 passes the second, so the "add certification" texts are
		// shown. Only a negative notPassNum leaves the layout's own texts.
		if (BusinessConfig.getBusinessID() <= 0) {
			llHasRights.setVisibility(View.GONE);
			llNoRights.setVisibility(View.GONE);
			llGuideCertify.setVisibility(View.VISIBLE);
			mHasAuthed = false;
			tvTabName.setText("认证引导");
			tvLHeadBusinessName.setText("未认证");
			if (waitingCheckNum > 0) {
				dialogText.setText("你的认证还在审核，请耐心等待!");
				dialogOk.setText("前往其他车场认证");
			} else if (notPassNum >= 0) {
				dialogText.setText("您还没有认证通过的身份，\n" + "请根据引导申请身份认证!");
				dialogOk.setText("添加认证");
			}
		} else {
			// Only the tabbed branch calls initView, so tab lists, fragments and mHasAuthed=true
			// exist only for a business with at least one right.
			if (BusinessConfig.hasNonoRight()) {
				llHasRights.setVisibility(View.GONE);
				llGuideCertify.setVisibility(View.GONE);
				llNoRights.setVisibility(View.VISIBLE);
				tvTabName.setText(BusinessConfig.getParkName());
				tvLHeadBusinessName.setText(BusinessConfig.getBusinessName());
				mHasAuthed = false;
			} else {
				llGuideCertify.setVisibility(View.GONE);
				llNoRights.setVisibility(View.GONE);
				llHasRights.setVisibility(View.VISIBLE);
				initView();
			}
		}
	}

	/**
	 * Starting at 0 makes the first back press always count as more than 2000 ms after the last
	 * one.
	 */
	private long exitTime = 0L;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Example: a press at time t shows the toast and stores t. A second press at t+1500
			// exits the app; one at t+2500 shows the toast again. The back key is always consumed
			// here.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				PelraraApplication.getInstance().AppExit();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data go straight to super.
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// Request code 0 carries a QR code result. Its extras are rebroadcast under the QR code
		// action, which the receiver forwards to every fragment.
		if (requestCode == 0) {
			Bundle bundle = data.getExtras();
			Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO");
			intent.putExtras(bundle);
			sendBroadcast(intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.tv_order, R.id.ll_send_coupon, R.id.ll_business_info, R.id.ll_buy_coupon, R.id.ll_recharge,
			R.id.ll_count, R.id.iv_person_center, R.id.rl_business_info, R.id.rl_user_info, R.id.rl_my_certify,
			R.id.rl_clean_cache, R.id.rl_about_us, R.id.rl_shops_manager, R.id.rl_exit, R.id.iv_l_head_qrcode,
			R.id.dialog_ok})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_person_center:
				if (!dlMain.isDrawerOpen(rlLeft)) {
					dlMain.openDrawer(rlLeft);
				}
				break;
			case R.id.iv_l_head_qrcode:
				startActivityTo(PersonInfoActivity.class);
				break;
			case R.id.ll_business_info:
			case R.id.rl_business_info:
				// An id of -1 means no business is chosen, so the park picker opens instead of the
				// business info page.
				if (BusinessConfig.getBusinessID() != -1) {
					startActivityTo(BusinessInfoActivity.class);
				} else {
					startActivity(new Intent(this, ChooseParkActivity.class));
				}
				break;
			case R.id.ll_send_coupon:
				// curFragment is set before changeTab, so it holds the new tag even when changeTab
				// sends the user to log in instead.
				if (curFragment != Constant.TAG_SEND_DISCOUNT) {
					curFragment = Constant.TAG_SEND_DISCOUNT;
					changeTab(R.id.fl_send_discount);
				}
				break;
			case R.id.ll_buy_coupon:
				if (curFragment != Constant.TAG_BUY_DISCOUNT) {
					curFragment = Constant.TAG_BUY_DISCOUNT;
					changeTab(R.id.fl_buy_discount);
				}
				break;
			case R.id.ll_recharge:
				if (curFragment != Constant.TAG_RECHARGE) {
					curFragment = Constant.TAG_RECHARGE;
					changeTab(R.id.fl_recharge);
				}
				break;
			case R.id.ll_count:
				if (curFragment != Constant.TAG_COUNT) {
					curFragment = Constant.TAG_COUNT;
					changeTab(R.id.fl_count);
				}
				break;
			case R.id.rl_user_info:
				startActivityTo(PersonInfoActivity.class);
				break;
			case R.id.rl_shops_manager:
				startActivityTo(BusinessManagerActivity.class);
				break;
			case R.id.rl_my_certify:
				startActivityTo(MyCertifyActivity.class);
				break;
			case R.id.rl_about_us:
				startActivityTo(AboutActivity.class);
				break;
			case R.id.dialog_ok:
				addBusiness();
				break;
			case R.id.rl_exit:
				logout();
				break;
			case R.id.rl_clean_cache:
				cleanCache(view);
				break;
			case R.id.tv_order:
				startActivityToOrderDetails();
				break;
		}
	}

	private void addBusiness() {
		//查看车场列表
		startActivity(new Intent(this, ChooseParkActivity.class));
	}

	private void startActivityToOrderDetails() {
		Intent intent = new Intent(mContext, OrderDetailsActivity.class);
		Bundle bundle = new Bundle();
		// Buy maps to the coupon-purchase order type, recharge to the recharge type, and any other
		// tab to all orders.
		int payWay = curFragment == Constant.TAG_BUY_DISCOUNT ? Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON
				: (curFragment == Constant.TAG_RECHARGE ? Constant.ORDER_DETAILS_TYPE_BY_RECHARGE : Constant.ORDER_DETAILS_TYPE_BY_ALL);
		bundle.putInt("paymentType", payWay);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void changeTab(int id) {
		// Same login test as onStart. A missing login or cached user sends the user to the login
		// page without finishing this activity.
		if ((UserConfig.isLogin() || UserConfig.isThirdLogin())
				&& UserConfig.getUser() != null) {
			switchPageById(id);
		} else {
			startActivityToLogin(this);
		}
	}

	private void logout() {
		// After confirmation the logout request is sent and its response is ignored. The login
		// page opens and this activity finishes right away, without waiting for the server.
		if (UserConfig.isLogin() || UserConfig.isThirdLogin()) {
			new AlertDialog.Builder(this).setTitle("退出登录").setMessage("是否退出登录")
					.setPositiveButton(R.string.button_positive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Map<String, String> params = new HashMap<>();
							params.put("userID", "" + UserConfig.getUserID());
							NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/logout", params, new NetUtil.NetListener() {

								@Override
								public void onResponse(String response) throws ParseException {

								}
							}, new NetUtil.NetListenerError() {
								@Override
								public void onErrorResponse(String volleyError) {
									LogUtil.e("[logout(new)]", "网络请求异常");
								}

								@Override
								public void onReLogin() {
									LogUtil.e("[logout(new)]", "401错误，退出到登录页面");
								}
							});

							startActivityToLogin(NewMainActivity.this);
							finish();
						}
					}).setNegativeButton(R.string.button_negative, null).create().show();
		} else {
			Toast.makeText(this, "您尚未登录", Toast.LENGTH_SHORT).show();
		}

	}

	private void startActivityTo(Class<?> clazz) {
		Intent intent = new Intent(mContext, clazz);
		startActivity(intent);
		// Applies the slide-in-from-right transition to the opened activity.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 清除缓存
	 */
	public void cleanCache(View v) {
		// Runs on the calling thread, so the dialog is shown and dismissed inside the same call.
		// Only the SP_LOCATE_CITY preferences file and the folder at the application root path are
		// removed.
		ProgressDialog progressDialog = ProgressDialog.show(this, "清除缓存", "清除缓存中");
		SharedPreferences preferences = PelraraApplication.getInstance().
				getSharedPreferences("SP_LOCATE_CITY", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.clear().apply();
		FileOperation.delFolder(PelraraApplication.getRootPath());
		progressDialog.dismiss();
		Toast.makeText(this, "缓存清除完毕", Toast.LENGTH_SHORT).show();
	}

	private void checkUpdate() {
		// Checks at most once a day. Example: if now is 10:00, preTime is 10:00 the day before; a
		// last check at 09:00 that day is older, so the request goes out, while one at 11:00 skips
		// it. A missing timestamp always checks.
		Date lastCheckTime = (Date) SharedPrefTool.getValue("SP_APK", "APK_CHECK_TIME");
		Date curTime = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curTime);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date preTime = calendar.getTime();
		if (lastCheckTime == null || lastCheckTime.getTime() < preTime.getTime()) {
			Map<String, String> requestParam = new HashMap<String, String>();
			requestParam.put("versionCode", String.valueOf(SysConfig.getVersionCode()));
			NetUtil.requestGet(SysConfig.getServerURL() + "/app/common/checkversion",
					requestParam, new NetUtil.NetListener() {
						@Override
						public void onResponse(String response) {
							ResultInfo ri = JsonParse.parseAppVersionInfo(response);
							if (ri.isSuccess()) {
								// The timestamp is saved only after a successful response, so
								// failed checks are retried on the next call.
								SharedPrefTool.setValue("SP_APK", "APK_CHECK_TIME", new Date());
								if (ri.getData().containsKey("AppVersionList")) {
									@SuppressWarnings("unchecked")
									List<AppVersion> verList =
											(List<AppVersion>) ri.getData().get("AppVersionList");
									if (verList != null && verList.size() > 0) {
										// Only the first entry of the returned list is stored and
										// offered to the user.
										AppVersion ver = verList.get(0);
										SharedPrefTool.setValue("SP_APK", "clientVersion", ver);
										processVersion(ver);
									}
								}
							} else {
								Toast.makeText(NewMainActivity.this,
										"检查更新失败", Toast.LENGTH_SHORT).show();
							}
						}
					}, new NetUtil.NetListenerError() {
						@Override
						public void onErrorResponse(String volleyError) {
							LogUtil.e("[checkUpdate]", "网络请求异常");
						}

						@Override
						public void onReLogin() {
							LogUtil.e("[checkUpdate]", "401错误退出到登录");
						}
					});
		}
	}

	protected void processVersion(final AppVersion ver) {
		// %1$s takes the version name and %2$s the update notes.
		String string = "\n最新版本：%1$s" + "\n\n更新内容\n%2$s";
		String content = String.format(string, ver.getVersionName(), ver.getRemark());
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("应用更新")
				.setMessage(content).setPositiveButton("下载", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// The Updater is built on each download click and kept in mUpdater, so the
						// code-2 permission callback can start the same download.
						mUpdater = new Updater.Builder(NewMainActivity.this).setDownloadUrl(ver.getDownloadUrl())
								.setApkFileName("tongtongshangjia").setNotificationTitle(getResources().
										getString(R.string.mobileparkbusiness_name)).build();
						startDownload();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});
		dialog.show();
	}

	private void startDownload() {
		// Request code 2 sends the write-permission answer to the matching case in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(NewMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(NewMainActivity.this, parms, 2);
			} else {
				mUpdater.onPermissionsGranted();
			}
		} else {
			mUpdater.onPermissionsGranted();
		}
	}

	private Updater mUpdater;
	/**
	 * Storage permissions requested for the download; the result handler checks only the first
	 * entry, the write permission.
	 */
	private String[] parms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		LogUtil.i(TAG, "" + grantResults.length);
		switch (requestCode) {
			case 1:
				// For code 1 every requested item must be granted. One denial shows a toast and
				// returns, and an empty result array does nothing. Only on full success do the
				// location service and the update check start.
				if (grantResults.length > 0) {
					for (int result : grantResults) {
						if (result != PackageManager.PERMISSION_GRANTED) { //权限申请失败
							Toast.makeText(this, "请前往设置开启所有权限", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					//权限申请成功
					initService();
					checkUpdate();
				}
				break;
			case 2:
				// For code 2 the download starts only if the first result, the write permission,
				// was granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					mUpdater.onPermissionsGranted();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}

	}

	@Override
	public void noBusinessAuthed() {
	}
}
