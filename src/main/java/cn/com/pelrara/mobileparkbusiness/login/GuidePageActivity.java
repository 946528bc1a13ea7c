/*
 * Startup screen that decides where the user lands. With no network or no saved login it opens the
 * login screen. Otherwise it refetches the user by the saved user ID, then fetches that user's
 * business authorisations, counts the pending and rejected ones, and copies one approved business
 * into BusinessConfig. It then opens the old or new main screen according to the stored park auth
 * type. The two counter fields are filled in the authorisation callback and read later by
 * gotoMainPage, so that request must finish before navigation.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Number of authorisations whose status equals Constant.AUTH_CHECKING. It is only incremented
     * in the list callback and never reset, so it counts from zero once per activity instance.
     */
    private int waitingCheckNum = 0;
    /**
     * Same as waitingCheckNum, but for authorisations with status Constant.AUTH_NOT_PASS.
     */
    private int notPassNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView; calling it afterwards makes
        // Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_page);
        // Binding has to come after setContentView so that the views already exist in the inflated
        // layout.
        ButterKnife.bind(this);

        // 应用已在运行、被带到前台时直接关闭引导页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initView();
        goNext();
    }

    private void initView() {
        // Applies the immersive status bar only when the inherited isSetStatusBar flag is on.
        if (isSetStatusBar) {
            steepStatusBar();
        }
    }

    private void goNext() {
        // With no network, a toast is shown and the user goes straight to login, so no request is
        // queued that would then fail.
        if (!SysConfig.getNetWorkAvailable()) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
            startActivityToLogin(this);
            finish();
            return;
        }

        // Either the normal login flag or the third-party login flag counts as logged in. Only
        // when both are false does the user go directly to LoginActivity.
        if (!(UserConfig.isLogin() || UserConfig.isThirdLogin())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {

            //根据用户Id重新查用户信息
            String uri = SysConfig.getServerURL() + "/app/appuser/getuserinfo";
            Map<String, String> paramMap = new HashMap<>();
            // The user ID is concatenated with an empty string to turn it into the text value the
            // request parameters need.
            paramMap.put("userID", UserConfig.getUserID() + "");
            NetUtil.requestGet(uri, paramMap, new NetUtil.NetListener() {
                @Override
                public void onResponse(String response) throws ParseException {
                    ResultInfo resultObject = JsonParse.parseUserLoginInfo(response);
                    // The login flag is set as soon as a response parses, before appUser is
                    // checked.
                    UserConfig.setLogin(true);
                    UserBO userBO = (UserBO) resultObject.getData().get("appUser");
                    // The saved user ID is replaced by the one the server returned. The business
                    // lookup starts only when a user object is present; otherwise the user goes
                    // back to login.
                    if (null != userBO) {
                        UserConfig.setUserID(userBO.getUserID());
                        UserConfig.setUser(userBO);
                        getUserBusinessAuth();
                    } else {
                        startActivityToLogin(GuidePageActivity.this);
                        finish();
                    }
                }
            }, new NetUtil.NetListenerError() {
                // A failed request and the server's re-login signal both end the same way: the
                // login screen opens and this activity finishes.
                @Override
                public void onErrorResponse(String errorMsg) {
                    startActivityToLogin(GuidePageActivity.this);
                    finish();
                }

                @Override
                public void onReLogin() {
                    startActivityToLogin(GuidePageActivity.this);
                    finish();
                }
            });
        }

    }

    /**
     * Copies the chosen authorisation's business, park, operator, rights and payment-account
     * fields into the BusinessInfo taken from BusinessConfig, then stores it back. A null argument
     * leaves the stored config unchanged.
     */
    private void initBusinessConfig(@Nullable BusinessUserAuth businessUserAuth) {
        if (businessUserAuth != null) {
            BusinessInfo businessInfo = BusinessConfig.getBusinessInfo();
            businessInfo.setBusinessID(businessUserAuth.getBusinessID());
            businessInfo.setBusinessUserID(businessUserAuth.getBusinessUserID());
            businessInfo.setBusinessName(businessUserAuth.getBusinessName());
            businessInfo.setParkID(businessUserAuth.getParkID());
            businessInfo.setParkAuthType(businessUserAuth.getAuthType());
            businessInfo.setParkOperatorID(businessUserAuth.getParkOperatorID());
            businessInfo.setParkName(businessUserAuth.getParkName());
            businessInfo.setOperatorName(businessUserAuth.getParkOperatorName());
            businessInfo.setRights(businessUserAuth.getRights());
            businessInfo.setBusinessUserName(businessUserAuth.getBusinessUserName());
            businessInfo.setAuthTypeID(businessUserAuth.getAuthTypeID());
            businessInfo.setWxpayBusinessAccountID(businessUserAuth.getWxpayBusinessAccountID());
            BusinessConfig.setBusinessInfo(businessInfo);
        }
    }

    private void getUserBusinessAuth(){

        // The connection is checked again because this runs later, from a network callback, and
        // may be offline by then.
        if (!SysConfig.getNetWorkAvailable()) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
            startActivityToLogin(this);
            finish();
            return;
        }

        String uri = SysConfig.getServerURL() + "/app/business/getbusinessauthlist";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userID", UserConfig.getUserID() + "");
        paramMap.put("authType", "1");
        paramMap.put("offset", "0");
        // Asks for offset 0 and Integer.MAX_VALUE rows, so a single page holds the whole list
        // instead of paging through it.
        paramMap.put("rows", Integer.MAX_VALUE + "");

        NetUtil.requestGet(uri, paramMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The parse key "getBusinessAuthList" must match the key read back from getData()
                // below, or the list comes back null.
                ResultInfo resultObject = JsonParse.parseJson(response, "getBusinessAuthList", JsonParse.type(List.class, BusinessUserAuth.class));

                if(resultObject.isSuccess()){
                    if(resultObject.getData() != null && resultObject.getData().get("getBusinessAuthList") != null){

                        boolean isExistBusiness = false;
                        List<BusinessUserAuth> businessUserAuthListTemp = (List<BusinessUserAuth>) resultObject.getData().get("getBusinessAuthList");
                        // A missing or empty list does not send the user to login. Business info
                        // is cleared and the main page still opens; only an unsuccessful result
                        // returns to login.
                        if(businessUserAuthListTemp != null && businessUserAuthListTemp.size() > 0) {
                            // 统计待审核(1)与未通过(3)的认证数量
                            for (int i = 0; i < businessUserAuthListTemp.size(); i++) {
                                if (businessUserAuthListTemp.get(i).getStatus() == Constant.AUTH_CHECKING){
                                    waitingCheckNum += 1;
                                }
                                if (businessUserAuthListTemp.get(i).getStatus() == Constant.AUTH_NOT_PASS){
                                    notPassNum += 1;
                                }
                            }
                            // 优先选用当前已保存且审核通过(2)的商家
                            for(int i = 0; i < businessUserAuthListTemp.size(); i++){
                                BusinessUserAuth businessUserAuth = businessUserAuthListTemp.get(i);
                                // Example: saved park 5 and business 9, list [park 5/business 9
                                // checking, park 7/business 3 passed]. This loop finds no approved
                                // match, so the fallback below picks park 7/business 3, with
                                // waitingCheckNum 1 and notPassNum 0.
                                if(BusinessConfig.getParkID() == businessUserAuth.getParkID() && BusinessConfig.getBusinessID() == businessUserAuth.getBusinessID() && businessUserAuth.getStatus() == Constant.AUTH_PASSED){
                                    isExistBusiness = true;
                                    initBusinessConfig(businessUserAuth);
                                    break;
                                }
                            }
                            // 否则选用第一个审核通过的商家
                            if (!isExistBusiness) {
                                for (int i = 0; i < businessUserAuthListTemp.size(); i++) {
                                    BusinessUserAuth businessUserAuth = businessUserAuthListTemp.get(i);
                                    if (businessUserAuth.getStatus() == Constant.AUTH_PASSED) {
                                        isExistBusiness = true;
                                        initBusinessConfig(businessUserAuth);
                                        break;
                                    }
                                }
                            }

                            // When no authorisation is approved, the stored business info is
                            // cleared so that business details saved earlier are not reused.
                            if(!isExistBusiness){
                                BusinessConfig.clearBusinessInfo();
                            }

                            gotoMainPage();
                        }else {
                            BusinessConfig.clearBusinessInfo();
                            gotoMainPage();
                        }
                    }else{
                        BusinessConfig.clearBusinessInfo();
                        gotoMainPage();
                    }
                }else{
                    // A response that parsed but was not successful clears the business info,
                    // shows a toast and returns to login.
                    BusinessConfig.clearBusinessInfo();
                    Toast.makeText(GuidePageActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
                    startActivityToLogin(GuidePageActivity.this);
                    finish();
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorMsg) {
                startActivityToLogin(GuidePageActivity.this);
                finish();
            }

            @Override
            public void onReLogin() {
                startActivityToLogin(GuidePageActivity.this);
                finish();
            }
        });
    }

    /**
     * Starts the push service, then picks the main screen from the park auth type just stored or
     * cleared. For any type other than OLD or NEW, no screen is started and this activity stays
     * open.
     */
    private void gotoMainPage(){
        PelraraApplication.getInstance().startPushService();
        // The old-park screen receives no extras; only the new-park screen gets the counts.
        if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_OLD) {
            Intent mainIntent = new Intent(GuidePageActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        } else if(BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW) {
            Intent mainIntent = new Intent(GuidePageActivity.this, NewMainActivity.class);
            Bundle bundle = new Bundle();
            // The two counts are put into the extras under these literal key names, and the
            // receiving screen has to use the same keys.
            bundle.putInt("waitingCheckNum", waitingCheckNum);
            bundle.putInt("notPassNum", notPassNum);
            mainIntent.putExtras(bundle);
            startActivity(mainIntent);
            finish();
        }
    }

}
