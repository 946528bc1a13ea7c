/*
 * Callbacks for a refreshable list view: stopping, setting the refresh time, and toggling
 * pull-to-refresh and pull-to-load.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import java.util.Date;

public interface BaseXlistViewListener {

    void stop();

    void setRefreshTime(Date date);

    void setRefreshEnable(boolean enable);

    void setPullLoadEnable(boolean enable);
}
