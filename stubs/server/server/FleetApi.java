// Stand-in backend (not the real service): fleet captains, their drivers, join applications, fleet statistics.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.dbl;
import static server.StandInServer.eq;
import static server.StandInServer.fail;
import static server.StandInServer.money;
import static server.StandInServer.newest;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.row;
import static server.StandInServer.str;

final class FleetApi {
    private FleetApi() {
    }

    static final int NOT_CAPTAIN = 20010;

    static Map<String, Object> captainOfUser(StandInServer s, Object userId) {
        return s.find("captain", "userId", userId);
    }

    /** By carCaptainId, else by the captain's userId. */
    static Map<String, Object> captain(StandInServer s, String id) {
        Map<String, Object> c = s.find("captain", "carCaptainId", id);
        return c != null ? c : s.find("captain", "userId", id);
    }

    static Map<String, Object> createCaptain(StandInServer s, Map<String, Object> u, String name, String mobile) {
        if (captainOfUser(s, u.get("userId")) != null) throw fail(0, "您已开通车队长业务");
        return s.insert("captain", "carCaptainId", row("userId", u.get("userId"), "carCaptainName", name,
                "carCaptainPhone", mobile, "noConfirmationEnable", 0, "createTime", StandInServer.now()));
    }

    static List<Integer> driversOf(StandInServer s, int captainUserId) {
        List<Integer> out = new ArrayList<>();
        Map<String, Object> c = captainOfUser(s, captainUserId);
        if (c == null) return out;
        for (Map<String, Object> x : s.select("captainDriver", x -> eq(x.get("carCaptainId"), c.get("carCaptainId"))
                && num(x.get("joinStatus")) == 1)) out.add(num(x.get("driverId")));
        return out;
    }

    static Map<String, Object> join(StandInServer s, Map<String, Object> cap, Map<String, Object> driver, int status) {
        if (eq(cap.get("userId"), driver.get("userId"))) throw fail(0, "不能加入自己的车队");
        for (Map<String, Object> x : s.table("captainDriver")) {
            if (eq(x.get("carCaptainId"), cap.get("carCaptainId")) && eq(x.get("driverId"), driver.get("userId"))) {
                if (num(x.get("joinStatus")) == 1) throw fail(0, "该驾驶员已在车队中");
                if (num(x.get("joinStatus")) == 0 && status == 0) throw fail(0, "已申请，请等待车队长审核");
                x.put("joinStatus", status);
                x.put("createTime", StandInServer.now());
                return x;
            }
        }
        return s.insert("captainDriver", "cdId", row("carCaptainId", cap.get("carCaptainId"), "captainUserId", cap.get("userId"),
                "driverId", driver.get("userId"), "joinStatus", status, "createTime", StandInServer.now()));
    }

    static Map<String, Object> stats(StandInServer s, int capUser) {
        List<Integer> drivers = driversOf(s, capUser);
        List<Map<String, Object>> ships = s.select("shipping", sh -> drivers.contains(num(sh.get("shippingDriverId")))
                || num(sh.get("shippingPayUserId")) == capUser);
        int onWay = 0, ended = 0;
        double settled = 0;
        List<Integer> busy = new ArrayList<>();
        for (Map<String, Object> sh : ships) {
            int st = num(sh.get("shippingStatus"));
            if (st == 0 || st == 1) {
                onWay++;
                busy.add(num(sh.get("shippingDriverId")));
            }
            if (st == 4) {
                ended++;
                settled += dbl(sh.get("shippingFinalAmt"));
            }
        }
        List<Object> free = new ArrayList<>();
        for (Integer d : drivers) {
            if (busy.contains(d)) continue;
            Map<String, Object> u = s.find("user", "userId", d);
            if (u != null) free.add(row("userId", d, "driverName", OrderApi.driverName(s, u), "userMobile", u.get("userMobile")));
        }
        double withdrawn = 0;
        for (Map<String, Object> x : s.select("recode", x -> num(x.get("userId")) == capUser && num(x.get("recodeType")) == 2)) {
            withdrawn += dbl(x.get("recodeAmount"));
        }
        return row("onTheWayShippingCount", onWay, "freeUserCount", free.size(), "shippingCount", ships.size(),
                "endShippingCount", ended, "settledShippingAmount", money(settled), "withdrawnAmount", money(withdrawn),
                "freeUserCaptainDriverList", free);
    }

    static void register(StandInServer s) {
        s.on("/user/v1/tmsCaptain/driverCaptainList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (r.has("userId") && !r.has("driverId")) {
                Map<String, Object> cap = captainOfUser(s, r.p("userId"));
                if (cap == null) throw fail(NOT_CAPTAIN, "您还没有开通车队长业务");
                for (Map<String, Object> x : newest(s.select("captainDriver", x -> eq(x.get("carCaptainId"), cap.get("carCaptainId"))
                        && (!r.has("joinStatus") || eq(x.get("joinStatus"), r.p("joinStatus")))))) {
                    Map<String, Object> d = s.find("user", "userId", x.get("driverId"));
                    if (d == null) continue;
                    String name = OrderApi.driverName(s, d);
                    if (r.has("driverName") && !name.contains(r.p("driverName")) && !str(d.get("userMobile")).contains(r.p("driverName"))) continue;
                    Map<String, Object> rel = MineApi.defaultRelation(s, num(d.get("userId")));
                    Map<String, Object> car = rel == null ? null : s.find("car", "carId", rel.get("carId"));
                    out.add(row("cdId", x.get("cdId"), "driverId", d.get("userId"), "driverName", name,
                            "userMobile", d.get("userMobile"), "carCode", car == null ? "" : car.get("carCode"),
                            "carCaptainId", cap.get("carCaptainId"), "carCaptainName", cap.get("carCaptainName"),
                            "createTime", x.get("createTime"), "joinStatus", x.get("joinStatus")));
                }
            } else {
                int driver = r.has("driverId") ? r.i("driverId", 0) : r.uid();
                for (Map<String, Object> x : newest(s.select("captainDriver", x -> num(x.get("driverId")) == driver
                        && (!r.has("joinStatus") || eq(x.get("joinStatus"), r.p("joinStatus")))))) {
                    Map<String, Object> cap = s.find("captain", "carCaptainId", x.get("carCaptainId"));
                    if (cap == null) continue;
                    if (r.has("carCaptainName") && !str(cap.get("carCaptainName")).contains(r.p("carCaptainName"))) continue;
                    out.add(row("cdId", x.get("cdId"), "carCaptainId", cap.get("carCaptainId"), "userId", cap.get("userId"),
                            "carCaptainName", cap.get("carCaptainName"), "carCaptainPhone", cap.get("carCaptainPhone"),
                            "userMobile", cap.get("carCaptainPhone"), "driverId", driver, "createTime", x.get("createTime"), "joinStatus", x.get("joinStatus")));
                }
            }
            return page(out, r);
        });
        s.on("/user/v1/tmsCaptain/createDriverCaptain", r -> {
            Map<String, Object> u = r.userBy("userId");
            int uid = num(u.get("userId"));
            if (r.has("bankNo")) {
                boolean known = !s.select("bank", b -> num(b.get("userId")) == uid && eq(b.get("bindBankAccount"), r.p("bankNo"))).isEmpty();
                if (!known) throw fail(0, "请使用本人已绑定的银行卡");
            } else if (s.select("bank", b -> num(b.get("userId")) == uid && num(b.get("bandBankStatus")) == 1).isEmpty()) {
                throw fail(0, "请先绑定银行卡");
            }
            Map<String, Object> c = createCaptain(s, u, r.p("userName", str(u.get("userName"))), r.p("userMobile", str(u.get("userMobile"))));
            if (r.has("bankNo")) c.put("bankNo", r.p("bankNo"));
            return ok(row("carCaptainId", c.get("carCaptainId")), "车队长业务开通成功");
        });
        s.on("/user/v1/tmsCaptain/delRelation", r -> {
            Map<String, Object> x = s.find("captainDriver", "cdId", r.need("cdId", "驾驶员信息有误"));
            Map<String, Object> cap = captainOfUser(s, r.uid());
            if (x == null || cap == null || !eq(x.get("carCaptainId"), cap.get("carCaptainId"))) throw fail(0, "驾驶员不在您的车队中");
            s.table("captainDriver").remove(x);
            return ok("ok", "删除成功");
        });
        s.on("/user/v1/tmsCaptain/findCarCaptainList", r -> {
            String q = r.p("search", "");
            return page(s.select("captain", c -> q.isEmpty() || str(c.get("carCaptainName")).contains(q)
                    || str(c.get("carCaptainPhone")).contains(q)), r);
        });
        s.on("/user/v1/tmsCaptain/applyAddCaptain", r -> {
            Map<String, Object> cap = captain(s, r.need("carCaptainId", "车队信息有误"));
            if (cap == null) throw fail(0, "车队不存在");
            Map<String, Object> x = join(s, cap, r.userBy("driverId"), num(cap.get("noConfirmationEnable")) == 1 ? 1 : 0);
            return ok(row("cdId", x.get("cdId"), "joinStatus", x.get("joinStatus")),
                    num(x.get("joinStatus")) == 1 ? "已加入车队" : "申请已提交，请等待车队长审核");
        });
        s.on("/user/v1/tmsCaptain/joinCaptain", r -> {
            Map<String, Object> cap = captain(s, r.need("carCaptainId", "车队信息有误"));
            if (cap == null || !eq(cap.get("userId"), r.uid())) throw fail(NOT_CAPTAIN, "您还没有开通车队长业务");
            Map<String, Object> d = s.find("user", "userId", r.need("driverId", "驾驶员信息有误"));
            if (d == null) throw fail(0, "驾驶员不存在");
            Map<String, Object> x = join(s, cap, d, 1);
            return ok(row("cdId", x.get("cdId")), "添加成功");
        });
        s.on("/user/v1/tmsCaptain/agreeApply", r -> {
            Map<String, Object> x = s.find("captainDriver", "cdId", r.need("cdId", "申请信息有误"));
            Map<String, Object> cap = captainOfUser(s, r.uid());
            if (x == null || cap == null || !eq(x.get("carCaptainId"), cap.get("carCaptainId"))) throw fail(0, "申请不存在");
            if (num(x.get("joinStatus")) != 0) throw fail(0, "该申请已处理");
            int st = r.i("joinStatus", 1) == 1 ? 1 : -1;
            x.put("joinStatus", st);
            return ok("ok", st == 1 ? "已同意加入" : "已拒绝申请");
        });
        s.on("/user/v1/tmsCaptain/updateNoConfirmation", r -> {
            Map<String, Object> cap = captain(s, r.need("carCaptainId", "车队信息有误"));
            if (cap == null || !eq(cap.get("userId"), r.uid())) throw fail(NOT_CAPTAIN, "您还没有开通车队长业务");
            cap.put("noConfirmationEnable", r.i("enable", 0) == 1 ? 1 : 0);
            return ok("ok", "设置成功");
        });
        s.on("/user/v1/tmsCaptain/captainStatistics", r -> {
            int capUser = r.has("captainUserId") ? r.i("captainUserId", 0) : r.uid();
            if (captainOfUser(s, capUser) == null) throw fail(NOT_CAPTAIN, "您还没有开通车队长业务");
            return stats(s, capUser);
        });
    }
}
