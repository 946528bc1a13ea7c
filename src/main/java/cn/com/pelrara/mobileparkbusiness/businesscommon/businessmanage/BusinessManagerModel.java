package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

/**
 * Desc:商家认证model接口 （下拉刷新 加载 都用同一个请求）
 */

public interface BusinessManagerModel extends BaseListModel {
}
