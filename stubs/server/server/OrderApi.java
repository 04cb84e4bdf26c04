// Stand-in backend (not the real service): goods plans (orders), waybills (shippings) and their states,
// weighbridge (Qianyun) data, evaluations, legacy trucking dispatch.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

final class OrderApi {
    private OrderApi() {
    }

    /** Waybill states: -5 under review, 0 to pick up, 1 to unload, 2/12 to sign, 11 finance review, 3 to settle, 4 done. */
    static final String[] TIME_OF_STATUS = {"1:finishLoadTime", "2:finishUnloadTime", "12:finishUnloadTime",
            "11:finishSignTime", "3:financeConfirmTime", "4:updateTime"};

    static String code(String prefix, int id) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
    }

    /** A goods plan published by a shipper (goodsWaitQty = what is still free to dispatch). */
    static Map<String, Object> addOrder(StandInServer s, Map<String, Object> f) {
        int id = s.nextId();
        Map<String, Object> o = row("orderId", id, "orderCode", code("DD", id), "orderName", "货源" + id, "orderType", 0,
                "orderStatus", 2, "orderPlanStatus", 1, "orderSettlementClass", 1, "orderSettlementUnitprice", 100.0,
                "groupId", 1, "groupCompany", "测试货主公司", "goodsName", "煤炭", "goodsSettlementUnit", "吨",
                "goodsSettlementQty", 1000.0,
                "loadProvinceName", "安徽省", "loadCityName", "合肥市", "loadAreaName", "蜀山区", "orderLoadAddress", "合肥市蜀山区1号",
                "orderLoadContacter", "张三", "orderLoadContactMobile", "13800000001", "orderLoadLat", 31.82, "orderLoadLon", 117.22,
                "unloadProvinceName", "江苏省", "unloadCityName", "南京市", "unloadAreaName", "玄武区", "orderUnloadDetail", "南京市玄武区2号",
                "orderUnloadContacter", "李四", "orderUnloadContactMobile", "13800000002", "orderUnloadLat", 32.05, "orderUnloadLon", 118.79,
                "logisticsInfoFee", 0.0, "insureEnable", 0, "goodsCost", 0.0, "insureRate", 0.0,
                "orderSource", 1, "orderSourceType", 0, "orderLoadArea", 340104, "orderUnloadArea", 320102,
                "payInAdvanceEnable", 0, "payInAdvanceExamine", 0, "payInAdvanceExamineType", 0, "payInAdvanceAmount", 0.0,
                "displayAmountEnable", 0, "isNumberUploadEnable", 0, "createTime", StandInServer.now());
        if (f != null) o.putAll(f);
        if (o.get("goodsWaitQty") == null) o.put("goodsWaitQty", o.get("goodsSettlementQty"));
        return s.insert("order", "orderId", o);
    }

    static Map<String, Object> rule(Map<String, Object> o) {
        return row("displayAmountEnable", o.get("displayAmountEnable"), "payInAdvanceEnable", o.get("payInAdvanceEnable"),
                "payInAdvanceExamine", o.get("payInAdvanceExamine"), "payInAdvanceExamineType", o.get("payInAdvanceExamineType"),
                "payInAdvanceAmount", o.get("payInAdvanceAmount"), "isNumberUploadEnable", o.get("isNumberUploadEnable"));
    }

    /** The order as the app reads it (tmsOrderRule and tmsOrderGoodsList nested). */
    static Map<String, Object> orderView(StandInServer s, Map<String, Object> o, double lat, double lon) {
        Map<String, Object> v = s.copy(o);
        v.put("tmsOrderRule", rule(o));
        List<Object> goods = new ArrayList<>();
        goods.add(row("orderGoodsId", o.get("orderId"), "orderId", o.get("orderId"), "orderCode", o.get("orderCode"),
                "goodsName", o.get("goodsName"), "goodsSettlementUnit", o.get("goodsSettlementUnit"),
                "goodsSettlementQty", o.get("goodsSettlementQty"), "goodsWaitQty", o.get("goodsWaitQty")));
        v.put("tmsOrderGoodsList", goods);
        v.put("distance", lat == 0 && lon == 0 ? 0 : Math.round(metres(lat, lon, dbl(o.get("orderLoadLat")), dbl(o.get("orderLoadLon")))));
        return v;
    }

    static double metres(double la1, double lo1, double la2, double lo2) {
        double r = 6371000, p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double dp = p2 - p1, dl = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static boolean contains(Object field, String part) {
        return str(field).contains(part);
    }

    /** A waybill for the driver on the order, in the given state (test set-up and dispatch). */
    static Map<String, Object> addShipping(StandInServer s, Map<String, Object> o, Map<String, Object> driver,
                                           Map<String, Object> car, double qty, int status) {
        int id = s.nextId();
        double price = dbl(o.get("orderSettlementUnitprice"));
        Map<String, Object> sh = row("shippingId", id, "shippingCode", code("YD", id), "shippingStatus", status,
                "orderId", o.get("orderId"), "orderCode", o.get("orderCode"), "groupId", o.get("groupId"),
                "groupCompany", o.get("groupCompany"), "orderSource", o.get("orderSource"), "orderSourceType", o.get("orderSourceType"),
                "shippingLoadProvince", o.get("loadProvinceName"), "shippingLoadCity", o.get("loadCityName"),
                "shippingLoadAreaName", o.get("loadAreaName"), "shippingLoadArea", o.get("orderLoadArea"),
                "shippingLoadAddress", o.get("orderLoadAddress"), "shippingLoadContacter", o.get("orderLoadContacter"),
                "shippingLoadLat", o.get("orderLoadLat"), "shippingLoadLon", o.get("orderLoadLon"),
                "shippingUnloadProvince", o.get("unloadProvinceName"), "shippingUnloadCity", o.get("unloadCityName"),
                "shippingUnloadAreaName", o.get("unloadAreaName"), "shippingUnloadArea", o.get("orderUnloadArea"),
                "shippingUnloadAddress", o.get("orderUnloadDetail"), "shippingUnloadContacter", o.get("orderUnloadContacter"),
                "shippingUnloadLat", o.get("orderUnloadLat"), "shippingUnloadLon", o.get("orderUnloadLon"),
                "shippingDriverId", driver.get("userId"), "shippingDriverName", driverName(s, driver),
                "shippingDriverMobile", driver.get("userMobile"),
                "shippingCarId", car == null ? 0 : car.get("carId"), "shippingCarCode", car == null ? "" : car.get("carCode"),
                "shippingSettlementUnitprice", price, "shippingFreightTotal", qty, "shippingPayableAmt", money(price * qty),
                "shippingFinalAmt", money(price * qty), "logisticsInfoPrice", o.get("logisticsInfoFee"),
                "shippingPremiumAmt", 0.0, "shippingAdvanceAmt", 0.0, "shippingCardAmt", 0.0, "shippingCashAmt", money(price * qty),
                "shippingManagementAmt", 0.0, "shippingOtherDeduct", 0.0, "shippingOtherAmtDesc", "",
                "shippingDeficitWay", 0, "shippingDeficitValue", 0.0, "shippingDeficitUnitprice", 0.0,
                "shippingRiseValue", 0.0, "shippingRiseUnitprice", 0.0, "oilOrGas", 0, "oilGasCardNo", "", "etcCardNo", "",
                "shippingPaySource", 1, "shippingPayUserId", driver.get("userId"), "shippingPayUserName", driverName(s, driver),
                "driverInsureEnable", 0, "finishLoadTotal", 0.0, "finishUnloadTotal", 0.0, "finishLoadBill", "", "finishUnloadBill", "",
                "finishLoadImage", "", "finishUnloadImage", "", "financeConfirmTime", "", "appraisalDriverId", 0, "createTime", StandInServer.now(),
                "updateTime", StandInServer.now());
        List<Object> goods = new ArrayList<>();
        goods.add(row("goodsName", o.get("goodsName"), "goodsSettlementUnit", o.get("goodsSettlementUnit")));
        sh.put("tmsShippingGoodsList", goods);
        sh.put("tmsOrderRule", rule(o));
        s.insert("shipping", "shippingId", sh);
        stamp(sh, status);
        return sh;
    }

    static String driverName(StandInServer s, Map<String, Object> u) {
        Map<String, Object> d = s.find("driver", "userId", u.get("userId"));
        Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
        return d != null ? str(d.get("driverName")) : idc != null ? str(idc.get("idcardRealname")) : str(u.get("userName"));
    }

    /** Fills the time nodes up to the status. */
    static void stamp(Map<String, Object> sh, int status) {
        String now = StandInServer.now();
        int rank = rank(status);
        for (String t : TIME_OF_STATUS) {
            String[] p = t.split(":");
            if (rank >= rank(Integer.parseInt(p[0])) && str(sh.get(p[1])).isEmpty()) sh.put(p[1], now);
        }
        sh.put("updateTime", now);
    }

    static int rank(int status) {
        switch (status) {
            case -5: return 0;
            case 0: return 1;
            case 1: return 2;
            case 2: case 12: return 3;
            case 11: return 4;
            case 3: return 5;
            case 4: return 6;
            default: return -1;
        }
    }

    /** Moves a waybill to a state as the shipper/finance side would; reaching 4 pays the freight into the payee's wallet. */
    static void setStatus(StandInServer s, Map<String, Object> sh, int status) {
        int old = num(sh.get("shippingStatus"));
        sh.put("shippingStatus", status);
        stamp(sh, status);
        if (status == 4 && old != 4) {
            int payee = num(sh.get("shippingPayUserId"));
            double amt = dbl(sh.get("shippingFinalAmt"));
            Map<String, Object> acc = WalletApi.account(s, payee);
            acc.put("balance", money(dbl(acc.get("balance")) + amt));
            WalletApi.addRecord(s, payee, row("recodeType", 1, "recodeAmount", amt, "recodeStatus", 1, "findStatus", 1,
                    "recodeThirdDesc", "运费收入", "recodeInvoiceId", sh.get("shippingId"), "shippingPayUserId", payee));
        }
    }

    static Map<String, Object> shipping(StandInServer s, StandInServer.Req r) {
        Map<String, Object> sh = s.find("shipping", "shippingId", r.need("shippingId", "运单ID不能为空"));
        if (sh == null) throw fail(0, "运单不存在");
        return sh;
    }

    /** Grab (appRobShipping) and QR dispatch (saveByQCode). */
    static Object dispatchOrder(StandInServer s, StandInServer.Req r, String okMsg) {
        Map<String, Object> driver = r.userBy("shippingDriverId");
        Map<String, Object> o = s.find("order", "orderId", r.need("orderId", "计划信息有误"));
        if (o == null || num(o.get("orderStatus")) != 2) throw fail(0, "计划不存在或已关闭");
        VerifyApi.refreshConfirm(s, driver);
        if (num(driver.get("confirmStatus")) != 1) throw fail(0, "请先完成身份认证");
        Map<String, Object> car = s.find("car", "carId", r.need("shippingCarId", "请选择车辆"));
        if (car == null || MineApi.relation(s, num(driver.get("userId")), num(car.get("carId"))) == null) throw fail(0, "车辆不存在");
        if (num(car.get("confirmStatus")) != 1) throw fail(0, "车辆未认证通过");
        double qty = r.d("shippingFreightTotal", -1);
        if (qty <= 0) throw fail(0, "请检查输入货量！");
        if (qty > dbl(o.get("goodsWaitQty"))) throw fail(0, "派单货量应小于计划货量！");
        boolean review = num(o.get("payInAdvanceEnable")) == 1 && num(o.get("payInAdvanceExamine")) == 1
                && num(o.get("payInAdvanceExamineType")) != 1;
        Map<String, Object> sh = addShipping(s, o, driver, car, qty, review ? -5 : 0);
        o.put("goodsWaitQty", money(dbl(o.get("goodsWaitQty")) - qty));
        int paySource = r.i("shippingPaySource", 1);
        sh.put("shippingPaySource", paySource);
        if (paySource == 2) {
            Map<String, Object> cap = s.find("user", "userId", r.need("shippingPayUserId", "请选择车队长"));
            if (cap == null) throw fail(0, "车队长不存在");
            sh.put("shippingPayUserId", cap.get("userId"));
            sh.put("shippingPayUserName", cap.get("userName"));
        } else if (r.has("shippingPayCardId")) {
            Map<String, Object> card = s.find("bank", "bindId", r.p("shippingPayCardId"));
            if (card == null || !eq(card.get("userId"), driver.get("userId"))) throw fail(0, "银行卡与本人不一致");
            sh.put("shippingPayBank", r.p("shippingPayBank", str(card.get("bankName"))));
            sh.put("shippingPayCardId", card.get("bindId"));
        }
        if (num(o.get("payInAdvanceEnable")) == 1) sh.put("shippingAdvanceAmt", o.get("payInAdvanceAmount"));
        if (r.i("driverInsureEnable", 0) == 1) {
            sh.put("driverInsureEnable", 1);
            sh.put("shippingPremiumAmt", money(r.d("goodsCost", dbl(o.get("goodsCost"))) * qty * dbl(o.get("insureRate")) / 10000));
        }
        sh.put("shippingOtherAmtDesc", r.p("shippingOtherAmtDesc", ""));
        if (r.has("shippingDriverMobile")) sh.put("shippingDriverMobile", r.p("shippingDriverMobile"));
        return ok(row("shippingId", sh.get("shippingId"), "shippingCode", sh.get("shippingCode")), okMsg);
    }

    static void register(StandInServer s) {
        s.on("/order/v1/order/list", r -> {
            List<String> types = Arrays.asList(r.p("orderTypeArray", "0,2,3").split(","));
            int status = r.i("orderStatus", 2), plan = r.i("orderPlanStatus", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newest(s.select("order", o -> types.contains(str(o.get("orderType")))
                    && num(o.get("orderStatus")) == status && num(o.get("orderPlanStatus")) == plan
                    && dbl(o.get("goodsWaitQty")) > 0
                    && (!r.has("goodsName") || contains(o.get("goodsName"), r.p("goodsName")))
                    && (!r.has("orderLoadAddress") || contains(o.get("loadProvinceName") + "" + o.get("loadCityName") + o.get("orderLoadAddress"), r.p("orderLoadAddress")))
                    && (!r.has("orderUnloadDetail") || contains(o.get("unloadProvinceName") + "" + o.get("unloadCityName") + o.get("orderUnloadDetail"), r.p("orderUnloadDetail")))))) {
                out.add(orderView(s, o, r.d("lat", 0), r.d("lon", 0)));
            }
            return page(out, r);
        });
        s.on("/order/v1/order/getByOrderCode", r -> {
            Map<String, Object> o = s.find("order", "orderCode", r.need("orderCode", "计划编号不能为空"));
            if (o == null) throw fail(0, "计划不存在");
            return orderView(s, o, 0, 0);
        });
        s.on("/order/v1/tmsShipping/appRobShipping", r -> {
            r.need("logisticsGroupId", "物流公司信息有误");
            return dispatchOrder(s, r, "抢单成功");
        });
        s.on("/order/v1/tmsShipping/saveByQCode", r -> dispatchOrder(s, r, "接单成功"));
        s.on("/order/v1/tmsShipping/get/onshipping", r -> {
            int driver = r.has("shippingDriverId") ? r.i("shippingDriverId", 0) : r.uid();
            List<String> want = r.i("flag", 0) == 1 ? Arrays.asList("0", "1") : r.has("shippingStatusList")
                    ? Arrays.asList(r.p("shippingStatusList").split(",")) : Arrays.asList(String.valueOf(r.i("shippingStatus", 0)));
            return page(newest(s.select("shipping", sh -> num(sh.get("shippingDriverId")) == driver
                    && want.contains(String.valueOf(num(sh.get("shippingStatus")))))), r);
        });
        s.on("/order/v1/tmsShipping/getById", r -> shipping(s, r));
        s.on("/order/v1/tmsShipping/appupload/img", r -> {
            Map<String, Object> sh = shipping(s, r);
            if (!eq(sh.get("shippingDriverId"), r.uid())) throw fail(0, "无权操作该运单");
            int cur = num(sh.get("shippingStatus")), want = r.i("shippingStatus", -99);
            boolean pickUp = want == 1 && cur == 0, unload = want == 2 && cur == 1, redo = want == cur && (cur == 2 || cur == 12);
            if (!pickUp && !unload && !redo) throw fail(0, "运单状态已变更，请刷新后重试");
            if (pickUp || redo) copyIf(r, sh, "loadBill", "finishLoadBill", "finishLoadTotal", "finishLoadTotal",
                    "finishLoadBoundNo", "finishLoadBoundNo", "loadAdress", "finishLoadAddress", "finishLoadTime", "finishLoadTime");
            if (unload || redo) copyIf(r, sh, "unLoadBill", "finishUnloadBill", "finishUnloadTotal", "finishUnloadTotal",
                    "finishUnloadBoundNo", "finishUnloadBoundNo", "unLoadAdress", "finishUnloadAddress", "finishUnloadTime", "finishUnloadTime");
            if (pickUp && (str(sh.get("finishLoadBill")).isEmpty() || !r.has("finishLoadTotal"))) throw fail(0, "请上传提货单");
            if (unload && (str(sh.get("finishUnloadBill")).isEmpty() || !r.has("finishUnloadTotal"))) throw fail(0, "请上传卸货单");
            if (r.has("lat")) sh.put(pickUp ? "finishLoadLat" : "finishUnloadLat", r.p("lat"));
            if (r.has("lon")) sh.put(pickUp ? "finishLoadLon" : "finishUnloadLon", r.p("lon"));
            if (pickUp || unload) {
                sh.put("shippingStatus", want);
                stamp(sh, want);
            }
            sh.put("updateTime", StandInServer.now());
            return ok(row("shippingId", sh.get("shippingId"), "shippingStatus", sh.get("shippingStatus")),
                    pickUp ? "提货成功" : unload ? "卸货成功" : "上传成功");
        });
        s.on("/order/v1/qianyun/findShippingByQianYun", r -> {
            Map<String, Object> sh = shipping(s, r);
            int type = r.i("shippingType", 1);
            Map<String, Object> w = s.find("weigh", "key", sh.get("shippingId") + ":" + type);
            if (w == null) return ok(row(), "请等待磅房推送消息！");
            Map<String, Object> v = s.copy(sh);
            if (type == 1) {
                v.put("finishLoadTotal", w.get("qty"));
                v.put("finishLoadBill", w.get("bill"));
            } else {
                v.put("finishUnloadTotal", w.get("qty"));
                v.put("finishUnloadBill", w.get("bill"));
            }
            return row("shippingText", s.gson.toJson(v));
        });
        s.on("/order/v1/tmsShipping/getCaptainShippingList", r -> {
            int capUser = r.has("carCaptainUserId") ? r.i("carCaptainUserId", 0) : r.uid();
            List<String> sts = Arrays.asList(r.p("shippingStatusString", "0,1").split(","));
            List<Integer> drivers = FleetApi.driversOf(s, capUser);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sh : newest(s.table("shipping"))) {
                boolean mine = drivers.contains(num(sh.get("shippingDriverId"))) || num(sh.get("shippingPayUserId")) == capUser;
                if (!mine || !sts.contains(String.valueOf(num(sh.get("shippingStatus"))))) continue;
                if (r.has("shippingDriverName") && !contains(sh.get("shippingDriverName"), r.p("shippingDriverName"))) continue;
                if (r.has("shippingLoadAddress") && !contains(sh.get("shippingLoadProvince") + "" + sh.get("shippingLoadCity") + sh.get("shippingLoadAddress"), r.p("shippingLoadAddress"))) continue;
                if (r.has("shippingUnloadAddress") && !contains(sh.get("shippingUnloadProvince") + "" + sh.get("shippingUnloadCity") + sh.get("shippingUnloadAddress"), r.p("shippingUnloadAddress"))) continue;
                out.add(sh);
            }
            return page(out, r);
        });
        s.on("/order/v1/tmsShipping/captain/sendMail", r -> {
            String mail = r.p("mailUrl", "");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(0, "邮箱格式不正确");
            int cap = r.has("captainUserId") ? r.i("captainUserId", 0) : r.uid();
            s.insert("mail", "mailId", row("captainUserId", cap, "mailUrl", mail, "createTime", StandInServer.now(),
                    "shippingCount", FleetApi.stats(s, cap).get("shippingCount")));
            return ok("ok", "数据已发送至" + mail);
        });
        // evaluations
        s.on("/order/api/v1/tmsDriverAppraisal/save", r -> {
            Map<String, Object> sh = shipping(s, r);
            if (!eq(sh.get("shippingDriverId"), r.uid())) throw fail(0, "无权评价该运单");
            if (num(sh.get("shippingStatus")) != 4 && num(sh.get("shippingStatus")) != 3) throw fail(0, "运单未完成，暂不能评价");
            if (num(sh.get("appraisalDriverId")) > 0) throw fail(0, "该运单已评价");
            int star = r.i("appraisalDriverStar", 0);
            if (star < 1 || star > 5) throw fail(0, "请评价满意度");
            Map<String, Object> a = s.insert("driverAppraisal", "appraisalDriverId", row("shippingId", sh.get("shippingId"),
                    "appraisalDriverStar", star, "appraisalDriverDesc", r.p("appraisalDriverDesc", ""), "appraisalImg", r.p("appraisalImg", ""),
                    "createUserId", r.uid(), "userName", sh.get("groupCompany"), "createTime", StandInServer.now(),
                    "shippingCode", sh.get("shippingCode"), "orderCode", sh.get("orderCode"),
                    "shippingLoadAddress", sh.get("shippingLoadAddress"), "shippingUnloadAddress", sh.get("shippingUnloadAddress")));
            sh.put("appraisalDriverId", a.get("appraisalDriverId"));
            return ok(row("appraisalDriverId", a.get("appraisalDriverId")), "评价成功");
        });
        s.on("/order/api/v1/tmsDriverAppraisal/list", r -> {
            int uid = r.has("createUserId") ? r.i("createUserId", 0) : r.uid();
            return page(newest(s.select("driverAppraisal", a -> num(a.get("createUserId")) == uid)), r);
        });
        s.on("/order/api/v1/tmsDriverAppraisal/get", r -> {
            Map<String, Object> a = s.find("driverAppraisal", "appraisalDriverId", r.need("id", "评价ID不能为空"));
            if (a == null) throw fail(0, "评价不存在");
            return a;
        });
        s.on("/order/api/v1/tmsGroupAppraisal/list", r -> {
            int uid = r.has("createUserId") ? r.i("createUserId", 0) : r.uid();
            return page(newest(s.select("groupAppraisal", a -> num(a.get("driverId")) == uid)), r);
        });
        // legacy trucking dispatch
        s.on("/order/v1/trucking/get/price", r -> {
            Map<String, Object> t = s.find("trucking", "truckingCode", r.need("truckingCode", "派车单号不能为空"));
            if (t == null) throw fail(0, "派车单不存在");
            return t;
        });
        s.on("/order/v1/tmsShipping/sendCar", r -> {
            Map<String, Object> t = s.find("trucking", "truckingCode", r.need("truckingCode", "派车单号不能为空"));
            if (t == null) throw fail(0, "派车单不存在");
            if (num(t.get("sent")) == 1) throw fail(0, "该派车单已确认");
            Map<String, Object> driver = r.has("phone") ? AccountApi.byMobile(s, r.p("phone")) : r.me();
            if (driver == null) throw fail(0, "司机不存在");
            Map<String, Object> o = s.find("order", "orderId", t.get("orderId"));
            Map<String, Object> sh = null;
            if (o != null) {
                Map<String, Object> rel = MineApi.defaultRelation(s, num(driver.get("userId")));
                sh = addShipping(s, o, driver, rel == null ? null : s.find("car", "carId", rel.get("carId")),
                        dbl(t.get("truckingFreightTotal")), 0);
            }
            t.put("sent", 1);
            t.put("adminUserId", r.p("adminUserId", ""));
            // the app reads the waybill made for the trucking (an OrderBean)
            return ok(sh == null ? row("truckingCode", t.get("truckingCode")) : sh, "派车成功");
        });
    }

    /** Copies request params into fields: pairs of (param, field), only when the param is sent. */
    static void copyIf(StandInServer.Req r, Map<String, Object> into, String... pairs) {
        for (int k = 0; k + 1 < pairs.length; k += 2) if (r.has(pairs[k])) into.put(pairs[k + 1], r.p(pairs[k]));
    }
}
