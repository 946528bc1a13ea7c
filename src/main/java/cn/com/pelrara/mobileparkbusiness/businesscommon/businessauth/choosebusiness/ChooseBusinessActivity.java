/*
 * Screen where the user types a business name, sees the matching businesses for one park and picks
 * one to send back to the caller. Each text change with non-blank input passes the park ID and the
 * trimmed text to the presenter, which fetches results and pushes them back through setItems and
 * the other view methods. Picking a row writes its name into the field, which fires the text
 * watcher again. The isByClickListView flag makes that one change skip a new search. Submitting
 * returns the chosen ID and name as the result and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.Business;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBusinessActivity extends BaseNetActivity implements ChooseBusinessView{

    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;

    @BindView(R.id.img_operate)
    ImageView mImgOperate;

    @BindView(R.id.ll_xlv)
    LinearLayout mLlXlv;

    @BindView(R.id.etBusiness)
    EditText mEtBusiness;

    @BindView(R.id.clear_business)
    ImageView mClearBusiness;

    @BindView(R.id.apply_for_auth_hint)
    TextView mApplyForAuthHint;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.xListView)
    ListView mXListView;

    /**
     * Reused for every search; both keys are overwritten each time, so the map always holds the
     * latest park ID and input.
     */
    @NonNull
    Map<String, String> listParams = new HashMap<String, String>();

    private MyTextWatcher watcher;

    private BusinessListAdapter adapter;
    /**
     * Backing list of the adapter; setItems clears and refills it in place rather than replacing
     * it, so the adapter keeps seeing the same list.
     */
    @NonNull
    private List<Business> businessData = new ArrayList<>();

    private ChooseBusinessPresenter mChooseBusinessPresenter;

    /**
     * These are set by a row click and sent back on submit; before any click they hold 0 and null.
     */
    private int businessID;
    private String businessName;
    private int parkID;
    private Business curBusiness;

    /** 标识该搜索动作是通过点击listview的一项触发的 */
    private boolean isByClickListView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.choose_business_activity);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        Bundle bundle = this.getIntent().getExtras();
        // Without extras, setup stops here, so no adapter, presenter, watcher or item-click
        // listener is attached.
        if (bundle == null) {
            return;
        }

        // getInt yields 0 when the key is absent.
        parkID = bundle.getInt("parkID");

        if (isSetStatusBar){
            //透明状态栏
            steepStatusBar();
        }

        mTvPageTitle.setText("选择商户");
        mImgOperate.setVisibility(View.GONE);

        hideButton();
        hideClear();

        adapter = new BusinessListAdapter(businessData, this);
        mXListView.setAdapter(adapter);
        mChooseBusinessPresenter = new ChooseBusinessPresenterImpl(this);

        watcher = new MyTextWatcher();
        mEtBusiness.addTextChangedListener(watcher);

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, @NonNull View view, int position, long id) {
                if (view.getTag() == null) {
                    return;
                }
                curBusiness = (Business) view.getTag();
                // The flag must be set before setEditText, because setText runs onTextChanged
                // synchronously, and that call has to see the flag to skip searching for the name
                // just picked.
                isByClickListView = true;

                setEditText(curBusiness.getBusinessName());
                // Puts the cursor after the inserted name.
                mEtBusiness.setSelection(curBusiness.getBusinessName().length());

                // Reads back the field text, so a name with surrounding spaces is stored trimmed.
                businessName = getBusinessName();
                businessID = curBusiness.getBusinessID();

                showButton();
                hideList();
                hideNotice();

                KeyBoardUtils.closeKeybord(mEtBusiness, ChooseBusinessActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher and lets the presenter drop its view reference, so late network
        // callbacks no longer touch this screen.
        mEtBusiness.removeTextChangedListener(watcher);
        mChooseBusinessPresenter.onDestroy();
        super.onDestroy();
    }

    @NonNull
    @Override
    protected Map<String, String> initParams() {
        return params;
    }

    @Override
    public void clear() {
        mEtBusiness.setText("");
    }

    @Override
    public void showList() {
        mLlXlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mLlXlv.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {
        mBtnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        mBtnSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showNotice() {
        mApplyForAuthHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotice() {
        mApplyForAuthHint.setVisibility(View.GONE);
    }

    @Override
    public void showClear() {
        mClearBusiness.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClear() {
        mClearBusiness.setVisibility(View.GONE);
    }

    @Override
    public void setEditText(String text) {
        mEtBusiness.setText(text);
    }

    @NonNull
    @Override
    public String getBusinessName() {
        return mEtBusiness.getText().toString().trim();
    }

    @Override
    public void setItems(@Nullable List<Business> data) {

        //获取查询结果后，先清除集合
        businessData.clear();

        // A null list leaves the backing list empty and hides the results; a non-null list, even
        // an empty one, is shown.
        if (data != null) {
            businessData.addAll(data);
            showList();
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            hideList();
        }
    }


    @Override
    public void setPdMsg(@Nullable String msg) {
        if (msg != null) {
            pd.setMessage(msg);
        }
    }

    @Override
    public void showPd() {
        // The dialog is shown only when pd exists and SysConfig reports the network as available.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        pd.dismiss();
    }

    @Override
    public void showToast(@Nullable String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            String strInput = s == null ? null : s.toString().trim();

            if (!StringUtil.isNull(strInput)) {
                hideNotice();
                showClear();
                showList();

                // The flag is used up by exactly one text change, the one a row click causes. That
                // change keeps the submit button visible and sends no request. Any later typing
                // searches again and hides the button.
                if (isByClickListView) {
                    isByClickListView = false;
                } else {
                    hideButton();

                    // Example: park 12 and input " cafe " send parkID "12" and businessName
                    // "cafe".
                    listParams.put("parkID", parkID + "");
                    listParams.put("businessName", strInput);
                    mChooseBusinessPresenter.getBusinessList(listParams);
                }

            } else {
                hideClear();
                hideList();
                hideButton();
                showNotice();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s 输入框中最终的内容

        }
    }

    @OnClick({R.id.clear_business, R.id.btn_submit})
    public void onClick(@NonNull View v) {

        switch (v.getId()) {
            // clear() empties the field, which also runs the watcher's blank-input branch before
            // these calls.
            case R.id.clear_business:
                clear();
                hideList();
                hideClear();
                hideButton();
                showNotice();
                break;
            case R.id.btn_submit:

                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putInt("businessID", businessID);
                data.putString("businessName", businessName);
                intent.putExtras(data);

                // Returns with Constant.RESULTCODE_CHOOSE_BUSINESS rather than RESULT_OK, so the
                // caller must check for that code. The extras are businessID (int) and
                // businessName (String).
                this.setResult(Constant.RESULTCODE_CHOOSE_BUSINESS, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
