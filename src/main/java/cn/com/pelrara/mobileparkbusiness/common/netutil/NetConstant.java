/*
 * Holds the server host names and context paths for the production and test servers, plus a
 * separate path for the older server.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

public class NetConstant {

    public static final String HOSTNAME = "parking.example";
    public static final String TESTHOSTNAME = "test.parking.example";

    public static final String SERVER_PATH = "/bs";
    public static final String TEST_SERVER_PATH = "/bs";

    public static final String OLD_SERVER_PATH = "/MobileServer";

}
