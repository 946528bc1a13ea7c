/*
 * Screen contract for the apply form: the presenter reads the plate and entry-time text, asks
 * isEmpty by view type, toggles the clear-plate control, and clears or closes the screen.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

public interface BusinessIssueView extends BaseView{

    void clearStart();
    void clearEnd();
    void clearRemark();
    void clearPlate();
    void clearAll();

    void showClearPlate(boolean isVisible);

    String getPlate();
    String getStartTimeForIn();
    String getEndTimeForIn();

    boolean isEmpty(int viewType);

    void closeActivity();
}
