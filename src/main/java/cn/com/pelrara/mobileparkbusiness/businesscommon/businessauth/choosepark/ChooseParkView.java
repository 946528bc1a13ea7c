/*
 * Declares what a park-choosing screen must provide: reading the entered park name, filling the
 * list of ParkAuth items, setting the text field, clearing it, and showing or hiding the notice,
 * clear control, list and button.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

public interface ChooseParkView extends BaseView {
    String getParkName();

    void setItems(List<ParkAuth> list);

    void showNotice();

    void hideNotice();

    void hideClear();

    void showClear();

    void setEditText(String text);

    void showList();

    void hideButton();

    void showButton();

    void hideList();

    void clear();
}
