/*
 * Stand-in for the two servers the app talks to, which cannot be had:
 *   - the new server at <base>/bs      (paths /app/* and /public/*), and
 *   - the old-park server at <base>/MobileServer (paths /home/*),
 * and for the SMS gateway and the payment providers' notices behind them. It does the real work
 * on in-memory state: users and their secrets, SMS codes, parks, businesses, auths, coupon types
 * and stock, cars in the park, issue records, orders, bills, accounts and the statistics computed
 * from those records. Its starting world is read from stubs/backend/seed.json (relative to the
 * working directory, the project root). Only the endpoints and fields the app uses are served.
 *
 * Seeded accounts (phone / password, login with loginType 1):
 *   13800000001 / 123456  张店长: passed at NEW park 101 星河湾停车场, business 1001 星河咖啡,
 *                          businessUserID 3001, rights 15
 *   13800000002 / 123456  李经理: passed at OLD park 201 南山老街停车场, identity (auth type) 31
 *                          合作商户; old-park account appUserID 5002, operator 21, limited account
 *   13800000003 / 123456  王五: application at NEW park 101 for business 1002 星河书店 still pending
 * Any other valid number can log in with an SMS code (type 1) and is registered on first login.
 * The SMS gateway texts a number at most 3 codes a day; then it answers errorType 2 (use a voice
 * code, codeSendType 1).
 * Business auth codes: 1001 XH1001, 1002 XH1002, 1101 (park 102 东门商业街停车场) DM1101.
 *
 * Conventions: replies are {"success","login":true,"message","data"} with Content-Type
 * application/json;charset=UTF-8; a missing or bad token on a protected endpoint answers HTTP 401;
 * business errors answer 200 with success:false and a Chinese message.
 *
 * Start: java backend.StandInServer [port]   (from the project root; prints the base URL).
 * Tests: StandInServer s = StandInServer.start(0); ... s.baseUrl() + "/bs" ...; s.stop();
 * Test hooks (tests are their only callers): lastSmsCode, passAuth, rejectAuth, markOrderPaid,
 * carExits, settle, releaseAppVersion.
 */
package backend;

import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    static final String SEED = "stubs/backend/seed.json";

    private enum Auth { PUBLIC, NEW, OLD }

    private interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static class Unauthorized extends RuntimeException {
    }

    private final World world;
    private final AccountApi account;
    private final ParkApi park;
    private final CouponApi coupon;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    private StandInServer(World world) {
        this.world = world;
        account = new AccountApi(world);
        park = new ParkApi(world);
        coupon = new CouponApi(world);
        StatApi stat = new StatApi(world);
        OldParkApi old = new OldParkApi(world, coupon);

        // new server: account, login, profile, settings
        on("/bs/app/appuser/v2/sendsmscode", Auth.PUBLIC, account::sendSmsCodeV2);
        on("/bs/app/appuser/sendsmscode", Auth.PUBLIC, account::sendSmsCode);
        on("/bs/app/appuser/login", Auth.PUBLIC, account::login);
        on("/bs/app/appuser/thirdpartylogin", Auth.PUBLIC, account::thirdPartyLogin);
        on("/bs/app/appuser/logout", Auth.PUBLIC, account::logout);
        on("/bs/app/appuser/getuserinfo", Auth.NEW, account::getUserInfo);
        on("/bs/app/appuser/initpreuser", Auth.NEW, account::initPreUser);
        on("/bs/app/appuser/existtelno", Auth.NEW, account::existTelNo);
        on("/bs/app/appuser/bindtelno", Auth.NEW, account::bindTelNo);
        on("/bs/app/appuser/setpwd", Auth.NEW, account::setPwd);
        on("/bs/app/appuser/updatepwd", Auth.NEW, account::updatePwd);
        on("/bs/app/appuser/confirmPwd", Auth.NEW, account::confirmPwd);
        on("/bs/app/appuser/updateuser", Auth.NEW, account::updateUser);
        on("/bs/app/appuser/changeHeadPic", Auth.NEW, account::changeHeadPic);
        on("/bs/app/common/getregexpinfo", Auth.PUBLIC, account::regExpInfo);
        on("/bs/app/common/checkversion", Auth.PUBLIC, account::checkVersion);
        on("/bs/app/common/getsystime", Auth.PUBLIC, account::sysTime);
        on("/bs/app/onlinepay/getappinfo", Auth.PUBLIC, account::appInfo);
        // parks, businesses, auths, help requests
        on("/bs/app/business/getparklist", Auth.NEW, park::parkList);
        on("/bs/app/business/getbusinesslist", Auth.NEW, park::businessList);
        on("/bs/app/business/addbusinessauth", Auth.NEW, park::addBusinessAuth);
        on("/bs/app/business/getbusinessauthlist", Auth.NEW, park::businessAuthList);
        on("/bs/app/businessInfo/getbusinessinfolist", Auth.NEW, park::businessInfoList);
        on("/bs/app/businessissue/applyissue", Auth.NEW, park::applyIssue);
        on("/bs/app/businessissue/getbusinessissuelist", Auth.NEW, park::helpRequestList);
        on("/bs/app/businessissue/deleteissue", Auth.NEW, park::deleteHelpRequest);
        // coupons, cars, payments
        on("/bs/app/discount/getissuediscounts", Auth.NEW, coupon::issuableDiscounts);
        on("/bs/app/discount/getsalediscounts", Auth.NEW, coupon::saleDiscounts);
        on("/bs/app/discount/availablediscountcount", Auth.NEW, coupon::availableCount);
        on("/bs/app/discount/searchstockcarplate", Auth.NEW, coupon::searchPlate);
        on("/bs/app/discount/getdurationandworth", Auth.NEW, coupon::durationAndWorth);
        on("/bs/app/discount/getissuecount", Auth.NEW, coupon::recentIssueCount);
        on("/bs/app/discount/issuediscount", Auth.NEW, coupon::issue);
        on("/bs/app/discount/creatediscountqrcode", Auth.NEW, coupon::createQrCode);
        on("/bs/app/businesscharge/getbalanceandduration", Auth.NEW, coupon::balanceAndDuration);
        on("/bs/app/businesscharge/getdurationprice", Auth.NEW, coupon::durationPrice);
        on("/bs/app/onlinepay/chargeorder", Auth.NEW, coupon::chargeOrder);
        on("/bs/app/onlinepay/getprepayorder", Auth.NEW, coupon::prepayOrder);
        on("/bs/app/onlinepay/getorderbycode", Auth.NEW, coupon::orderByCode);
        on("/bs/app/onlinepay/getorderlist", Auth.NEW, coupon::orderList);
        on("/bs/public/onlinepay/asynnotice/accountdeductandsettlement", Auth.PUBLIC, coupon::accountDeductAndSettle);
        // statistics and records
        on("/bs/app/businessstat/getstatrecordlist", Auth.NEW, stat::recordList);
        on("/bs/app/businessstat/getstatrecorddetail", Auth.NEW, stat::recordDetail);
        on("/bs/app/businessstat/getstatissuediscountList", Auth.NEW, stat::issuedPerDay);
        on("/bs/app/businessstat/getstatissuediscountvaluelist", Auth.NEW, stat::valuePerDay);
        on("/bs/app/businessstat/getstatpurchasediscountList", Auth.NEW, stat::purchasedPerDay);
        on("/bs/app/discount/getissuediscountrecordlist", Auth.NEW, stat::issueRecordList);
        on("/bs/app/discount/getissuediscountvaluerecordlist", Auth.NEW, stat::valueRecordList);
        on("/bs/app/discountsale/getdiscountbilllist", Auth.NEW, stat::saleBills);
        on("/bs/app/businesscharge/getdiscountbilllist", Auth.NEW, stat::chargeBills);
        on("/bs/app/businesscharge/getaccountdeductrecordlist", Auth.NEW, stat::deductRecords);
        on("/bs/app/discountsettlement/getdiscountbilllist", Auth.NEW, stat::settlementBills);
        // old-park server
        on("/MobileServer/home/getParkAuthType", Auth.OLD, old::parkAuthTypes);
        on("/MobileServer/home/getUserAuth", Auth.OLD, old::userAuths);
        on("/MobileServer/home/getParkUserID", Auth.OLD, old::parkUserID);
        on("/MobileServer/home/userAuthApply", Auth.OLD, old::userAuthApply);
        on("/MobileServer/home/getUserAccount", Auth.OLD, old::userAccount);
        on("/MobileServer/home/getParkDiscountList", Auth.OLD, old::discountList);
        on("/MobileServer/home/searchCanSendPlate", Auth.OLD, old::searchPlate);
        on("/MobileServer/home/getSendNumToPlate", Auth.OLD, old::sendNumToPlate);
        on("/MobileServer/home/getUserByPlate", Auth.OLD, old::usersByPlate);
        on("/MobileServer/home/createDiscountQRCode", Auth.OLD, old::createQrCode);
        on("/MobileServer/home/sendParkDiscount", Auth.OLD, old::sendDiscount);
        on("/MobileServer/home/getdurationandworth", Auth.OLD, old::durationAndWorth);
        on("/MobileServer/home/countParkDiscount", Auth.OLD, old::countDiscount);
        on("/MobileServer/home/getCountParkDiscountDetail", Auth.OLD, old::countDiscountDetail);
        on("/MobileServer/home/deleteParkDiscount", Auth.OLD, old::deleteDiscount);
    }

    private void on(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1:port (0 = a free port) with the world of stubs/backend/seed.json */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(World.load(Paths.get(SEED)));
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "StandInServer");
                t.setDaemon(true);
                return t;
            });
            s.server.setExecutor(s.executor);
            s.server.createContext("/", s::serve);
            s.server.start();
            s.coupon.baseUrl = s.baseUrl();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend", e);
        }
    }

    /** "http://127.0.0.1:PORT"; the app's servers are baseUrl()+"/bs" and baseUrl()+"/MobileServer" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.println("new server: " + s.baseUrl() + "/bs   old-park server: " + s.baseUrl() + "/MobileServer");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test hooks

    /** The code the SMS gateway last sent to telNo for type (1 login, 2 bind, 3 reset), or null */
    public String lastSmsCode(String telNo, int type) {
        synchronized (world) {
            return account.lastSmsCode(telNo, type);
        }
    }

    /** The park approves the user's pending application at the park (new or old park) */
    public void passAuth(String telNo, int parkID, int rights) {
        synchronized (world) {
            park.passAuth(telNo, parkID, rights);
        }
    }

    /** The park turns down the user's pending application at the park, giving the reason */
    public void rejectAuth(String telNo, int parkID, String remark) {
        synchronized (world) {
            park.rejectAuth(telNo, parkID, remark);
        }
    }

    /** Alipay / WeChat report the order paid: coupons go to stock, a recharge to the account */
    public void markOrderPaid(String orderCode) {
        synchronized (world) {
            coupon.markOrderPaid(orderCode);
        }
    }

    /** The car leaves the park, using its coupons; returns what the driver still pays */
    public double carExits(int parkID, String plate) {
        synchronized (world) {
            return coupon.carExits(parkID, plate);
        }
    }

    /** The park settles the business's account deductions not settled yet */
    public void settle(int businessID) {
        synchronized (world) {
            coupon.settle(businessID);
        }
    }

    /**
     * A new version of the app is released: /app/common/checkversion offers it to older clients.
     * Its download address is on this server (the file itself is not served: the host's
     * DownloadManager only records the download).
     */
    public void releaseAppVersion(int versionCode, String versionName, String remark) {
        synchronized (world) {
            World.AppVersion v = new World.AppVersion();
            v.versionCode = versionCode;
            v.versionName = versionName;
            v.remark = remark;
            v.downloadUrl = baseUrl() + "/bs/download/mobileparkbusiness-" + versionName + ".apk";
            world.appVersions.add(v);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Req req = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, type, req);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), req.params);
                }
            }
            if (path.startsWith("/bs/upload/")) {
                byte[] file;
                synchronized (world) {
                    file = world.files.get(path.substring("/bs/".length()));
                }
                send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                sendJson(ex, 404, envelope(false, true, "接口不存在", null));
                return;
            }
            String json;
            synchronized (world) {
                if (route.auth == Auth.NEW) req.user = newServerUser(req);
                if (route.auth == Auth.OLD) req.user = oldServerUser(req);
                try {
                    json = envelope(true, true, "", route.handler.handle(req));
                } catch (Req.Biz b) {
                    json = envelope(false, true, b.getMessage(), b.data);
                }
            }
            sendJson(ex, 200, json);
        } catch (Unauthorized u) {
            sendJson(ex, 401, envelope(false, false, "登录已失效，请重新登录", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(false, true, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    /** token = MD5(userID + secret + ts), the secret chosen by loginTypes (0 code, 1 password) */
    private World.User newServerUser(Req req) {
        String userID = req.params.get("userID");
        String ts = req.params.get("ts");
        String token = req.params.get("token");
        if (userID == null || ts == null || token == null) throw new Unauthorized();
        World.User u;
        try {
            u = world.user(Integer.parseInt(userID));
        } catch (NumberFormatException e) {
            throw new Unauthorized();
        }
        if (u == null) throw new Unauthorized();
        String type = req.params.get("loginTypes");
        for (String secret : new String[]{"1".equals(type) ? null : u.smsSecret, "0".equals(type) ? null : u.webPwd}) {
            if (secret != null && MD5.encryptStr(userID + secret + ts).equalsIgnoreCase(token)) return u;
        }
        throw new Unauthorized();
    }

    /** Old server: userID = appUserID and pwd = prePwd of the user's old-park account */
    private World.User oldServerUser(Req req) {
        int appUserID = req.num("userID", 0);
        World.User u = world.userByAppUserID(appUserID);
        if (u == null || u.prePwd == null || !u.prePwd.equals(req.params.get("pwd"))) throw new Unauthorized();
        return u;
    }

    private String envelope(boolean success, boolean login, String message, Object data) {
        JsonObject root = new JsonObject();
        root.addProperty("success", success);
        root.addProperty("login", login);
        root.addProperty("message", message);
        if (data != null) root.add("data", gson.toJsonTree(data));
        return root.toString();
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** k=v&k2=v2 with '+' as space; a key without '=' has the empty value */
    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: text parts become params, a part with a filename is the upload */
    private static void parseMultipart(byte[] body, String contentType, Req req) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // the CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                req.file = content;
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String part : headers.split("[;\r\n]")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
