/*
 * Lists the user's business authorizations, lets the user pick one, and opens the home screen that
 * matches its park type. The presenter loads pages through getAuthedBusinessList, onRefresh and
 * onLoadMore, and answers through the view methods here. setItems merges each page into
 * businessList, which the adapter displays, while offset, waitingCheckNum and notPassNum track the
 * pages kept. Query type 1 replaces the list and 2 appends, and onResume, onRefresh and onLoadMore
 * set it before calling the presenter. Choosing an entry copies it into businessInfo, saves it
 * through BusinessConfig, and starts NewMainActivity or MainActivity, finishing this screen.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.UserAuthOrder;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BusinessManagerActivity extends BaseListActivity implements View.OnClickListener,
        BusinessManagerView, BusinessManagerCbClickListener {

    private final String TAG = BusinessManagerActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.xlv_business)
    XListView xlvBusiness;
    @BindView(R.id.dialog_ok)
    Button dialogOk;
    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.ll_guide_certify)
    LinearLayout llGuideCertify;
    @BindView(R.id.ll_business_list)
    LinearLayout llBusinessList;
    @BindView(R.id.tv_notice_info)
    TextView tvNoticeInfo;
    @BindView(R.id.img_auth_icon)
    ImageView imgAuthIcon;
    @BindView(R.id.ll_xlist_no_data)
    LinearLayout llXlistNoData;
    @BindView(R.id.tv_no_net_notice_info)
    TextView tvNoNetNoticeInfo;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.img_operate)
    ImageView imgOperate;

    private BusinessManagerAdapter adapter;
    private BusinessInfo businessInfo;
    /**
     * Holds only entries with checking or passed status, filtered and sorted by setItems. The
     * adapter is built on this same instance, so the list is changed in place and never
     * reassigned.
     */
    private List<BusinessUserAuth> businessList = new ArrayList<>();
    private BroadcastReceiver receiver;
    private BusinessManagerPresenter mPresenter;
    /**
     * Counts the entries received across kept pages, of any status, and is sent as the start of
     * the next page.
     */
    private int offset = 0;
    private int rows = Constant.PAGENUM;
    /**
     * Index into businessList of the highlighted entry, with -1 for none. dataNotify applies it
     * only when it lies inside the list.
     */
    private int selectedPosition = -1;
    private int waitingCheckNum = 0;//待审核总数
    private int notPassNum = 0;//未通过总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.business_manager_activity);
        mPresenter = new BusinessManagerPresenterImpl(BusinessManagerActivity.this);
        // Views must be bound before initView touches them. initData then loads businessInfo,
        // which later choices fill in.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page. Offset 0 and query type 1 make
        // setItems replace the list, and the refresh counter restarts at 0.
        offset = 0;
        ((BusinessManagerPresenterImpl)mPresenter).setQueryType(1);
        ((BusinessManagerPresenterImpl)mPresenter).setRefreshTimes(0);
        mPresenter.getAuthedBusinessList(getUrl(),initParams(),getParseTag(), getClazz());
    }

    @NonNull
    private Class getClazz() {
        return BusinessUserAuth.class;
    }

    @Nullable
    private String getUrl() {
        return SysConfig.getServerURL() + "/app/business/getbusinessauthlist";
    }

    @Override
    protected void onDestroy() {
        if(pd != null){
            pd.dismiss();
        }
        unregisterReceivers();
        // Releases the receiver that initView registered during onCreate.
        mPresenter.onDestoty();
        super.onDestroy();
    }
    private void initView(){
        if(isSetStatusBar){
            steepStatusBar();
        }
        tvPageTitle.setText("商户管理");
        dialogOk.setOnClickListener(this);
        llNoNetwork.setOnClickListener(this);
        imgOperate.setOnClickListener(this);
        adapter = new BusinessManagerAdapter(this, businessList);
        xlvBusiness.setAdapter(adapter);
        adapter.setBusinessManagerCbClickListener(this);
        xlvBusiness.setXListViewListener(this);
        // Pull refresh and load more start disabled; setRefreshEnable and setPullLoadEnable can
        // switch them on later.
        xlvBusiness.setPullRefreshEnable(false);
        xlvBusiness.setPullLoadEnable(false);
        xlvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row view carries its BusinessUserAuth under the secondparm key. A row
                // without one is ignored.
                BusinessUserAuth tag = (BusinessUserAuth) view.getTag(R.string.secondparm);
                if (tag == null){
                    return;
                }

                // Click position i maps to businessList index i - 1, so position 0 never changes
                // the selection. Only passed entries are highlighted, but gotoMainPage still runs
                // for every tagged row, so other statuses get their toast.
                if( i >= 1 && tag.getStatus() == Constant.AUTH_PASSED){
                    selectedPosition = i - 1;
                    dataNotify();
                }

                gotoMainPage(tag);
            }
        });
        this.registerReceivers();
        pd.setMessage("数据正在查询...");
    }

    private void gotoMainPage(BusinessUserAuth tag) {
        // Copies the entry into businessInfo before any status check, whatever the outcome.
        initBusinessInfo(tag);
        if(tag.getStatus() == Constant.AUTH_PASSED){
            // An old-type park always passes this check. A new-type park passes only with rights
            // above zero, so a new-type entry with rights 0 shows the no-permission toast and
            // nothing is saved.
            if(businessInfo.getParkAuthType() == Constant.PARK_AUTH_TYPE_OLD || (businessInfo.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW && businessInfo.getRights() > 0)){
                // Saving comes before startActivityTo, which reads the park auth type from
                // BusinessConfig to choose the home screen.
                setBusinessInfo();
                startActivityTo();
            }else{
                showToast("此商户人员没有任何权限，请联系管理人员配置!");
            }
        }else if(tag.getStatus() == Constant.AUTH_CHECKING){
            showToast("此商户人员认证状态正在审核，请耐心等待!");
        }else if(tag.getStatus() == Constant.AUTH_NOT_PASS){
            showToast("此商户人员已注销!");
        }
    }

    /**
     * 注册广播接收
     */
    private void registerReceivers(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, @NonNull Intent intent) {
                LogUtil.v(TAG, "onReceive" + intent.getAction());
                // A broadcast refetches from the first page, as a pull refresh does.
                if(intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG")) {
                    onRefresh();
                }
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 解注册广播接收
     */
    private void unregisterReceivers(){
        unregisterReceiver(receiver);
    }
    @Override
    public void initBusinessInfo(BusinessUserAuth tag) {

        // A null tag leaves businessInfo unchanged. Otherwise each of the listed fields is
        // overwritten, so values from a previously chosen entry do not carry over.
        if (tag != null){
            businessInfo.setBusinessUserID(tag.getBusinessUserID());
            businessInfo.setBusinessID(tag.getBusinessID());
            businessInfo.setBusinessName(tag.getBusinessName());
            businessInfo.setParkID(tag.getParkID());
            businessInfo.setParkAuthType(tag.getAuthType());
            businessInfo.setParkOperatorID(tag.getParkOperatorID());
            businessInfo.setParkName(tag.getParkName());
            businessInfo.setOperatorName(tag.getParkOperatorName());
            businessInfo.setRights(tag.getRights());
            businessInfo.setBusinessUserName(tag.getBusinessUserName());
            businessInfo.setSupportPayType(tag.getSupportPayType());
            businessInfo.setAuthTypeID(tag.getAuthTypeID());
            businessInfo.setWxpayBusinessAccountID(tag.getWxpayBusinessAccountID());
        }
    }

    private void initData() {
        // Starts from the stored BusinessConfig value; initBusinessInfo overwrites it on each
        // choice.
        businessInfo = BusinessConfig.getBusinessInfo();
        offset = 0;
        rows = Constant.PAGENUM;
    }

    @Override
    public void showPd(){
        // The dialog is shown only while the network is reported available, but hidePd dismisses
        // it either way.
        if (pd != null && SysConfig.getNetWorkAvailable()){
            pd.setMessage(getString(R.string.requesting_data));
            pd.show();
        }

    }

    @Override
    public void hidePd(){
        if (pd != null){
            pd.dismiss();
        }

    }

    @Override
    public void setRefreshTime(Date date){
        xlvBusiness.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean enable){
        xlvBusiness.setPullLoadEnable(enable);
    }

    @Override
    public void setRefreshEnable(boolean enable){
        if (xlvBusiness != null){
            xlvBusiness.setPullRefreshEnable(enable);
        }

    }

    @Override
    public void stop(){
        xlvBusiness.stopLoadMore();
        xlvBusiness.stopRefresh();
    }

    /**
     * 根据条件构建访问后台的入参
     *
     * @return 返回构建好的参数Map
     * */
    @Override
    protected Map<String, String> initParams() {

        // Fills the params map inherited from the base class in place, so repeated calls overwrite
        // the same four keys. authType is always sent as -1. offset and rows reflect the current
        // paging state, so set them before calling.
        params.put("userID", "" + UserConfig.getUserID());
        params.put("authType", "-1");
        params.put("offset", "" + offset);
        params.put("rows", "" + rows);
        return params;
    }

    @Override
    public void onRefresh(){
        // Resets paging to the first page and adds one to the presenter's refresh counter, which
        // onResume resets to 0.
        offset = 0;
        rows = Constant.PAGENUM;
        ((BusinessManagerPresenterImpl)mPresenter).setQueryType(1);
        int refreshTimes = ((BusinessManagerPresenterImpl)mPresenter).getRefreshTimes();
        ((BusinessManagerPresenterImpl)mPresenter).setRefreshTimes(refreshTimes + 1);
        mPresenter.onRefresh(initParams());
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the entries received so far, which setItems counts in offset
        // (entries of every status, also those never added to businessList).
        rows = Constant.PAGENUM;
        ((BusinessManagerPresenterImpl)mPresenter).setQueryType(2);
        mPresenter.onLoadMore(initParams());
    }

    /**
     * 添加商户
     */
    private void addBusiness() {
        Intent intent = new Intent(this, ChooseParkActivity.class);
        // Records in shared preferences that the park chooser was opened from this screen.
        SharedPrefTool.setValue("SP_APK", "choose_park_from", "from_business_manager");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_operate:
                addBusiness();
                break;
            case R.id.dialog_ok:
                addBusiness();
                break;
            case R.id.ll_no_network:
                // Retries with the current offset and query type, without the resets that
                // onRefresh performs.
                mPresenter.onRefresh(initParams());
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataException(){
        guideCertify();
    }

    @Override
    public void showNetEeception(){
        // Keeps the list area visible but swaps the list for the no-network panel, whose click
        // retries the query.
        llGuideCertify.setVisibility(View.GONE);
        llBusinessList.setVisibility(View.VISIBLE);
        xlvBusiness.setVisibility(View.GONE);
        llXlistNoData.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void setItems(int queryType, List<BusinessUserAuth> businessUserAuths) {
        // Both counters are reset together with the list, so they cover every page kept so far.
        // Null clears the list whatever the query type.
        if (businessUserAuths == null){
            waitingCheckNum = 0;
            notPassNum = 0;
            businessList.clear();
            return;
        }
        // Example: a type 1 page of 10 entries (3 passed, 2 checking, 5 not passed) leaves offset
        // at 10, five entries in businessList, waitingCheckNum at 2 and notPassNum at 5. A
        // following type 2 page of 4 entries raises offset to 14 and appends to the same list and
        // counters.
        if(queryType == 1){
            businessList.clear();
            waitingCheckNum = 0;
            notPassNum = 0;
            offset = 0;
        }
        offset += businessUserAuths.size();

        // An entry in any other status is counted in offset but is neither kept nor counted.
        for (int i = 0; i< businessUserAuths.size(); i++) {
            if(businessUserAuths.get(i).getStatus() == Constant.AUTH_CHECKING){
                businessList.add(businessUserAuths.get(i));
                waitingCheckNum ++;
            }
            if(businessUserAuths.get(i).getStatus() == Constant.AUTH_PASSED){
                businessList.add(businessUserAuths.get(i));
            }
            if(businessUserAuths.get(i).getStatus() == Constant.AUTH_NOT_PASS){
                notPassNum ++;
            }
        }
        // The whole list is re-sorted, so appended entries can land between earlier ones and
        // existing indexes such as selectedPosition can shift.
        Collections.sort(businessList, new UserAuthOrder());
    }

    @Override
    public void setSelection(int index){
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelection(BusinessUserAuth item){
        // indexOf returns -1 for an entry that is not in the list, and that -1 is passed to the
        // adapter unchanged.
        setSelection(businessList.indexOf(item));
    }

    @Override
    public void setBusinessInfo() {
        try {
            // A save failure is only logged, so the caller still goes on to navigate.
            BusinessConfig.setBusinessInfo(businessInfo);
        } catch (Exception e) {
            LogUtil.e("[save cache]", e.getMessage());
        }
    }

    /**
     * 如果没有任何商户则显示引导界面，反之显示商户列表
     * */
    private void guideCertify() {
        // The guide shows whenever no checking or passed entry is kept, even if not-passed entries
        // were received.
        if (businessList.size() == 0) {
            llBusinessList.setVisibility(View.GONE);
            llGuideCertify.setVisibility(View.VISIBLE);
        } else {
            llGuideCertify.setVisibility(View.GONE);
            llBusinessList.setVisibility(View.VISIBLE);
            xlvBusiness.setVisibility(View.VISIBLE);
            llXlistNoData.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOnSuccess() {

    }

    @Override
    public void dataNotify(){
        //刷新选中
        if( selectedPosition >= 0 && selectedPosition < businessList.size()){
            adapter.setSelectedIndex(selectedPosition);
        }

        adapter.notifyDataSetChanged();
        guideCertify();
    }

    @Override
    public void startActivityTo() {
        // Asks the application to finish both home screens before opening the one that matches the
        // stored park auth type.
        PelraraApplication.getInstance().finishActivity(MainActivity.class);
        PelraraApplication.getInstance().finishActivity(NewMainActivity.class);

        if(BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW){
            Intent i = new Intent( this, NewMainActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("keyFromToMain", Constant.KEY_FROM_BUSINESS_MANAGER);
            i.putExtras(extras);
            startActivity(i);
            finish();
        } else {
            gotoOldParkMain();
        }
    }

    public void gotoOldParkMain() {
        Intent i = new Intent( this, MainActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("keyFromToMain", Constant.KEY_FROM_BUSINESS_MANAGER);
        i.putExtras(extras);
        startActivity(i);
        finish();
    }

    @Override
    public void onCBClick(int position) {
        // Here position is a businessList index directly, unlike in the item click listener, which
        // subtracts one.
        BusinessUserAuth tag = businessList.get(position);
        selectedPosition = position;
        setSelection(position);
        dataNotify();
        gotoMainPage(tag);
    }


    @Override
    public void reLogin(){
        startActivityToLogin(this);
    }

    @Override
    public void goBack(View view) {
        // With a stored business ID below zero, leaving does not simply finish; autoChooseBusiness
        // picks an entry and opens a home screen first.
        if(BusinessConfig.getBusinessID() < 0){
            autoChooseBusiness();
        }else{
            finish();
            if (mUseAnim) {
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(BusinessConfig.getBusinessID() < 0){
            autoChooseBusiness();
        }else{
            finish();
            if (mUseAnim) {
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    //默认选择列表中第一个已认证的商户登陆
    private void autoChooseBusiness() {
        // Takes the first passed entry in sorted order, saves it, and opens a home screen. Auth
        // type 1 opens NewMainActivity with the two counters as extras, and any other type opens
        // MainActivity.
        for(int i = 0; i < businessList.size(); i++){
            BusinessUserAuth tag = businessList.get(i);
            if(tag.getStatus() == Constant.AUTH_PASSED){
                initBusinessInfo(tag);
                setBusinessInfo();
                if(tag.getAuthType() == 1){
                    PelraraApplication.getInstance().finishActivity(MainActivity.class);
                    Intent intent = new Intent( this, NewMainActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("waitingCheckNum", waitingCheckNum);
                    extras.putInt("notPassNum", notPassNum);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } else {
                    PelraraApplication.getInstance().finishActivity(NewMainActivity.class);

                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                return;
            }
        }

        // With no passed entry in the list, NewMainActivity opens anyway, carrying the checking
        // and not-passed counts.
        PelraraApplication.getInstance().finishActivity(MainActivity.class);
        Intent i = new Intent( this, NewMainActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("waitingCheckNum", waitingCheckNum);
        extras.putInt("notPassNum", notPassNum);
        i.putExtras(extras);
        startActivity(i);
        finish();
    }
    /**
     * Key sent with the query that names where the list sits in the response data.
     */
    @NonNull
    private String getParseTag() {
        return "getBusinessAuthList";
    }
}
