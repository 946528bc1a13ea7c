/*
 * Serves coupon, car and order requests from the shared World state, and offers hooks that play
 * the park and the payment provider. Issuing first runs checkIssue, which refuses when stock is
 * short unless auto is set for a chargeType 2 coupon; in that case the shortage is bought from the
 * balance. Each coupon then takes one unit from the first matching bill in the sales list that has
 * any left, and chargeType 2 coupons of deductType 0 are deducted at issue, those of deductType 1
 * in carExits. Orders start at status 2 and finish sets 3, reached through accountDeductAndSettle
 * for offline payment or markOrderPaid for online payment.
 */
package backend;

import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in backend (see StandInServer), new server /app/discount/*, /app/businesscharge/*,
 * /app/onlinepay/* and /public/onlinepay/asynnotice/*: coupon types, stock, cars in the park,
 * issuing, buying, recharging, orders and payments; plus what happens outside the app (a car
 * leaving, the park settling an account, a payment provider's notice), driven by test hooks.
 */
class CouponApi {
    private final World w;
    private final Gson gson = new Gson();
    /** Base URL of the running server, for the QR ticket links */
    String baseUrl;

    CouponApi(World w) {
        this.w = w;
    }

    private static Map<String, Object> discountView(World.Discount d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("discountID", d.discountID);
        m.put("discountName", d.discountName);
        m.put("discountTypeID", d.discountTypeID);
        m.put("chargeType", d.chargeType);
        m.put("deductType", d.deductType);
        m.put("price", d.price);
        m.put("useDesc", d.useDesc);
        m.put("chargeRemark", d.chargeRemark);
        return m;
    }

    /** Coupon types of the business behind businessUserID that can be issued (or are on sale) */
    private List<Map<String, Object>> discountsOf(Req r, boolean forSale) {
        World.Auth a = ParkApi.myBusinessUser(w, r.user, r.num("businessUserID", 0));
        World.Business b = w.business(a.businessID);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : b.discountIDs) {
            World.Discount d = w.discount(id);
            if (forSale ? d.onSale : d.issuable) out.add(discountView(d));
        }
        return out;
    }

    Object issuableDiscounts(Req r) {
        return discountsOf(r, false);
    }

    Object saleDiscounts(Req r) {
        return discountsOf(r, true);
    }

    Object availableCount(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        return w.stock(b.businessID, r.num("discountID", 0));
    }

    Object balanceAndDuration(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", b.balance);
        m.put("duration", b.duration);
        return m;
    }

    Object durationPrice(Req r) {
        World.Park p = w.park(r.num("parkID", 0));
        if (p == null) throw new Req.Biz("停车场不存在");
        return java.util.Collections.singletonMap("durationPrice", p.durationPrice);
    }

    // ---------------------------------------------------------------- cars in the park

    /** Plates of the cars in the park containing the text */
    List<String> platesInPark(int parkID, String text) {
        String t = text == null ? "" : text.trim().toUpperCase();
        List<String> out = new ArrayList<>();
        for (World.Car c : w.cars) {
            if (c.parkID == parkID && c.plate.toUpperCase().contains(t)) out.add(c.plate);
        }
        return out;
    }

    Object searchPlate(Req r) {
        return platesInPark(r.num("parkID", 0), r.str("searchText"));
    }

    /** Bill of a car in the park: billTime now, recordTime its entry (ms), should its fee */
    Map<String, Object> bill(int parkID, String plate) {
        World.Car car = plate == null ? null : w.car(parkID, plate.trim());
        if (car == null) throw new Req.Biz("该车辆不在场内");
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("parkID", parkID);
        m.put("parkName", w.park(parkID).parkName);
        m.put("plate", car.plate);
        m.put("billTime", World.fmt(now));
        m.put("startTime", World.fmt(car.entryTime));
        m.put("recordTime", car.entryTime);
        m.put("should", w.fee(car, now));
        return m;
    }

    Object durationAndWorth(Req r) {
        return bill(r.num("parkID", 0), r.str("plates"));
    }

    /** Coupons this business gave the plate in the last 30 minutes */
    Object recentIssueCount(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        String plate = r.str("plate", "");
        long since = System.currentTimeMillis() - 30 * 60000L;
        int n = 0;
        for (World.IssueRecord i : w.issues) {
            if (i.businessID == b.businessID && i.plate.equalsIgnoreCase(plate) && i.issuedAt >= since) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- issuing

    /** Checks that the business can issue count coupons; returns how many it must buy first */
    private int checkIssue(World.Auth a, World.Discount d, int count, boolean auto) {
        World.Business b = w.business(a.businessID);
        if (d == null || d.parkID != b.parkID || !d.issuable || !b.discountIDs.contains(d.discountID)) {
            throw new Req.Biz("该停车券不能发放");
        }
        if (count < 1) throw new Req.Biz("发券数量不能小于1张");
        int shortage = Math.max(0, count - w.stock(b.businessID, d.discountID));
        if (shortage > 0 && (d.chargeType == 1 || !auto)) throw new Req.Biz("该停车券剩余数量不足，请先购买");
        double money = d.chargeType == 2 ? World.money(d.price * shortage) : 0;
        int minutes = 0;
        if (d.chargeType == 2 && d.deductType == 0) {
            if (d.minutes > 0) minutes = d.minutes * count;
            else money += World.money(d.worth * count);
        }
        if (b.balance < money - 1e-9) throw new Req.Biz("账户余额不足");
        if (b.duration < minutes) throw new Req.Biz("账户时长不足");
        return shortage;
    }

    /** /app/discount/issuediscount */
    Object issue(Req r) {
        World.Auth a = ParkApi.myBusinessUser(w, r.user, r.num("businessUserID", 0));
        World.Business b = w.business(a.businessID);
        World.Discount d = w.discount(r.num("discountID", 0));
        String plate = r.str("plate");
        if (plate == null) throw new Req.Biz("请填写车牌");
        plate = plate.trim().toUpperCase();
        int count = r.num("count", 1);
        int shortage = checkIssue(a, d, count, r.num("auto", 0) == 1);
        if (d.mustInPark && w.car(b.parkID, plate) == null) throw new Req.Biz("该券必须发给已入场的车辆");
        long now = System.currentTimeMillis();
        if (shortage > 0) {
            // 自动购买：账户抵扣券从账户扣款，周期券记账到结算
            double paid = World.money(d.price * shortage);
            w.addSale(b, d, shortage, d.chargeType == 2 ? 4 : 0, a.businessUserName, a.businessUserID, paid, now);
            if (d.chargeType == 2) b.balance = World.money(b.balance - paid);
        }
        for (int k = 0; k < count; k++) {
            World.IssueRecord i = new World.IssueRecord();
            i.recordID = w.newId();
            i.issueID = i.recordID;
            i.parkID = b.parkID;
            i.plate = plate;
            i.chargeType = d.chargeType;
            i.deductType = d.deductType;
            i.businessID = b.businessID;
            i.businessUserID = a.businessUserID;
            i.businessUserName = a.businessUserName;
            i.issueUserID = r.user.userID;
            i.issueUserName = a.businessUserName;
            i.issuedAt = now;
            i.issueTime = World.fmt(now);
            i.discountID = d.discountID;
            i.discountName = d.discountName;
            i.discountTypeID = d.discountTypeID;
            i.discountTypeName = World.discountTypeName(d.discountTypeID);
            i.discountBillID = takeOne(b, d);
            if (d.chargeType == 2 && d.deductType == 0) {
                i.deduct = deduct(b, d, i, d.minutes > 0 ? 0 : d.worth, d.minutes, now);
            }
            w.issues.add(i);
        }
        return null;
    }

    /** Takes one coupon from the oldest purchase bill with some left; returns the bill id */
    private int takeOne(World.Business b, World.Discount d) {
        for (World.Bill bill : w.sales) {
            if (bill.businessID == b.businessID && bill.discountID == d.discountID && bill.remain > 0) {
                bill.remain--;
                return bill.discountBillID;
            }
        }
        throw new IllegalStateException("stock checked before");
    }

    /** Deducts a coupon's worth from the business account and records it */
    private World.DeductRecord deduct(World.Business b, World.Discount d, World.IssueRecord i,
                                      double money, int minutes, long at) {
        World.DeductRecord x = new World.DeductRecord();
        x.businessID = b.businessID;
        x.plate = i.plate;
        x.discountName = d.discountName;
        x.discountTypeID = String.valueOf(d.discountTypeID);
        x.operatorName = i.businessUserName;
        x.issueTime = i.issueTime;
        x.deductType = d.deductType;
        x.disPay = World.money(money);
        x.disDuration = minutes;
        x.at = at;
        b.balance = World.money(b.balance - x.disPay);
        b.duration -= minutes;
        w.deducts.add(x);
        return x;
    }

    /** /app/discount/creatediscountqrcode: a ticket the car owner claims by scanning */
    Object createQrCode(Req r) {
        World.Auth a = ParkApi.myBusinessUser(w, r.user, r.num("businessUserID", 0));
        World.Discount d = w.discount(r.num("discountID", 0));
        int count = r.num("count", 1);
        checkIssue(a, d, count, r.num("auto", 0) == 1);
        // the car owner's app claims it, which the stand-in does not serve
        String ticket = MD5.encryptStr("ticket:" + w.newId() + ":" + System.nanoTime());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticket", ticket);
        m.put("url", baseUrl + "/bs/public/discount/receive?ticket=" + ticket);
        return m;
    }

    // ---------------------------------------------------------------- orders and payments

    private World.Order newOrder(Req r, World.Auth a, int paymentType, double amount, long now) {
        World.Order o = new World.Order();
        o.orderCode = World.fmt(now, "yyyyMMddHHmmss") + w.newId();
        o.orderStatus = 2;
        o.at = now;
        o.createTime = World.fmt(now);
        o.amount = World.money(amount);
        o.businessUserName = a.businessUserName;
        o.businessUserID = a.businessUserID;
        o.businessID = a.businessID;
        o.parkID = a.parkID;
        o.payType = r.num("payType", 0);
        o.paymentType = paymentType;
        return o;
    }

    /** OrderExtra as the client reads it back from AppDiscountOrder.extra */
    private String extra(World.Order o, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", o.balance);
        m.put("billType", r.num("billType", 0));
        m.put("businessID", o.businessID);
        m.put("businessUserID", o.businessUserID);
        m.put("count", o.count);
        m.put("discountID", o.discountID);
        m.put("duration", o.duration);
        m.put("paid", o.amount);
        m.put("parkID", o.parkID);
        m.put("payType", o.payType);
        m.put("paymentType", o.paymentType);
        m.put("prepayType", o.prepayType);
        m.put("price", o.price);
        m.put("spbillCreateIP", r.str("spbillCreateIP", ""));
        m.put("targetName", r.str("targetName", ""));
        return gson.toJson(m);
    }

    /** OnlinePayResult: what the Alipay / WeChat SDK needs to start paying the order */
    private Map<String, Object> payResult(World.Order o, String subject) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderCode", o.orderCode);
        if (o.payType == 1) {
            m.put("alipayRequestString", "out_trade_no=" + o.orderCode + "&total_amount="
                    + String.format("%.2f", o.amount) + "&subject=" + subject);
        } else if (o.payType == 2) {
            Map<String, Object> wx = new TreeMap<>();
            wx.put("appID", w.wxpayBusinessAppID);
            wx.put("mchID", w.wxMchID);
            wx.put("prepayID", "wx" + o.orderCode);
            wx.put("noncestr", MD5.encryptStr(o.orderCode + System.nanoTime()).substring(0, 16));
            wx.put("timestamp", String.valueOf(o.at / 1000));
            wx.put("packageValue", "Sign=WXPay");
            wx.put("sign", MD5.encryptStr(gson.toJson(wx)).toUpperCase());
            m.put("wxpay", wx);
        }
        return m;
    }

    /** /app/onlinepay/chargeorder: an order to buy coupons */
    Object chargeOrder(Req r) {
        World.Auth a = ParkApi.myBusinessUser(w, r.user, r.num("businessUserID", 0));
        World.Business b = w.business(a.businessID);
        World.Discount d = w.discount(r.num("discountID", 0));
        if (d == null || !d.onSale || !b.discountIDs.contains(d.discountID)) throw new Req.Biz("该停车券暂不出售");
        int count = r.num("count", 0);
        if (count < 1) throw new Req.Biz("购券数量不能小于1张");
        int payType = r.num("payType", 0);
        if (payType < 0 || payType > 4) throw new Req.Biz("支付方式错误");
        double amount = World.money(d.price * count);
        if (amount > 50000) throw new Req.Biz("最大支付金额为 50000");
        World.Order o = newOrder(r, a, 102, amount, System.currentTimeMillis());
        o.discountID = d.discountID;
        o.discountName = d.discountName;
        o.discountType = d.discountTypeID;
        o.count = count;
        o.price = d.price;
        o.extra = extra(o, r);
        w.orders.add(o);
        return payResult(o, d.discountName);
    }

    /** /app/onlinepay/getprepayorder: an order to recharge money (prepayType 1) or minutes (2) */
    Object prepayOrder(Req r) {
        World.Auth a = ParkApi.myBusinessUser(w, r.user, r.num("businessUserID", 0));
        World.Business b = w.business(a.businessID);
        int payType = r.num("payType", 0);
        if (payType != 1 && payType != 2) throw new Req.Biz("请选择支付方式");
        int prepayType = r.num("prepayType", 0);
        double balance = 0;
        int duration = 0;
        double price = 0;
        double amount;
        if (prepayType == 1) {
            balance = World.money(r.dbl("balance", 0));
            if (balance <= 0) throw new Req.Biz("支付金额应大于0元");
            amount = balance;
        } else if (prepayType == 2) {
            duration = r.num("duration", 0);
            if (duration <= 0) throw new Req.Biz("充值时长应大于0分钟");
            price = w.park(b.parkID).durationPrice;
            amount = World.money(duration * price);
        } else {
            throw new Req.Biz("充值类型错误");
        }
        if (amount > 50000) throw new Req.Biz("最大支付金额为 50000");
        World.Order o = newOrder(r, a, 101, amount, System.currentTimeMillis());
        o.prepayType = prepayType;
        o.balance = balance;
        o.duration = duration;
        o.price = price;
        o.extra = extra(o, r);
        w.orders.add(o);
        return payResult(o, b.businessName);
    }

    /** /public/onlinepay/asynnotice/accountdeductandsettlement: pays a coupon order off-line */
    Object accountDeductAndSettle(Req r) {
        World.Order o = w.order(r.str("orderCode", ""));
        if (o == null || o.paymentType != 102) throw new Req.Biz("订单不存在");
        if (o.orderStatus == 3) throw new Req.Biz("订单已完成");
        if (o.payType == 1 || o.payType == 2) throw new Req.Biz("在线支付订单请等待支付结果");
        World.Business b = w.business(o.businessID);
        if (o.payType == 4) {
            if (b.balance < o.amount - 1e-9) throw new Req.Biz("账户余额不足");
            b.balance = World.money(b.balance - o.amount);
        }
        finish(o);
        return null;
    }

    /** Completes a paid order: stock for a purchase, balance or minutes for a recharge */
    private void finish(World.Order o) {
        long now = System.currentTimeMillis();
        o.orderStatus = 3;
        o.finishTime = World.fmt(now);
        World.Business b = w.business(o.businessID);
        if (o.paymentType == 102) {
            w.addSale(b, w.discount(o.discountID), o.count, o.payType, o.businessUserName, o.businessUserID, o.amount, now);
            return;
        }
        World.Bill bill = new World.Bill();
        bill.discountBillID = w.newId();
        bill.parkID = o.parkID;
        bill.businessID = o.businessID;
        bill.businessUserID = o.businessUserID;
        bill.businessUserName = o.businessUserName;
        bill.billType = 2;
        bill.prePayType = o.prepayType;
        bill.payType = o.payType;
        bill.balance = o.balance;
        bill.duration = o.duration;
        bill.price = o.price;
        bill.should = o.amount;
        bill.paid = o.amount;
        bill.targetName = b.businessName;
        bill.at = now;
        bill.billTime = World.fmt(now);
        w.charges.add(bill);
        b.balance = World.money(b.balance + o.balance);
        b.duration += o.duration;
    }

    Object orderByCode(Req r) {
        World.Order o = w.order(r.str("orderCode", ""));
        if (o == null) throw new Req.Biz("订单不存在");
        ParkApi.myBusiness(w, r.user, o.businessID);
        return o;
    }

    Object orderList(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        int paymentType = r.num("paymentType", -1);
        int status = r.num("orderStatus", -1);
        String code = r.str("orderCode", "-1");
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        List<World.Order> out = new ArrayList<>();
        for (World.Order o : w.orders) {
            if (o.businessID == b.businessID && (paymentType == -1 || o.paymentType == paymentType)
                    && (status == -1 || o.orderStatus == status) && ("-1".equals(code) || o.orderCode.equals(code))
                    && World.inRange(o.at, from, to)) {
                out.add(o);
            }
        }
        out = World.sortByTime(out, o -> o.at, "desc");
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    // ---------------------------------------------------------------- outside the app (test hooks)

    /** The payment provider reports an Alipay / WeChat order paid */
    void markOrderPaid(String orderCode) {
        World.Order o = w.order(orderCode);
        if (o == null || o.orderStatus != 2 || (o.payType != 1 && o.payType != 2)) {
            throw new IllegalStateException("no unpaid online order " + orderCode);
        }
        finish(o);
    }

    /**
     * The car leaves: its unused coupons are used in issue order until the fee is covered (value
     * in freeMoney; account-deduction coupons charged at use are deducted now), then it is gone.
     * Returns what the driver still pays.
     */
    double carExits(int parkID, String plate) {
        World.Car car = w.car(parkID, plate);
        if (car == null) throw new IllegalStateException(plate + " is not in park " + parkID);
        World.Park p = w.park(parkID);
        long now = System.currentTimeMillis();
        double left = w.fee(car, now);
        int stay = World.stayMinutes(car, now);
        if (p.version == 0) {
            for (World.OldIssue i : w.oldIssues) {
                if (i.parkID == parkID && i.plate.equalsIgnoreCase(plate) && i.status == 1 && i.hasused == 0) i.hasused = 1;
            }
        }
        for (Iterator<World.IssueRecord> it = w.issues.iterator(); it.hasNext() && left > 0; ) {
            World.IssueRecord i = it.next();
            if (i.parkID != parkID || !i.plate.equalsIgnoreCase(plate) || i.hasUsed != 0) continue;
            World.Discount d = w.discount(i.discountID);
            int usedMinutes = Math.min(d.minutes, stay);
            double free;
            if (d.minutes > 0) free = World.feeForMinutes(p, usedMinutes);
            else if (d.worth > 0) free = d.worth;
            else free = left;
            free = World.money(Math.min(left, free));
            left = World.money(left - free);
            i.hasUsed = 1;
            i.usedAt = now;
            i.usedTime = World.fmt(now);
            i.freeMoney = free;
            World.DeductRecord x = i.deduct;
            if (i.chargeType == 2 && i.deductType == 1) {
                x = deduct(w.business(i.businessID), d, i, d.minutes > 0 ? 0 : free, d.minutes > 0 ? usedMinutes : 0, now);
            }
            if (x != null) {
                x.chargeTime = World.fmt(now);
                x.startTime = World.fmt(car.entryTime);
                x.endTime = World.fmt(now);
            }
        }
        w.cars.remove(car);
        return left;
    }

    /** The park settles the account deductions of a business not settled yet */
    void settle(int businessID) {
        World.Business b = w.business(businessID);
        World.Park p = w.park(b.parkID);
        long now = System.currentTimeMillis();
        long from = now;
        int count = 0;
        double should = 0;
        for (World.DeductRecord x : w.deducts) {
            if (x.businessID != businessID || x.settled) continue;
            x.settled = true;
            count++;
            should += x.disPay + x.disDuration * p.durationPrice;
            from = Math.min(from, x.at);
        }
        if (count == 0) throw new IllegalStateException("nothing to settle for business " + businessID);
        World.Bill bill = new World.Bill();
        bill.discountBillID = w.newId();
        bill.parkID = b.parkID;
        bill.businessID = businessID;
        bill.businessUserName = "";
        bill.billType = 3;
        bill.count = count;
        bill.should = World.money(should);
        bill.paid = bill.should;
        bill.balance = b.balance;
        bill.duration = b.duration;
        bill.startTime = World.fmt(from);
        bill.endTime = World.fmt(now);
        bill.at = now;
        bill.billTime = World.fmt(now);
        w.settlements.add(bill);
    }
}
