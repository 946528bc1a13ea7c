/*
 * Lets a user search parks by name, pick one from the results and start its merchant
 * authorization. Typing in the field drives a throttled search through the presenter, which calls
 * back into setItems and the show/hide methods of ChooseParkView. Tapping a row records curPark
 * and parkID and reveals the submit button. Submit branches on the park's version: new-version
 * parks open BusinessAuthActivity at once, while old-version parks run three requests, each
 * started from the previous one's success callback, before opening IdentityAuthActivity with the
 * collected lists. Any failed step shows a toast and ends that chain.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkAuthType;
import cn.com.pelrara.mobileparkbusiness.bo.AppUserAuth;
import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.BusinessAuthActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.ParkListAdapter;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.userauth.IdentityAuthActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseParkActivity extends BaseNetActivity implements ChooseParkView {
    private final String TAG = ChooseParkActivity.class.getSimpleName();

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.et_park)
    EditText etPark;
    @BindView(R.id.img_clear_park)
    ImageView imgClearPark;
    @BindView(R.id.tv_auth_hint)
    TextView tvAuthHint;
    @BindView(R.id.xlv_park)
    ListView xlvPark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in onCreate and released in onDestroy; every search goes through it, and the results
     * come back through the ChooseParkView methods below.
     */
    private ChooseParkPresenter mChooseParkPresenter;

    /**
     * Reused for every search; only the parkName key is ever put, so each search overwrites the
     * previous name.
     */
    private Map<String, String> listParams = new HashMap<>();
    /**
     * The adapter is built over parkData itself, so setItems changes that list in place and
     * notifies the adapter instead of replacing it.
     */
    private ParkListAdapter adapter;
    /**
     * Null until a row is tapped; gotoParkAuth does nothing while it is null.
     */
    private ParkAuth curPark = null;
    private List<ParkAuth> parkData = new ArrayList<>();

    /**
     * Set by a row tap so the text change caused by setEditText skips the search.
     */
    private boolean isByClickListView = false;

    /**
     * Stays 0 until a row is picked, so initParams and the old-version requests send "0" before
     * that.
     */
    private int parkID = 0;//获取到的停车场编号
    /**
     * Filled by requestIdengtifyType, while appUserAuthList is filled by requestUserAuth; each is
     * cleared before it is refilled and is passed whole to IdentityAuthActivity.
     */
    private ArrayList<AppParkAuthType> groupsAuthType = new ArrayList<>();
    private ArrayList<AppUserAuth> appUserAuthList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_park_activity);
        // Binding after setContentView so the annotated views exist; a missing required view makes
        // the binding fail.
        ButterKnife.bind(this);

        if (isSetStatusBar) {
            steepStatusBar();
        }

        tvPageTitle.setText("选择停车场");
        imgOperate.setVisibility(View.GONE);
        // Starting state: neither the submit button nor the clear icon shows until text is typed
        // and a park is picked.
        hideButton();
        hideClear();

        adapter = new ParkListAdapter(parkData, this);
        xlvPark.setAdapter(adapter);

        // pd comes from the base class; only its message is set here, and showPd and the
        // old-version requests show it.
        pd.setMessage("正在查询...");

        mChooseParkPresenter = new ChooseParkPresenterImpl(this);

        // Each non-empty change shows the clear icon and the list and then either queries at once
        // or schedules a delayed query; empty text resets the layout.
        etPark.addTextChangedListener(new TextWatcher() {
            // Times of the current and previous non-empty changes, compared for the 500 ms
            // throttle below.
            private long currentTime;
            private long preCurrentTime;
            // Searches the text as it then stands; posted for a change that came too soon to search.
            private final Runnable search = new Runnable() {
                @Override
                public void run() {
                    listParams.put("parkName", getParkName());
                    mChooseParkPresenter.getParkList(listParams);
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels any pending delayed search on every change, including a change to empty
                // text, so a search for stale or cleared text never runs late.
                etPark.removeCallbacks(search);
                String parkName = null;
                if (s != null) {
                    parkName = s.toString().trim();
                }
                if (!StringUtil.isNull(parkName)) {
                    currentTime = System.currentTimeMillis();
                    hideNotice();
                    showClear();
                    showList();
                    // Queries only when at least 500 ms have passed since the previous non-empty
                    // change. With changes at 0, 300 and 900 ms, the first passes because
                    // preCurrentTime starts at 0, the 300 ms one is skipped, and the 900 ms one
                    // passes (a 600 ms gap). preCurrentTime moves on every non-empty change,
                    // whether skipped or not. A skipped change is searched 500 ms later unless
                    // another change comes first, so the last text is always searched.
                    if (currentTime - preCurrentTime >= 500) {
                        // A change caused by picking a row clears the flag and skips the search,
                        // since the text is already the picked park's name.
                        if (isByClickListView) {
                            isByClickListView = false;
                        } else {
                            hideButton();
                            listParams.put("parkName", parkName);
                            mChooseParkPresenter.getParkList(listParams);
                        }
                    } else if (!isByClickListView) {
                        hideButton();
                        etPark.postDelayed(search, 500);
                    }
                    preCurrentTime = currentTime;
                } else {
                    // Empty or blank text restores the starting layout with the hint shown.
                    hideClear();
                    hideList();
                    hideButton();
                    showNotice();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        xlvPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {
                // Only rows whose view carries a ParkAuth tag under R.string.secondparm can be
                // picked; taps on other rows are ignored.
                if (view.getTag(R.string.secondparm) != null) {
                    curPark = (ParkAuth) view.getTag(R.string.secondparm);
                    parkID = curPark.getParkID();
                    // isByClickListView must be set before setEditText, or the text change would
                    // search again for the picked name.
                    isByClickListView = true;
                    setEditText(curPark.getParkName());
                    // Puts the cursor after the picked name.
                    etPark.setSelection(curPark.getParkName().length());
                    showButton();
                    hideList();
                    hideNotice();
                    KeyBoardUtils.closeKeybord(etPark, ChooseParkActivity.this);
                }
            }
        });
    }

    @Override
    protected Map<String, String> initParams() {
        params.clear();
        params.put("parkID", parkID + "");
        params.put("type", "2");
        return params;
    }

    @Override
    public void clear() {
        // Setting empty text fires the watcher's empty branch, which hides the list, clear icon
        // and button and shows the hint.
        etPark.setText("");
    }

    @Override
    public void showList() {
        xlvPark.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        xlvPark.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        btnSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showNotice() {
        tvAuthHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotice() {
        tvAuthHint.setVisibility(View.GONE);
    }

    @Override
    public void showClear() {
        imgClearPark.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClear() {
        imgClearPark.setVisibility(View.GONE);
    }

    @Override
    public void setEditText(String park) {
        etPark.setText(park);
    }

    @Override
    public String getParkName() {
        return etPark.getText().toString().trim();
    }

    @Override
    public void setItems(List<ParkAuth> parkList) {
        parkData.clear();
        if (parkList != null) {
            parkData.addAll(parkList);
            showList();
            if (parkData.size() != 0) {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
            hideList();
        }
    }

    @Override
    public void showPd() {
        if (pd != null) {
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
        // Null or blank messages are dropped, so callers can pass a server message without
        // checking it first.
        if (!StringUtil.isNull(msg)) {
            Toast.makeText(ChooseParkActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(ChooseParkActivity.this);
    }

    @OnClick({R.id.img_clear_park, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear_park//清除keyword
                    :
                clear();
                // These repeat the layout that clear() already sets through the text watcher.
                hideList();
                hideClear();
                hideButton();
                showNotice();
                break;
            case R.id.btn_submit://提交
                gotoParkAuth();
                break;
        }
    }

    /**
     * Does nothing when no park is picked or when the version matches neither constant.
     * New-version parks get parkID and parkName as extras, and FLAG_ACTIVITY_CLEAR_TOP closes the
     * activities above an existing BusinessAuthActivity in the task instead of stacking a new one.
     */
    private void gotoParkAuth() {
        if (curPark != null) {
            if (curPark.getVersion() == Constant.PARK_OLD_VERSIO) {//老版本，初始化预编号，然后根据停车场编号获取停车场的认证类型，接着获取用户拥有的认证信息，最后进入认证页面
                initOldAccount();
            } else if (curPark.getVersion() == Constant.PARK_NEW_VERSION) {//新版本，直接进入认证页面
                Intent intent = new Intent(this, BusinessAuthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("parkID", curPark.getParkID());
                bundle.putString("parkName", curPark.getParkName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化预编号
     */
    private void initOldAccount() {
        // First step of the old-version chain: a POST to the current server with the logged-in
        // user's ID.
        Map<String, String> params = new HashMap<>();
        params.put("userID", UserConfig.getUserID() + "");

        // The dialog is shown only when the network is reported available, but every callback
        // dismisses it.
        if (SysConfig.getNetWorkAvailable())
            pd.show();
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/initpreuser", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                pd.dismiss();
                ResultInfo result = JsonParse.parseInitOldAccountInfo(response);
                if (result.isSuccess()) {
                    // A returned appUser replaces the stored user that requestUserAuth reads next;
                    // when none is returned, the stored user stays.
                    UserBO user = (UserBO) result.getData().get("appUser");
                    if (user != null) {
                        UserConfig.setUser(user);
                    }
                    // The next step starts only on success; each failure path ends the chain with
                    // a toast.
                    requestIdengtifyType();
                } else {
                    if (!StringUtil.isNull(result.getMessage())) {
                        showToast(result.getMessage());
                    } else {
                        showToast("认证失败！");
                    }
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String err) {
                pd.dismiss();
                showToast(err);
            }

            @Override
            public void onReLogin() {
                pd.dismiss();
                startActivityToLogin(ChooseParkActivity.this);
            }
        });
    }

    /**
     * Second step: asks the old server for the picked park's authorization types and keeps only
     * those whose appVisibleType is 2. Example: types with visible types 1, 2 and 2 leave two
     * entries. When the list is empty or nothing matches, the same toast shows and the chain
     * stops.
     */
    private void requestIdengtifyType() {
        Map<String, String> params = new HashMap<>();
        params.put("parkID", parkID + "");
        params.put("type", "2");
        params.put("useOld", "1");//老停车场

        if (SysConfig.getNetWorkAvailable())
            pd.show();
        NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/getParkAuthType", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                pd.dismiss();
                ResultInfo result = JsonParse.parseIdentifyTypeList(response);
                // A success with no data, or without the parkAuthTpyeList key, is handled like a
                // failure.
                if (result.isSuccess() && result.getData() != null && result.getData().get("parkAuthTpyeList") != null) {
                    groupsAuthType.clear();
                    List<AppParkAuthType> appParkAuthTypeList = (List<AppParkAuthType>) result.getData().get("parkAuthTpyeList");

                    if (appParkAuthTypeList == null || appParkAuthTypeList.isEmpty()) {
                        showToast("该车场无商户身份，请先进行配置");
                        return;
                    }

                    for (int i = 0; i < appParkAuthTypeList.size(); i++) {
                        if (appParkAuthTypeList.get(i).getAppVisibleType() == 2) {//可见类型为2，为商户身份
                            groupsAuthType.add(appParkAuthTypeList.get(i));
                        }
                    }

                    if (groupsAuthType.size() == 0) {
                        showToast("该车场无商户身份，请先进行配置");
                        return;
                    }
                    requestUserAuth();
                } else {
                    showToast("获取车场可认证身份失败!");
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String err) {
                pd.dismiss();
                showToast("网络请求异常");
            }

            @Override
            public void onReLogin() {
                pd.dismiss();
                startActivityToLogin(ChooseParkActivity.this);
            }
        });
    }

    /**
     * Third step: fetches the user's existing authorizations and keeps those for the picked park.
     * Example: entries for parks 5, 8 and 5 with park 5 picked keep two. The page still opens with
     * an empty list when none match or the key is absent.
     */
    private void requestUserAuth() {
        UserBO user = UserConfig.getUser();
        Map<String, String> params = new HashMap<>();
        // Reads the user held in UserConfig, which initOldAccount may have just replaced.
        params.put("userID", "" + user.getAppUserID());
        params.put("type", "2");
        params.put("useOld", "1");//老停车场

        if (SysConfig.getNetWorkAvailable())
            pd.show();
        NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/getUserAuth", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                pd.dismiss();
                ResultInfo info = JsonParse.parseIdentifyAuthList(response);
                if (info.isSuccess()) {
                    appUserAuthList.clear();
                    if (info.getData() != null && info.getData().containsKey("userOwnerList")) {
                        ArrayList<AppUserAuth> userOwnerList = (ArrayList<AppUserAuth>) info.getData().get("userOwnerList");
                        if (userOwnerList != null && userOwnerList.size() > 0 && curPark != null) {
                            for (int i = 0; i < userOwnerList.size(); i++) {
                                AppUserAuth tmp = userOwnerList.get(i);
                                if (tmp.getParkID() == curPark.getParkID()) {
                                    appUserAuthList.add(tmp);
                                }
                            }
                        }
                    }
                    gotoAuthPage();
                } else {
                    showToast("获取用户认证信息失败!");
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String err) {
                pd.dismiss();
                showToast("网络请求异常！");
            }

            @Override
            public void onReLogin() {
                pd.dismiss();
                startActivityToLogin(ChooseParkActivity.this);
            }
        });
    }

    /**
     * Final step: packs parkID, authFrom 1 and both filtered lists, with the lists as Serializable
     * ArrayLists, and starts the activity with request code 0.
     */
    private void gotoAuthPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("parkID", parkID);
        bundle.putInt("authFrom", 1);
        bundle.putSerializable("parkAuthTypeList", groupsAuthType);
        bundle.putSerializable("userAuthList", appUserAuthList);
        Intent intent = new Intent(this, IdentityAuthActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the base teardown, so a park-list response
        // that arrives later is dropped instead of reaching this activity.
        mChooseParkPresenter.onDestroy();
        super.onDestroy();
    }
}
