/*
 * Collects a free-text opinion, shows its live character count, and sends it with Bugtags together
 * with the current user's ID, name and phone number. onCreate binds the views with ButterKnife
 * before initView runs, because initView uses the bound fields, and then registers a receiver that
 * onDestroy unregisters. A tap on the submit button runs submit. submit checks the text with
 * verify, shows the progress dialog only when the network is reported available, sends the
 * feedback, shows a toast and closes the page.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 反馈意见
 */
public class FeedbackActivity extends BaseActivity{
    /**
     * Page name that onResume and onPause report to MobclickAgent page tracking.
     */
    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tvContentCount)
    TextView tvContentCount;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private ProgressDialog pd;
    /**
     * Null until registerReceivers runs from onCreate; unregisterReceivers passes it on as it is.
     */
    @Nullable
    private BroadcastReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView. The layout must be set before
        // ButterKnife.bind, which finds the views by id in the content view.
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        initView();
        registerReceivers();
    }

    private void initView(){
        if(isSetStatusBar){
            steepStatusBar();
        }
        tvPageTitle.setText("意见反馈");
        imgOperate.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                submit(v);
            }
        });
        etContent.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            @Override
            public void afterTextChanged(@NonNull Editable editable){
                // The count comes from editable.length() after every change, deletions included,
                // so 12 characters show "12/500"; 500 is fixed text in the format.
                tvContentCount.setText(String.format(Locale.getDefault(), "%d/500", editable.length()));
            }
        });
        // Created once and reused by submit. onDestroy dismisses it, so a dialog still showing
        // when finish() runs closes with the window.
        pd = new ProgressDialog(this);
        pd.setMessage("正在提交...");
    }

    @Override
    protected void onDestroy(){
        if(pd != null){
            pd.dismiss();
        }
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(TAG); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is recorded under TAG.
        MobclickAgent.onPageStart(TAG); // 统计页面
        MobclickAgent.onResume(this);
    }

    /**
     * Takes a View so it fits the click listener; the argument itself is not read. The button is
     * disabled after verify passes, and the activity finishes at the end of this same call.
     */
    public void submit(View view){
        if(!verify()){
            return;
        }
        // Without a network the dialog is skipped, but the feedback is still sent and the success
        // toast still shows.
        if(SysConfig.getNetWorkAvailable()){
            pd.show();
        }
        btnSubmit.setEnabled(false);

        UserBO user = UserConfig.getUser();
        // userID is attached even when getUser returns null; concatenating with "" turns it into
        // text.
        Bugtags.setUserData("userID", "" + UserConfig.getUserID());
        if(user != null){
            Bugtags.setUserData("userName", user.getUserName());
            Bugtags.setUserData("telNo", user.getTelNo());
        }
        // Sends the trimmed text, so leading and trailing spaces are dropped; the toast follows at
        // once without waiting for a result.
        Bugtags.sendFeedback(etContent.getText().toString().trim());
        Toast.makeText(this, "意见反馈成功!", Toast.LENGTH_LONG).show();
        finish();
    }

    private boolean verify(){
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // When StringUtil.isNull accepts the trimmed text, for example three spaces, the field is
        // cleared, shaken and a toast asks for input, and false stops submit.
        if(StringUtil.isNull(etContent.getText().toString().trim())){
            etContent.setText("");
            etContent.startAnimation(shake);
            Toast.makeText(this, "请填写意见或建议", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    //注册广播
    private void registerReceivers(){
        IntentFilter intentFilter = new IntentFilter();
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){

            }
        };
        registerReceiver(receiver, intentFilter);
    }

    /**
     * onDestroy is its only caller, so it runs once for the one registration made in onCreate.
     */
    private void unregisterReceivers(){
        unregisterReceiver(receiver);
    }
}
