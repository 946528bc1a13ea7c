package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

/**
 * 商户求助
 */

public interface BusinessIssueModel extends BaseListModel {
}
