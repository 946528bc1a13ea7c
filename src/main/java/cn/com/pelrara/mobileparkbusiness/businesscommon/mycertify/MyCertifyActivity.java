/*
 * Shows the signed-in user's merchant authentication records in a pull-to-refresh list. A tap on a
 * record either opens a re-submission screen or runs two legacy-server lookups that lead to an
 * older authentication screen. The presenter loads pages and reports back through onSuccess,
 * onEmptyData, onFail or onRequestError, which switch between the list, a guide panel and a
 * no-network panel. A reload from offset 0 starts on every onResume, on pull-to-refresh, on a tap
 * of the no-network panel and whenever the auth-message broadcast arrives. The legacy path runs in
 * a fixed order: the tap sets curBusinessUserAuth and parkID, requestIdentifyType fills
 * groupsAuthType, requestUserAuth filters appUserAuthList to that park, and initAuthInfo launches
 * the old screen with all of them.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.BusinessAuthActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.UserAuthOrder;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.oldpark.userauth.IdentityAuthActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCertifyActivity extends BaseActivity implements MyCertifyView, View.OnClickListener {

    private final String TAG = MyCertifyActivity.class.getSimpleName();
    private MyCertifyAdapter myCertifyAdapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BusinessUserAuth> businessUserAuthList = new ArrayList<>();
    private MyCertifyPresenterImpl mPresenter;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.xlv_certify)
    XListView xlvCertify;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.dialog_ok)
    Button dialogOk;
    @BindView(R.id.ll_guide_certify)
    LinearLayout llGuideCertify;

    /**
     * Set by the item click before any legacy request starts and read later from network
     * callbacks, so a second tap before a response arrives changes what the pending chain uses.
     */
    private BusinessUserAuth curBusinessUserAuth = null;
    /**
     * Stays -1 until a row is tapped.
     */
    private int parkID = -1;
    private ArrayList<AppParkAuthType> groupsAuthType = new ArrayList<>();
    private AppParkAuthType curAuthType = null;
    private ArrayList<AppUserAuth> appUserAuthList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    private BroadcastReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mycertify_activity);
        mPresenter = new MyCertifyPresenterImpl(this);
        // Binding has to follow setContentView so the looked-up views exist, and initView runs
        // after it because it uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads from offset 0 each time the screen returns to the foreground, so changes made in
        // screens launched from here show up.
        mPresenter.getMyCertify(0, 0);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Paired with registerReceivers, which initView calls once from onCreate.
        unregisterReceivers();
        // The progress dialog may still be showing from a pending request, so it is dismissed
        // before the activity goes away.
        if (pd != null) {
            pd.dismiss();
        }
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        tvPageTitle.setText("我的认证");
        imgOperate.setVisibility(View.VISIBLE);
        imgOperate.setOnClickListener(this);
        dialogOk.setOnClickListener(this);
        llNoNetwork.setOnClickListener(this);
        myCertifyAdapter = new MyCertifyAdapter(this, businessUserAuthList);
        xlvCertify.setAdapter(myCertifyAdapter);
        xlvCertify.setXListViewListener(new MyCertifyXlistViewListener());
        // Load-more starts off; onSuccess turns it on only when a full page arrives.
        xlvCertify.setPullLoadEnable(false);
        xlvCertify.setPullRefreshEnable(true);
        xlvCertify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record comes from the row view's tag under R.string.secondparm, so the
                // adapter must set that tag; untagged rows are ignored.
                BusinessUserAuth businessUserAuth = (BusinessUserAuth) view.getTag(R.string.secondparm);
                if (businessUserAuth == null) {
                    return;
                }
                curBusinessUserAuth = businessUserAuth;
                parkID = businessUserAuth.getParkID();
                // Only AUTH_NOT_PASS records can be edited. Auth type 1 goes straight to
                // BusinessAuthActivity and any other type goes through the legacy lookups. Other
                // known statuses only toast, and an unknown status does nothing.
                if (businessUserAuth.getStatus() == Constant.AUTH_NOT_PASS) {
                    if (businessUserAuth.getAuthType() == 1) {
                        gotoCertifyInfo(businessUserAuth);
                    } else {
                        requestIdentifyType();
                    }
                } else if (businessUserAuth.getStatus() == Constant.AUTH_CHECKING) {
                    showToast("不能再修改信息，请等待审核!");
                } else if (businessUserAuth.getStatus() == Constant.AUTH_PASSED) {
                    showToast("认证已通过，不能再修改信息!");
                } else if (businessUserAuth.getStatus() == Constant.AUTH_CANCEL) {
                    showToast("认证信息已注销，不能再修改!");
                }
            }
        });
        registerReceivers();
    }

    /**
     * 注册监听广播
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, @NonNull Intent intent) {
                LogUtil.v(TAG, "onReceive" + intent.getAction());
                // The filter admits only this action, so every delivery triggers a reload from
                // offset 0.
                if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG")) {
                    mPresenter.getMyCertify(0, 0);
                }
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceivers() {
        unregisterReceiver(receiver);
    }

    /**
     * 跳转至认证界面
     *
     * @param businessUserAuth
     */
    @Override
    public void gotoCertifyInfo(BusinessUserAuth businessUserAuth) {
        Intent intent = new Intent(this, BusinessAuthActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity reads these extras by key, so the keys and value types here must
        // match what it expects.
        bundle.putInt("fromPage", 1);
        bundle.putSerializable("userAuth", businessUserAuth);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转至老版本认证界面
     *
     * @param businessUserAuth
     */
    public void gotoOldCertifyInfo(BusinessUserAuth businessUserAuth) {
        // Packs the state gathered by requestIdentifyType and requestUserAuth, plus parkID from
        // the tap. The lists are ArrayLists, so putSerializable accepts them.
        Bundle bundle = new Bundle();
        bundle.putInt("parkID", parkID);
        bundle.putSerializable("authinfo", curAuthType);
        bundle.putSerializable("businessUserAuth", businessUserAuth);
        bundle.putSerializable("parkAuthTypeList", groupsAuthType);
        bundle.putSerializable("userAuthList", appUserAuthList);
        bundle.putInt("authFrom", 2);
        Intent intent = new Intent(this, IdentityAuthActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 查找身份认证
     */
    private void requestIdentifyType() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", parkID + "");
        //用户身份认证类型 1 -- 个人 2－商户)
        map.put("type", "2");
        map.put("useOld", "1");
        // The dialog is shown only when the network is reported available, while both callbacks
        // dismiss it regardless.
        if (SysConfig.getNetWorkAvailable()) {
            pd.show();
        }

        NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/getParkAuthType", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String result) throws ParseException {
                pd.dismiss();
                ResultInfo resultInfo = JsonParse.parseIdentifyTypeList(result);
                if (resultInfo.isSuccess() && null != resultInfo.getData() && null != resultInfo.getData().get("parkAuthTpyeList")) {
                    // Cleared before the emptiness check, so a park with no merchant identity
                    // leaves no types behind from an earlier tap.
                    groupsAuthType.clear();
                    List<AppParkAuthType> list = (List<AppParkAuthType>) resultInfo.getData().get("parkAuthTpyeList");
                    if (null == list || list.isEmpty()) {
                        showToast("此车场不包含商户身份");
                        return;
                    }
                    if (!list.isEmpty()) {
                        groupsAuthType.addAll(list);
                        // Only a non-empty type list continues the chain to the user lookup.
                        requestUserAuth(parkID);
                    }
                } else {
                    showToast("获取车场可认证身份失败!");
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorMsg) {
                pd.dismiss();
                showToast("网络请求异常");
            }

            @Override
            public void onReLogin() {
                pd.dismiss();
                startActivityToLogin(MyCertifyActivity.this);
            }
        });
    }

    /**
     * 查询用户认证信息
     *
     * @param parkId 车场ID
     */
    private void requestUserAuth(final int parkId) {
        // The query is by user only, so records for every park come back and are narrowed to the
        // tapped park below.
        UserBO userInfo = UserConfig.getUser();
        Map<String, String> map = new HashMap<>();
        map.put("userID", userInfo.getAppUserID() + "");
        map.put("type", "2");
        map.put("useOld", "1");
        if (SysConfig.getNetWorkAvailable()) {
            pd.show();
        }
        NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/getUserAuth", map, new NetUtil.NetListener() {

            @Override
            public void onResponse(String result) throws ParseException {
                pd.dismiss();
                ResultInfo info = JsonParse.parseIdentifyAuthList(result);
                if (info.isSuccess()) {
                    // Cleared on every successful response, so a missing or empty userOwnerList
                    // leaves appUserAuthList empty and initAuthInfo still proceeds.
                    appUserAuthList.clear();
                    if (null != info.getData() && info.getData().containsKey("userOwnerList")) {
                        //筛选当前车场的信息
                        ArrayList<AppUserAuth> list = (ArrayList<AppUserAuth>) info.getData().get("userOwnerList");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                AppUserAuth appUserAuth = list.get(i);
                                // Compares against the parkId captured when the request was made.
                                // For example, with parkId 12 and records for parks 12, 7 and 12,
                                // two records are kept.
                                if (appUserAuth.getParkID() == parkId) {
                                    appUserAuthList.add(appUserAuth);
                                }
                            }
                        }
                    }
                    initAuthInfo();
                } else {
                    showToast("获取用户认证信息失败!");
                }
            }
        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String errorMsg) {
                pd.dismiss();
                showToast("网络请求异常！");
            }

            @Override
            public void onReLogin() {
                pd.dismiss();
                startActivityToLogin(MyCertifyActivity.this);
            }
        });
    }


    private void initAuthInfo() {
        // A park without merchant identity types stops here with a toast instead of opening the
        // old screen.
        if (groupsAuthType.size() == 0) {
            showToast("此车场不包含商户身份");
            return;
        }
        gotoOldCertifyInfo(curBusinessUserAuth);
    }

    public void setRefreshTime(Date refreshDate) {
        xlvCertify.setRefreshTime(refreshDate);
    }

    @Override
    public void onSuccess(int queryType, List<BusinessUserAuth> items) {
        // Items are appended unless queryType is 1. The whole list is then re-sorted with
        // UserAuthOrder, so rows do not keep server order.
        if (queryType == 1) {
            businessUserAuthList.clear();
        }
        if (null != items && items.size() > 0) {
            businessUserAuthList.addAll(items);
            // The sort runs after appending, so each new page is merged into one ordering.
            Collections.sort(businessUserAuthList, new UserAuthOrder());
            setRefreshTime(new Date());
            myCertifyAdapter.notifyDataSetChanged();
            // A short page is taken as the last one. With a page size of 10, seven items turn
            // load-more off, while exactly ten keep it on.
            if (items.size() < Constant.PAGENUM) {
                xlvCertify.setPullLoadEnable(false);
            } else {
                xlvCertify.setPullLoadEnable(true);
            }
            llGuideCertify.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.GONE);
            xlvCertify.setVisibility(View.VISIBLE);
        } else {
            // A null or empty page shows the guide panel even on a load-more, and the rows already
            // held are hidden rather than cleared.
            xlvCertify.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.GONE);
            llGuideCertify.setVisibility(View.VISIBLE);
        }
        // Both stop calls are made because the same callback ends either a refresh or a load-more
        // gesture.
        xlvCertify.stopLoadMore();
        xlvCertify.stopRefresh();
        hidePd();
    }

    @Override
    public void onFail(ResultInfo resultInfo) {
        // Shows the server's message when there is one and falls back to a generic text otherwise.
        if (!StringUtil.isNull(resultInfo.getMessage())) {
            showToast(resultInfo.getMessage());
        } else {
            showToast("数据请求失败!");
        }
        xlvCertify.setVisibility(View.GONE);
        llGuideCertify.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
        xlvCertify.stopLoadMore();
        xlvCertify.stopRefresh();
        hidePd();
    }

    @Override
    public void onEmptyData(int queryType) {
        if (queryType == 1) {
            businessUserAuthList.clear();
        }
        // After a load-more, an empty page leaves the earlier rows visible; the guide panel
        // appears only when no rows remain.
        if (businessUserAuthList.size() == 0) {
            xlvCertify.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.GONE);
            llGuideCertify.setVisibility(View.VISIBLE);
        }
        // An empty answer always means there is nothing further to page through.
        xlvCertify.setPullLoadEnable(false);
        xlvCertify.stopLoadMore();
        xlvCertify.stopRefresh();
        hidePd();
    }

    @Override
    public void onRequestError(String errorMsg) {
        // Swaps to the no-network panel, whose click handler in onClick retries the load from
        // offset 0.
        xlvCertify.setVisibility(View.GONE);
        llGuideCertify.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPd() {
        // The message is reset on each show because the legacy requests reuse the same dialog
        // without setting one.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
            pd.setMessage(getString(R.string.requesting_data));
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    /**
     * 添加商户
     */
    private void addBusiness() {
        // Stores the origin marker in shared preferences before opening ChooseParkActivity; the
        // dialog_ok branch in onClick repeats the same two steps.
        SharedPrefTool.setValue("SP_APK", "choose_park_from", "from_my_cretify");
        startActivity(new Intent(this, ChooseParkActivity.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_operate:
                addBusiness();
                break;
            case R.id.ll_no_network:
                // Retries the first page after a failure.
                mPresenter.getMyCertify(0, 0);
                break;
            case R.id.dialog_ok:
                SharedPrefTool.setValue("SP_APK", "choose_park_from", "from_my_cretify");
                startActivity(new Intent(this, ChooseParkActivity.class));
                break;
        }
    }

    /**
     * Connects the list's pull gestures to the presenter.
     */
    private class MyCertifyXlistViewListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            mPresenter.getMyCertify(0, 0);
        }

        @Override
        public void onLoadMore() {
            // Passes the current row count where refresh passes 0. For example, with 20 rows held
            // this calls getMyCertify(20, 0).
            mPresenter.getMyCertify(businessUserAuthList.size(), 0);
        }
    }
}
