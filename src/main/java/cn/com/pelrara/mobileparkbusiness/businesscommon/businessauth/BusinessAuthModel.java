/*
 * Contract for sending a verification request and reporting its outcome back to the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import java.util.Map;

public interface BusinessAuthModel {

    /**
     * 商户认证申请
     */
    void apply4Certification(Map<String, String> args, BusinessAuthPresenterImpl callBack);
}
