// Stand-in backend (not the real service): accounts, SMS codes, tokens, profile, passwords, phone.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.row;
import static server.StandInServer.str;

final class AccountApi {
    private AccountApi() {
    }

    /** Creates a driver (and his wallet account). */
    static Map<String, Object> createUser(StandInServer s, String mobile, String pwd, String name) {
        Map<String, Object> u = s.insert("user", "userId", row(
                "userName", name == null || name.isEmpty() ? mobile : name,
                "userMobile", mobile, "userLoginPwd", pwd == null ? "" : pwd, "userPayPwd", "",
                "confirmStatus", 0, "groupId", 0, "userStatus", 1, "userContractImg", "",
                "roleId", 8, "roleName", "司机",
                "createTime", StandInServer.now()));
        WalletApi.account(s, num(u.get("userId")));
        return u;
    }

    static Map<String, Object> byMobile(StandInServer s, String mobile) {
        return s.find("user", "userMobile", mobile);
    }

    /** The profile the app reads from appUserInfo. */
    static Map<String, Object> userInfo(StandInServer s, Map<String, Object> u) {
        int uid = num(u.get("userId"));
        VerifyApi.refreshConfirm(s, u);
        Map<String, Object> tmsUser = row();
        for (String k : new String[]{"userId", "userName", "userMobile", "userLoginPwd", "userPayPwd", "confirmStatus",
                "groupId", "userStatus", "userContractImg", "createTime"}) tmsUser.put(k, u.get(k));
        tmsUser.put("verifyStatus", u.get("confirmStatus"));
        tmsUser.put("accountStatus", u.get("userStatus"));
        Map<String, Object> d = row("tmsUser", tmsUser);
        Map<String, Object> driver = s.find("driver", "userId", uid);
        if (driver != null) d.put("tmsUserDriver", driver);
        Map<String, Object> cap = s.find("captain", "userId", uid);
        if (cap != null) d.put("tmsCarCaptain", cap);
        Map<String, Object> idc = s.find("idcard", "userId", uid);
        if (idc != null) d.put("tmsUserIdcard", idc);
        d.put("tmsUserCarBean", MineApi.carsOf(s, uid));
        d.put("tmsUserBindBanks", s.select("bank", b -> StandInServer.eq(b.get("userId"), uid)));
        List<Object> roles = new ArrayList<>();
        roles.add(row("roleId", u.get("roleId"), "roleName", u.get("roleName")));
        d.put("roleList", roles);
        d.put("servicePhone", s.servicePhone);
        return d;
    }

    private static Map<String, Object> tokenAnswer(StandInServer s, Map<String, Object> u) {
        return row("access_token", s.newToken(num(u.get("userId"))));
    }

    static void register(StandInServer s) {
        s.onOpen("/auth/v1/sms/code", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw fail(0, "手机号格式不正确");
            s.makeSmsCode(mobile);
            return ok("ok", "验证码发送成功");
        });
        s.onOpen("/auth/api/v1/app/username/token", r -> {
            if (!s.basicOk(r)) throw fail(401, "客户端认证失败");
            String name = r.need("username", "请输入账号"), pwd = r.need("password", "请输入密码");
            Map<String, Object> u = byMobile(s, name);
            if (u == null || !pwd.equals(str(u.get("userLoginPwd")))) throw fail(0, "用户名或密码错误");
            return ok(tokenAnswer(s, u), "登录成功");
        });
        s.onOpen("/auth/v1/app/mobile/token", r -> {
            if (!s.basicOk(r)) throw fail(401, "客户端认证失败");
            String mobile = r.need("mobile", "请输入手机号"), code = r.need("smsCode", "请输入验证码");
            Map<String, Object> u = byMobile(s, mobile);
            if (u == null) throw fail(0, "该手机号未注册");
            if (!s.useSmsCode(mobile, code)) throw fail(0, "验证码错误");
            return ok(tokenAnswer(s, u), "登录成功");
        });
        s.on("/auth/v1/logout", r -> {
            int uid = r.uid();
            s.dropTokens(uid);
            return ok(row("userId", uid), "退出成功");
        });
        s.on("/user/v1/tmsUser/appUserInfo", r -> userInfo(s, r.me()));
        s.onOpen("/user/v1/register/carOwner", r -> {
            String mobile = r.need("mobile", "请输入手机号"), pwd = r.need("pwd", "请输入密码"), code = r.need("code", "请输入验证码");
            if (byMobile(s, mobile) != null) throw fail(0, "该手机号已注册");
            if (!s.useSmsCode(mobile, code)) throw fail(0, "验证码错误");
            Map<String, Object> u = createUser(s, mobile, pwd, mobile);
            return ok(row("userId", u.get("userId")), "注册成功");
        });
        s.onOpen("/user/v1/tmsUser/updateUserLoginPwdByCode", r -> {
            String mobile = r.need("userMobile", "请输入手机号"), code = r.need("code", "请输入验证码");
            String pwd = r.need("newUserLoginPwd", "请输入新密码");
            Map<String, Object> u = byMobile(s, mobile);
            if (u == null) throw fail(0, "该手机号未注册");
            if (!s.useSmsCode(mobile, code)) throw fail(0, "验证码错误");
            u.put("userLoginPwd", pwd);
            return ok(row("userId", u.get("userId")), "密码修改成功");
        });
        s.on("/user/v1/tmsUser/updateUserLoginPwd", r -> {
            Map<String, Object> u = r.me();
            String pwd = r.need("newUserLoginPwd", "请输入新密码");
            checkOldOrCode(s, r, u, "oldUserLoginPwd", "userLoginPwd", "原登录密码输入错误");
            u.put("userLoginPwd", pwd);
            return ok(row("userId", u.get("userId")), "登录密码设置成功");
        });
        s.on("/user/v1/tmsUser/updateUserPayPwd", r -> {
            Map<String, Object> u = r.me();
            String pwd = r.need("newUserPayPwd", "请输入支付密码");
            if (!pwd.matches("\\d{6}")) throw fail(0, "支付密码为6位数字");
            checkOldOrCode(s, r, u, "oldUserPayPwd", "userPayPwd", "原支付密码输入错误");
            u.put("userPayPwd", pwd);
            return ok(row("userId", u.get("userId")), "支付密码设置成功");
        });
        s.on("/user/v1/tmsUser/updateUserMobile", r -> {
            Map<String, Object> u = r.me();
            String code = r.need("code", "请输入验证码");
            if (r.has("oldUserMobile")) {
                if (!r.p("oldUserMobile").equals(u.get("userMobile"))) throw fail(0, "原手机号不正确");
                if (!s.useSmsCode(r.p("oldUserMobile"), code)) throw fail(0, "验证码错误");
                u.put("mobileChangeAllowed", Boolean.TRUE);
                return ok(row("userMobile", u.get("userMobile")), "验证成功，请验证新手机号");
            }
            String nm = r.need("newUserMobile", "请输入新手机号");
            if (!Boolean.TRUE.equals(u.get("mobileChangeAllowed"))) throw fail(0, "请先验证原手机号");
            if (byMobile(s, nm) != null) throw fail(0, "该手机号已被使用");
            if (!s.useSmsCode(nm, code)) throw fail(0, "验证码错误");
            u.put("userMobile", nm);
            u.remove("mobileChangeAllowed");
            return ok(row("userMobile", nm), "手机号修改成功，请重新登录");
        });
    }

    /** Old value must match, or a code for the phone must be right, or there is no value yet. */
    private static void checkOldOrCode(StandInServer s, StandInServer.Req r, Map<String, Object> u, String oldKey,
                                       String field, String wrongOld) {
        if (r.has(oldKey)) {
            if (!r.p(oldKey).equals(str(u.get(field)))) throw fail(0, wrongOld);
        } else if (r.has("code")) {
            String mobile = r.p("userMobile", str(u.get("userMobile")));
            if (!mobile.equals(u.get("userMobile"))) throw fail(0, "手机号与账号不一致");
            if (!s.useSmsCode(mobile, r.p("code"))) throw fail(0, "验证码错误");
        } else if (!str(u.get(field)).isEmpty()) {
            throw fail(0, "请输入原密码");
        }
    }
}
