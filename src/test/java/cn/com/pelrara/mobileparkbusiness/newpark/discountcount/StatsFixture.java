package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the statistics tests share: the way in (login, the statistics tab) and the records the
 * statistics are made of, created through the same endpoints the app's send, buy and recharge
 * jobs call (through the app's own network layer, so signed as the logged-in user).
 */
public abstract class StatsFixture extends AppTest {
    /** Seeded coupon types of business 1001: 1 a bought 1-hour coupon, 3 a 30-minute account coupon,
     * 4 an account coupon charged when used */
    static final int HOUR_COUPON = 1;
    static final int ACCOUNT_MINUTES_COUPON = 3;
    static final int ACCOUNT_MONEY_COUPON = 4;

    /** Opens the main screen's statistics tab (logged in); returns the tab's view (its ids recur
     * in other tabs, so look them up under it) once today's figures are shown. */
    static View openStatisticsTab(Activity main) {
        click(main.findViewById(R.id.ll_count));
        View tab = main.findViewById(R.id.fl_count);
        idleUntil(() -> text(tab, R.id.tv_send_coupon).trim().length() > 0);
        return tab;
    }

    /** POSTs through the app's NetUtil to the new server; returns the reply's envelope. */
    JsonObject post(String path, Map<String, String> params) {
        final String[] reply = new String[1];
        NetUtil.requestPost(SysConfig.getServerURL() + path, params, s -> reply[0] = s, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String s) {
                reply[0] = "{\"success\":false,\"message\":\"" + s + "\"}";
            }

            @Override
            public void onReLogin() {
                reply[0] = "{\"success\":false,\"message\":\"relogin\"}";
            }
        });
        idleUntil(() -> reply[0] != null);
        JsonObject root = new JsonParser().parse(reply[0]).getAsJsonObject();
        assertTrue(path + ": " + reply[0], root.get("success").getAsBoolean());
        return root;
    }

    /** The send job's request: count coupons of a type to a plate (user logged in) */
    void issue(int discountID, String plate, int count) {
        Map<String, String> p = new HashMap<>();
        p.put("parkID", "101");
        p.put("discountID", "" + discountID);
        p.put("businessUserID", "3001");
        p.put("plate", plate);
        p.put("count", "" + count);
        p.put("auto", "0");
        post("/app/discount/issuediscount", p);
    }

    /** The buy job paying from the account: the order, then the account settlement */
    void buyFromAccount(int discountID, int count) {
        Map<String, String> p = new HashMap<>();
        p.put("parkID", "101");
        p.put("discountID", "" + discountID);
        p.put("businessID", "1001");
        p.put("businessUserID", "3001");
        p.put("payType", "4");
        p.put("billType", "1");
        p.put("count", "" + count);
        p.put("targetName", "");
        p.put("spbillCreateIP", "");
        String orderCode = post("/app/onlinepay/chargeorder", p).getAsJsonObject("data").get("orderCode").getAsString();
        Map<String, String> q = new HashMap<>();
        q.put("orderCode", orderCode);
        post("/public/onlinepay/asynnotice/accountdeductandsettlement", q);
    }

    /** The recharge job's order paid by Alipay (the provider's notice comes from the test):
     * prepayType 1 money (amount in yuan), 2 minutes */
    void recharge(int prepayType, int amount) {
        Map<String, String> p = new HashMap<>();
        p.put("parkID", "101");
        p.put("businessID", "1001");
        p.put("businessUserID", "3001");
        p.put("payType", "1");
        p.put("prepayType", "" + prepayType);
        p.put("balance", prepayType == 1 ? "" + amount : "0");
        p.put("duration", prepayType == 2 ? "" + amount : "0");
        p.put("targetName", "星河咖啡");
        String orderCode = post("/app/onlinepay/getprepayorder", p).getAsJsonObject("data").get("orderCode").getAsString();
        server.markOrderPaid(orderCode);
    }

    /** Taps a view that opens another screen and returns that screen. */
    static <T extends Activity> T open(Activity from, View view) {
        shadowOf(from).clearNextStartedActivities();
        click(view);
        return follow(from);
    }

    /** Runs the main looper for a while (for answers that may or may not come) */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    // ------------------------------------------------------------------ the list screens

    static XListView list(Activity a) {
        return a.findViewById(R.id.xlv);
    }

    /** Rows the list holds (without XListView's header and footer) */
    static int rowCount(Activity a) {
        XListView x = list(a);
        return x.getAdapter().getCount() - x.getHeaderViewsCount() - x.getFooterViewsCount();
    }

    /** The row view the list shows for record i */
    static View row(Activity a, int i) {
        XListView x = list(a);
        return x.getAdapter().getView(i + x.getHeaderViewsCount(), null, x);
    }

    /** The first row whose TextView id shows the text */
    static View rowWith(Activity a, int id, String value) {
        return row(a, indexWith(a, id, value));
    }

    static int indexWith(Activity a, int id, String value) {
        for (int i = 0; i < rowCount(a); i++) {
            if (value.equals(text(row(a, i), id))) return i;
        }
        throw new AssertionError("no row shows " + value);
    }

    /** Record i drawn into a row view the list recycles (as it does while scrolling) */
    static View rowInto(Activity a, int i, View recycled) {
        XListView x = list(a);
        return x.getAdapter().getView(i + x.getHeaderViewsCount(), recycled, x);
    }

    static void waitForRows(Activity a, int n) {
        idleUntil(() -> rowCount(a) == n && list(a).getVisibility() == View.VISIBLE);
    }

    /** The title of filter tab i */
    static String tab(Activity a, int i) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(i)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
