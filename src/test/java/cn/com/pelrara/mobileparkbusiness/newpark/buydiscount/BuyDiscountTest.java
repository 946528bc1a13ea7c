/*
 * Exercises the new-park buy-coupon tab through its pay paths: settling from the account, paying
 * online by Alipay or WeChat, and refusing WeChat when the app is absent. Each test starts with
 * openBuyTab, which logs in, switches to the tab, waits for the coupon spinner to fill and stores
 * the main screen that later follow and click calls use. The PayScreens helpers choose spinner
 * entries and control the WeChat app and its return. resetWeChat runs after every test to undo
 * WeChat setup.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails.OrderDetailsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail.PayDetailsActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.choose;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.installWeChat;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.logIn;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.orderRows;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.resetWeChat;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.returnFromWeChat;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.passSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying coupons on the main screen's buy tab (13800000001, business 星河咖啡 at 星河湾停车场).
 */
public class BuyDiscountTest extends AppTest {

    /**
     * openBuyTab sets this field, so each test must call it before using main.
     */
    private NewMainActivity main;

    @After
    public void resetPayServices() {
        resetWeChat();
    }

    /** Logs in and opens the buy tab with the coupons on sale listed. */
    private View openBuyTab() {
        main = logIn();
        click(main.findViewById(R.id.ll_buy_coupon));
        View buy = main.findViewById(R.id.fl_buy_discount);
        final Spinner coupons = buy.findViewById(R.id.spn_discount_name);
        // The spinner fills asynchronously, so tests choose entries only after it has at least
        // one.
        idleUntil(() -> coupons.getCount() > 0);
        return buy;
    }

    private static Spinner coupons(View tab) {
        return tab.findViewById(R.id.spn_discount_name);
    }

    @Test
    public void buyingAnAccountCouponFromTheAccountAddsStockTheSendTabShows() {
        View buy = openBuyTab();
        View send = main.findViewById(R.id.fl_send_discount);
        choose(coupons(send), "30分钟账户券");
        // The send tab's stock of this coupon, 50, is read first so that the later 53 shows the
        // three bought.
        idleUntil(() -> "50".equals(text(send, R.id.tv_discount_remain)));

        choose(coupons(buy), "30分钟账户券");
        // settled from the account: no price, no pay choice
        assertEquals(View.GONE, buy.findViewById(R.id.rl_price_unit).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.lly_pay_style).getVisibility());
        click(buy.findViewById(R.id.img_num_add));
        click(buy.findViewById(R.id.img_num_add));
        // Two taps on plus take the quantity from its starting 1 to 3.
        assertEquals("3", text(buy, R.id.et_buy_num));
        click(buy.findViewById(R.id.btn_buy));

        // follow takes the next activity started from main, which is the pay details screen.
        PayDetailsActivity result = follow(main);
        assertEquals("购券成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "购买成功".equals(text(result, R.id.tv_pay_process)));
        assertEquals("30分钟账户券", text(result, R.id.tv_discount_name));
        assertEquals("3张", text(result, R.id.tv_discount_num));

        click(main.findViewById(R.id.ll_send_coupon));
        idleUntil(() -> "53".equals(text(send, R.id.tv_discount_remain)));
        // an account coupon is bought at no price: the balance is charged when it is issued
        assertEquals("500.00元", text(send, R.id.tv_account_money));
    }

    @Test
    public void anOnlinePaymentStaysUnpaidUntilThePaymentServiceReportsIt() {
        View buy = openBuyTab();
        choose(coupons(buy), "1小时免费券");
        // 3.00 is one coupon at the default quantity, and Alipay is checked by default.
        assertEquals("3.00", text(buy, R.id.tv_should_pay));
        assertTrue(((CheckBox) buy.findViewById(R.id.cb_alipay_check)).isChecked());

        // Alipay: the user leaves the payment
        click(buy.findViewById(R.id.btn_buy));
        PayDetailsActivity failed = follow(main);
        // The Alipay path ends with the user-cancelled reason, yet the details screen still opens
        // and shows failure.
        assertEquals("购券失败:用户取消", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "支付失败".equals(text(failed, R.id.tv_pay_process)));

        // WeChat: WeChat answers paid
        installWeChat();
        // The next WeChat payment is set to answer paid.
        WXAPIFactory.setTestNextPaid();
        click(buy.findViewById(R.id.rly_wechat_pay));
        click(buy.findViewById(R.id.btn_buy));
        returnFromWeChat();
        assertEquals("购券成功", ShadowToast.getTextOfLatestToast());
        passSeconds(3);
        // The paid screen is followed only after passSeconds(3) has let its delayed start happen.
        PayDetailsActivity paid = follow(main);
        idleUntil(() -> "支付成功".equals(text(paid, R.id.tv_pay_process)));
        assertEquals("3.00元", text(paid, R.id.tv_paid_num));

        // both orders wait for the payment service's notice
        click(paid.findViewById(R.id.tv_order));
        OrderDetailsActivity orders = follow(paid);
        idleUntil(() -> orderRows(orders).size() == 2);
        // The rows are compared as sets because their listing order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("购券|3.00|处理中|支付宝", "购券|3.00|处理中|微信")),
                new HashSet<>(orderRows(orders)));

        // Only the WeChat order is marked paid, by the orderCode the paid screen was started with,
        // so the Alipay one stays processing.
        server.markOrderPaid(paid.getIntent().getStringExtra("orderCode"));
        click(paid.findViewById(R.id.tv_order));
        OrderDetailsActivity after = follow(paid);
        idleUntil(() -> orderRows(after).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("购券|3.00|处理中|支付宝", "购券|3.00|已完成|微信")),
                new HashSet<>(orderRows(after)));
        click(main.findViewById(R.id.ll_send_coupon));
        View send = main.findViewById(R.id.fl_send_discount);
        choose(coupons(send), "1小时免费券");
        // The send tab shows 21 of this coupon after the WeChat purchase is marked paid.
        idleUntil(() -> "21".equals(text(send, R.id.tv_discount_remain)));
    }

    @Test
    public void theWeChatChoiceKeepsThePriceAndNeedsWeChat() {
        View buy = openBuyTab();
        choose(coupons(buy), "1小时免费券");
        click(buy.findViewById(R.id.rly_wechat_pay));
        choose(coupons(buy), "5元代金券");
        // Switching the coupon keeps the WeChat choice and shows the new unit price of 4.50.
        assertEquals("4.50", text(buy, R.id.tv_buy_coupon_price));
        assertEquals("4.50", text(buy, R.id.tv_should_pay));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.lly_pay_style).getVisibility());
        assertTrue(((CheckBox) buy.findViewById(R.id.cb_wechat_pay)).isChecked());
        ((EditText) buy.findViewById(R.id.et_buy_num)).setText("4");
        // A quantity of 4 at 4.50 gives 18.00.
        assertEquals("18.00", text(buy, R.id.tv_should_pay));

        click(buy.findViewById(R.id.btn_buy));
        assertEquals("您未安装微信应用，请下载安装", ShadowToast.getTextOfLatestToast());
        // With WeChat absent, buying only shows a toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
