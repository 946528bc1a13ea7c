/*
 * Gives static access to server addresses, network state and app version. A saved value in the
 * SP_SYSCONFIG preferences overrides the address built from serverType, which selects the test
 * hosts when set to 1 and the production hosts otherwise.
 */
package cn.com.pelrara.mobileparkbusiness.config;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetConstant;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.NetConnect;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

/**
 * 系统配置：服务器地址、网络状态、版本
 */
public class SysConfig {
    /**
     * 1测试环境 0正式环境
     */
    private static int serverType = 0;

    /**
     * Only affects addresses built after the call; serverType is not saved anywhere.
     */
    public static void setServerType(int type) {
        serverType = type;
    }

    private static String getHost() {
        // Any value other than 1 selects the production host name.
        return Constant.HTTP + (serverType == 1 ? NetConstant.TESTHOSTNAME : NetConstant.HOSTNAME);
    }

    /**
     * 新车场服务器地址，SP_SYSCONFIG 中设置了则用设置的地址
     */
    public static String getServerURL() {
        // The built address is only the default passed to SharedPrefTool, so a stored
        // KEY_NEW_PARK_SERVER_URL takes its place.
        return SharedPrefTool.getValue(Constant.SP_SYSCONFIG, Constant.KEY_NEW_PARK_SERVER_URL,
                getHost() + (serverType == 1 ? NetConstant.TEST_SERVER_PATH : NetConstant.SERVER_PATH));
    }

    /**
     * 老车场服务器地址，SP_SYSCONFIG 中设置了则用设置的地址
     */
    public static String getOldServerURL() {
        // The old-server path does not depend on serverType; only the host does.
        return SharedPrefTool.getValue(Constant.SP_SYSCONFIG, Constant.KEY_OLD_PARK_SERVER_URL,
                getHost() + NetConstant.OLD_SERVER_PATH);
    }

    public static boolean getNetWorkAvailable() {
        return NetConnect.isNetworkConnected(PelraraApplication.getInstance());
    }

    /**
     * 密码加密方式
     */
    public static int getMD5Style() {
        // Always returns 0.
        return 0;
    }

    public static int getVersionCode() {
        return PelraraApplication.getVersionCode(PelraraApplication.getInstance());
    }

    public static String getVersionName() {
        return PelraraApplication.getVersionName(PelraraApplication.getInstance());
    }
}
