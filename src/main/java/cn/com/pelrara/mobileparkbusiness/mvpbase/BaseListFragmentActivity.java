/*
 * Extends BaseNetFragmentActivity by creating the inherited progressDialog in onCreate, after
 * super.onCreate, so that a touch outside the dialog does not close it; refresh and load-more stay
 * with subclasses.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import android.app.ProgressDialog;
import android.os.Bundle;

import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

/**
 * 带刷新列表（XListView）且含Fragment的界面基类，子类实现下拉刷新和加载更多
 */
public abstract class BaseListFragmentActivity extends BaseNetFragmentActivity implements XListView.IXListViewListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
