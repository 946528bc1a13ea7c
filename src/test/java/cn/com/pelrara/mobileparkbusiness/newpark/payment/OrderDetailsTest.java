/*
 * Drives the payment-record screen through the app against the test server. It first creates
 * orders by buying sixteen account coupons and leaving one Alipay recharge unpaid. It then opens
 * the records from the main screen and compares the rows, read through PayScreens.orderRows as
 * type|amount|status|pay type strings. Filters are picked by clicking a tab and then an item in
 * the drop-down fragment that tab shows, and paging is checked through the list footer. The steps
 * depend on their order: each filter step expects the rows the step before it left.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.StatusFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.TypeFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails.OrderDetailsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail.PayDetailsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.choose;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.logIn;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.orderRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online payment records ("在线支付记录") opened from the main screen, with their filters and
 * paging (15 rows a page).
 */
public class OrderDetailsTest extends AppTest {

    /**
     * The 20-yuan Alipay recharge as orderRows renders it; its status reads 处理中 even though the
     * pay details screen ended on 支付失败.
     */
    private static final String RECHARGE = "充值-金额|20.00|处理中|支付宝";
    /**
     * Each 30-minute account coupon bought: 0.00 paid from the recharge account, so all sixteen
     * rows read the same and only their count and place are checked.
     */
    private static final String PURCHASE = "购券|0.00|已完成|充值账户";

    /** Picks an entry in the drop-down menu of the filter tab at that position. */
    private static void filter(OrderDetailsActivity orders, int tab, Class<? extends Fragment> menu, int entry) {
        // Clicking the tab opens its drop-down menu; the loop then finds that menu's fragment
        // among all the activity's fragments by its class, and clicks the entry in every fragment
        // of that class it finds.
        click(((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(tab));
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (menu.isInstance(f)) {
                ListView list = f.getView().findViewById(R.id.lv_drop_down);
                // performItemClick goes through the list's item-click listener as a tap would, so
                // the screen both relabels the tab and queries again.
                shadowOf(list).performItemClick(entry);
            }
        }
    }

    /**
     * The screen writes the chosen entry's name into the tab, so this is how a test sees which
     * filter is active.
     */
    private static String tabLabel(OrderDetailsActivity orders, int tab) {
        return ((TextView) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(tab)).getText().toString();
    }

    /** Recharges the money on the recharge tab by Alipay, which the user leaves without paying */
    private static void rechargeUnpaid(NewMainActivity main, String money) {
        // The recharge tab uses the money field by default, so only the amount has to be entered.
        click(main.findViewById(R.id.ll_recharge));
        View recharge = main.findViewById(R.id.fl_recharge);
        ((EditText) recharge.findViewById(R.id.et_recharge_money)).setText(money);
        click(recharge.findViewById(R.id.btn_recharge));
        // No PayTask.setTestNextPaid comes first, so the Alipay answer is not a payment and the
        // details screen ends on 支付失败, leaving the order unpaid on the server.
        PayDetailsActivity unpaid = follow(main);
        idleUntil(() -> "支付失败".equals(text(unpaid, R.id.tv_pay_process)));
    }

    @Test
    public void theRecordsListPaymentsByTypeAndStatusAPageAtATime() {
        NewMainActivity main = logIn();
        // 16 account purchases, then a recharge the user does not pay in Alipay
        click(main.findViewById(R.id.ll_buy_coupon));
        View buy = main.findViewById(R.id.fl_buy_discount);
        final Spinner coupons = buy.findViewById(R.id.spn_discount_name);
        idleUntil(() -> coupons.getCount() > 0);
        choose(coupons, "30分钟账户券");
        // Sixteen purchases plus the recharge make 17 orders: one full page of 15 and a second
        // page of 2.
        for (int i = 0; i < 16; i++) {
            click(buy.findViewById(R.id.btn_buy));
            PayDetailsActivity bought = follow(main);
            // Waiting for 购买成功 on each details screen keeps the purchases one after another, so
            // all sixteen exist before the recharge, which makes the recharge the newest order.
            idleUntil(() -> "购买成功".equals(text(bought, R.id.tv_pay_process)));
        }
        rechargeUnpaid(main, "20");

        // opened from the recharge tab: recharges only
        click(main.findViewById(R.id.tv_order));
        // Opened from the recharge tab, the screen starts with the type filter on 充值, which hides
        // the purchases.
        ActivityController<OrderDetailsActivity> screen = controller(nextStarted(main));
        OrderDetailsActivity orders = screen.get();
        assertEquals("在线支付记录", text(orders, R.id.tv_page_title));
        assertEquals("充值", tabLabel(orders, 1));
        idleUntil(() -> !orderRows(orders).isEmpty());
        assertEquals(Collections.singletonList(RECHARGE), orderRows(orders));
        // coming back to the screen shows the same records
        screen.pause().stop().restart().start().resume();
        ProgressDialog querying = (ProgressDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> !querying.isShowing());
        assertEquals(Collections.singletonList(RECHARGE), orderRows(orders));

        // all types: newest first, a page of 15, then the rest
        filter(orders, 1, TypeFragment.class, 0);
        assertEquals("全部", tabLabel(orders, 1));
        idleUntil(() -> orderRows(orders).size() == 15);
        // Newest first: the recharge was made last, so it heads page one, followed by 14 of the 16
        // purchases.
        assertEquals(RECHARGE, orderRows(orders).get(0));
        assertEquals(Collections.nCopies(14, PURCHASE), orderRows(orders).subList(1, 15));
        // The list footer loads the next page when clicked. After the second page brings the last
        // 2 rows (17 in all), the footer is gone.
        View more = orders.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        idleUntil(() -> orderRows(orders).size() == 17);
        assertEquals(View.GONE, more.getVisibility());

        // by status
        filter(orders, 2, StatusFragment.class, 2);
        assertEquals("已完成", tabLabel(orders, 2));
        idleUntil(() -> orderRows(orders).size() == 15);
        assertEquals(Collections.nCopies(15, PURCHASE), orderRows(orders));
        // Status entry 1 matches only the unpaid recharge, whose status is 处理中.
        filter(orders, 2, StatusFragment.class, 1);
        idleUntil(() -> orderRows(orders).size() == 1);
        assertEquals(Collections.singletonList(RECHARGE), orderRows(orders));
    }

    @Test
    public void aLargeRechargeShowsItsAmountInTenThousands() {
        NewMainActivity main = logIn();
        // 20000 yuan is shown in units of ten thousand: 20000 / 10000 = 2.00 in tv_num, with the
        // tv_num_wan unit label made visible.
        rechargeUnpaid(main, "20000");

        click(main.findViewById(R.id.tv_order));
        OrderDetailsActivity orders = follow(main);
        idleUntil(() -> !orderRows(orders).isEmpty());
        ListView list = orders.findViewById(R.id.xlv);
        // The row is built by the adapter at the first position after the list's header views,
        // which is the first order row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("2.00", text(row, R.id.tv_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_num_wan).getVisibility());
    }
}
