/*
 * Declares a callback whose single method, netCheckER, takes no arguments and returns nothing.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

public interface OnNetCheckListener {
    void netCheckER();
}
