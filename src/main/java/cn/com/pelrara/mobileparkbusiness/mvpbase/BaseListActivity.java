package cn.com.pelrara.mobileparkbusiness.mvpbase;

import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

/**
 * 带刷新列表（XListView）的界面基类，子类实现下拉刷新和加载更多
 */
public abstract class BaseListActivity extends BaseNetActivity implements XListView.IXListViewListener {
}
