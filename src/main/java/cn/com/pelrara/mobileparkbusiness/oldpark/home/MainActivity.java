/*
 * Runs the home screen: two tabs, each a fragment (ParkDiscountFragment, StatisticsFragment) in
 * its own FrameLayout, plus a left drawer menu that opens other screens, clears the cache or logs
 * out. onCreate binds views, fills parallel lists of tab views, adds both fragments, starts the
 * location service, registers one broadcast receiver and checks for an app update at most once a
 * day. A tab click goes through changeTab, which needs a logged-in user, to switchPage, which
 * shows one container and restyles the tab bar. Every broadcast except the auth message is
 * forwarded to both fragments, and onDestroy undoes the drawer listener, service and receiver.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import cn.com.pelrara.mobileparkbusiness.BaseFragmentActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.AppVersion;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.businesscommon.AboutActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record.BusinessIssueRecordActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.FileOperation;
import cn.com.pelrara.mobileparkbusiness.common.utils.FileUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.RoundImageView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.msg.MsgPushService;
import cn.com.pelrara.mobileparkbusiness.oldpark.discountcount.StatisticsFragment;
import cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount.ParkDiscountFragment;
import cn.com.pelrara.mobileparkbusiness.receiver.ApkDownloadComplete;
import cn.com.pelrara.mobileparkbusiness.receiver.LocationService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener
{
	
	/**
	 * Request code for the login screen opened by changeTab when a tab is tapped while logged out.
	 */
	private final int REQUESTCODE_ACCOUNT = 2;
	
	/**
	 * Request code for the login screen opened by initView when no logged-in user exists at
	 * startup.
	 */
	private final int REQUESTCODE_COUPON = 3;
	
	@BindView(R.id.rl_left)
	RelativeLayout rlLeft;// 左侧menu
	
	@BindView(R.id.dl_main)
	DrawerLayout dlMain;
	
	@BindView(R.id.rl_clean_cache)
	RelativeLayout rlCleanCache;
	
	@BindView(R.id.iv_l_head_qrcode)
	RoundImageView MIvLHeadQrcode;
	
	@BindView(R.id.tv_l_head_business_name)
	TextView tvLHeadBusinessName;
	
	@BindView(R.id.rl_shops_manager)
	RelativeLayout rlShopsManager;
	
	@BindView(R.id.rl_my_certify)
	RelativeLayout rlMyCertify;
	
	@BindView(R.id.rl_user_info)
	RelativeLayout rlUserInfo;
	
	@BindView(R.id.rl_business_issue)
	RelativeLayout mRlBusinessIssue;
	
	@BindView(R.id.rl_about_us)
	RelativeLayout rlAboutUs;
	
	@BindView(R.id.rl_exit)
	RelativeLayout rlExit;
	
	@BindView(R.id.img_person_center) // 个人中心跳转
	RoundImageView mIvPersonCenter;
	
	@BindView(R.id.tv_tab_name)
	TextView tvTabName;
	
	@BindView(R.id.ll_send_coupon) // 发放优惠券
	LinearLayout llSendCoupon;
	
	@BindView(R.id.ll_count) // 优惠统计
	LinearLayout llCount;
	
	@BindView(R.id.img_send_coupon)
	ImageView imgSendCoupon;
	
	@BindView(R.id.tv_send_coupon)
	TextView tvSendCoupon;
	
	@BindView(R.id.fl_send_discount)
	FrameLayout flSendDiscount;
	
	@BindView(R.id.img_count)
	ImageView imgCount;
	
	@BindView(R.id.tv_count)
	TextView tvCount;
	
	@BindView(R.id.fl_count)
	FrameLayout flCount;
	
	/**
	 * Kept in a field so onDestroy can remove the same instance it added in initEvents.
	 */
	private MainDrawerLayoutListener mainDrawerListener;
	
	// 优惠券
	private List<ImageView> ivList = new ArrayList<>();
	
	private List<TextView> tvList = new ArrayList<>();
	
	private List<LinearLayout> llList = new ArrayList<>();
	
	private List<FrameLayout> flList = new ArrayList<>();
	
	/**
	 * Holds the fragments in the order initFragments adds them, so index 0 is the first tab and
	 * index 1 the second; changeTab and switchPage index it directly with the tab constants.
	 */
	private List<BaseFragment> fragments = Collections.synchronizedList(new ArrayList<BaseFragment>());
	
	private final static int NEW_SEND_COUPON_TAG = 0;
	
	private final static int ACCOUNT_STAG = 1;
	
	private final static int COUPON_TAG = 3;
	
	/**
	 * One row per tab, picked by the tab's posList value; column 0 is the unselected icon and
	 * column 1 the selected icon.
	 */
	private int[][] imageIDs = new int[2][2];
	
	private List<Integer> posList = new ArrayList<>();
	
	/**
	 * Set by switchPage from the shown container id and used there to decide which fragment to
	 * refresh.
	 */
	private int curFragment = NEW_SEND_COUPON_TAG;
	
	/**
	 * Indexed by tab position i in switchPage to set the title bar text for the selected tab.
	 */
	private String[] tabTitles = {"\u53d1\u653e\u505c\u8f66\u5238", "\u505c\u8f66\u5238\u7edf\u8ba1"};
	
	/**
	 * Gates the business issue record menu item in onClick; initView sets it to true.
	 */
	private boolean mHasAuthed;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main);
		
		// Binding has to come before initView and initEvents, which use the bound views.
		ButterKnife.bind(this);
		
		initView();
		
		initEvents();
		
		registerReceivers();
		
		initService();
		
		startLocation();
		
		// 检测apk版本
		checkUpdate();
		
		PushAgent.getInstance(this).onAppStart();
		PushAgent.getInstance(this).setPushIntentServiceClass(MsgPushService.class);
		// Publishes this activity on the application object so other code can reach the home
		// screen.
		PelraraApplication.getInstance().homeActivity = this;
	}
	
	/**
	 * On Android M and later the coarse location permission is checked at runtime; when it is
	 * missing both location permissions are requested with request code 1 and the service is not
	 * started from this path. Older versions start the service directly.
	 */
	private void startLocation()
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			}
			else
			{
				initService();
			}
		}
		else
		{
			initService();
		}
	}
	
	/**
	 * Starts LocationService with an "isFROMMAIN" extra of 1 so the service can tell this caller
	 * apart.
	 */
	private void initService()
	{
		Intent startIntent = new Intent(MainActivity.this, LocationService.class);
		startIntent.putExtra("isFROMMAIN", 1);
		startService(startIntent);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume so the avatar picks up changes made on other screens, such as the
		// profile screen.
		initUser();
		MobclickAgent.onResume(this);
		// Closes the drawer so returning from a screen opened from the menu shows the tabs, not
		// the menu.
		dlMain.closeDrawer(Gravity.LEFT);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Tears down in reverse of setup: drawer listener, location service, then receiver, before
		// the superclass destroy.
		dlMain.removeDrawerListener(mainDrawerListener);
		stopService();
		unregisterReceivers();
		super.onDestroy();
	}
	
	/** 初始化View */
	private void initView()
	{
		mHasAuthed = true;
		tvLHeadBusinessName.setText(StringUtil.showContent(BusinessConfig.getOperatorName()));
		
		// 按钮图片索引
		imageIDs[0] = new int[]{R.drawable.send_coupons_unselected, R.drawable.send_coupon_selected};
		imageIDs[1] = new int[]{R.drawable.statistics_unselected, R.drawable.statistics_selected};
		
		// 1.发放优惠券
		flList.add(flSendDiscount);
		posList.add(0);
		llSendCoupon.setVisibility(View.VISIBLE);
		llList.add(llSendCoupon);
		ivList.add(imgSendCoupon);
		tvList.add(tvSendCoupon);
		llSendCoupon.setTag(NEW_SEND_COUPON_TAG);
		llSendCoupon.setOnClickListener(this);
		
		// 2. 优惠统计
		flList.add(flCount);
		posList.add(1);
		llCount.setVisibility(View.VISIBLE);
		llList.add(llCount);
		ivList.add(imgCount);
		tvList.add(tvCount);
		llCount.setTag(COUPON_TAG);
		llCount.setOnClickListener(this);
		
		// Fragments are added after the tab lists are filled, so switchPage below can match their
		// container ids against flList.
		initFragments();
		setClickListener();
		
		// A logged-in user (normal or third-party) gets the first tab shown with flag 1, which
		// skips the refresh; otherwise the login screen is opened for a result.
		if((UserConfig.isLogin() || UserConfig.isThirdLogin()) && UserConfig.getUser() != null)
		{
			if(fragments.size() > 0)
				switchPage(1,
						fragments.get(0));
		}
		else
		{
			Intent loginIntent = new Intent(this,
					LoginActivity.class);
			startActivityForResult(loginIntent, REQUESTCODE_COUPON);
		}
		
		if(isSetStatusBar)
		{
			steepStatusBar();
		}
	}
	
	/**
	 * Matches fragment.getId(), which is the container id the fragment was added to, against each
	 * tab's FrameLayout id. The matching tab gets its selected icon, visible container, blue text
	 * and its title; every other tab gets the unselected icon, GONE and grey text. Example: the
	 * statistics fragment has id fl_count, so curFragment becomes ACCOUNT_STAG, index 1 is
	 * highlighted and tabTitles[1] is shown.
	 */
	public void switchPage(int flag, BaseFragment fragment)
	{
		int resid = fragment.getId();
		
		if(resid == R.id.fl_count)
			curFragment = ACCOUNT_STAG;
		else if(resid == R.id.fl_send_discount)
			curFragment = NEW_SEND_COUPON_TAG;
		
		for(int i = 0; i < llList.size(); i++)
		{
			ImageView iv = ivList.get(i);
			FrameLayout fl = flList.get(i);
			TextView tv = tvList.get(i);
			int pos = posList.get(i);
			
			if(fl.getId() == resid)
			{
				iv.setImageResource(imageIDs[pos][1]);
				fl.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.rgb(0, 146, 255));
				tvTabName.setText(tabTitles[i]);
			}
			else
			{
				iv.setImageResource(imageIDs[pos][0]);
				fl.setVisibility(View.GONE);
				tv.setTextColor(Color.rgb(153, 153, 153));
			}
		}
		
		// 仅在切换标签时刷新当前页面
		if(fragments.size() > 0 && flag == 2)
		{
			if(curFragment == NEW_SEND_COUPON_TAG)
				fragments.get(0).refreshData();
			else if(curFragment == ACCOUNT_STAG)
				fragments.get(1).refreshData();
		}
	}
	
	/**
	 * Both fragments share one empty Bundle as arguments and are added in one transaction, each
	 * tagged with its class name; the add order fixes the indexes in fragments.
	 */
	private void initFragments()
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		Bundle bundle = new Bundle();
		ParkDiscountFragment parkDiscountFragment = new ParkDiscountFragment();
		parkDiscountFragment.setArguments(bundle);
		ft.add(R.id.fl_send_discount, parkDiscountFragment, ParkDiscountFragment.class.getName());
		fragments.add(parkDiscountFragment);
		
		StatisticsFragment statisticsFragment = new StatisticsFragment();
		statisticsFragment.setArguments(bundle);
		ft.add(R.id.fl_count, statisticsFragment, StatisticsFragment.class.getName());
		fragments.add(statisticsFragment);
		
		ft.commit();
	}
	
	/** 初始化事件 */
	private void initEvents()
	{
		mainDrawerListener = new MainDrawerLayoutListener();
		dlMain.addDrawerListener(mainDrawerListener);
	}
	
	class MainDrawerLayoutListener implements DrawerLayout.DrawerListener
	{
		
		@Override
		public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
		{
			// The first child of the DrawerLayout is taken as the main content view.
			View mContent = dlMain.getChildAt(0);
			float scale = 1 - slideOffset;
			float rightScale = 0.8f + scale * 0.2f;
			
			// Only a drawer view tagged "LEFT" is animated, so the drawer layout must set that tag
			// on the left menu.
			if(drawerView.getTag().equals("LEFT"))
			{
				float leftScale = 1 - 0.3f * scale;
				
				ViewHelper.setScaleX(drawerView, leftScale);
				ViewHelper.setScaleY(drawerView, leftScale);
				ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * (1 - scale));
				ViewHelper.setTranslationX(mContent,
						drawerView.getMeasuredWidth() * (1 - scale));
				ViewHelper.setPivotX(mContent, 0);
				ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
				mContent.invalidate();
				ViewHelper.setScaleX(mContent, rightScale);
				ViewHelper.setScaleY(mContent, rightScale);
			}
			
		}
		
		@Override
		public void onDrawerClosed(View drawerView)
		{
		
		}
		
		@Override
		public void onDrawerOpened(View drawerView)
		{
		
		}
		
		@Override
		public void onDrawerStateChanged(int newState)
		{
		
		}
	}
	
	private void stopService()
	{
		Intent intent = new Intent(getApplicationContext(), LocationService.class);
		stopService(intent);
	}
	
	/**
	 * Created in registerReceivers and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = null;
	
	/**
	 * One receiver handles all listed actions. The auth message is handled here; every other
	 * action goes to each fragment's handleFragment, so adding an action to the filter is enough
	 * to forward it to the fragments.
	 */
	private void registerReceivers()
	{
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.loc.BROADCAST_LOCATION");
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG");
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO"); // 二维码扫到的手机号或车牌号
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_COUPON_REFRESH"); // 优惠券列表第一页刷新
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK"); // 发放优惠券成功返回到优惠券，刷新列表
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK"); // 扫优惠券或输入车牌返回到优惠券，刷新列表
		myIntentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_DELETE_DOUPON_SUCCESS"); // 优惠统计列表页删除优惠券,刷新列表
		receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				LogUtil.i(TAG, "onReceive" + intent.getAction());
				
				if(intent.getAction()
						.equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG"))
				{
					Bundle b = intent.getExtras();
					if(b != null)
					{
						// 认证信息改变
						// 账号在其他地方认证通过或者注销
						ResultInfo ri = (ResultInfo)b.get("result");
						// The auth payload arrives as a ResultInfo under "result" whose data map
						// carries an AppAuthMsg under "authMsg"; any missing level is ignored.
						if(ri != null && ri.getData() != null
								&& ri.getData().containsKey("authMsg"))
						{
							AppAuthMsg am = (AppAuthMsg)ri.getData()
									.get("authMsg");
							// The dialog appears only when the message is for the park currently
							// stored in BusinessConfig and its state is anything other than
							// AUTH_PASSED.
							if(am.getParkID() == BusinessConfig.getParkID()
									&& am.getState() != Constant.AUTH_PASSED)
							{
								showAlertDialog();
							}
						}
					}
				}
				else
				{
					// Iterating the synchronized list is done without holding its lock.
					for(BaseFragment fragment : fragments)
					{
						fragment.handleFragment(intent);
					}
				}
			}
		};
		registerReceiver(receiver, myIntentFilter);
	}
	
	/**
	 * Not cancelable, so the only way out is the button, which clears the stored business info and
	 * opens BusinessManagerActivity.
	 */
	public void showAlertDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("\u60a8\u7684\u8ba4\u8bc1\u5df2\u88ab\u6ce8\u9500\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9")
				.setPositiveButton("\u524d\u5f80\u5546\u6237\u7ba1\u7406", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						
						BusinessConfig.clearBusinessInfo();
						
						Intent intentCertify = new Intent(MainActivity.this, BusinessManagerActivity.class);
						startActivity(intentCertify);
					}
				});
		builder.setCancelable(false);
		builder.show();
	}
	
	private void unregisterReceivers()
	{
		unregisterReceiver(receiver);
	}
	
	/**
	 * Back is consumed: the first press shows a toast and records the time; a second press within
	 * 2000 ms exits the app. Example: presses at 0 ms and 1500 ms exit, while a second press at
	 * 2500 ms only shows the toast again and resets the timer.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				PelraraApplication.getInstance().AppExit();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 返回结果处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		if(result != null)
		{
			// A result with request code 0 has its extras re-sent as the QRCODE_INFO broadcast,
			// which the receiver above forwards to both fragments; results with no data intent are
			// skipped.
			if(requestCode == 0)
			{
				// 从扫一扫返回
				Bundle bundle = result.getExtras();
				Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO");
				intent.putExtras(bundle);
				sendBroadcast(intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, result);
	}
	
	/**
	 * Sets this activity as listener for both tabs and every drawer item; onClick dispatches on
	 * view id, not on the tags set in initView.
	 */
	private void setClickListener()
	{
		llSendCoupon.setOnClickListener(this);
		llCount.setOnClickListener(this);
		
		rlAboutUs.setOnClickListener(this);
		rlCleanCache.setOnClickListener(this);
		mIvPersonCenter.setOnClickListener(this);
		rlExit.setOnClickListener(this);
		rlShopsManager.setOnClickListener(this);
		rlMyCertify.setOnClickListener(this);
		rlUserInfo.setOnClickListener(this);
		mRlBusinessIssue.setOnClickListener(this);
	}
	
	/**
	 * ButterKnife also binds the avatar and tab title clicks to this method; the tab title id has
	 * no case and falls to default.
	 */
	@OnClick({R.id.img_person_center, R.id.tv_tab_name})
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// 切换页面
			case R.id.ll_send_coupon:
			{
				changeTab(NEW_SEND_COUPON_TAG);
			}
			break;
			case R.id.ll_count:
			{
				changeTab(ACCOUNT_STAG);
			}
			break;
			// Tapping the avatar opens the left drawer only if it is not already open.
			case R.id.img_person_center:
			{
				if(!dlMain.isDrawerOpen(rlLeft))
					dlMain.openDrawer(rlLeft);
			}
			break;
			case R.id.rl_user_info:
			{
				startActivityTo(PersonInfoActivity.class);
			}
			break;
			case R.id.rl_shops_manager:
			{
				startActivityTo(BusinessManagerActivity.class);
			}
			break;
			case R.id.rl_my_certify:
			{
				startActivityTo(MyCertifyActivity.class);
			}
			break;
			case R.id.rl_about_us:
			{
				startActivityTo(AboutActivity.class);
			}
			break;
			case R.id.rl_clean_cache:
			{
				cleanCache(v);
			}
			break;
			case R.id.rl_exit:
			{
				logout();
			}
			break;
			case R.id.rl_business_issue:
			{
				// 商家优惠券发放记录
				if(mHasAuthed)
				{
					BusinessIssueRecordActivity.actionActivity(MainActivity.this);
				}
				else
				{
					Toast.makeText(MainActivity.this, "\u60a8\u8fd8\u6ca1\u6709\u8ba4\u8bc1\u901a\u8fc7\u7684\u8eab\u4efd\uff0c\n\u8bf7\u6839\u636e\u5f15\u5bfc\u7533\u8bf7\u8eab\u4efd\u8ba4\u8bc1", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			default:
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Opens the given activity with a right-to-left slide animation.
	 */
	private void startActivityTo(Class<?> mClass)
	{
		Intent i = new Intent(mContext, mClass);
		startActivity(i);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * The argument is used as an index into fragments, so it must be 0 or 1; NEW_SEND_COUPON_TAG
	 * gives the first fragment and ACCOUNT_STAG the second.
	 */
	private void changeTab(int current_page)
	{
		if((UserConfig.isLogin() || UserConfig.isThirdLogin()) && UserConfig.getUser() != null)
		{
			switchPage(2,
					fragments.get(current_page));
		}
		else
		{
			// 未登录弹转到登录界面
			Intent loginIntent = new Intent(this,
					LoginActivity.class);
			startActivityForResult(loginIntent, REQUESTCODE_ACCOUNT);
		}
	}
	
	/**
	 * Runs on the main thread: the progress dialog is shown, the located-city preferences are
	 * cleared, the application root folder is deleted and the dialog is dismissed, all before the
	 * method returns.
	 */
	public void cleanCache(View view)
	{
		// 弹出窗口
		ProgressDialog dlg = ProgressDialog.show(mContext, "\u6e05\u9664\u7f13\u5b58",
				"\u6e05\u9664\u7f13\u5b58\u4e2d");
		// 清空定位城市
		PelraraApplication.getInstance()
				.getSharedPreferences("SP_LOCATE_CITY", Context.MODE_PRIVATE)
				.edit()
				.clear()
				.apply();
		FileOperation.delFolder(PelraraApplication.getRootPath());
		dlg.dismiss();
		showToast("\u7f13\u5b58\u6e05\u9664\u5b8c\u6bd5");
	}
	
	/**
	 * After confirmation the login flags are cleared locally (and the user too for a third-party
	 * login), a logout POST is sent with the user id, and the login screen is opened right away
	 * without waiting; the response and error callbacks only log.
	 */
	private void logout()
	{
		if((UserConfig.isLogin() || UserConfig.isThirdLogin()))
		{
			new AlertDialog.Builder(mContext).setTitle("\u9000\u51fa\u767b\u5f55")
					.setMessage("\u662f\u5426\u9000\u51fa\u767b\u5f55")
					.setPositiveButton(R.string.button_positive, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if(UserConfig.isThirdLogin())
							{
								// 三方登录的情况下，退出的时候 清除用户信息
								UserConfig.setUser(null);
							}
							
							// 保存本地数据
							UserConfig.setLogin(false);
							UserConfig.setThirdLogin(false);
							
							// 请求后台退出到登录页面
							Map<String, String> params = new HashMap<>();
							params.put("userID", UserConfig.getUserID() + "");
							NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/logout",
									params, new NetUtil.NetListener()
									{
										@Override
										public void onResponse(String response) throws ParseException
										{
										
										}
									}, new NetUtil.NetListenerError()
									{
										@Override
										public void onErrorResponse(String msg)
										{
											LogUtil.e("[logout(old)]", "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
										}
										
										@Override
										public void onReLogin()
										{
											LogUtil.e("[logout(old)]", "401\u9519\u8bef\uff0c\u9000\u51fa\u5230\u767b\u5f55\u9875\u9762");
										}
									});
							
							startActivityToLogin(mContext);
						}
					})
					.setNegativeButton(R.string.button_negative, null)
					.create()
					.show();
		}
		else
			showToast("\u60a8\u5c1a\u672a\u767b\u5f55");
	}
	
	public void showToast(String msg)
	{
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 检测用户信息更新UI并获取头像
	 */
	private void initUser()
	{
		// Builds the avatar URL as server URL plus "/" plus the stored path, loads it as a bitmap
		// and sets it on both the title bar avatar and the drawer header image; an empty path
		// leaves both unchanged.
		final UserBO user = UserConfig.getUser();
		if(user != null)
		{
			// 显示头像
			String headImagePath = user.getHeadImagePath();
			
			if(!StringUtil.isNull2(headImagePath))
			{
				String url = "/" + headImagePath;
				url = SysConfig.getServerURL() + url;
				Glide.with(this)
						.asBitmap()
						.load(url)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
							{
								mIvPersonCenter.setImageBitmap(bitmap);
								MIvLHeadQrcode.setImageBitmap(bitmap);
							}
						});
			}
		}
	}
	
	/**
	 * Checks at most once per day. The stored check time is compared with now minus one day: a
	 * check 25 hours ago is older than that cutoff, so a request is sent, while one 10 hours ago
	 * is not. The time is saved only on a successful response, so failed checks retry on the next
	 * start.
	 */
	private void checkUpdate()
	{
		Date date = (Date)SharedPrefTool.getValue("SP_APK", "APK_CHECK_TIME");
		Date curDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		// 向前回退一天
		calendar.add(Calendar.DATE, -1);
		Date curDateminusOneDay = calendar.getTime();
		if(date == null || date.getTime() < curDateminusOneDay.getTime())
		{
			Map<String, String> params = new HashMap<>();
			int ver = SysConfig.getVersionCode();
			params.put("versionCode", String.valueOf(ver));
			NetUtil.requestGet(SysConfig.getServerURL() + "/app/common/checkversion",params, new NetUtil.NetListener()
			{
				@Override
				public void onResponse(String response)
				{
					ResultInfo resultInfo = JsonParse.parseAppVersionInfo(response);
					if(resultInfo.isSuccess())
					{
						SharedPrefTool.setValue("SP_APK", "APK_CHECK_TIME", new Date());
						if(resultInfo.getData().containsKey("AppVersionList"))
						{
							List<AppVersion> list = (List<AppVersion>)resultInfo.getData().get("AppVersionList");
							if(list != null && list.size() > 0)
							{
								// Only the first entry of the returned list is stored and offered.
								AppVersion ver = list.get(0);
								SharedPrefTool.setValue("SP_APK", "clientVersion", ver);
								processVersion(ver);
							}
						}
					}
					else
					{
						Toast.makeText(MainActivity.this, "\u68c0\u67e5\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT).show();
					}
				}
			}, new NetUtil.NetListenerError()
			{
				@Override
				public void onErrorResponse(String msg)
				{
					Toast.makeText(MainActivity.this, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onReLogin()
				{
				
				}
			});
		}
	}
	
	/**
	 * Kept so processVersion can skip showing a second update dialog while one is on screen.
	 */
	private AlertDialog versionDialog = null;
	
	protected void processVersion(final AppVersion ver)
	{
		if(versionDialog != null
				&& versionDialog.isShowing())
			return;
		
		versionDialog = new AlertDialog.Builder(this).setTitle("\u6709\u65b0\u7248\u672c")
				.setMessage("\u7248\u672c\u53f7\uff1a" + ver.getVersionName() + "\n" + ver.getRemark())
				.setPositiveButton("\u4e0b\u8f7d",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								// The id returned by FileUtil.downloadFile is stored in
								// ApkDownloadComplete's static field for use after the download
								// finishes.
								ApkDownloadComplete.APK_DOWNLOAD_ID = FileUtil.downloadFile(MainActivity.this, ver.getDownloadUrl(),
										null);
							}
						})
				.setNegativeButton("\u53d6\u6d88",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						})
				.setIcon(R.drawable.ic_launcher)
				.show();
	}
	
	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;
}
