package backend;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in backend (see StandInServer): the seed world read from
 * stubs/backend/seed.json plus everything the app's calls create. Field names of the record
 * classes are the JSON names the app's parsers read; transient fields stay on the server.
 * Every handler runs while holding this object's lock.
 */
class World {

    // ---------------------------------------------------------------- records

    /** 用户（新服务器账号）；appUserID/prePwd 为老车场系统账号 */
    static class User {
        int userID;
        String telNo;
        String userName;
        String headImagePath;
        /** Web password as the client hashes it: MD5.encrypt(telNo, password) */
        String webPwd;
        /** Secret of the last code login (token secret for loginTypes 0) */
        String smsSecret;
        int appUserID;
        String prePwd;
        /** loginType#openID of a third-party login bound to this user */
        String thirdKey;
    }

    static class Park {
        int parkID;
        String parkName;
        String cityName;
        int version;
        /** 元/分钟 */
        double durationPrice;
        int operatorID;
        String operatorName;
        int supportPayType;
        String wxpayBusinessAccountID;
    }

    static class Business {
        int businessID;
        int parkID;
        String businessName;
        String businessAuthCode;
        String address;
        double balance;
        int duration;
        List<Integer> discountIDs = new ArrayList<>();
    }

    /** 新车场停车券类型 */
    static class Discount {
        int discountID;
        int parkID;
        String discountName;
        int discountTypeID;
        int chargeType;
        int deductType;
        double price;
        /** free minutes of a time coupon */
        int minutes;
        /** yuan value of a money coupon */
        double worth;
        boolean issuable;
        boolean onSale;
        boolean mustInPark;
        int validDays;
        String useDesc;
        String chargeRemark;
    }

    static class Car {
        int parkID;
        String plate;
        int enteredMinutesAgo;
        /** Fixed fee of this car; null = park durationPrice per minute */
        Double fee;
        transient long entryTime;
    }

    /** BusinessUserAuth: authType 1 new-park business, 0 old-park identity */
    static class Auth {
        int authID;
        int userID;
        int parkID;
        int businessID;
        int businessUserID;
        String businessUserName;
        int authType;
        int status;
        String createTime;
        String authUserName;
        String telNo;
        String address;
        String businessAuthCode;
        int rights;
        String remark;
        int authTypeID;
        String userInfo;
        String plate;
    }

    /** PlateEleDiscount: one issued coupon */
    static class IssueRecord {
        int recordID;
        int issueID;
        String plate;
        int chargeType;
        int deductType;
        int businessID;
        int businessUserID;
        String businessUserName;
        int issueUserID;
        String issueUserName;
        String issueTime;
        int hasUsed;
        String usedTime;
        int discountID;
        String discountName;
        int discountTypeID;
        String discountTypeName;
        int discountBillID;
        double freeMoney;
        transient int parkID;
        transient long issuedAt;
        transient long usedAt;
        transient DeductRecord deduct;
    }

    /** AccountDeductRecord */
    static class DeductRecord {
        String plate;
        String startTime;
        String endTime;
        String discountName;
        String operatorName;
        String chargeTime;
        double disPay;
        int disDuration;
        String issueTime;
        String discountTypeID;
        int deductType;
        transient int businessID;
        transient long at;
        transient boolean settled;
    }

    /** DiscountBill: a purchase, a recharge or a settlement */
    static class Bill {
        int discountBillID;
        int parkID;
        int businessID;
        int businessUserID;
        int payType;
        int remain;
        int prePayType;
        int billType;
        String billTime;
        int discountID;
        double price;
        int count;
        double balance;
        int duration;
        double should;
        double paid;
        int chargeType;
        int deductType;
        String businessUserName;
        String discountName;
        int discountTypeID;
        String discountTypeName;
        String validStartTime;
        String validEndTime;
        String startTime;
        String endTime;
        String targetName;
        transient long at;
    }

    /** AppDiscountOrder */
    static class Order {
        String orderCode;
        int orderStatus;
        String createTime;
        String finishTime;
        double amount;
        String businessUserName;
        int payType;
        String discountName;
        int discountType;
        String extra;
        int paymentType;
        transient int parkID;
        transient int businessID;
        transient int businessUserID;
        transient int discountID;
        transient int count;
        transient int prepayType;
        transient double balance;
        transient int duration;
        transient double price;
        transient long at;
    }

    /** BusinessIssue.DataBean: a merchant's help request */
    static class HelpRequest {
        int issueID;
        int parkID;
        int businessID;
        String plate;
        String applyTime;
        int applyUserID;
        String startTimeForIn;
        String endTimeForIn;
        int issueType;
        int issueStatus;
        String issueRemark;
        int deleteFlag;
        int sourceclient;
        transient long at;
    }

    /** A QR ticket of old park createDiscountQRCode */
    static class Ticket {
        String ticket;
        int discountID;
        int appUserID;
        long expireAt;
        boolean used;
    }

    /** AppParkAuthType, with the account an approved operator of this type gets */
    static class AuthType {
        int authTypeID;
        String authTypeName;
        int parkID;
        int noNeedPlate;
        int invisible;
        String remark;
        String applyKey;
        int appVisibleType;
        int autoApprove;
        transient int limitFlag;
        transient double accountBalance;
        transient double accountResetBalance;
        transient int accountDuration;
        transient int accountResetDuration;
        transient int seeCouponRight;
    }

    /** AppDiscount of an old park; discountType 1 = minutes, 2 = yuan (discountValue) */
    static class OldDiscount {
        int discountID;
        String discountName;
        int discountType;
        double discountValue;
        int enableFlag = 1;
        String remark;
        int parkID;
        int limitType;
        int totalLimit;
        int currentCount;
        String lastUpdateTime;
        transient int authTypeID;
    }

    /** AppUserAccount of an old-park operator */
    static class OldAccount {
        int operatorid;
        int limitFlag;
        double balance;
        double resetBalance;
        int duration;
        int resetDuration;
        transient int appUserID;
        transient int parkID;
        transient int authTypeID;
        transient int seeCouponRight;
    }

    /** AppParkeleDiscont */
    static class OldIssue {
        int issueID;
        String discountName;
        int discountType;
        String plate;
        String issueTime;
        int status;
        int hasused;
        transient int parkID;
        transient int appUserID;
        transient int authTypeID;
        transient int discountID;
        transient String unique;
        transient long at;
        /** What the operator account paid for it (reset part separately), given back on delete */
        transient double paidMoney;
        transient double paidResetMoney;
        transient int paidMinutes;
        transient int paidResetMinutes;
    }

    /** A car owner registered with an old park */
    static class PlateOwner {
        int parkID;
        String plate;
        int parkUserID;
        int userID;
        String userName;
    }

    static class AppVersion {
        int versionCode;
        String versionName;
        String remark;
        String downloadUrl;
    }

    static class RegExp {
        String telNumberRegExp;
        String plateNumberRegExp;
        boolean someFuncDeveloping;
    }

    /** Shape of seed.json */
    static class Seed {
        List<Park> parks;
        List<Business> businesses;
        List<Discount> discounts;
        List<Stock> stock;
        List<Car> cars;
        List<User> users;
        List<Auth> auths;
        List<AuthType> authTypes;
        List<OldDiscount> oldDiscounts;
        List<PlateOwner> plateOwners;
        List<AppVersion> appVersions;
        RegExp regExp;
        String wxpayBusinessAppID;
        String wxMchID;
    }

    static class Stock {
        int businessID;
        int discountID;
        int count;
    }

    static class SentCode {
        String code;
        long sentAt;
    }

    // ---------------------------------------------------------------- state

    final List<User> users = new ArrayList<>();
    final List<Park> parks = new ArrayList<>();
    final List<Business> businesses = new ArrayList<>();
    final List<Discount> discounts = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<Auth> auths = new ArrayList<>();
    final List<IssueRecord> issues = new ArrayList<>();
    final List<DeductRecord> deducts = new ArrayList<>();
    final List<Bill> sales = new ArrayList<>();
    final List<Bill> charges = new ArrayList<>();
    final List<Bill> settlements = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<HelpRequest> helpRequests = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<AuthType> authTypes = new ArrayList<>();
    final List<OldDiscount> oldDiscounts = new ArrayList<>();
    final List<OldAccount> oldAccounts = new ArrayList<>();
    final List<OldIssue> oldIssues = new ArrayList<>();
    final List<PlateOwner> plateOwners = new ArrayList<>();
    final List<AppVersion> appVersions = new ArrayList<>();
    /** Codes the SMS gateway "sent", by telNo#type */
    final Map<String, SentCode> smsCodes = new HashMap<>();
    /** Uploaded files by path below /bs/ */
    final Map<String, byte[]> files = new HashMap<>();
    RegExp regExp;
    String wxpayBusinessAppID;
    String wxMchID;

    private int nextId = 100000;

    int newId() {
        return ++nextId;
    }

    static World load(Path seedFile) throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8)) {
            // transient fields stay out of replies but may be seeded
            seed = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(in, Seed.class);
        }
        World w = new World();
        long now = System.currentTimeMillis();
        w.parks.addAll(seed.parks);
        w.businesses.addAll(seed.businesses);
        w.discounts.addAll(seed.discounts);
        for (Car car : seed.cars) {
            car.entryTime = now - car.enteredMinutesAgo * 60000L;
            w.cars.add(car);
        }
        w.users.addAll(seed.users);
        w.authTypes.addAll(seed.authTypes);
        w.oldDiscounts.addAll(seed.oldDiscounts);
        w.plateOwners.addAll(seed.plateOwners);
        w.appVersions.addAll(seed.appVersions);
        w.regExp = seed.regExp;
        w.wxpayBusinessAppID = seed.wxpayBusinessAppID;
        w.wxMchID = seed.wxMchID;
        for (Auth a : seed.auths) {
            a.createTime = fmt(now);
            w.auths.add(a);
            if (a.status == 2 && a.authType == 0) {
                w.openOldAccount(a);
            }
        }
        // the park handed out the seeded stock: a purchase bill with nothing paid
        for (Stock s : seed.stock) {
            Business b = w.business(s.businessID);
            w.addSale(b, w.discount(s.discountID), s.count, 0, "", 0, 0, now);
        }
        return w;
    }

    // ---------------------------------------------------------------- lookups

    User user(int userID) {
        for (User u : users) if (u.userID == userID) return u;
        return null;
    }

    User userByTel(String telNo) {
        for (User u : users) if (telNo != null && telNo.equals(u.telNo)) return u;
        return null;
    }

    User userByAppUserID(int appUserID) {
        for (User u : users) if (appUserID > 0 && u.appUserID == appUserID) return u;
        return null;
    }

    Park park(int parkID) {
        for (Park p : parks) if (p.parkID == parkID) return p;
        return null;
    }

    Business business(int businessID) {
        for (Business b : businesses) if (b.businessID == businessID) return b;
        return null;
    }

    Discount discount(int discountID) {
        for (Discount d : discounts) if (d.discountID == discountID) return d;
        return null;
    }

    Car car(int parkID, String plate) {
        for (Car c : cars) if (c.parkID == parkID && c.plate.equalsIgnoreCase(plate)) return c;
        return null;
    }

    Auth auth(int authID) {
        for (Auth a : auths) if (a.authID == authID) return a;
        return null;
    }

    Auth authByBusinessUser(int businessUserID) {
        for (Auth a : auths) if (businessUserID > 0 && a.businessUserID == businessUserID) return a;
        return null;
    }

    AuthType authType(int authTypeID) {
        for (AuthType t : authTypes) if (t.authTypeID == authTypeID) return t;
        return null;
    }

    OldAccount oldAccount(int appUserID, int parkID, int authTypeID) {
        for (OldAccount a : oldAccounts) {
            if (a.appUserID == appUserID && a.parkID == parkID && a.authTypeID == authTypeID) return a;
        }
        return null;
    }

    OldDiscount oldDiscount(int discountID) {
        for (OldDiscount d : oldDiscounts) if (d.discountID == discountID) return d;
        return null;
    }

    Order order(String orderCode) {
        for (Order o : orders) if (o.orderCode.equals(orderCode)) return o;
        return null;
    }

    /** Coupons of a discount the business still holds (remain of its purchase bills) */
    int stock(int businessID, int discountID) {
        int n = 0;
        for (Bill b : sales) if (b.businessID == businessID && b.discountID == discountID) n += b.remain;
        return n;
    }

    /** Coupons a business issued since the given time */
    int issuedSince(int businessID, int discountID, long since) {
        int n = 0;
        for (IssueRecord r : issues) {
            if (r.businessID == businessID && (discountID < 0 || r.discountID == discountID) && r.issuedAt >= since) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- shared mutations

    /** Writes a purchase bill; its remain is the stock the business can issue */
    Bill addSale(Business b, Discount d, int count, int payType, String businessUserName, int businessUserID,
                 double paid, long at) {
        Bill bill = new Bill();
        bill.discountBillID = newId();
        bill.parkID = b.parkID;
        bill.businessID = b.businessID;
        bill.businessUserID = businessUserID;
        bill.businessUserName = businessUserName;
        bill.billType = 1;
        bill.payType = payType;
        bill.discountID = d.discountID;
        bill.discountName = d.discountName;
        bill.discountTypeID = d.discountTypeID;
        bill.discountTypeName = discountTypeName(d.discountTypeID);
        bill.chargeType = d.chargeType;
        bill.deductType = d.deductType;
        bill.price = d.price;
        bill.count = count;
        bill.remain = count;
        bill.should = money(d.price * count);
        bill.paid = paid;
        bill.at = at;
        bill.billTime = fmt(at);
        bill.validStartTime = fmt(at);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        c.add(Calendar.DAY_OF_MONTH, d.validDays > 0 ? d.validDays : 365);
        bill.validEndTime = fmt(c.getTimeInMillis());
        sales.add(bill);
        return bill;
    }

    /** Creates the operator account an approved old-park identity works with */
    void openOldAccount(Auth a) {
        User u = user(a.userID);
        if (u == null || oldAccount(u.appUserID, a.parkID, a.authTypeID) != null) return;
        AuthType t = authType(a.authTypeID);
        OldAccount acc = new OldAccount();
        acc.operatorid = park(a.parkID).operatorID;
        acc.appUserID = u.appUserID;
        acc.parkID = a.parkID;
        acc.authTypeID = a.authTypeID;
        if (t != null) {
            acc.limitFlag = t.limitFlag;
            acc.balance = t.accountBalance;
            acc.resetBalance = t.accountResetBalance;
            acc.duration = t.accountDuration;
            acc.resetDuration = t.accountResetDuration;
            acc.seeCouponRight = t.seeCouponRight;
        }
        oldAccounts.add(acc);
    }

    // ---------------------------------------------------------------- helpers

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String fmt(long millis) {
        return new SimpleDateFormat(TIME).format(millis);
    }

    static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }

    /** Parses a request time; null for missing, empty or "null" values */
    static Long parseTime(String s) {
        if (s == null || s.trim().isEmpty() || "null".equals(s)) return null;
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Times arrive to the second, so the end of a range takes in its whole last second. */
    static boolean inRange(long t, Long from, Long to) {
        return (from == null || t >= from) && (to == null || t < to + 1000);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** offset/rows paging; rows <= 0 means the whole list */
    static <T> List<T> page(List<T> list, int offset, int rows) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = rows <= 0 ? list.size() : (int) Math.min((long) from + rows, list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    /** Newest first unless the client asks for "asc" */
    static <T> List<T> sortByTime(List<T> list, java.util.function.ToLongFunction<T> time, String order) {
        List<T> out = new ArrayList<>(list);
        out.sort((a, b) -> Long.compare(time.applyAsLong(a), time.applyAsLong(b)));
        if (!"asc".equalsIgnoreCase(order)) Collections.reverse(out);
        return out;
    }

    static String discountTypeName(int discountTypeID) {
        switch (discountTypeID) {
            case 1: return "时长免费券";
            case 2: return "按次免费券";
            case 3: return "代金券";
            case 4: return "定额券";
            case 5: return "折扣券";
            case 6: return "限时免费券";
            default: return "其他";
        }
    }

    /** Parking fee of a car staying until the given time */
    double fee(Car car, long until) {
        if (car.fee != null) return car.fee;
        return feeForMinutes(park(car.parkID), stayMinutes(car, until));
    }

    static int stayMinutes(Car car, long until) {
        return (int) Math.max(0, (until - car.entryTime) / 60000L);
    }

    static double feeForMinutes(Park park, int minutes) {
        return money(Math.max(0, minutes) * park.durationPrice);
    }
}
