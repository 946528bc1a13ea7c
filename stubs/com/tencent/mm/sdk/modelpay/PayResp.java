// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve: the answer
// to a payment request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /**
     * PayReq.extData of the request answered
     */
    public String extData;
}
