/*
 * List-query callback contract that adds stop to the no-data and empty-data callbacks of
 * BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

public interface BaseListListener extends BaseNetListener {
    void stop();
}
