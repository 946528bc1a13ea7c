package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend (see StandInServer), new server /app/business/*, /app/businessInfo/* and
 * /app/businessissue/*: parks, businesses, business auths, coupon types of a business and the
 * merchants' help requests.
 */
class ParkApi {
    private final World w;

    ParkApi(World w) {
        this.w = w;
    }

    /** The business a passed new-park auth of this user is staff of */
    static World.Business myBusiness(World w, World.User u, int businessID) {
        for (World.Auth a : w.auths) {
            if (a.userID == u.userID && a.authType == 1 && a.status == 2 && a.businessID == businessID) {
                return w.business(businessID);
            }
        }
        throw new Req.Biz("您没有该商户的权限");
    }

    /** The passed new-park auth of this user with that businessUserID */
    static World.Auth myBusinessUser(World w, World.User u, int businessUserID) {
        World.Auth a = w.authByBusinessUser(businessUserID);
        if (a == null || a.userID != u.userID || a.authType != 1 || a.status != 2) {
            throw new Req.Biz("您没有该商户的权限");
        }
        return a;
    }

    // ---------------------------------------------------------------- parks and businesses

    Object parkList(Req r) {
        String name = r.str("parkName", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (World.Park p : w.parks) {
            if (p.parkName.contains(name.trim())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("parkID", p.parkID);
                m.put("parkName", p.parkName);
                m.put("cityName", p.cityName);
                m.put("version", p.version);
                out.add(m);
            }
        }
        return out;
    }

    Object businessList(Req r) {
        int parkID = r.num("parkID", 0);
        String name = r.str("businessName", "").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (World.Business b : w.businesses) {
            if (b.parkID == parkID && b.businessName.contains(name)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("businessID", b.businessID);
                m.put("businessName", b.businessName);
                m.put("address", b.address);
                out.add(m);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- auths

    /** /app/business/addbusinessauth: new application, or a new try of a rejected one (authID) */
    Object addBusinessAuth(Req r) {
        World.Park p = w.park(r.num("parkID", 0));
        if (p == null || p.version != 1) throw new Req.Biz("停车场不存在");
        World.Business b = w.business(r.num("businessID", 0));
        if (b == null || b.parkID != p.parkID) throw new Req.Biz("商户不存在");
        if (!b.businessAuthCode.equals(r.str("businessAuthCode"))) throw new Req.Biz("认证码错误");
        if (r.str("authUserName") == null) throw new Req.Biz("请填写认证人姓名");
        int authID = r.num("authID", 0);
        for (World.Auth a : w.auths) {
            if (a.userID == r.user.userID && a.authType == 1 && a.businessID == b.businessID
                    && (a.status == 1 || a.status == 2) && a.authID != authID) {
                throw new Req.Biz("您已提交过该商户的认证，请勿重复提交");
            }
        }
        World.Auth a;
        if (authID > 0) {
            a = w.auth(authID);
            if (a == null || a.userID != r.user.userID || a.authType != 1 || a.status != 3) {
                throw new Req.Biz("该认证不能修改");
            }
        } else {
            a = new World.Auth();
            a.authID = w.newId();
            a.userID = r.user.userID;
            a.authType = 1;
            w.auths.add(a);
        }
        a.parkID = p.parkID;
        a.businessID = b.businessID;
        a.businessAuthCode = b.businessAuthCode;
        a.authUserName = r.str("authUserName");
        a.telNo = r.str("telNo");
        a.address = r.str("address");
        a.status = 1;
        a.remark = null;
        a.createTime = World.fmt(System.currentTimeMillis());
        return a.authID;
    }

    /**
     * /app/business/getbusinessauthlist. authType 1: the merchant identities, i.e. new-park business
     * auths and old-park identities of a merchant auth type (appVisibleType 2), which login and the
     * guide page open the new or the old main screen with; 0: old-park identities; else all.
     */
    Object businessAuthList(Req r) {
        int authType = r.num("authType", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (World.Auth a : w.auths) {
            if (a.userID != r.user.userID) continue;
            World.AuthType t = w.authType(a.authTypeID);
            boolean merchant = a.authType == 1 || t != null && t.appVisibleType == 2;
            if (authType == 1 ? merchant : authType != 0 || a.authType == 0) out.add(authView(a));
        }
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    private Map<String, Object> authView(World.Auth a) {
        World.Park p = w.park(a.parkID);
        World.User u = w.user(a.userID);
        World.Business b = w.business(a.businessID);
        World.AuthType t = w.authType(a.authTypeID);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authID", a.authID);
        m.put("userID", a.userID);
        m.put("userName", u.userName);
        m.put("appUserID", u.appUserID);
        m.put("parkID", a.parkID);
        m.put("parkName", p.parkName);
        m.put("parkOperatorID", p.operatorID);
        m.put("parkOperatorName", p.operatorName);
        m.put("authType", a.authType);
        m.put("authTypeID", a.authTypeID);
        m.put("authTypeName", t == null ? null : t.authTypeName);
        m.put("status", a.status);
        m.put("validFlag", 1);
        m.put("createTime", a.createTime);
        m.put("remark", a.remark);
        m.put("rights", a.rights);
        m.put("userInfo", a.userInfo);
        m.put("authUserName", a.authUserName);
        m.put("telNo", a.telNo);
        m.put("address", a.address);
        m.put("supportPayType", p.supportPayType);
        m.put("wxpayBusinessAccountID", p.wxpayBusinessAccountID);
        m.put("businessUserID", a.businessUserID);
        m.put("businessUserName", a.businessUserName);
        if (b != null) {
            m.put("businessID", b.businessID);
            m.put("businessName", b.businessName);
            m.put("businessAuthCode", a.businessAuthCode);
            int remain = 0;
            for (int id : b.discountIDs) remain += w.stock(b.businessID, id);
            m.put("discountIssueCount", w.issuedSince(b.businessID, -1, World.startOfToday()));
            m.put("discountRemainCount", remain);
        } else {
            int today = 0;
            long since = World.startOfToday();
            for (World.OldIssue i : w.oldIssues) {
                if (i.appUserID == u.appUserID && i.parkID == a.parkID && i.status == 1 && i.at >= since) today++;
            }
            m.put("discountIssueCount", today);
            m.put("discountRemainCount", 0);
        }
        return m;
    }

    /** The user's newest pending auth at that park */
    private World.Auth pending(String telNo, int parkID) {
        World.User u = w.userByTel(telNo);
        World.Auth found = null;
        for (World.Auth a : w.auths) {
            if (u != null && a.userID == u.userID && a.parkID == parkID && a.status == 1) found = a;
        }
        if (found == null) throw new IllegalStateException("no pending auth of " + telNo + " at park " + parkID);
        return found;
    }

    void passAuth(String telNo, int parkID, int rights) {
        World.Auth a = pending(telNo, parkID);
        World.User u = w.user(a.userID);
        a.status = 2;
        a.rights = rights;
        a.remark = null;
        if (a.businessUserID == 0) a.businessUserID = w.newId();
        a.businessUserName = a.authUserName != null ? a.authUserName : u.userName;
        if (a.authType == 0) w.openOldAccount(a);
    }

    void rejectAuth(String telNo, int parkID, String remark) {
        World.Auth a = pending(telNo, parkID);
        a.status = 3;
        a.remark = remark;
    }

    // ---------------------------------------------------------------- coupon types of a business

    /** /app/businessInfo/getbusinessinfolist: per coupon type, issued today and in stock */
    Object businessInfoList(Req r) {
        World.Business b = myBusiness(w, r.user, r.num("businessID", 0));
        long today = World.startOfToday();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : b.discountIDs) {
            World.Discount d = w.discount(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("discountID", d.discountID);
            m.put("discountName", d.discountName);
            m.put("discountTypeID", d.discountTypeID);
            m.put("discountIssueCount", w.issuedSince(b.businessID, d.discountID, today));
            m.put("discountRemainCount", w.stock(b.businessID, d.discountID));
            out.add(m);
        }
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    // ---------------------------------------------------------------- help requests

    /** /app/businessissue/applyissue: a car the park did not record; the park reviews it */
    Object applyIssue(Req r) {
        World.Business b = myBusiness(w, r.user, r.num("businessID", 0));
        String plate = r.str("plate");
        if (plate == null) throw new Req.Biz("请填写车牌");
        Long from = r.time("startTimeForIn");
        Long to = r.time("endTimeForIn");
        if (from == null || to == null) throw new Req.Biz("请选择入场时间段");
        if (from > to) throw new Req.Biz("入场开始时间不能晚于结束时间");
        long now = System.currentTimeMillis();
        Long applied = r.time("applyTime");
        World.HelpRequest h = new World.HelpRequest();
        h.issueID = w.newId();
        h.parkID = b.parkID;
        h.businessID = b.businessID;
        h.plate = plate.toUpperCase();
        h.at = applied == null ? now : applied;
        h.applyTime = World.fmt(h.at);
        h.applyUserID = r.num("applyUserID", 0);
        h.startTimeForIn = World.fmt(from);
        h.endTimeForIn = World.fmt(to);
        h.issueType = r.num("issueType", 0);
        h.issueRemark = r.str("issueRemark");
        h.sourceclient = r.num("sourceclient", 1);
        w.helpRequests.add(h);
        return true;
    }

    Object helpRequestList(Req r) {
        World.Business b = myBusiness(w, r.user, r.num("businessID", 0));
        int issueType = r.num("issueType", -1);
        Long until = r.time("applyEndTime");
        List<World.HelpRequest> out = new ArrayList<>();
        for (World.HelpRequest h : w.helpRequests) {
            if (h.businessID == b.businessID && h.deleteFlag == 0 && (issueType == -1 || h.issueType == issueType)
                    && World.inRange(h.at, null, until)) {
                out.add(h);
            }
        }
        out = World.sortByTime(out, h -> h.at, "desc");
        return World.page(out, r.num("offset", 0), r.num("rows", 0));
    }

    Object deleteHelpRequest(Req r) {
        int issueID = r.num("issueID", 0);
        for (World.HelpRequest h : w.helpRequests) {
            if (h.issueID == issueID && h.deleteFlag == 0) {
                myBusiness(w, r.user, h.businessID);
                h.deleteFlag = 1;
                return true;
            }
        }
        throw new Req.Biz("该申请不存在或已撤销");
    }
}
