/*
 * A screen that shows a page title and the app's version text. onCreate removes the window title,
 * inflates the layout, binds the four views through ButterKnife and then fills them in through
 * initView. The operate icon is hidden, and the status bar is styled only when the inherited flag
 * is set.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.img_operate)
    ImageView imgOperate;

    @BindView(R.id.tvVersion)
    TextView tvVersion;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about2);
        // Binding must follow setContentView because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        imgOperate.setVisibility(View.GONE);
        tvPageTitle.setText("关于我们");
        String ver = getString(R.string.version);
        // The version name is appended directly to the resource text; for example, a resource
        // "Version " and a version name "2.0" display "Version 2.0".
        ver += PelraraApplication.getVersionName(this);
        tvVersion.setText(ver);

        if (isSetStatusBar) {
            steepStatusBar();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
