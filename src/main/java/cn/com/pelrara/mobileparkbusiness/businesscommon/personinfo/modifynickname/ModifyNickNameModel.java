package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname;

import java.util.Map;

public interface ModifyNickNameModel {

    /**
     * @param params    请求参数
     * @param presenter 回调
     */
    void doModify(Map<String, String> params, ModifyNickNamePresenterImpl presenter);
}
