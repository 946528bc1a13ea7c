/*
 * Adds no-data and empty-data outcomes to the request callbacks inherited from BaseListener.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

public interface BaseNetListener extends BaseListener{
    void onNoData();

    void onEmptyData();
}
