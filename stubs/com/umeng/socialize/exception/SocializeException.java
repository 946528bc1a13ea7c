// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the error handed to UMAuthListener.onError.
package com.umeng.socialize.exception;

/**
 * 授权过程中的错误
 */
public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
