package backend;

import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in backend (see StandInServer), old-park server &lt;base&gt;/MobileServer/home/*: identity
 * auth types and applications, operator accounts, coupons limited per operator, issuing with
 * one-use tickets and the issue statistics. Callers are identified by appUserID/pwd.
 */
class OldParkApi {
    private final World w;
    private final CouponApi coupons;

    OldParkApi(World w, CouponApi coupons) {
        this.w = w;
        this.coupons = coupons;
    }

    private int me(Req r) {
        return r.user.appUserID;
    }

    /** The caller's passed identity at the park (of that auth type when given) */
    private World.Auth passed(Req r, int parkID, int authTypeID) {
        for (World.Auth a : w.auths) {
            if (a.userID == r.user.userID && a.authType == 0 && a.status == 2 && a.parkID == parkID
                    && (authTypeID <= 0 || a.authTypeID == authTypeID)) {
                return a;
            }
        }
        throw new Req.Biz("您没有该车场的发券权限");
    }

    // ---------------------------------------------------------------- identity auth

    Object parkAuthTypes(Req r) {
        int parkID = r.num("parkID", 0);
        List<World.AuthType> out = new ArrayList<>();
        for (World.AuthType t : w.authTypes) if (t.parkID == parkID) out.add(t);
        return Collections.singletonMap("parkAuthTpyeList", out);
    }

    Object userAuths(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (World.Auth a : w.auths) {
            if (a.userID == r.user.userID && a.authType == 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("parkID", a.parkID);
                m.put("authTypeID", a.authTypeID);
                m.put("state", a.status);
                m.put("plate", a.plate);
                m.put("userInfo", a.userInfo);
                out.add(m);
            }
        }
        return Collections.singletonMap("userOwnerList", out);
    }

    Object parkUserID(Req r) {
        int parkID = r.num("parkID", 0);
        String plate = r.str("plate", "");
        for (World.PlateOwner o : w.plateOwners) {
            if (o.parkID == parkID && o.plate.equalsIgnoreCase(plate)) {
                return Collections.singletonMap("parkuserid", o.parkUserID);
            }
        }
        throw new Req.Biz("未找到该车牌的车场用户");
    }

    /** /home/userAuthApply: a new identity application (or a new try of a rejected one) */
    Object userAuthApply(Req r) {
        int parkID = r.num("parkID", 0);
        World.AuthType t = w.authType(r.num("authTypeID", 0));
        if (t == null || t.parkID != parkID) throw new Req.Biz("认证身份不存在");
        String plate = r.str("plate", "").toUpperCase();
        if (t.noNeedPlate == 0 && plate.isEmpty()) throw new Req.Biz("请输入车牌");
        World.Auth a = null;
        for (World.Auth x : w.auths) {
            if (x.userID == r.user.userID && x.authType == 0 && x.parkID == parkID && x.authTypeID == t.authTypeID) a = x;
        }
        if (a != null && a.status != 3) throw new Req.Biz("您已提交过该身份的认证");
        if (a == null) {
            a = new World.Auth();
            a.authID = w.newId();
            a.userID = r.user.userID;
            a.authType = 0;
            a.parkID = parkID;
            a.authTypeID = t.authTypeID;
            w.auths.add(a);
        }
        a.status = 1;
        a.remark = null;
        a.plate = plate;
        a.userInfo = r.str("userInfo", "");
        a.createTime = World.fmt(System.currentTimeMillis());
        return true;
    }

    // ---------------------------------------------------------------- operator account and coupons

    Object userAccount(Req r) {
        int parkID = r.num("parkID", 0);
        World.Auth a = passed(r, parkID, r.num("authTypeID", 0));
        World.OldAccount acc = w.oldAccount(me(r), parkID, a.authTypeID);
        if (acc == null) throw new Req.Biz("未找到账户信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccount", acc);
        m.put("seeCouponRight", acc.seeCouponRight);
        return m;
    }

    /** Coupons of this discount the operator issued in its limit period */
    private int currentCount(int appUserID, World.OldDiscount d) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(World.startOfToday());
        if (d.limitType == 3) c.set(Calendar.DAY_OF_MONTH, 1);
        long since = d.limitType == 2 || d.limitType == 3 ? c.getTimeInMillis() : 0;
        int n = 0;
        for (World.OldIssue i : w.oldIssues) {
            if (i.appUserID == appUserID && i.discountID == d.discountID && i.status == 1 && i.at >= since) n++;
        }
        return n;
    }

    Object discountList(Req r) {
        int parkID = r.num("parkID", 0);
        World.Auth a = passed(r, parkID, r.num("authTypeID", 0));
        List<World.OldDiscount> out = new ArrayList<>();
        for (World.OldDiscount d : w.oldDiscounts) {
            if (d.parkID == parkID && d.authTypeID == a.authTypeID && d.enableFlag == 1) {
                d.currentCount = currentCount(me(r), d);
                out.add(d);
            }
        }
        return Collections.singletonMap("discountList", out);
    }

    /** No match answers without data: the client shows every plateList it gets from its first entry */
    Object searchPlate(Req r) {
        List<String> plates = coupons.platesInPark(r.num("parkID", 0), r.str("searchText"));
        return plates.isEmpty() ? null : Collections.singletonMap("plateList", plates);
    }

    Object sendNumToPlate(Req r) {
        int parkID = r.num("parkID", 0);
        String plate = r.str("plate", "");
        long since = System.currentTimeMillis() - 30 * 60000L;
        int n = 0;
        for (World.OldIssue i : w.oldIssues) {
            if (i.appUserID == me(r) && i.parkID == parkID && i.plate.equalsIgnoreCase(plate) && i.status == 1 && i.at >= since) n++;
        }
        return Collections.singletonMap("sendNum", n);
    }

    Object usersByPlate(Req r) {
        String plate = r.str("plate", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (World.PlateOwner o : w.plateOwners) {
            if (o.plate.equalsIgnoreCase(plate)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userID", o.userID);
                m.put("userName", o.userName);
                out.add(m);
            }
        }
        return Collections.singletonMap("userList", out);
    }

    /** /home/createDiscountQRCode: a one-use ticket for one coupon */
    Object createQrCode(Req r) {
        int parkID = r.num("parkID", 0);
        World.Auth a = passed(r, parkID, 0);
        World.OldAccount acc = w.oldAccount(me(r), parkID, a.authTypeID);
        if (acc.operatorid != r.num("parkOperatorID", 0)) throw new Req.Biz("车场运营商不符");
        World.OldDiscount d = w.oldDiscount(r.num("discountID", 0));
        if (d == null || d.parkID != parkID) throw new Req.Biz("停车券不存在");
        World.Ticket t = new World.Ticket();
        t.ticket = MD5.encryptStr("old:" + w.newId() + ":" + System.nanoTime());
        t.discountID = d.discountID;
        t.appUserID = me(r);
        t.expireAt = System.currentTimeMillis() + 10 * 60000L;
        w.tickets.add(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticket", t.ticket);
        m.put("url", coupons.baseUrl + "/MobileServer/public/discount/receive?ticket=" + t.ticket);
        return m;
    }

    /** /home/sendParkDiscount: one coupon per call, by ticket (discountCode) or client id (unique) */
    Object sendDiscount(Req r) {
        int parkID = r.num("parkID", 0);
        World.Auth a = passed(r, parkID, r.num("authTypeID", 0));
        World.OldDiscount d = w.oldDiscount(r.num("discountID", 0));
        if (d == null || d.parkID != parkID || d.authTypeID != a.authTypeID) throw new Req.Biz("停车券不存在");
        String plate = r.str("plate");
        if (plate == null) throw new Req.Biz("请填写车牌");
        String unique = r.str("unique");
        String code = r.str("discountCode");
        World.Ticket ticket = null;
        if (code != null) {
            for (World.Ticket t : w.tickets) if (t.ticket.equals(code)) ticket = t;
            if (ticket == null || ticket.used || ticket.appUserID != me(r) || ticket.discountID != d.discountID
                    || ticket.expireAt < System.currentTimeMillis()) {
                throw new Req.Biz("停车券二维码已失效");
            }
        } else if (unique != null) {
            for (World.OldIssue i : w.oldIssues) if (unique.equals(i.unique)) return null;
        } else {
            throw new Req.Biz("缺少发券凭证");
        }
        if (d.limitType != 0 && currentCount(me(r), d) + 1 > d.totalLimit) throw new Req.Biz("停车券剩余数量不足");
        World.OldAccount acc = w.oldAccount(me(r), parkID, a.authTypeID);
        // a limited account pays the coupon's worth, from the reset part first
        double money = 0;
        double resetMoney = 0;
        int minutes = 0;
        int resetMinutes = 0;
        if (acc.limitFlag == 1) {
            if (d.discountType == 1) {
                int need = (int) d.discountValue;
                if (acc.duration + acc.resetDuration < need) throw new Req.Biz("账户时长不足");
                resetMinutes = Math.min(acc.resetDuration, need);
                minutes = need - resetMinutes;
            } else if (d.discountType == 2) {
                double need = d.discountValue;
                if (acc.balance + acc.resetBalance < need - 1e-9) throw new Req.Biz("账户余额不足");
                resetMoney = Math.min(acc.resetBalance, need);
                money = World.money(need - resetMoney);
            }
        }
        charge(acc, -money, -resetMoney, -minutes, -resetMinutes);
        if (ticket != null) ticket.used = true;
        long now = System.currentTimeMillis();
        World.OldIssue i = new World.OldIssue();
        i.issueID = w.newId();
        i.discountName = d.discountName;
        i.discountType = d.discountType;
        i.plate = plate.toUpperCase();
        i.at = now;
        i.issueTime = World.fmt(now);
        i.status = 1;
        i.parkID = parkID;
        i.appUserID = me(r);
        i.authTypeID = a.authTypeID;
        i.discountID = d.discountID;
        i.unique = unique;
        i.paidMoney = money;
        i.paidResetMoney = resetMoney;
        i.paidMinutes = minutes;
        i.paidResetMinutes = resetMinutes;
        w.oldIssues.add(i);
        // the client reads this reply with parseUserList, which needs an object or no data
        return null;
    }

    private static void charge(World.OldAccount acc, double money, double resetMoney, int minutes, int resetMinutes) {
        acc.balance = World.money(acc.balance + money);
        acc.resetBalance = World.money(acc.resetBalance + resetMoney);
        acc.duration += minutes;
        acc.resetDuration += resetMinutes;
    }

    Object durationAndWorth(Req r) {
        return Collections.singletonMap("bill", coupons.bill(r.num("parkID", 0), r.str("plates")));
    }

    /** The caller's issues at the park in range */
    private List<World.OldIssue> myIssues(Req r) {
        int parkID = r.num("parkID", 0);
        int discountID = r.num("discountID", -1);
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        List<World.OldIssue> out = new ArrayList<>();
        for (World.OldIssue i : w.oldIssues) {
            if (i.appUserID == me(r) && i.parkID == parkID && (discountID <= 0 || i.discountID == discountID)
                    && World.inRange(i.at, from, to)) {
                out.add(i);
            }
        }
        return out;
    }

    /** /home/countParkDiscount: per coupon, issued and used counts; a page of offset and rows */
    Object countDiscount(Req r) {
        TreeMap<Integer, Map<String, Object>> byDiscount = new TreeMap<>();
        for (World.OldIssue i : myIssues(r)) {
            if (i.status != 1) continue;
            Map<String, Object> m = byDiscount.computeIfAbsent(i.discountID, k -> {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("discountID", i.discountID);
                x.put("discountName", i.discountName);
                x.put("num", 0);
                x.put("usedNum", 0);
                return x;
            });
            m.put("num", (Integer) m.get("num") + 1);
            m.put("usedNum", (Integer) m.get("usedNum") + i.hasused);
        }
        return Collections.singletonMap("CountDiscountList",
                World.page(new ArrayList<>(byDiscount.values()), r.num("offset", 0), r.num("rows", 0)));
    }

    Object countDiscountDetail(Req r) {
        List<World.OldIssue> list = World.sortByTime(myIssues(r), i -> i.at, "desc");
        return Collections.singletonMap("DiscountDetailList", World.page(list, r.num("offset", 0), r.num("rows", 0)));
    }

    /** /home/deleteParkDiscount: withdraws an unused coupon and gives its worth back */
    Object deleteDiscount(Req r) {
        int issueID = r.num("issueID", 0);
        for (World.OldIssue i : w.oldIssues) {
            if (i.issueID == issueID && i.appUserID == me(r)) {
                if (i.status != 1 || i.hasused != 0) throw new Req.Biz("该停车券不能删除");
                i.status = 4;
                charge(w.oldAccount(i.appUserID, i.parkID, i.authTypeID), i.paidMoney, i.paidResetMoney,
                        i.paidMinutes, i.paidResetMinutes);
                return true;
            }
        }
        throw new Req.Biz("停车券不存在");
    }
}
