// Stand-in backend (not the real service): my vehicles, car sources, complaints, tax registration and red packet.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.eq;
import static server.StandInServer.fail;
import static server.StandInServer.newest;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.row;
import static server.StandInServer.str;

final class MineApi {
    private MineApi() {
    }

    static final String[] COMPLAIN_TYPES = {"运费问题", "货主问题", "平台问题", "功能建议", "其他"};
    static final String[] SOURCE = {"carTypeName", "carWeight", "carLength", "carPerson", "carMobile", "carCode", "carId",
            "carLoadAddress1", "carUnloadAddress1", "carLoadAddress2", "carUnloadAddress2", "createUserName"};

    static Map<String, Object> relation(StandInServer s, int userId, int carId) {
        for (Map<String, Object> x : s.table("userCar")) {
            if (num(x.get("userId")) == userId && num(x.get("carId")) == carId) return x;
        }
        return null;
    }

    static Map<String, Object> link(StandInServer s, int userId, int carId) {
        boolean first = s.select("userCar", x -> num(x.get("userId")) == userId).isEmpty();
        return s.insert("userCar", "relationId", row("userId", userId, "carId", carId, "isDefault", first ? 1 : 0,
                "createTime", StandInServer.now()));
    }

    static Map<String, Object> defaultRelation(StandInServer s, int userId) {
        List<Map<String, Object>> l = s.select("userCar", x -> num(x.get("userId")) == userId);
        for (Map<String, Object> x : l) if (num(x.get("isDefault")) == 1) return x;
        return l.isEmpty() ? null : l.get(0);
    }

    /** The user's cars, default first, with relation and in-transit fields. */
    static List<Map<String, Object>> carsOf(StandInServer s, int userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : s.select("userCar", x -> num(x.get("userId")) == userId)) {
            Map<String, Object> car = s.find("car", "carId", x.get("carId"));
            if (car == null) continue;
            Map<String, Object> v = s.copy(car);
            v.put("relationId", x.get("relationId"));
            v.put("isDefault", x.get("isDefault"));
            v.put("userId", userId);
            boolean moving = !s.select("shipping", sh -> eq(sh.get("shippingCarId"), car.get("carId"))
                    && (num(sh.get("shippingStatus")) == 0 || num(sh.get("shippingStatus")) == 1)).isEmpty();
            v.put("shippingStatus", moving ? 1 : 2);
            if (num(x.get("isDefault")) == 1) out.add(0, v);
            else out.add(v);
        }
        return out;
    }

    static void register(StandInServer s) {
        for (int k = 0; k < COMPLAIN_TYPES.length; k++) {
            s.insert("complainType", null, row("complainTypeId", String.valueOf(k + 1), "complainTypeName", COMPLAIN_TYPES[k]));
        }
        s.on("/user/v1/tmsUserCar/myCarList", r -> {
            List<Map<String, Object>> l = carsOf(s, num(r.userBy("userId").get("userId")));
            if (r.has("status")) l.removeIf(c -> !eq(c.get("confirmStatus"), r.p("status")));
            return l;
        });
        s.on("/user/v1/tmsUserCar/driverUnBindCar", r -> {
            int uid = num(r.userBy("userId").get("userId"));
            Map<String, Object> rel = relation(s, uid, r.i("carId", 0));
            if (rel == null) throw fail(0, "车辆不存在");
            if (!s.select("shipping", sh -> eq(sh.get("shippingCarId"), rel.get("carId")) && eq(sh.get("shippingDriverId"), uid)
                    && (num(sh.get("shippingStatus")) == 0 || num(sh.get("shippingStatus")) == 1)).isEmpty()) {
                throw fail(0, "车辆在途，暂不能解绑");
            }
            s.table("userCar").remove(rel);
            if (num(rel.get("isDefault")) == 1) {
                Map<String, Object> next = defaultRelation(s, uid);
                if (next != null) next.put("isDefault", 1);
            }
            return ok("ok", "解绑成功");
        });
        s.on("/user/v1/tmsUserCar/updateDriverCarDefault", r -> {
            int uid = r.has("driverId") ? r.i("driverId", 0) : r.uid();
            Map<String, Object> rel = s.find("userCar", "relationId", r.need("relationId", "车辆信息有误"));
            if (rel == null || num(rel.get("userId")) != uid) throw fail(0, "车辆不存在");
            boolean on = r.i("isDefault", 1) == 1;
            if (on) for (Map<String, Object> x : s.select("userCar", x -> num(x.get("userId")) == uid)) x.put("isDefault", 0);
            rel.put("isDefault", on ? 1 : 0);
            return ok("ok", on ? "已设为默认车辆" : "已取消默认车辆");
        });
        // car sources
        s.on("/order/v1/tmsCarSource/save", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> src = VerifyApi.takeFields(r, row(), SOURCE);
            VerifyApi.needAll(src, new String[]{"carTypeName", "carWeight", "carLength", "carPerson", "carMobile",
                    "carLoadAddress1", "carUnloadAddress1"}, "车源信息不完整");
            src.put("sourceStatus", r.i("sourceStatus", 1));
            src.put("createUserId", u.get("userId"));
            if (!r.has("createUserName")) src.put("createUserName", u.get("userName"));
            src.put("createTime", r.p("createTime", StandInServer.now()));
            src.put("updateTime", r.p("updateTime", StandInServer.now()));
            s.insert("carSource", "sourcecId", src);
            return ok(row("sourcecId", src.get("sourcecId")), "车源发布成功");
        });
        s.on("/order/v1/tmsCarSource/list", r -> {
            int uid = r.has("createUserId") ? r.i("createUserId", 0) : r.uid();
            return page(newest(s.select("carSource", x -> num(x.get("createUserId")) == uid
                    && num(x.get("sourceStatus")) != -2 && (!r.has("sourceStatus") || eq(x.get("sourceStatus"), r.p("sourceStatus"))))), r);
        });
        s.on("/order/v1/tmsCarSource/update", r -> {
            Map<String, Object> src = s.find("carSource", "sourcecId", r.need("sourcecId", "车源信息有误"));
            if (src == null || num(src.get("sourceStatus")) == -2 || !eq(src.get("createUserId"), r.uid())) throw fail(0, "车源不存在");
            int st = r.i("sourceStatus", 1);
            if (st != 1 && st != -1 && st != -2) throw fail(0, "状态有误");
            src.put("sourceStatus", st);
            src.put("updateTime", r.p("updateTime", StandInServer.now()));
            return ok("ok", st == 1 ? "上线成功" : st == -1 ? "下线成功" : "删除成功");
        });
        // complaints
        s.on("/order/api/v1/tmsComplainType/findAll", r -> s.table("complainType"));
        s.on("/order/api/v1/tmsComplain/save", r -> {
            Map<String, Object> u = r.me();
            String content = r.need("complainContent", "请输入投诉内容");
            Map<String, Object> t = s.find("complainType", "complainTypeId", r.need("complainTypeId", "请选择投诉类型"));
            if (t == null) throw fail(0, "请选择投诉类型");
            Map<String, Object> c = s.insert("complain", "complainId", row("complainContent", content,
                    "complainTypeId", t.get("complainTypeId"), "complainTypeName", t.get("complainTypeName"),
                    "complainImg", r.p("complainImg", ""), "createUserId", u.get("userId"), "createUserName", u.get("userName"),
                    "complainStatus", 0, "createTime", StandInServer.now()));
            return ok(row("complainId", c.get("complainId")), "提交成功");
        });
        // tax registration and red packet
        s.on("/user/v1/tmsDriverTaxRegistration/save", r -> {
            Map<String, Object> u = r.userBy("userId");
            if (s.find("taxReg", "userId", u.get("userId")) != null) throw fail(0, "已提交税务登记，请勿重复提交");
            Map<String, Object> t = s.insert("taxReg", "registrationId", row("userId", u.get("userId"),
                    "userName", r.p("userName", str(u.get("userName"))), "taxImg", r.need("taxImg", "请上传税务登记截图！"),
                    "registrationStatus", 1, "redAmt", 0.0, "createTime", StandInServer.now()));
            return ok(row("registrationId", t.get("registrationId")), "已提交税务登记，请等待审核");
        });
        s.on("/user/v1/tmsDriverTaxRegistration/update", r -> {
            Map<String, Object> t = s.find("taxReg", "registrationId", r.need("registrationId", "登记信息有误"));
            if (t == null || !eq(t.get("userId"), r.userBy("userId").get("userId"))) throw fail(0, "登记信息不存在");
            if (num(t.get("registrationStatus")) != -1) throw fail(0, "当前状态不可修改");
            t.put("taxImg", r.need("taxImg", "请上传税务登记截图！"));
            t.put("registrationStatus", r.i("registrationStatus", 1));
            t.put("updateTime", StandInServer.now());
            return ok(row("registrationId", t.get("registrationId")), "已重新提交税务登记，请等待审核");
        });
        s.on("/order/v1/tmsTaxRedController/getTaxRed", r -> {
            Map<String, Object> t = s.find("taxReg", "registrationId", r.need("registrationId", "登记信息有误"));
            if (t == null || !eq(t.get("userId"), r.uid())) throw fail(0, "登记信息不存在");
            if (num(t.get("registrationStatus")) == 3) throw fail(0, "红包已领取");
            if (num(t.get("registrationStatus")) != 2) throw fail(0, "税务登记未审核通过");
            t.put("registrationStatus", 3);
            Map<String, Object> acc = WalletApi.account(s, r.uid());
            double amt = StandInServer.dbl(t.get("redAmt"));
            acc.put("balance", StandInServer.money(StandInServer.dbl(acc.get("balance")) + amt));
            WalletApi.addRecord(s, r.uid(), row("recodeType", 1, "recodeAmount", amt, "recodeThirdDesc", "1", "findStatus", 1));
            return ok(row("redAmt", amt), "领取成功");
        });
    }
}
