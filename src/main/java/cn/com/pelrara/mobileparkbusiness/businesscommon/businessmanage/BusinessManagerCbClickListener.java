package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

/**
 * Desc:商家认证列表复选框选择接口
 */

public interface BusinessManagerCbClickListener {
  /**
   * 单选
   * @param position 被点击项的数组索引
   */
  void onCBClick(int position);


}
