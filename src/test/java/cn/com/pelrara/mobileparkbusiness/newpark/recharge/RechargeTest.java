/*
 * Drives the main screen's recharge tab against the test server, paying money by Alipay and
 * minutes by WeChat. It checks the pay details screen and the balances the tab reads back
 * afterwards. The Alipay answer is set for each payment with PayTask.setTestNextPaid. WeChat is
 * made to look installed and its return is played through PayScreens, and that WeChat state is
 * cleared after every test. Further tests cover the amount limits, a missing WeChat and a payment
 * the server never answers.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail.PayDetailsActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.installWeChat;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.logIn;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.resetWeChat;
import static cn.com.pelrara.mobileparkbusiness.newpark.payment.PayScreens.returnFromWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharging the business account on the main screen's recharge tab (13800000001, 星河咖啡, balance
 * 500 yuan and 600 minutes; the park sells minutes at 0.1 yuan).
 */
public class RechargeTest extends AppTest {

    /**
     * Set by openRechargeTab; the tests follow the activities it starts and switch its tabs to
     * make the recharge tab reload.
     */
    private NewMainActivity main;

    /**
     * The WeChat answer and the cached WeChat API would otherwise carry into the next test, so
     * they are cleared after every test, failing ones included.
     */
    @After
    public void resetPayServices() {
        resetWeChat();
    }

    private View openRechargeTab() {
        main = logIn();
        click(main.findViewById(R.id.ll_recharge));
        final View tab = main.findViewById(R.id.fl_recharge);
        // Waiting for the 500.00元 balance means the account query has finished before any input,
        // so later balance checks start from a known value.
        idleUntil(() -> "500.00元".equals(text(tab, R.id.tv_account_money)));
        return tab;
    }

    @Test
    public void rechargingMoneyByAlipayAndMinutesByWeChat() {
        View tab = openRechargeTab();
        assertEquals("600分钟", text(tab, R.id.tv_account_time));

        // money, paid by Alipay; the account grows when the payment service reports it paid
        ((EditText) tab.findViewById(R.id.et_recharge_money)).setText("100");
        // Money is paid one to one: 100 entered shows 100.00 to pay.
        assertEquals("100.00", text(tab, R.id.tv_should_pay));
        PayTask.setTestNextPaid();
        click(tab.findViewById(R.id.btn_recharge));
        PayDetailsActivity paid = follow(main);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "支付成功".equals(text(paid, R.id.tv_pay_process)));
        assertEquals("金额", text(paid, R.id.tv_recharge_type));
        assertEquals("100.00元", text(paid, R.id.tv_recharge_money));
        // The balance grows only once the server records the order as paid, so the test marks the
        // order that the details screen was started with.
        server.markOrderPaid(paid.getIntent().getStringExtra("orderCode"));
        // Moving to the send tab and back makes the recharge tab read the account again: 500 + 100
        // = 600.00元.
        click(main.findViewById(R.id.ll_send_coupon));
        click(main.findViewById(R.id.ll_recharge));
        idleUntil(() -> "600.00元".equals(text(tab, R.id.tv_account_money)));

        // minutes at the park's price, by WeChat; the user leaves WeChat without paying
        click(tab.findViewById(R.id.rb_recharge_time));
        idleUntil(() -> "0.1".equals(text(tab, R.id.tv_recharge_price)));
        ((EditText) tab.findViewById(R.id.et_recharge_num)).setText("99");
        // The plus button adds one: 99 becomes 100 minutes, and at 0.1 yuan a minute that is 100 ×
        // 0.1 = 10.00 to pay.
        click(tab.findViewById(R.id.img_num_add));
        assertEquals("100", text(tab, R.id.et_recharge_num));
        assertEquals("10.00", text(tab, R.id.tv_should_pay));
        // The app must look installed before the recharge button is pressed, because that is where
        // a missing WeChat is refused, as the limits test shows.
        installWeChat();
        click(tab.findViewById(R.id.rly_wechat_pay));
        click(tab.findViewById(R.id.btn_recharge));
        // The WeChat round trip ends with a cancel, so the toast reports the cancellation and the
        // details screen ends on 支付失败.
        returnFromWeChat();
        assertEquals("充值失败:用户取消", ShadowToast.getTextOfLatestToast());
        PayDetailsActivity failed = follow(main);
        idleUntil(() -> "支付失败".equals(text(failed, R.id.tv_pay_process)));
        assertEquals("时长", text(failed, R.id.tv_recharge_type));
        assertEquals("100分钟", text(failed, R.id.tv_recharge_time_num));
        assertEquals("0.10元/分钟", text(failed, R.id.tv_recharge_unit_price));
        click(main.findViewById(R.id.ll_send_coupon));
        click(main.findViewById(R.id.ll_recharge));
        // Nothing was paid, so after the account is read again the minutes are still 600.
        idleUntil(() -> "600分钟".equals(text(tab, R.id.tv_account_time)));
    }

    @Test
    public void amountsOutsideTheLimitsAndAMissingWeChatAreRefused() {
        View tab = openRechargeTab();
        EditText money = tab.findViewById(R.id.et_recharge_money);

        // With no amount entered, the tab refuses to pay and shows the greater-than-0 toast.
        click(tab.findViewById(R.id.btn_recharge));
        assertEquals("支付金额应大于0元", ShadowToast.getTextOfLatestToast());

        // 50000.01 is just over the 50000 ceiling. The toast is reset first so that the assertion
        // reads the toast from this click and not the earlier one.
        money.setText("50000.01");
        ShadowToast.reset();
        click(tab.findViewById(R.id.btn_recharge));
        assertEquals("最大支付金额为 50000", ShadowToast.getTextOfLatestToast());

        money.setText("20");
        // WeChat was never installed in this test, so choosing it leads to the install toast on
        // recharge.
        click(tab.findViewById(R.id.rly_wechat_pay));
        click(tab.findViewById(R.id.btn_recharge));
        assertEquals("您未安装微信应用，请下载安装", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // The refused recharge started no activity: no WeChat request and no pay details screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPaymentTheServerDoesNotAnswerClosesThePayingDialog() {
        View tab = openRechargeTab();
        ((EditText) tab.findViewById(R.id.et_recharge_money)).setText("20");
        // With the server stopped, the order request fails, and the paying progress dialog must
        // still close.
        server.stop();
        click(tab.findViewById(R.id.btn_recharge));
        ProgressDialog paying = (ProgressDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> !paying.isShowing());
    }
}
