/*
 * Lets the user build a list of plates for a batch discount send. Typing four or more characters
 * starts a plate search for the current park through the presenter, and the results fill a search
 * grid. Tapping a plate moves it between the search grid and the send grid. Both grids are backed
 * by the two list fields held by the adapters, so every move edits those lists in place and then
 * notifies the matching adapter. Leaving through the send button or back returns the send list as
 * a RESULT_OK extra under "sendList", the same key read at start-up, so an earlier selection comes
 * back in.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:批量发放
 */
public class BatchSendDiscountActivity extends BaseActivity implements BatchSendDiscountView {
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView mImgOperate;
    @BindView(R.id.et_plate)
    EditText  mEtPlate;
    @BindView(R.id.ll_ok)
    LinearLayout mLlOk;
    @BindView(R.id.rv_search_plate)
    RecyclerView mRvSearchPlate;
    @BindView(R.id.rv_send_plate)
    RecyclerView mRvSendPlate;
    @BindView(R.id.ll_search_list)
    LinearLayout mLlSearchList;
    @BindView(R.id.ll_send_list)
    LinearLayout mLlSendList;
    @BindView(R.id.clear)
    ImageView    mClear;

    /**
     * Plates from the latest search. setItems refills this list in place so the search adapter
     * keeps pointing at it.
     */
    private List<String> mSearchPlateList;
    /**
     * Plates chosen for sending, newest first. It is typed as ArrayList because it goes into the
     * result intent as a string array list extra.
     */
    private ArrayList<String> mSendPlateList;
    private BatchSendDiscountPresenter mPresenter;
    private SearchPlateAdapter mSearchPlateAdapter;
    private BatchSendPlateAdapter mBatchSendPlateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_batch_send_discount);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        // Order matters here. initView hides both grids before initData may show the send grid for
        // a preloaded list. initData creates both lists and the presenter before initAdapter hands
        // the lists to the adapters and the text watcher can call the presenter.
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        mSearchPlateAdapter = new SearchPlateAdapter(R.layout.item_search_plate, mSearchPlateList);
        mSearchPlateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves a tapped search result to the front of the send list unless it is already
                // there; it leaves the search list either way. Example: with send [A] and search
                // [B, C], tapping C gives send [C, A] and search [B].
                if (!mSendPlateList.contains(mSearchPlateList.get(position))) {
                    mSendPlateList.add(0 ,mSearchPlateList.get(position));
                    setSendPlateListVisibility(View.VISIBLE);
                    mBatchSendPlateAdapter.notifyDataSetChanged();
                }
                mSearchPlateList.remove(position);
                LogUtil.i(TAG, "view的类型：" + String.valueOf(view.getClass()));
                mSearchPlateAdapter.notifyDataSetChanged();
                // Hides the search grid once its last plate has been moved out.
                if (mSearchPlateList != null && mSearchPlateList.size() == 0) {
                    setSearchPlateListVisibility(View.GONE);

                }
            }
        });
        mRvSearchPlate.setAdapter(mSearchPlateAdapter);
        mBatchSendPlateAdapter = new BatchSendPlateAdapter(R.layout.item_batch_send_plate, mSendPlateList);
        mBatchSendPlateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reverse move: the plate goes back to the head of the search list unless it is
                // already there, and it is always dropped from the send list, whose grid hides
                // when it becomes empty.
                if (!mSearchPlateList.contains(mSendPlateList.get(position))) {
                    mSearchPlateAdapter.addData(0, mSendPlateList.get(position));
                    setSearchPlateListVisibility(View.VISIBLE);
                    mSearchPlateAdapter.notifyDataSetChanged();
                }
                mSendPlateList.remove(position);
                mBatchSendPlateAdapter.notifyDataSetChanged();
                if (mSendPlateList != null && mSendPlateList.size() == 0) {
                    setSendPlateListVisibility(View.GONE);

                }

            }
        });
        mRvSendPlate.setAdapter(mBatchSendPlateAdapter);
        mEtPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon appears on the first character. Only a click on the icon hides it
                // again, so deleting the text by hand leaves it shown.
                if ((s != null) && s.toString().length() >= 1) {
                    if (mClear.getVisibility() != View.VISIBLE) {
                        mClear.setVisibility(View.VISIBLE);
                    }
                }
                // Searches on every edit once the text has four or more characters, the same
                // minimum the search button checks. Shorter text sends no request.
                if ((s != null) && s.toString().length() >= 4) {
                    mPresenter.getPlateList(getUrl(), getSearchParams(), getParseTag(), getClazz());
                }
            }
        });
    }

    private String getParseTag() {
        return "plateList";
    }

    private Class getClazz() {
        return String.class;
    }

    /**
     * Builds the search query for the current park; searchText is the raw input as typed.
     */
    private Map<String, String> getSearchParams() {
        Map<String, String> param = new HashMap<>();
        param.put("parkID", BusinessConfig.getParkID() + "");
        param.put("searchText", getPlate());
        return param;
    }

    @NonNull
    private String getPlate() {
        return mEtPlate.getText().toString();
    }

    private String getUrl() {
        return SysConfig.getServerURL() + "/app/discount/searchstockcarplate";
    }

    private void initData() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("sendList");

        mSearchPlateList = new ArrayList<>();
        mSendPlateList = new ArrayList<>();

        if (list != null && list.size() != 0) {
            mSendPlateList.addAll(list);
        }
        // Shows the send grid only when the calling screen passed plates in; otherwise it stays
        // hidden as set by initView.
        if (mSendPlateList != null && mSendPlateList.size() != 0) {
            setSendPlateListVisibility(View.VISIBLE);
        }
        mPresenter = new BatchSendDiscountPresenterImpl(this);
    }


    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        //初始化进度对话框
        pd.setMessage("正在获取车牌信息，请稍等...");
        mTvPageTitle.setText("批量发放");
        mImgOperate.setVisibility(View.GONE);
        // Both grids lay plates out in three columns.
        mRvSearchPlate.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSendPlate.setLayoutManager(new GridLayoutManager(this, 3));
        setSearchPlateListVisibility(View.GONE);
        setSendPlateListVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn_send, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // Three or fewer characters gets a toast and no request.
                if (getPlate().length() <= 3) {
                    Toast.makeText(this, "请确保车牌号不少于4位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.getPlateList(getUrl(), getSearchParams(), getParseTag(), getClazz());
                break;
            case R.id.btn_send:
                // With plates chosen, the send button returns them. Otherwise the warning asks the
                // user to pick a plate when search results exist, or to enter one when there are
                // none.
                if (mSendPlateList != null && mSendPlateList.size() != 0) {
                    gotoSend();
                }else {
                    if (mSearchPlateList != null && mSearchPlateList.size() != 0) {
                        showDialog("请选择车牌！");
                    }else {
                        showDialog("请输入车牌！");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showDialog(String s) {
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The result carries the send list under "sendList", the key initData reads, so the calling
     * screen can reopen this one with its current selection.
     */
    private void gotoSend() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("sendList", mSendPlateList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示进度对话框
     */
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
    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    @Override
    public void setItems(List<String> items) {
        // Replaces the contents rather than the list instance, because the search adapter holds
        // this instance.
        if (mSearchPlateList != null) {
            if (mSearchPlateList.size() != 0) {
                mSearchPlateList.clear();
            }
            mSearchPlateList.addAll(items);
        }
        mSearchPlateAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFail(ResultInfo reason) {
        showToast("当前请求失败，请稍后再试或者联系管理员！");
    }

    /**
     * An empty search result is shown to the user as a plate that has not entered the park.
     */
    @Override
    public void onEmptyData(int code) {
        showToast("当前车牌未入场，请确认后再添加！");
    }

    @Override
    public void onRequestError(String error) {
        showToast("当前请求失败，请稍后再试或者联系管理员！");
    }

    @Override
    public void closeKeyboard() {
        // Closes the soft keyboard only when it is reported open.
        if (KeyBoardUtils.getKeyBoardStatus(this)) {
            KeyBoardUtils.closeKeybord(mEtPlate, this);
        }
    }

    @Override
    public void setSendPlateListVisibility(int visible) {
        mRvSendPlate.setVisibility(visible);
    }

    @Override
    public void onBackPressed() {
        // Back also returns the current send list as a RESULT_OK result, even when the list is
        // empty, in the same way as the send button.
        closeKeyboard();
        gotoSend();
        super.onBackPressed();
    }

    @Override
    public void setSearchPlateListVisibility(int visibility) {
        mRvSearchPlate.setVisibility(visibility);
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Emptying the field starts no search because it is under four characters. The icon is
        // hidden and the keyboard reopens for new input.
        mEtPlate.setText("");
        mClear.setVisibility(View.GONE);
        KeyBoardUtils.openKeybord(mEtPlate, this);
    }
}
