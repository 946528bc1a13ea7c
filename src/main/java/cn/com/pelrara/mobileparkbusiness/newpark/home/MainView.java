/*
 * Lists the screen callbacks through which the home presenter reports authorization outcomes and
 * requests navigation.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

public interface MainView {

    void authNotPass();

    void isAuthing();

    void initBusiness();

    void initPage();

    void postEvent(String parkName);

    void reLogin();

    void gotoOldMain();

    void noBusinessAuthed();

    void refreshAuthInfo();

}
