/*
 * Abstract list presenter that stores a query type and a refresh count for subclasses. Subclasses
 * must supply refresh and load-more handlers, each taking the request parameters.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import java.util.Map;

public abstract class BaseListPresenter implements BasePresenter{


    public int queryType;

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public int getQueryType() {
        return queryType;
    }

    public int getRefreshTimes() {
        return refreshTimes;
    }


    /**
     * Starts at zero, with no range checks. It is read and written only through the accessors
     * above.
     */
    private int refreshTimes;


    /**
     *  刷新
     * @param params 请求参数
     */
    public abstract void onRefresh(Map<String, String> params);

    /**
     * 加载更多
     * @param params 请求参数
     */
    public abstract void onLoadMore(Map<String, String> params);
}
