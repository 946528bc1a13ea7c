/*
 * Serves account requests from the shared World state, which holds users, sent verification codes
 * and uploaded files, while the count of texts sent to each number per day stays in this object. A
 * code request needs a well-formed number, a type from 1 to 3 and, for type 3, a registered user;
 * a fourth text to one number on the same day is refused unless codeSendType is 1, and the new
 * six-digit code replaces any earlier one under telNo#type. Login, binding a number and password
 * reset consume a code through useCode, which compares MD5.encrypt(telNo, code, 0) with the
 * client's hash, rejects codes older than ten minutes and then deletes the code, so a code works
 * once.
 */
package backend;

import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.Signature;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend (see StandInServer), new server /app/appuser/*, /app/common/* and
 * /app/onlinepay/getappinfo: users, their secrets, the SMS gateway, profile and app settings.
 */
class AccountApi {
    /** Key the app signs SMS requests with (SmsPresenterImpl) */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** How long a sent code can be used */
    private static final long CODE_VALID_MS = 10 * 60 * 1000L;
    /** Text messages the gateway sends a number a day; after that it offers a voice call */
    private static final int TEXTS_PER_DAY = 3;

    private final World w;
    private final SecureRandom random = new SecureRandom();
    /** Text codes sent today, by telNo#startOfToday */
    private final Map<String, Integer> textsSent = new HashMap<>();

    AccountApi(World w) {
        this.w = w;
    }

    static Map<String, Object> userBO(World.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userID", u.userID);
        m.put("appUserID", u.appUserID);
        m.put("prePwd", u.prePwd);
        m.put("telNo", u.telNo);
        m.put("userName", u.userName);
        m.put("headImagePath", u.headImagePath);
        m.put("webPwdLength", u.webPwd == null ? 0 : u.webPwd.length());
        return m;
    }

    // ---------------------------------------------------------------- SMS gateway

    /** /app/appuser/v2/sendsmscode: signed request */
    Object sendSmsCodeV2(Req r) {
        Map<String, Object> signed = new HashMap<>();
        for (String k : new String[]{"telNo", "type", "codeSendType", "randomString", "appOfficalType"}) {
            signed.put(k, r.params.get(k) == null ? "" : r.params.get(k));
        }
        String sign = r.str("sign");
        if (sign == null || !sign.equalsIgnoreCase(Signature.getSign(signed, SIGN_KEY))) {
            throw new Req.Biz("请求签名错误", errorType(3));
        }
        return sendSmsCode(r);
    }

    /** /app/appuser/sendsmscode */
    Object sendSmsCode(Req r) {
        String tel = r.str("telNo");
        int type = r.num("type", 0);
        if (tel == null || !tel.matches(w.regExp.telNumberRegExp)) {
            throw new Req.Biz("手机号码格式不正确", errorType(3));
        }
        if (type < 1 || type > 3) {
            throw new Req.Biz("验证码类型错误", errorType(3));
        }
        if (type == 3 && w.userByTel(tel) == null) {
            throw new Req.Biz("该手机号尚未注册", errorType(3));
        }
        if (r.num("codeSendType", 0) != 1) {
            String day = tel + "#" + World.startOfToday();
            int sent = textsSent.getOrDefault(day, 0);
            if (sent >= TEXTS_PER_DAY) throw new Req.Biz("今日短信验证码已达上限，请使用语音验证码", errorType(2));
            textsSent.put(day, sent + 1);
        }
        World.SentCode sc = new World.SentCode();
        sc.code = String.format("%06d", random.nextInt(1000000));
        sc.sentAt = System.currentTimeMillis();
        w.smsCodes.put(tel + "#" + type, sc);
        System.out.println("[StandInServer] " + (r.num("codeSendType", 0) == 1 ? "voice" : "SMS")
                + " code to " + tel + " (type " + type + "): " + sc.code);
        return null;
    }

    private static Map<String, Object> errorType(int n) {
        return Collections.singletonMap("errorType", n);
    }

    /** Checks a code as the client hashes it, MD5.encrypt(telNo, code), and uses it up */
    private void useCode(String tel, int type, String hash) {
        World.SentCode sc = w.smsCodes.get(tel + "#" + type);
        if (sc == null || hash == null || System.currentTimeMillis() - sc.sentAt > CODE_VALID_MS
                || !MD5.encrypt(tel, sc.code, 0).equalsIgnoreCase(hash)) {
            throw new Req.Biz("验证码错误或已过期");
        }
        w.smsCodes.remove(tel + "#" + type);
    }

    String lastSmsCode(String telNo, int type) {
        World.SentCode sc = w.smsCodes.get(telNo + "#" + type);
        return sc == null ? null : sc.code;
    }

    // ---------------------------------------------------------------- login

    /** /app/appuser/login: loginType 0 code, 1 password; a first code login registers the number */
    Object login(Req r) {
        String tel = r.str("telNo");
        String pwd = r.str("password");
        if (tel == null || pwd == null) throw new Req.Biz("请输入手机号和密码");
        World.User u = w.userByTel(tel);
        if (r.num("loginType", 1) == 0) {
            useCode(tel, 1, pwd);
            if (u == null) {
                u = new World.User();
                u.userID = w.newId();
                u.telNo = tel;
                u.userName = tel;
                w.users.add(u);
            }
            u.smsSecret = pwd;
        } else {
            if (u == null) throw new Req.Biz("该手机号尚未注册");
            if (u.webPwd == null) throw new Req.Biz("尚未设置密码，请使用验证码登录");
            if (!u.webPwd.equalsIgnoreCase(pwd)) throw new Req.Biz("密码错误");
        }
        return userBO(u);
    }

    /** /app/appuser/thirdpartylogin: the account is bound to the platform's openID */
    Object thirdPartyLogin(Req r) {
        String token = r.str("accessToken");
        String openID = r.str("openID");
        if (token == null || openID == null) throw new Req.Biz("第三方授权失败");
        String key = r.num("loginType", 0) + "#" + openID;
        World.User u = null;
        for (World.User x : w.users) if (key.equals(x.thirdKey)) u = x;
        if (u == null) {
            u = new World.User();
            u.userID = w.newId();
            u.userName = "用户" + u.userID;
            u.thirdKey = key;
            w.users.add(u);
        }
        u.smsSecret = MD5.encryptStr(token);
        return userBO(u);
    }

    Object getUserInfo(Req r) {
        return userBO(r.user);
    }

    /** /app/appuser/logout: the client forgets its secret; nothing to undo here */
    Object logout(Req r) {
        return null;
    }

    /** /app/appuser/initpreuser: gives the user an account of the old-park system */
    Object initPreUser(Req r) {
        World.User u = r.user;
        if (u.appUserID == 0) {
            u.appUserID = w.newId();
            u.prePwd = MD5.encryptStr(u.userID + ":" + random.nextLong());
        }
        return userBO(u);
    }

    // ---------------------------------------------------------------- phone and password

    Object existTelNo(Req r) {
        World.User other = w.userByTel(r.str("telNo"));
        return other != null && other != r.user;
    }

    Object bindTelNo(Req r) {
        String tel = r.str("telNo");
        if (tel == null || !tel.matches(w.regExp.telNumberRegExp)) throw new Req.Biz("手机号码格式不正确");
        World.User other = w.userByTel(tel);
        useCode(tel, 2, r.str("password"));
        World.User u = r.user;
        if (other != null && other != r.user) {
            // account merge (the client asked the user first): the number's account stays and
            // takes over this account's identities and third-party sign-in
            for (World.Auth a : w.auths) if (a.userID == r.user.userID) a.userID = other.userID;
            if (other.thirdKey == null) other.thirdKey = r.user.thirdKey;
            w.users.remove(r.user);
            u = other;
        }
        u.telNo = tel;
        u.smsSecret = r.str("password");
        return userBO(u);
    }

    Object setPwd(Req r) {
        String pwd = r.str("password");
        if (pwd == null) throw new Req.Biz("请输入密码");
        r.user.webPwd = pwd;
        return true;
    }

    /** /app/appuser/updatepwd: reset with a type-3 code (oldPwd = hashed code) */
    Object updatePwd(Req r) {
        String tel = r.str("telNo");
        String newPwd = r.str("newPwd");
        if (newPwd == null) throw new Req.Biz("请输入新密码");
        if (tel == null || !tel.equals(r.user.telNo)) throw new Req.Biz("手机号与当前账号不符");
        useCode(tel, 3, r.str("oldPwd"));
        r.user.webPwd = newPwd;
        r.user.smsSecret = r.str("oldPwd");
        return true;
    }

    Object confirmPwd(Req r) {
        String pwd = r.str("password");
        if (pwd == null || r.user.webPwd == null || !r.user.webPwd.equalsIgnoreCase(pwd)) {
            throw new Req.Biz("密码错误");
        }
        return true;
    }

    Object updateUser(Req r) {
        String name = r.str("userName");
        if (name == null || name.trim().isEmpty()) throw new Req.Biz("昵称不能为空");
        r.user.userName = name.trim();
        return true;
    }

    /** /app/appuser/changeHeadPic: multipart part "headPic"; served again under /bs/&lt;path&gt; */
    Object changeHeadPic(Req r) {
        if (r.file == null || r.file.length == 0) throw new Req.Biz("请选择头像图片");
        String path = "upload/head/" + r.user.userID + "_" + w.newId() + ".jpg";
        w.files.put(path, r.file);
        r.user.headImagePath = path;
        return Collections.singletonMap("headImagePath", path);
    }

    // ---------------------------------------------------------------- app settings

    Object regExpInfo(Req r) {
        return w.regExp;
    }

    /** /app/common/checkversion: versions newer than the caller's, newest first */
    Object checkVersion(Req r) {
        int mine = r.num("versionCode", 0);
        List<World.AppVersion> newer = new ArrayList<>();
        for (World.AppVersion v : w.appVersions) if (v.versionCode > mine) newer.add(v);
        newer.sort((a, b) -> b.versionCode - a.versionCode);
        return newer;
    }

    Object sysTime(Req r) {
        return World.fmt(System.currentTimeMillis());
    }

    Object appInfo(Req r) {
        return Collections.singletonMap("wxpayBusinessAppID", w.wxpayBusinessAppID);
    }
}
