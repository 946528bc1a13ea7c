package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import java.util.Map;

/**
 * Desc:商家认证presenter接口
 */

public interface BusinessManagerPresenter {
  /**
   *  请求商家认证列表
   * @param url 请求地址
   * @param map 请求参数
   * @param parseTag ‘根节点’名称
   * @param clazz 数据实体bean
   */
  void getAuthedBusinessList(String url, Map<String, String> map, String parseTag, Class clazz);

  /**
   * 下拉刷新
   */
  void onRefresh(Map<String, String> map);

  /**
   * 上拉加载更多
   */
  void onLoadMore(Map<String, String> map);

  /**
   * 销毁Presenter 释放内存
   */
 void onDestoty();
}
