// Stand-in backend (not the real service): uploads with a plain OCR stand-in, real-name / driver-licence
// verification, vehicles and transport permits, the transport contract, the face check.
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static server.StandInServer.eq;
import static server.StandInServer.fail;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.row;
import static server.StandInServer.str;

final class VerifyApi {
    private VerifyApi() {
    }

    static final String[] IDCARD = {"idcardRealname", "idcardCode", "idcardAddress", "idcardStartDate", "idcardEndDate",
            "idcardFront", "idcardReverse", "lepUrlA", "lepUrlB"};
    static final String[] DRIVER = {"driverName", "driverLicence", "driverModel", "driverIssuedBy", "driverStartDate",
            "driverEndDate", "driverCertification", "driverLicenceImage", "driverLicenceReverseImage", "driverCertificationImage"};
    static final String[] CAR = {"carDrivingImage", "carDrivingImageSubface", "carCode", "carOwner", "carColor", "carModel",
            "motCarPlatetypeCode", "carEnergyType", "carProperty", "carWeight", "carDrivingSsuedBy", "carLength", "carLoad",
            "carDrivingRegistDate", "carDrivingIssueDate", "carVin", "carBrand", "carOwnerType", "carDrivingLicence",
            "transportBusinessLicense", "carTransportLicence", "carTransportLicenceImg", "transportBusinessLicenseImg",
            "driverQualificationImg", "driverQualification"};
    /** What the legacy one-page form (driverSave) sends of the ID card and the driver licence. */
    static final String[] IDCARD_FORM = {"idcardRealname", "idcardCode", "idcardAddress", "idcardFront"};
    static final String[] DRIVER_FORM = {"driverName", "driverLicence", "driverModel", "driverIssuedBy", "driverStartDate",
            "driverEndDate", "driverCertification", "driverLicenceImage"};
    /** Per upload type: the image field, then the fields the OCR stand-in reads. */
    static final Map<Integer, String[]> UPLOAD = new HashMap<>();

    static {
        UPLOAD.put(1, new String[]{"idcardFront", "lepUrlA", "idcardRealname", "idcardCode", "idcardAddress"});
        UPLOAD.put(14, new String[]{"idcardReverse", "lepUrlB", "issueDate", "expiryDate"});
        UPLOAD.put(3, new String[]{"driverLicenceImage", "driverName", "driverModel", "driverLicence", "driverCertification",
                "driverIssuedBy", "driverStartDate", "driverEndDate"});
        UPLOAD.put(15, new String[]{"driverLicenceReverseImage"});
        UPLOAD.put(16, new String[]{"driverCertificationImage"});
        UPLOAD.put(4, new String[]{"carDrivingImage", "carCode", "carOwner", "carProperty", "carVin", "carDrivingSsuedBy",
                "carDrivingRegistDate", "carDrivingIssueDate"});
        UPLOAD.put(20, new String[]{"carDrivingImageSubface", "overallDimension", "approvedLoad", "grossMass", "energyType"});
        UPLOAD.put(19, new String[]{"carTransportLicenceImg"});
        UPLOAD.put(2, new String[]{"bankImage", "bindBankAccount", "bindBankName", "bindBankId"});
        UPLOAD.put(8, new String[]{"carImage"});
        UPLOAD.put(9, new String[]{"driverQualificationImg"});
        UPLOAD.put(10, new String[]{"businessLicenseImg"});
        UPLOAD.put(100, new String[]{"pubImage"});
        UPLOAD.put(17, new String[]{"transportBusinessLicenseImg"});
        UPLOAD.put(18, new String[]{"driverQualificationImg"});
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** confirmStatus = 1 when the ID card and the driver licence are both approved. */
    static void refreshConfirm(StandInServer s, Map<String, Object> u) {
        Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
        Map<String, Object> d = s.find("driver", "userId", u.get("userId"));
        u.put("confirmStatus", idc != null && num(idc.get("idcardStatus")) == 1 && d != null && num(d.get("driverStatus")) == 1 ? 1 : 0);
    }

    /** Stores an upload and answers its URL plus what the OCR stand-in reads (the set-up values of that type). */
    static Map<String, Object> upload(StandInServer s, StandInServer.Req r, boolean picture) {
        StandInServer.Upload f = r.files.get("file");
        if (f == null) f = r.files.get("img");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || f.bytes.length == 0) throw fail(0, "请选择上传的图片");
        String url = s.storeFile(f.fileName, f.bytes, f.contentType);
        Map<String, Object> d = row("url", url);
        if (picture) return d;
        int type = r.i("type", 100);
        String[] keys = UPLOAD.get(type);
        if (keys == null) throw fail(0, "不支持的上传类型");
        d.put(keys[0], url);
        Map<String, Object> read = s.find("ocr", "type", type);
        for (int k = 1; k < keys.length; k++) {
            d.put(keys[k], keys[k].startsWith("lepUrl") ? url : read == null ? "" : str(read.get(keys[k])));
        }
        if (type == 2 && !str(d.get("bindBankName")).isEmpty() && str(d.get("bindBankId")).isEmpty()) {
            Map<String, Object> bc = s.find("bankCode", "bankName", d.get("bindBankName"));
            if (bc != null) d.put("bindBankId", bc.get("bankId"));
        }
        if (type == 2) d.put("bankName", d.get("bindBankName"));
        return d;
    }

    static Map<String, Object> takeFields(StandInServer.Req r, Map<String, Object> into, String[] keys) {
        for (String k : keys) if (r.has(k)) into.put(k, r.p(k));
        return into;
    }

    static void needAll(Map<String, Object> m, String[] keys, String msg) {
        for (String k : keys) if (str(m.get(k)).isEmpty()) throw fail(0, msg + "（" + k + "）");
    }

    static Object saveIdcard(StandInServer s, StandInServer.Req r, Map<String, Object> u, boolean update, String[] required) {
        Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
        if (update && idc == null) throw fail(0, "请先提交身份证认证");
        Map<String, Object> m = takeFields(r, idc == null ? row("userId", u.get("userId")) : s.copy(idc), IDCARD);
        needAll(m, required, "身份证信息不完整");
        String code = str(m.get("idcardCode")).toUpperCase().replace("Ⅹ", "X");
        if (!code.matches("\\d{17}[\\dX]")) throw fail(0, "身份证号格式不正确");
        m.put("idcardCode", code);
        if (m.containsKey("idcardEndDate") && str(m.get("idcardEndDate")).compareTo(today()) < 0) throw fail(0, "身份证已过期，请重新上传");
        for (Map<String, Object> o : s.table("idcard")) {
            if (code.equals(o.get("idcardCode")) && !eq(o.get("userId"), u.get("userId"))) throw fail(0, "该身份证已被其他账号认证");
        }
        m.put("idcardStatus", 1);
        m.put("updateTime", StandInServer.now());
        if (idc == null) s.insert("idcard", "idcardId", m);
        else idc.putAll(m);
        u.put("userName", m.get("idcardRealname"));
        refreshConfirm(s, u);
        return ok(row("idcardId", (idc == null ? m : idc).get("idcardId")), "身份证认证成功");
    }

    static Object saveDriver(StandInServer s, StandInServer.Req r, Map<String, Object> u, boolean update, String[] required) {
        Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
        if (idc == null) throw fail(0, "请先进行身份认证");
        Map<String, Object> d = s.find("driver", "userId", u.get("userId"));
        if (update && d == null) throw fail(0, "请先提交驾驶证认证");
        Map<String, Object> m = takeFields(r, d == null ? row("userId", u.get("userId")) : s.copy(d), DRIVER);
        needAll(m, required, "驾驶证信息不完整");
        String lic = str(m.get("driverLicence")).toUpperCase().replace("Ⅹ", "X");
        if (!lic.equals(idc.get("idcardCode"))) throw fail(0, "驾驶证与身份证不一致");
        if (str(m.get("driverEndDate")).compareTo(today()) < 0) throw fail(0, "驾驶证已过期");
        m.put("driverLicence", lic);
        m.put("groupId", r.i("groupId", num(u.get("groupId"))));
        m.put("driverStatus", 1);
        m.put("updateTime", StandInServer.now());
        if (d == null) s.insert("driver", "driverId", m);
        else d.putAll(m);
        refreshConfirm(s, u);
        return ok(row("driverId", (d == null ? m : d).get("driverId")), "驾驶证认证成功");
    }

    /** Car verified when driving licence and transport permit are both in. */
    static void refreshCar(Map<String, Object> car) {
        boolean full = !str(car.get("carCode")).isEmpty() && !str(car.get("carDrivingImage")).isEmpty()
                && !str(car.get("carTransportLicence")).isEmpty();
        car.put("confirmStatus", full ? 1 : 0);
    }

    static Object saveCar(StandInServer s, StandInServer.Req r, Map<String, Object> u) {
        int uid = num(u.get("userId"));
        Map<String, Object> car = r.has("carId") ? s.find("car", "carId", r.p("carId")) : null;
        if (r.has("carId") && car == null) throw fail(0, "车辆不存在");
        if (car != null) {
            if (MineApi.relation(s, uid, num(car.get("carId"))) == null) throw fail(0, "无权修改该车辆");
            takeFields(r, car, CAR);
            car.put("updateTime", StandInServer.now());
            refreshCar(car);
            return ok(row("carId", car.get("carId")), "信息更新成功");
        }
        String code = r.need("carCode", "请输入车牌号").toUpperCase();
        if (s.find("car", "carCode", code) != null) throw fail(0, "车辆在平台已经存在，请直接绑定");
        car = takeFields(r, row(), CAR);
        needAll(car, new String[]{"carDrivingImage", "carOwner", "carVin"}, "行驶证信息不完整");
        car.put("carCode", code);
        car.put("carStatus", 1);
        car.put("createTime", StandInServer.now());
        refreshCar(car);
        s.insert("car", "carId", car);
        MineApi.link(s, uid, num(car.get("carId")));
        return ok(row("carId", car.get("carId")), "车辆添加成功");
    }

    /** The road-transport permit number the freight-monitoring platform holds for a plate (computed from the plate). */
    static String roadTransportNo(String plate) {
        return String.format("3401%08d", Math.abs(plate.hashCode()) % 100000000);
    }

    static String contractUrl(StandInServer s, Map<String, Object> u) {
        Object url = u.get("contractTemplate");
        if (url == null) {
            byte[] pdf = Fixtures.pdfBytes("网货托运合同 " + u.get("userName") + " " + u.get("userMobile"));
            url = s.storeFile("contract_" + u.get("userId") + ".pdf", pdf, "application/pdf");
            u.put("contractTemplate", url);
        }
        return url.toString();
    }

    static void register(StandInServer s) {
        s.on("/order/v1/pub/upload/upLoadImg", r -> upload(s, r, false));
        s.on("/order/v1/pub/upload/upLoadPicture", r -> upload(s, r, true));
        s.on("/user/v1/register/findCarOwnerAuth", r -> {
            Map<String, Object> u = r.me();
            refreshConfirm(s, u);
            Map<String, Object> d = row("tmsUser", row("userId", u.get("userId"), "confirmStatus", u.get("confirmStatus"),
                    "userName", u.get("userName"), "userMobile", u.get("userMobile")));
            Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
            Map<String, Object> dr = s.find("driver", "userId", u.get("userId"));
            if (idc != null) d.put("tmsUserIdcard", idc);
            if (dr != null) d.put("tmsUserDriver", dr);
            return d;
        });
        s.on("/user/v1/tmsUserDriver/queryUserAccountInfo", r -> {
            Map<String, Object> u = r.userBy("userId");
            Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
            if (idc != null && str(idc.get("idcardEndDate")).compareTo(today()) < 0) throw fail(-3, "身份证已过期，请重新上传");
            Map<String, Object> a = WalletApi.account(s, num(u.get("userId")));
            return row("userId", u.get("userId"), "accountId", a.get("accountId"), "confirmStatus", u.get("confirmStatus"));
        });
        s.on("/user/v1/tmsUserDriver/driverSaveStep", r -> {
            Map<String, Object> u = r.userBy("userId");
            if ("tmsUserIdcard".equals(r.p("type"))) return saveIdcard(s, r, u, false, IDCARD);
            if ("tmsUserDriver".equals(r.p("type"))) return saveDriver(s, r, u, false, DRIVER);
            throw fail(0, "认证类型有误");
        });
        s.on("/user/v1/tmsUserIdcard/update", r -> saveIdcard(s, r, r.userBy("userId"), true, IDCARD));
        s.on("/user/v1/tmsUserDriver/update", r -> saveDriver(s, r, r.userBy("userId"), true, DRIVER));
        s.on("/user/v1/tmsUserDriver/driverSave", r -> {
            Map<String, Object> u = r.userBy("userId");
            saveIdcard(s, r, u, false, IDCARD_FORM);
            saveDriver(s, r, u, false, DRIVER_FORM);
            if (r.has("carCode") || r.has("carId")) saveCar(s, r, u);
            if (r.has("bindBankAccount") && s.find("bank", "bindBankAccount", r.p("bindBankAccount")) == null) {
                s.insert("bank", "bindId", row("userId", u.get("userId"), "bankId", r.i("bindBankId", 0),
                        "bankName", r.p("bankName", ""), "bindBankAccount", r.p("bindBankAccount"),
                        "bindBankRealname", r.p("bindBankRealname", ""), "bindBankIdcard", r.p("bindBankIdcard", ""),
                        "bindBankMobile", r.p("bindBankMobile", ""), "bandBankStatus", 0, "jdBindStatus", 0,
                        "createTime", StandInServer.now()));
            }
            return ok(row("userId", u.get("userId")), "信息提交成功");
        });
        s.on("/user/v1/tmsUserCar/driverSaveCarStep", r -> saveCar(s, r, r.userBy("userId")));
        s.on("/user/v1/tmsUserCar/driverSaveCar", r -> saveCar(s, r, r.userBy("userId")));
        s.on("/user/v1/tmsUserCar/findByCardCode", r -> {
            Map<String, Object> car = s.find("car", "carCode", r.need("carCode", "请输入车牌号").toUpperCase());
            if (car == null) throw fail(0, "车辆不存在");
            return car;
        });
        s.on("/user/v1/tmsUserCar/driverBindCar", r -> {
            Map<String, Object> u = r.userBy("userId");
            Map<String, Object> car = s.find("car", "carId", r.need("carId", "车辆信息有误"));
            if (car == null) throw fail(0, "车辆不存在");
            if (MineApi.relation(s, num(u.get("userId")), num(car.get("carId"))) != null) throw fail(0, "该车辆已绑定");
            MineApi.link(s, num(u.get("userId")), num(car.get("carId")));
            return ok(row("carId", car.get("carId")), "添加车辆成功");
        });
        s.on("/order/v1/pub/findIcreditNum", r -> {
            String plate = r.need("plateNum", "请输入车牌号").toUpperCase();
            Map<String, Object> car = s.find("car", "carCode", plate);
            String num = car != null && !str(car.get("carTransportLicence")).isEmpty() ? str(car.get("carTransportLicence"))
                    : roadTransportNo(plate);
            return row("plateNum", plate, "plateColor", r.p("plateColor", "2"), "roadTransport", num);
        });
        s.on("/user/api/v1/tmsDriverContract/driverContract", r -> contractUrl(s, r.userBy("userId")));
        s.on("/user/v1/tmsUser/update", r -> {
            Map<String, Object> u = r.me();
            if (r.has("userId") && !eq(r.p("userId"), u.get("userId"))) throw fail(0, "无权修改该用户");
            String img = r.need("userContractImg", "合同信息有误");
            if (!img.equals(u.get("contractTemplate")) && s.fileAt(img) == null) throw fail(0, "合同文件不存在");
            u.put("userContractImg", img);
            u.put("contractSignTime", StandInServer.now());
            return ok("ok", "合同签署成功");
        });
        s.on("/user/v1/pub/get/faceid", r -> {
            StandInServer.Upload f = r.files.get("img");
            if (f == null || f.bytes.length == 0) throw fail(0, "请上传人脸照片");
            Map<String, Object> idc = r.user == null ? null : s.find("idcard", "userId", r.user.get("userId"));
            if (idc == null) throw fail(0, "人脸比对失败：请先进行身份认证");
            // The photo is only stored and never compared with the ID card: any non-empty image
            // from a user who has an ID card on record gets a success answer here, whereas a real
            // face comparison can reject a face that does not match.
            Map<String, Object> face = s.insert("face", "faceId", row("userId", idc.get("userId"),
                    "url", s.storeFile(f.fileName, f.bytes, f.contentType), "createTime", StandInServer.now()));
            return ok(row("faceId", face.get("faceId")), "人脸识别成功");
        });
    }
}
