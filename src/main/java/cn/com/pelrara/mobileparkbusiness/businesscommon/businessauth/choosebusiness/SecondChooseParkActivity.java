/*
 * Lets the user find a parking lot by typing its name, pick one from the matching list, and send
 * its ID and name back to the calling screen. Each text change in the search box does one of two
 * things. If the trimmed text is empty, the list is hidden and the hint is shown; otherwise the
 * text goes to the presenter as "parkName". The presenter calls back setItems to fill the list and
 * the show/hide methods to toggle views. Clicking a row stores that park, writes its name into the
 * box and shows submit, which puts parkID and parkName into a result intent and finishes.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.ParkListAdapter;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkPresenter;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkPresenterImpl;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkView;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.AllCapTransformationMethod;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车场选择界面
 */
public class SecondChooseParkActivity extends BaseNetActivity implements ChooseParkView{
    private final String TAG = SecondChooseParkActivity.class.getSimpleName();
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
     * Query map reused for every search; only the "parkName" key is written here, and each new
     * search overwrites it before the presenter receives the map.
     */
    @NonNull
    Map<String, String> listParams = new HashMap<>();

    /**
     * Park picked from the list; it stays null until a row carrying a ParkAuth tag is clicked.
     */
    @Nullable
    private ParkAuth curPark = null;

    /**
     * Backing list shared with the adapter, so setItems changes it in place rather than replacing
     * it.
     */
    @NonNull
    private List<ParkAuth> parkData = new ArrayList<>();
    private ParkListAdapter adapter;
    /**
     * Set by the item click just before setEditText and cleared by the next non-empty text change.
     */
    private boolean isByClickListView = false;

    private ChooseParkPresenter mChooseParkPresenter;
    /**
     * ID and name that submit returns; they stay 0 and null until a row is clicked, and clearing
     * the box leaves them as they were.
     */
    private int parkID = 0;
    private String parkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setContentView(R.layout.choose_park_activity);
        ButterKnife.bind(this);
        if (isSetStatusBar) {
            steepStatusBar();
        }
        tvPageTitle.setText("选择停车场");
        imgOperate.setVisibility(View.GONE);
        // The submit button and clear icon start hidden; they appear only once text is entered or
        // a park is chosen.
        hideButton();
        hideClear();
        adapter = new ParkListAdapter(parkData, this);
        xlvPark.setAdapter(adapter);
        pd.setMessage(getString(R.string.apply_for_certification));
        mChooseParkPresenter = new ChooseParkPresenterImpl(this);
        // A transformation method changes only how the text is displayed; getText, which feeds the
        // search, still returns the typed characters.
        etPark.setTransformationMethod(new AllCapTransformationMethod());
        // 输入框输入变化时
        etPark.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                String parkName = s.toString().trim();
                // Whitespace-only input is trimmed before the StringUtil.isNull check.
                if (!StringUtil.isNull(parkName)) {
                    hideNotice();
                    showClear();
                    showList();
                    // isByClickListView is true only when an item click set the text, so that one
                    // change is absorbed instead of starting another park search for the chosen
                    // name.
                    if (isByClickListView) {
                        isByClickListView = false;
                    } else {
                        // A new search hides submit, since the typed text may no longer match the
                        // chosen park.
                        hideButton();
                        listParams.put("parkName", parkName);
                        mChooseParkPresenter.getParkList(listParams);
                    }
                } else {
                    hideClear();
                    hideList();
                    hideButton();
                    showNotice();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        xlvPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, @NonNull View view, int i, long l) {
                // Rows without a ParkAuth tag under R.string.secondparm are ignored, and the
                // current choice stays unchanged.
                if (view.getTag(R.string.secondparm) == null) {
                    LogUtil.i(TAG, "null");
                    return;
                }
                curPark = (ParkAuth) view.getTag(R.string.secondparm);
                LogUtil.i(TAG, "curPark.getParkName():" + curPark.getParkName());
                parkID = curPark.getParkID();
                // The flag must be set before setEditText, because setText fires onTextChanged
                // synchronously and the watcher checks the flag there.
                isByClickListView = true;
                setEditText(curPark.getParkName());
                etPark.setSelection(curPark.getParkName().length());
                // The name is read back from the box, trimmed, rather than taken from curPark
                // directly.
                parkName = etPark.getText().toString().trim();
                showButton();
                // The watcher has just shown the list again while setEditText ran, so it is hidden
                // afterwards here.
                hideList();
                hideNotice();
                KeyBoardUtils.closeKeybord(etPark,SecondChooseParkActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed so it is not left attached to a destroyed window.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected Map<String, String> initParams() {
        // Fills the base class's shared params map with the chosen park's ID and type "2"; because
        // it reads curPark, a row must have been clicked before this runs.
        params.clear();
        params.put("parkID", "" + curPark.getParkID());
        params.put("type", "2");
        return params;
    }

    @Override
    public void clear() {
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
    public void setEditText(String text) {
        etPark.setText(text);
    }

    @NonNull
    @Override
    public String getParkName() {
        return etPark.getText().toString().trim();
    }

    @Override
    public void setItems(@Nullable List<ParkAuth> items) {
        // Old results are cleared first, so a null result leaves an empty, hidden list.
        parkData.clear();
            if(items!=null){
                parkData.addAll(items);
                showList();
                if (parkData != null && parkData.size()!=0) {
                    adapter.notifyDataSetChanged();
                }
            }else{
                hideList();
            }
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showPd() {
        // The progress dialog is shown only when SysConfig reports the network as available.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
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
    public void showToast(@Nullable String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in the
        // task; this activity does not finish itself here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick({R.id.img_clear_park, R.id.btn_submit})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.img_clear_park:
                // clear() fires the watcher's empty branch, which already hides the list, clear
                // icon and button and shows the hint; the calls below repeat that.
                clear();
                hideList();
                hideClear();
                hideButton();
                showNotice();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("parkID", parkID);
                bundle.putString("parkName",parkName);
                intent.putExtras(bundle);
                // The chosen park goes back to the caller under result code
                // Constant.RESULTCODE_CHOOSE_PARK, with extras parkID and parkName.
                setResult(Constant.RESULTCODE_CHOOSE_PARK,intent);
                finish();//直接返回
                break;
        }
    }

}
