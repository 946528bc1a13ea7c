package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import java.util.Map;

/**
 * 功能描述：绑定手机号model层
 */

public interface BindTelNumModel {

    /**
     * 绑定手机号
     */
    void bindTelNum(Map<String, String> map, BindTelNumPresenter presenter);

    /**
     * 判断手机号是否存在
     */
    void existTelNum(Map<String, String> map, BindTelNumPresenter presenter);
}
