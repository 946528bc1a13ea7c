package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in backend (see StandInServer), new server /app/businessstat/* and the record lists of
 * the statistics screens. Everything is computed from the records on each call.
 */
class StatApi {
    private final World w;

    StatApi(World w) {
        this.w = w;
    }

    /** One counted event: when, how many (count or minutes) and how much money */
    private static class Event {
        final long at;
        final int num;
        final double money;

        Event(long at, int num, double money) {
            this.at = at;
            this.num = num;
            this.money = money;
        }
    }

    /**
     * statType 1 issued, 2 purchased, 3 money deducted, 4 minutes deducted, 5 money recharged,
     * 6 minutes recharged, 7 settled, 8 value of used coupons
     */
    private List<Event> events(int businessID, int statType) {
        List<Event> out = new ArrayList<>();
        switch (statType) {
            case 1:
                for (World.IssueRecord i : w.issues) if (i.businessID == businessID) out.add(new Event(i.issuedAt, 1, 0));
                break;
            case 2:
                for (World.Bill b : w.sales) if (b.businessID == businessID) out.add(new Event(b.at, b.count, b.paid));
                break;
            case 3:
                for (World.DeductRecord x : w.deducts) {
                    if (x.businessID == businessID && x.disPay > 0) out.add(new Event(x.at, 1, x.disPay));
                }
                break;
            case 4:
                for (World.DeductRecord x : w.deducts) {
                    if (x.businessID == businessID && x.disDuration > 0) out.add(new Event(x.at, x.disDuration, 0));
                }
                break;
            case 5:
            case 6:
                for (World.Bill b : w.charges) {
                    if (b.businessID == businessID && b.prePayType == statType - 4) out.add(new Event(b.at, b.duration, b.balance));
                }
                break;
            case 7:
                for (World.Bill b : w.settlements) if (b.businessID == businessID) out.add(new Event(b.at, b.count, b.should));
                break;
            case 8:
                for (World.IssueRecord i : w.issues) {
                    if (i.businessID == businessID && i.hasUsed == 1) out.add(new Event(i.usedAt, 1, i.freeMoney));
                }
                break;
            default:
                throw new Req.Biz("统计类型错误");
        }
        return out;
    }

    /** /app/businessstat/getstatrecordlist: one StatRecord per day (type 1), month (2) or year (3) */
    Object recordList(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        int type = r.num("type", 1);
        String pattern = type == 3 ? "yyyy" : type == 2 ? "yyyyMM" : "yyyyMMdd";
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        TreeMap<String, double[]> buckets = new TreeMap<>();
        for (Event e : events(b.businessID, r.num("statType", 1))) {
            if (!World.inRange(e.at, from, to)) continue;
            double[] sum = buckets.computeIfAbsent(World.fmt(e.at, pattern), k -> new double[2]);
            sum[0] += e.num;
            sum[1] += e.money;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, double[]> en : buckets.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("statDate", en.getKey());
            m.put("num", (int) en.getValue()[0]);
            m.put("money", World.money(en.getValue()[1]));
            out.add(m);
        }
        if ("desc".equalsIgnoreCase(r.str("order"))) java.util.Collections.reverse(out);
        return out;
    }

    /** /app/businessstat/getstatrecorddetail: all eight measures over the range */
    Object recordDetail(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        int[] num = new int[9];
        double[] money = new double[9];
        for (int t = 1; t <= 8; t++) {
            for (Event e : events(b.businessID, t)) {
                if (World.inRange(e.at, from, to)) {
                    num[t] += e.num;
                    money[t] += e.money;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("issueDiscountNum", num[1]);
        m.put("purchaseDiscountNum", num[2]);
        m.put("balanceDudect", World.money(money[3]));
        m.put("durationDeduct", num[4]);
        m.put("prepayBalance", World.money(money[5]));
        m.put("prepayDuration", num[6]);
        m.put("settlement", World.money(money[7]));
        m.put("discountValue", World.money(money[8]));
        return m;
    }

    // ---------------------------------------------------------------- per-day lists by coupon type

    /** Days (newest first) with "id@@name@@amount##..." per coupon type and the day's total */
    private Object perDay(Req r, List<Object[]> rows, String listKey, boolean money) {
        // rows: {at, discountID, discountName, amount}
        TreeMap<String, TreeMap<Integer, Object[]>> days = new TreeMap<>();
        for (Object[] row : rows) {
            String day = World.fmt((Long) row[0], "yyyy-MM-dd");
            TreeMap<Integer, Object[]> byDiscount = days.computeIfAbsent(day, k -> new TreeMap<>());
            Object[] sum = byDiscount.computeIfAbsent((Integer) row[1], k -> new Object[]{row[2], 0.0});
            sum[1] = (Double) sum[1] + (Double) row[3];
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, TreeMap<Integer, Object[]>> day : days.descendingMap().entrySet()) {
            StringBuilder sb = new StringBuilder();
            double total = 0;
            for (Map.Entry<Integer, Object[]> d : day.getValue().entrySet()) {
                double v = (Double) d.getValue()[1];
                total += v;
                if (sb.length() > 0) sb.append("##");
                sb.append(d.getKey()).append("@@").append(d.getValue()[0]).append("@@")
                        .append(money ? String.format("%.2f", v) : String.valueOf((int) v));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("statDate", day.getKey());
            m.put(listKey, sb.toString());
            m.put("toatlNum", money ? BigDecimal.valueOf(World.money(total)) : (Object) (int) total);
            out.add(m);
        }
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    Object issuedPerDay(Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (World.IssueRecord i : issueRecords(r, false)) {
            rows.add(new Object[]{i.issuedAt, i.discountID, i.discountName, 1.0});
        }
        return perDay(r, rows, "discountRecords", false);
    }

    Object valuePerDay(Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (World.IssueRecord i : issueRecords(r, true)) {
            rows.add(new Object[]{i.usedAt, i.discountID, i.discountName, i.freeMoney});
        }
        return perDay(r, rows, "discountValues", true);
    }

    Object purchasedPerDay(Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (World.Bill s : billsIn(r, w.sales, "startTime", "endTime")) {
            rows.add(new Object[]{s.at, s.discountID, s.discountName, (double) s.count});
        }
        return perDay(r, rows, "discountRecords", false);
    }

    // ---------------------------------------------------------------- record lists

    /** Issue records of the business in range (by issue time, or by use time for used ones) */
    private List<World.IssueRecord> issueRecords(Req r, boolean used) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        int discountID = r.num("discountID", -1);
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        List<World.IssueRecord> out = new ArrayList<>();
        for (World.IssueRecord i : w.issues) {
            if (i.businessID == b.businessID && (discountID == -1 || i.discountID == discountID)
                    && (!used || i.hasUsed == 1) && World.inRange(used ? i.usedAt : i.issuedAt, from, to)) {
                out.add(i);
            }
        }
        return out;
    }

    Object issueRecordList(Req r) {
        List<World.IssueRecord> list = World.sortByTime(issueRecords(r, false), i -> i.issuedAt, r.str("order"));
        return World.page(list, r.num("offset", 0), r.num("rows", 0));
    }

    Object valueRecordList(Req r) {
        List<World.IssueRecord> list = World.sortByTime(issueRecords(r, true), i -> i.usedAt, r.str("order"));
        return World.page(list, r.num("offset", 0), r.num("rows", 0));
    }

    /** Bills of the business in range; prepayType / discountID filter where given */
    private List<World.Bill> billsIn(Req r, List<World.Bill> source, String fromKey, String toKey) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        int discountID = r.num("discountID", -1);
        int prepayType = r.num("prepayType", -1);
        Long from = r.time(fromKey);
        Long to = r.time(toKey);
        List<World.Bill> out = new ArrayList<>();
        for (World.Bill bill : source) {
            if (bill.businessID == b.businessID && (discountID == -1 || bill.discountID == discountID)
                    && (prepayType == -1 || bill.prePayType == prepayType) && World.inRange(bill.at, from, to)) {
                out.add(bill);
            }
        }
        return out;
    }

    private Object bills(Req r, List<World.Bill> source, String fromKey, String toKey) {
        List<World.Bill> out = World.sortByTime(billsIn(r, source, fromKey, toKey), x -> x.at, r.str("order"));
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    Object saleBills(Req r) {
        return bills(r, w.sales, "startBillTime", "endBillTime");
    }

    Object chargeBills(Req r) {
        return bills(r, w.charges, "startBillTime", "endBillTime");
    }

    Object settlementBills(Req r) {
        return bills(r, w.settlements, "startTime", "endTime");
    }

    /** duductType (sic) -1 all, 1 money, 2 minutes */
    Object deductRecords(Req r) {
        World.Business b = ParkApi.myBusiness(w, r.user, r.num("businessID", 0));
        int type = r.num("duductType", -1);
        Long from = r.time("startTime");
        Long to = r.time("endTime");
        List<World.DeductRecord> out = new ArrayList<>();
        for (World.DeductRecord x : w.deducts) {
            if (x.businessID == b.businessID && (type == -1 || type == 1 && x.disPay > 0 || type == 2 && x.disDuration > 0)
                    && World.inRange(x.at, from, to)) {
                out.add(x);
            }
        }
        out = World.sortByTime(out, x -> x.at, r.str("order"));
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }
}
