/*
 * Lists the parking-coupon detail records for one park and discount over a time range, and lets
 * the user delete an unused coupon by long-pressing its row. Query parameters come from the
 * launching Intent's extras, and the list fills through the pull-to-refresh list's listener, which
 * calls queryCouponList with offset 0 for a refresh or the current list size to load more.
 * Long-pressing a row records the row view and its issueID in fields, then opens a small popup,
 * and tapping that popup's delete label sends the delete request using those recorded values. Both
 * network paths update the shared couponList and then notify the adapter so the rows follow the
 * data.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkeleDiscont;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车券详细信息查询
 *
 */
public class CouponCountDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife in onCreate; they are null until bind runs.
     */
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;

    @BindView(R.id.xListView)
    XListView listViewSearch;
    @BindView(R.id.ll_xlist_no_data)
    LinearLayout llXlistNoData;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    private static final String TAG = CouponCountDetailActivity.class.getSimpleName();
    /**
     * Page size sent as "rows" when no row count is given, and the threshold for deciding whether
     * another page may exist.
     */
    private final int PAGENUM = 15;

    private int parkID = -1;
    /**
     * Set by the long-click handler and read by the delete click, so it always refers to the most
     * recently long-pressed row.
     */
    private int issueID = -1;

    private String startTime;// 开始时间
    private String endTime;// 结束时间

    private BroadcastReceiver receiver = null;

    private CouponSearchAdapter couponAdapter;
    private List<AppParkeleDiscont> couponList = new ArrayList<>();

    private TextView tv_coupon_delete;
    private PopupWindow popupWindow;
    /**
     * Row view last long-pressed; its R.string.secondparm tag holds the AppParkeleDiscont shown in
     * that row.
     */
    private View curView = null;

    private int appUserID = -1;
    /**
     * Read from extras with getInt and no default, so it becomes 0 when the key is absent.
     */
    private int discountID = -1; // 定义停车券ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coupon_search);
        ButterKnife.bind(this);

        // initView must run after ButterKnife.bind because it uses the bound views.
        initView();
        initData();
        registerReceivers();
    }

    /**
     * If the Intent has no extras, parkID and appUserID stay -1, discountID stays -1, and both
     * times stay null, and those values are still sent as query parameters.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {

            UserBO user = UserConfig.getUser();

            parkID = bundle.getInt("parkID", -1);
            appUserID = user.getAppUserID();
            // This is the logged-in user's ID, not a value from the extras.
            discountID = bundle.getInt("discountID");

            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
    }

    /**
     * 删除停车券
     *
     */
    private void deleteCoupon(int issueID) {

        UserBO user = UserConfig.getUser();
        // Captured before the request so that a later long-press, which replaces curView, does not
        // change which coupon is removed from the list when this response arrives.
        final Object pendingCoupon = curView != null ? curView.getTag(R.string.secondparm) : null;

        Map<String, String> map = new HashMap<>();
        map.put("userID", user.getAppUserID() + "");
        map.put("issueID", "" + issueID);
        // Both the delete and query requests send useOld=1 and target the old server URL.
        map.put("useOld", "1");

        String url = SysConfig.getOldServerURL() + "/home/deleteParkDiscount";

        NetUtil.requestGet(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseDeleteDiscount(response);
                if (resultInfo.isSuccess()) {
                    Toast.makeText(CouponCountDetailActivity.this, "停车券删除成功", Toast.LENGTH_SHORT).show();

                    if (curView != null) {
                        // The coupon object taken from the row view when the delete was requested;
                        // `remove` takes out the first list element equal to it.
                        if (pendingCoupon != null) {
                            AppParkeleDiscont couponSearchIF = (AppParkeleDiscont) pendingCoupon;
                            couponList.remove(couponSearchIF);
                            // 在listView移除以后，一定要刷新一下，否则会造局数据的错乱
                            couponAdapter.notifyDataSetChanged();
                        }
                    }

                    // Announces the deletion to any other receiver registered for this action, so
                    // other screens can update their counts.
                    Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_DELETE_DOUPON_SUCCESS");
                    CouponCountDetailActivity.this.sendBroadcast(intent);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // A failed delete leaves couponList and the popup state unchanged; only a toast is
                // shown.
                CouponCountDetailActivity.this.showToast("网络请求异常!");
            }

            @Override
            public void onReLogin() {
                CouponCountDetailActivity.this.startActivityToLogin(CouponCountDetailActivity.this);
            }
        });
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        tvPageTitle.setText("停车券详情");
        imgOperate.setVisibility(View.GONE);

        llNoNetwork.setOnClickListener(this);

        couponAdapter = new CouponSearchAdapter(this, couponList);

        // Load-more stays off until a refresh returns a full page of PAGENUM rows.
        listViewSearch.setPullLoadEnable(false);
        listViewSearch.setAdapter(couponAdapter);
        listViewSearch.setXListViewListener(new CouponXListViewListener());
        listViewSearch.setRefreshTime("从未");
        listViewSearch.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, @NonNull View view, int position, long id) {
                // Each row view carries its coupon object under the R.string.secondparm tag, and
                // the cast assumes every row sets it.
                Object obj = view.getTag(R.string.secondparm);

                AppParkeleDiscont couponSearchIF = (AppParkeleDiscont) obj;

                int status = couponSearchIF.getStatus();
                int hasused = couponSearchIF.getHasused();

                issueID = couponSearchIF.getIssueID();

                // issueID and curView are recorded for every long-pressed row, even when the popup
                // is not shown.
                curView = view;

                // Only coupons with status 1 and hasused 0 offer deletion.
                if (status == 1 && hasused == 0) {
                    showPopuWindow(view);
                }
                // Returning false leaves the long-press unconsumed, so the list's own handling
                // still runs.
                return false;
            }
        });

        listViewSearch.startRefresh();
    }

    private void showPopuWindow(@NonNull View view) {

        // The popup and its delete label are built once and reused for every row, with a width of
        // one fifth of the screen.
        if (popupWindow == null) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tipsView = inflater.inflate(R.layout.popu_delete_view, null);
            tv_coupon_delete = (TextView) tipsView.findViewById(R.id.tv_coupon_delete);
            popupWindow = new PopupWindow(tipsView, PelraraApplication.getScreenWidth(this) / 5, PelraraApplication.getFixPx(this, 45));
        }
        // A second long-press while the popup is open closes it. Otherwise the popup is set
        // focusable and dismissible by outside touch, and its dismiss listener resets the label
        // colour.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    tv_coupon_delete.setTextColor(Color.BLACK);
                }
            });
        }
        // A background drawable is set so that outside-touch dismissal works on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        tv_coupon_delete.setOnClickListener(this);

        int[] location = new int[2];

        view.getLocationOnScreen(location);

        // Places the popup just right of the row's midpoint. For a row at screen x=0, y=400 with
        // width 1080, it appears at (0+30+540, 400+10) = (570, 410).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + 30 + view.getWidth() / 2, location[1]
                + 10);
        // The label turns blue while the popup is showing and back to black in onDismiss.
        tv_coupon_delete.setTextColor(Color.BLUE);
    }

    class CouponXListViewListener implements XListView.IXListViewListener {
        public void onRefresh() {
            // A rows value of 0 makes queryCouponList fall back to PAGENUM.
            queryCouponList(0, 0);
        }

        public void onLoadMore() {
            // The offset is the number of rows already loaded, so after two full pages the next
            // request asks from 30. An empty list gives offset 0, which is handled as a refresh.
            queryCouponList(couponList.size(), 0);
        }
    }

    /**
     * The request type is decided only by offset, because the response handler needs it to choose
     * between replacing and appending rows.
     */
    private void queryCouponList(int offset, int rows) {

        int requestType = 0;

        // 查询类型 1:刷新 2:加载更多
        if (offset == 0) {
            requestType = 1;
        } else {
            requestType = 2;
        }

        UserBO user = UserConfig.getUser();

        Map<String, String> map = new HashMap<>();
        map.put("userID", user.getAppUserID() + "");
        map.put("parkID", parkID + "");
        map.put("appUserID", appUserID + "");
        map.put("discountID", discountID + "");

        map.put("startTime", startTime); // 开始时间
        map.put("endTime", endTime); // 结束时间

        map.put("offset", Integer.toString(offset));
        // For example, rows 0 gives "15" and rows 20 gives "20".
        map.put("rows", (rows <= 0 ? Integer.toString(PAGENUM) : rows) + "");
        // 参数标志位 useOld = 1
        map.put("useOld", "1");

        // The value is copied into a final local so the anonymous response listener can read it.
        final int queryType = requestType;
        String url = SysConfig.getOldServerURL() + "/home/getCountParkDiscountDetail";

        NetUtil.requestGet(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {

                ResultInfo resultInfo = JsonParse.parseDiscountDetailList(response);
                // A refresh replaces the whole list. A failed refresh empties it, and a success
                // without the DiscountDetailList key leaves the old rows but disables load-more.
                if (queryType == 1) {
                    if (resultInfo.isSuccess()) {
                        if (resultInfo.getData().containsKey("DiscountDetailList")) {

                            List<AppParkeleDiscont> list = (List<AppParkeleDiscont>) resultInfo.getData().get("DiscountDetailList");
                            couponList.clear();
                            Date date = new Date();
                            listViewSearch.setRefreshTime(date);
                            if (list.size() > 0) {
                                couponList.addAll(list);
                            } else {
                                couponList.clear();
                            }
                            couponAdapter.notifyDataSetChanged();
                            // A page shorter than PAGENUM (e.g. 9 of 15) means nothing more
                            // remains, so pull-to-load is turned off. A full page enables it.
                            if (list.size() < PAGENUM) {
                                listViewSearch.setPullLoadEnable(false);
                            } else {
                                listViewSearch.setPullLoadEnable(true);
                            }
                        } else {
                            listViewSearch.setPullLoadEnable(false);
                        }
                    } else {
                        couponList.clear();
                        couponAdapter.notifyDataSetChanged();
                    }

                    // Exactly one of list, empty-data panel and no-network panel is left visible,
                    // chosen by whether any rows remain.
                    if (couponList.size() > 0) {
                        llNoNetwork.setVisibility(View.GONE);
                        llXlistNoData.setVisibility(View.GONE);
                        listViewSearch.setVisibility(View.VISIBLE);
                    } else {
                        llNoNetwork.setVisibility(View.GONE);
                        listViewSearch.setVisibility(View.GONE);
                        llXlistNoData.setVisibility(View.VISIBLE);
                    }
                    // Both indicators are stopped whichever gesture started the request, so
                    // neither spinner is left running.
                    listViewSearch.stopRefresh();
                    listViewSearch.stopLoadMore();
                } else if (queryType == 2) {
                    if (resultInfo.isSuccess()) {
                        if (resultInfo.getData().containsKey("DiscountDetailList")) {
                            List<AppParkeleDiscont> list = (List<AppParkeleDiscont>) resultInfo.getData().get("DiscountDetailList");
                            couponList.addAll(list);
                            couponAdapter.notifyDataSetChanged();
                            if (list.size() < PAGENUM) {
                                listViewSearch.setPullLoadEnable(false);
                            } else {
                                listViewSearch.setPullLoadEnable(true);
                            }
                        } else {
                            listViewSearch.setPullLoadEnable(false);
                        }
                    } else {
                        Toast.makeText(CouponCountDetailActivity.this, "没有更多数据！", Toast.LENGTH_SHORT).show();
                    }
                    if (couponList.size() > 0) {
                        llNoNetwork.setVisibility(View.GONE);
                        llXlistNoData.setVisibility(View.GONE);
                        listViewSearch.setVisibility(View.VISIBLE);
                    } else {
                        llNoNetwork.setVisibility(View.GONE);
                        listViewSearch.setVisibility(View.GONE);
                        llXlistNoData.setVisibility(View.VISIBLE);
                    }
                    listViewSearch.stopRefresh();
                    listViewSearch.stopLoadMore();
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // Any network error hides the list and shows the no-network panel, whose click
                // listener retries with a fresh refresh.
                listViewSearch.setVisibility(View.GONE);
                llXlistNoData.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReLogin() {
                CouponCountDetailActivity.this.startActivityToLogin(CouponCountDetailActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end and pause are reported to Umeng analytics here, paired with the start and
        // resume calls in onResume.
        MobclickAgent.onPageEnd(TAG); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); // 统计页面
        MobclickAgent.onResume(this);
    }

    private void registerReceivers() {

        IntentFilter intentFilter = new IntentFilter();
        // Registered with an empty IntentFilter and a receiver that does nothing.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, @NonNull Intent intent) {
            }
        };

        registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceivers() {
        // Pairs with the registration made in onCreate, and must run only once per registration.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {

        // Unregisters before super.onDestroy so the receiver does not outlive the Activity.
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                // Retrying from the no-network panel always restarts from the first page.
                queryCouponList(0, 0);
                break;
            case R.id.tv_coupon_delete:
                // 删除停车券
                deleteCoupon(issueID);
                popupWindow.dismiss();
                break;
            default:
                break;

        }
    }

    private void showToast(String info) {
        // Empty or null messages, as judged by StringUtil.isNull, produce no toast.
        if (!StringUtil.isNull(info)) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }
}
