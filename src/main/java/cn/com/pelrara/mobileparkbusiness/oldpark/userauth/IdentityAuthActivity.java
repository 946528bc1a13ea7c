/*
 * Collects a user's identity-authentication details for one parking lot and submits them in two
 * chained network calls. Intent extras supply the park ID, the entry source, the park's auth types
 * and the user's existing auths. Choosing a spinner item looks up the user's existing auth for the
 * same park and type, shows or hides the plate row, and builds one input row per key in the type's
 * apply-key array. On submit the plate is checked and the rows are joined into a string. The park
 * user ID is then fetched, and the application is sent from that request's response handler, with
 * fields carrying state between the steps.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.userauth;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkAuthType;
import cn.com.pelrara.mobileparkbusiness.bo.AppUserAuth;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.Char2Big;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityAuthActivity extends BaseActivity implements View.OnClickListener
{
	private static final String TAG = IdentityAuthActivity.class.getSimpleName();
	@BindView(R.id.tv_page_title)
	TextView tvPageTitle;
	@BindView(R.id.img_operate)
	ImageView imgOperate;
	@BindView(R.id.rly_authSuccess)
	RelativeLayout rlyAuthSuccess;
	@BindView(R.id.rly_authFail)
	RelativeLayout rlyAuthFail;
	@BindView(R.id.lly_authRefresh)
	LinearLayout llyAuthRefresh;
	@BindView(R.id.rly_authNoNet)
	RelativeLayout rlyAuthNoNet;
	@BindView(R.id.et_Plate)
	EditText etPlate;
	@BindView(R.id.lly_bindplates)
	LinearLayout llyBindplates;
	@BindView(R.id.lly_authInfo)
	LinearLayout llyAuthInfo;
	@BindView(R.id.btnSubmit)
	Button btnSubmit;
	@BindView(R.id.scv_authinfo)
	ScrollView scvAuthinfo;
	@BindView(R.id.spn_business_identify)
	Spinner spnBusinessIdentify;
	@BindView(R.id.lly_business_identify)
	LinearLayout llyBusinessIdentify;
	
	private int parkID;//停车场ID
	/**
	 * Built by getAuthInfo from the input rows and sent as the userInfo parameter.
	 */
	private String authInfo = "";
	/**
	 * Set by getPlate; stays empty when the selected type needs no plate.
	 */
	private String plate = "";
	/**
	 * Filled from the park-user-ID response, or 0 when the server reports failure; the application
	 * request always sends it.
	 */
	private int parkUserID;
	private int authFrom;//认证信息来源（1：用户添加车牌时点击认证；2：我的车牌点击‘认证’；）不同来源取认证信息数据源不同
	
	private ProgressDialog pd;
	
	/**
	 * The auth type chosen in the spinner, or the first type on entry from source 1.
	 */
	private AppParkAuthType curAuthInfo = null;
	/**
	 * The user's existing auth matching parkID and the current type, or null when there is none.
	 */
	private AppUserAuth curUserAuth = null;
	private BroadcastReceiver receiver;
	
	private BusinessIdentityAdapter businessIdentityAdapter;
	/**
	 * Only read from the extras when authFrom is 2; its saved userInfo pre-fills the input rows.
	 */
	private BusinessUserAuth businessUserAuth = null;
	/**
	 * Copied from curAuthInfo whenever a type is chosen and sent as authTypeID in the application.
	 */
	private int authTypeID;
	
	/**
	 * Backs the spinner adapter, so it is filled in place with addAll rather than replaced.
	 */
	private ArrayList<AppParkAuthType> parkAuthTypeList = new ArrayList<AppParkAuthType>();
	private ArrayList<AppUserAuth> userAuthList = new ArrayList<AppUserAuth>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.identify_auth);
		ButterKnife.bind(this);
		// initView must run before initData, because initData notifies the adapter and sets the
		// spinner selection that initView creates.
		initView();
		initData();
		registerReceivers();
	}
	
	private void initView()
	{
		if(isSetStatusBar)
		{
			steepStatusBar();
		}
		tvPageTitle.setText("提交认证");
		imgOperate.setVisibility(View.GONE);
		llyAuthRefresh.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		etPlate.setTransformationMethod(new Char2Big());
		
		
		businessIdentityAdapter = new BusinessIdentityAdapter(this, parkAuthTypeList);
		
		spnBusinessIdentify.setAdapter(businessIdentityAdapter);
		spnBusinessIdentify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
			{
				// Guards against a selection event arriving before any auth types have been copied
				// in.
				if(parkAuthTypeList.size() == 0)
				{
					return;
				}
				
				// Cleared first so that a match for the previously selected type cannot carry
				// over.
				curUserAuth = null;
				curAuthInfo = parkAuthTypeList.get(i);
				authTypeID = curAuthInfo.getAuthTypeID();
				// The first auth with the same park and type wins; later duplicates are ignored.
				for(int j = 0; j < userAuthList.size(); j++)
				{
					AppUserAuth appUserAuth = userAuthList.get(j);
					if(appUserAuth.getParkID() == parkID && appUserAuth.getAuthTypeID() == curAuthInfo.getAuthTypeID())
					{
						curUserAuth = appUserAuth;
						break;
					}
				}
				
				if(curUserAuth != null)
				{
					// A NoNeedPlate value of 0 means a plate is required, so the row is shown and
					// pre-filled with the user's first plate.
					if(curAuthInfo.getNoNeedPlate() == 0)
					{
						llyBindplates.setVisibility(View.VISIBLE);
						etPlate.setText(UserConfig.getPlateFirst());
					}
					else
					{
						llyBindplates.setVisibility(View.GONE);
					}
					// An auth that is under review or already passed only triggers a toast and
					// leaves the rows unchanged; only a not-passed auth gets fresh rows.
					if(curUserAuth.getState() == Constant.AUTH_CHECKING)
					{
						//认证等待审核中
						showToast("你已提交身份认证，请等待审核!");
					}
					else if(curUserAuth.getState() == Constant.AUTH_PASSED)
					{
						//已通过身份认证
						showToast("你已通过身份认证!");
					}
					else if(curUserAuth.getState() == Constant.AUTH_NOT_PASS)
					{
						initNewAuthInfo(curAuthInfo);
					}
				}
				else
				{
					if(curAuthInfo.getNoNeedPlate() == 0)
					{
						llyBindplates.setVisibility(View.VISIBLE);
						etPlate.setText(UserConfig.getPlateFirst());
					}
					else
					{
						llyBindplates.setVisibility(View.GONE);
					}
					// With no existing auth for this type, rows are always built for a first
					// application.
					initNewAuthInfo(curAuthInfo);
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{
				
			}
		});
		
		// The dialog is shown only while the auth application request runs.
		pd = new ProgressDialog(this);
		pd.setMessage("正在获取数据...");
	}
	
	private void initData()
	{
		Bundle bd = getIntent().getExtras();
		if(bd != null)
		{
			// Falls back to -1 when the extras hold no park ID.
			parkID = bd.getInt("parkID", -1);
			authFrom = bd.getInt("authFrom", 1);    //默认是用户添加车牌时候点击认证,
			
			ArrayList<AppParkAuthType> parkAuthTypes = (ArrayList<AppParkAuthType>) bd.getSerializable("parkAuthTypeList");
			ArrayList<AppUserAuth> userAuths = (ArrayList<AppUserAuth>) bd.getSerializable("userAuthList");
			
			if(parkAuthTypes != null && parkAuthTypes.size() > 0)
			{
				parkAuthTypeList.addAll(parkAuthTypes);
			}
			if(userAuths != null && userAuths.size() > 0)
			{
				userAuthList.addAll(userAuths);
			}
			
			if(authFrom == 1)
			{
				llyBusinessIdentify.setVisibility(View.VISIBLE);
				businessIdentityAdapter.notifyDataSetChanged();
				
				// Source 1 starts from the first auth type in the list.
				curAuthInfo = parkAuthTypeList.get(0);
				for(int i = 0; i < userAuthList.size(); i++)
				{
					AppUserAuth appUserAuth = userAuthList.get(i);
					if(appUserAuth.getParkID() == parkID && appUserAuth.getAuthTypeID() == curAuthInfo.getAuthTypeID())
					{
						curUserAuth = appUserAuth;
						break;
					}
				}
				
				authTypeID = curAuthInfo.getAuthTypeID();
				if(curUserAuth != null)
				{
					if(curUserAuth.getState() == Constant.AUTH_PASSED)
					{
						//已通过身份认证
						showToast("你已通过身份认证!");
					}
					else if(curUserAuth.getState() == Constant.AUTH_CHECKING)
					{
						//认证等待审核中
						showToast("你已提交身份认证，请等待审核!");
					}
					// Any existing auth stops setup here, before a request or a selection call is
					// made.
					return;
				}
				// A first type with no apply keys needs no form, so the submission starts at once
				// with the current plate (still empty at this point) and an empty authInfo.
				if(StringUtil.isNull(curAuthInfo.getApplyKey()))
				{
					requestParkUserID(parkID, plate);
				}
				else
				{
					// Otherwise selecting index 0 routes through the spinner listener, which
					// builds the input rows.
					spnBusinessIdentify.setSelection(0);
				}
			}
			else if(authFrom == 2)
			{
				llyBusinessIdentify.setVisibility(View.GONE);
				businessUserAuth = (BusinessUserAuth) bd.getSerializable("businessUserAuth");
				llyBusinessIdentify.setVisibility(View.VISIBLE);
				curAuthInfo = (AppParkAuthType) bd.getSerializable("authinfo");
				llyBusinessIdentify.setVisibility(View.VISIBLE);
				
				businessIdentityAdapter.notifyDataSetChanged();
				// Selects the spinner item whose type matches the saved auth, so the listener
				// rebuilds the rows pre-filled from its userInfo; if nothing matches, no selection
				// is made.
				for(int i = 0; i < parkAuthTypeList.size(); i++)
				{
					if(parkAuthTypeList.get(i).getAuthTypeID() == businessUserAuth.getAuthTypeID())
					{
						spnBusinessIdentify.setSelection(i);
						break;
					}
				}
			}
		}
	}
	
	private void registerReceivers()
	{
		IntentFilter i = new IntentFilter();
		receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context localContext, Intent intent)
			{
			}
		};
		// Paired with unregisterReceivers in onDestroy.
		this.registerReceiver(receiver, i);
	}
	
	private void initNewAuthInfo(AppParkAuthType appParkAuthType)
	{
		String applyKey = appParkAuthType.getApplyKey();
		// A type without apply keys has no form, so any rows left from an earlier type are
		// cleared.
		if(StringUtil.isNull(applyKey))
		{
			llyAuthInfo.removeAllViews();
			return;
		}
		String userInfo = "";
		//如果是从我的车牌页面跳转过来的，代表点击的是车牌列表中已经认证成功等的车牌，userInfo必须取之前保存的
		//如果是其他地方进入的认证页面，则是第一次认证，填什么都可以
		if(authFrom == 2 && businessUserAuth != null)
		{
			userInfo = businessUserAuth.getUserInfo();
		}
		try
		{
			// Stored userInfo has no braces, so they are added here. An empty value parses as
			// "{}", which leaves every field blank, as does userInfo that does not parse. The key
			// list is parsed before removeAllViews, so a malformed one keeps the old rows on screen.
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject("{" + userInfo + "}");
			}
			catch(JSONException e)
			{
				jsonObject = new JSONObject();
			}
			// applyKey holds a JSON array of key names; for example ["A","B"] yields two rows,
			// labelled A and B.
			JSONArray jsonArray = new JSONArray(applyKey);
			String[] applys = new String[jsonArray.length()];
			for(int i = 0; i < jsonArray.length(); i++)
			{
				applys[i] = jsonArray.getString(i);
			}
			llyAuthInfo.removeAllViews();
			for(String key : applys)
			{
				LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.auth_info_item, null, true);
				TextView textView = (TextView) layout.findViewById(R.id.tv_name);
				textView.setText(key);
				EditText editText = (EditText) layout.findViewById(R.id.etValue);
				editText.setHint("请输入" + key);
				// The key is kept as the tag so that getAuthInfo can read it back when it builds
				// the submission string.
				editText.setTag(key);
				// Pre-fills a row only when the saved auth has the same type, so switching to
				// another type shows empty rows.
				if(authFrom == 2 && jsonObject.has(key) && appParkAuthType.getAuthTypeID() == businessUserAuth.getAuthTypeID())
				{
					editText.setText(jsonObject.get(key).toString());
				}
				llyAuthInfo.addView(layout);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	private void unregisterReceivers()
	{
		this.unregisterReceiver(receiver);
	}
	
	@Override
	protected void onDestroy()
	{
		// The receiver is unregistered before the superclass teardown runs.
		unregisterReceivers();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.btnSubmit:
				// A failed plate check shows its own toast and stops the submission before any
				// request is made.
				if(getPlate())
				{
					getAuthInfo();
					// Starts the chain: the park-user-ID response handler then sends the
					// application itself.
					requestParkUserID(parkID, plate);
				}
				break;
		}
	}
	
	/**
	 * 请求停车场用户ID
	 *
	 * @param parkID
	 *         停车场ID
	 * @param plate
	 *         车牌
	 */
	private void requestParkUserID(int parkID, String plate)
	{
		Map<String, String> params = new HashMap<>();
		params.put("parkID", parkID + "");
		params.put("plate", plate);
		params.put("phone", UserConfig.getUser().getUserName());
		params.put("useOld", "1");
		NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/getParkUserID", params, new NetUtil.NetListener()
		{
			@Override
			public void onResponse(String result) throws ParseException
			{
				// On both success and failure the handler goes on to the application; only a
				// network error stops the chain.
				ResultInfo resultInfo = JsonParse.parseParkUserIDInfo(result);
				if(resultInfo.isSuccess())
				{
					//获取数据成功
					parkUserID = Integer.parseInt(resultInfo.getData().get("parkuserid").toString());
					requestIdentifyAuth();
				}
				else
				{
					parkUserID = 0;
					requestIdentifyAuth();
				}
			}
		}, new NetUtil.NetListenerError()
		{
			@Override
			public void onErrorResponse(String errorString)
			{
				// Shows the server's error text when there is one, otherwise a generic failure;
				// the application is not sent.
				if(!StringUtil.isNull(errorString))
				{
					showToast(errorString);
				}
				else
				{
					showToast("认证失败！");
				}
			}
			
			@Override
			public void onReLogin()
			{
				startActivityToLogin(IdentityAuthActivity.this);
			}
		});
	}
	
	/**
	 * 获取认证信息
	 */
	private void getAuthInfo()
	{
		authInfo = "";
		// Every row except the last ends with a comma, giving for rows A=1 and B=2 the string
		// "A:1,B:2", with no braces, which initNewAuthInfo later wraps.
		for(int i = 0; i < llyAuthInfo.getChildCount() - 1; i++)
		{
			View view = llyAuthInfo.getChildAt(i);
			if(view instanceof LinearLayout)
			{
				EditText editText = (EditText) ((LinearLayout) view).findViewById(R.id.etValue);
				String key = (String) editText.getTag();
				String value = editText.getText().toString();
				authInfo += (key + ":" + value + ",");
			}
		}
		// With no rows, getChildAt(-1) returns null, the instanceof check fails and authInfo stays
		// empty; with one row the loop is skipped and only "A:1" is produced.
		int index = llyAuthInfo.getChildCount();
		View view = llyAuthInfo.getChildAt(index - 1);
		if(view instanceof LinearLayout)
		{
			EditText editText = (EditText) ((LinearLayout) view).findViewById(R.id.etValue);
			String key = (String) editText.getTag();
			String value = editText.getText().toString();
			authInfo += (key + ":" + value);
		}
	}
	
	private boolean getPlate()
	{
		if(curAuthInfo.getNoNeedPlate() == 0)
		{
			// The transformation method set in initView only changes how the text is displayed, so
			// the typed text is trimmed and uppercased here before validation.
			plate = etPlate.getText().toString().trim().toUpperCase();
			if(StringUtil.isNull(plate))
			{
				showToast("请输入车牌");
				return false;
			}
			else if(!RegularExpression.isPlate(plate, Constant.REGULAR_PLATE))
			{
				showToast("车牌号格式不正确");
				return false;
			}
		}
		else
		{
			// Cleared so that a plate from an earlier type that needed one is not sent.
			plate = "";
		}
		
		return true;
		
	}
	
	/**
	 * 身份认证
	 */
	private void requestIdentifyAuth()
	{
		// The parameters come from fields set earlier by getPlate, getAuthInfo, the spinner
		// listener and requestParkUserID.
		UserBO user = UserConfig.getUser();
		Map<String, String> params = new HashMap<>();
		params.put("appUserID", user.getAppUserID() + "");
		params.put("plate", plate);
		params.put("parkID", parkID + "");
		params.put("authTypeID", authTypeID + "");
		params.put("userInfo", authInfo);
		params.put("parkUserID", parkUserID + "");
		params.put("useOld", "1");
		
		// The dialog is shown only when the network is available; every callback dismisses it.
		if(SysConfig.getNetWorkAvailable())
		{
			pd.show();
		}
		NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/userAuthApply", params, new NetUtil.NetListener()
		{
			@Override
			public void onResponse(String result) throws ParseException
			{
				ResultInfo resultInfo = JsonParse.parseIdentifyResult(result);
				pd.dismiss();
				if(resultInfo.isSuccess())
				{
					//获取数据成功
					scvAuthinfo.setVisibility(View.GONE);
					rlyAuthSuccess.setVisibility(View.VISIBLE);
					rlyAuthFail.setVisibility(View.GONE);
					KeyBoardUtils.hideKeyBoard(IdentityAuthActivity.this);
					//发送更新身份认证状态广播
					Intent broadCastAuthApply = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_APPLY_SUCCESS");
					sendBroadcast(broadCastAuthApply);
				}
				else
				{
					
					// On a server-side failure the form is hidden and the failure panel shows the
					// server's message.
					scvAuthinfo.setVisibility(View.GONE);
					rlyAuthSuccess.setVisibility(View.GONE);
					rlyAuthFail.setVisibility(View.VISIBLE);
					showToast(resultInfo.getMessage());
				}
			}
		}, new NetUtil.NetListenerError()
		{
			@Override
			public void onErrorResponse(String errorString)
			{
				pd.dismiss();
				// On a network error the form stays visible, so the user can submit again.
				showToast("网络请求异常!");
			}
			
			@Override
			public void onReLogin()
			{
				pd.dismiss();
				startActivityToLogin(IdentityAuthActivity.this);
			}
		});
		
	}
	
	/**
	 * 显示通知消息
	 *
	 * @param message
	 *         提示消息
	 */
	public void showToast(String message)
	{
		Toast.makeText(IdentityAuthActivity.this, message, Toast.LENGTH_SHORT).show();
	}
}
