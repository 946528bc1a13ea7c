// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve: an answer
// from WeChat. errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
