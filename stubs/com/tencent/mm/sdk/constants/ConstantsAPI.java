// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve: the
// command types of requests and responses.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
