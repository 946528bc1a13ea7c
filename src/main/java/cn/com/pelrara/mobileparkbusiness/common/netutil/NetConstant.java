package cn.com.pelrara.mobileparkbusiness.common.netutil;

public class NetConstant {

    public static final String HOSTNAME = "parking.example";
    public static final String TESTHOSTNAME = "test.parking.example";

    /**
     * Despite the PORT names, these hold path prefixes, not port numbers.
     */
    public static final String SERVERPORT = "/bs";
    public static final String TESTSERVERPORT = "/bs";

    public static final String OLDSERVERPORT = "/MobileServer";

}
