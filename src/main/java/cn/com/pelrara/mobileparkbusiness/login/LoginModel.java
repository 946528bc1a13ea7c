/*
 * Network operations of the login screen; each one reports its result through the passed
 * LoginPresenter.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import java.util.Map;

interface LoginModel {

	void login(Map<String, String> map, LoginPresenter listener);

	void getSmsCode(Map<String, String> map, LoginPresenter listener);

	void thirdPartyLogin(Map<String,String> param, LoginPresenter listener);
	void geTelRegExp();

}
