/*
 * Operations the presenter calls on the verification screen: reading and filling the form fields,
 * the park, business and auth ids to submit, and the outcome callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

public interface BusinessAuthView extends BaseView {
    void onAuthSuccess();

    void onNetError();

    void showAuth();

    int getParkID();

    /**
     * -1 means no business is chosen, and the presenter then refuses to submit.
     */
    int getBusinessID();

    @NonNull
    String getBusinessName();

    @NonNull
    String getAuthCode();

    void setAuthCode(String authCode);

    @NonNull
    String getAuthPerson();

    void setAuthPerson(String authPerson);

    @NonNull
    String getTelNo();

    void setTelNo(String telNo);

    @NonNull
    String getAddress();

    void setAddress(String address);

    int getAuthID();

    void startActivityTo();
}
