// Stand-in backend (not the real service): wallet accounts, bill records, bank cards, bank codes and
// the payment platform (CPCN) as a plain stand-in: account opening, card activation, agreement, withdrawal.
package server;

import java.text.SimpleDateFormat;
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

/**
 * Registers wallet, bank-card and payment-platform routes on the given StandInServer, keeping all
 * state in its account, recode, bank and bankCode tables. register seeds bankCode with one row per
 * BANKS entry, then wires each route; account creates a user's wallet row on first lookup, and
 * each route that reads a balance or flag gets the row through it. The checks enforce an order: a
 * card with bandBankStatus 1 must exist before personalApply sets cpcnOpened, signProtocol answers
 * code 20 until then, and signConfirm sets agreementSigned only when the SMS code and the token
 * stored by signProtocol match. The cpcn Withdraw route also needs cpcnOpened and a card whose
 * jdBindStatus was set to 1 by persionCheckBindingCardSmsCode. Both withdrawal routes end in
 * withdraw, which checks the pay password, card status, amount and balance, then lowers the
 * balance and adds a type-2 record.
 */
final class WalletApi {
    private WalletApi() {
    }

    static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行"};

    /** The user's wallet account (made on first use). */
    static Map<String, Object> account(StandInServer s, int userId) {
        Map<String, Object> a = s.find("account", "userId", userId);
        if (a == null) {
            a = s.insert("account", "accountId", row("userId", userId, "accountType", 2, "balance", 0.0,
                    "cpcnOpened", 0, "agreementSigned", 0, "bankAccountAlias", "", "jdFinishTime", ""));
        }
        return a;
    }

    static Map<String, Object> addRecord(StandInServer s, int userId, Map<String, Object> f) {
        int id = s.nextId();
        Map<String, Object> r = row("recodeId", id, "userId", userId, "recodeOwnerType", 2, "recodeType", 1,
                "recodeThirdDesc", "", "recodeAmount", 0.0, "recodeStatus", 1, "recodeCode", "LS" + id,
                "recodeBankCode", "", "recodeInvoiceId", 0, "findStatus", 1, "shippingPayUserId", userId,
                "createTime", StandInServer.now(), "updateTime", StandInServer.now());
        if (f != null) r.putAll(f);
        return s.insert("recode", "recodeId", r);
    }

    static void seed(StandInServer s) {
        for (int k = 0; k < BANKS.length; k++) {
            s.insert("bankCode", null, row("bankId", 100 + k, "bankName", BANKS[k], "bankCode", String.format("%03d", 100 + k)));
        }
    }

    static List<Map<String, Object>> cards(StandInServer s, int userId) {
        return s.select("bank", b -> num(b.get("userId")) == userId);
    }

    static Map<String, Object> myCard(StandInServer s, StandInServer.Req r, String key) {
        Map<String, Object> b = s.find("bank", "bindId", r.need(key, "请选择银行卡"));
        if (b == null || !eq(b.get("userId"), r.userBy("userId").get("userId"))) throw fail(0, "银行卡不存在");
        return b;
    }

    /** Card checks shared by save and bankCard4C. */
    static void checkCard(StandInServer s, StandInServer.Req r, Map<String, Object> u) {
        String acc = r.need("bindBankAccount", "请输入银行卡号").replace(" ", "");
        if (!acc.matches("\\d{12,19}")) throw fail(0, "银行卡号格式不正确");
        r.need("bindBankRealname", "请输入持卡人姓名");
        r.need("bindBankIdcard", "请输入身份证号");
        String mobile = r.need("bindBankMobile", "请输入手机号");
        Map<String, Object> idc = s.find("idcard", "userId", u.get("userId"));
        if (idc != null && (!eq(idc.get("idcardRealname"), r.p("bindBankRealname"))
                || !str(idc.get("idcardCode")).equalsIgnoreCase(r.p("bindBankIdcard")))) {
            throw fail(0, "持卡人信息与实名认证信息不一致");
        }
        if (!s.useSmsCode(mobile, r.need("code", "请输入验证码"))) throw fail(0, "验证码错误");
    }

    static Object withdraw(StandInServer s, StandInServer.Req r, Map<String, Object> card) {
        Map<String, Object> u = r.me();
        Map<String, Object> acc = account(s, num(u.get("userId")));
        if (str(u.get("userPayPwd")).isEmpty()) throw fail(0, "请先设置支付密码");
        if (!str(u.get("userPayPwd")).equals(r.p("pwd"))) throw fail(0, "支付密码错误");
        if (num(card.get("bandBankStatus")) != 1) throw fail(0, "银行卡未审核通过");
        double amount = r.d("amount", 0);
        if (amount <= 0) throw fail(0, "请输入提现金额");
        if (amount > dbl(acc.get("balance"))) throw fail(0, "提现金额大于余额，不允许提现");
        acc.put("balance", money(dbl(acc.get("balance")) - amount));
        Map<String, Object> rec = addRecord(s, num(u.get("userId")), row("recodeType", 2, "recodeAmount", amount,
                "recodeStatus", 0, "findStatus", 0, "recodeThirdDesc", r.p("remark", "提现"),
                "recodeBankCode", card.get("bindBankAccount"), "recodeBankName", card.get("bankName")));
        rec.put("recodeCode", "TX" + rec.get("recodeId"));
        return ok(row("recodeCode", rec.get("recodeCode"), "balance", acc.get("balance")), "提现申请已提交，请等待到账");
    }

    static void register(StandInServer s) {
        seed(s);
        s.on("/order/api/v1/tmsAccount/queryAccount", r -> {
            int uid = r.uid();
            Map<String, Object> a = s.copy(account(s, uid));
            List<Map<String, Object>> recs = s.select("recode", x -> num(x.get("userId")) == uid);
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            // the settlement account is the card activated at CPCN: its number and activation time
            for (Map<String, Object> b : cards(s, uid)) {
                if (num(b.get("jdBindStatus")) == 1) {
                    a.put("bankAccountAlias", b.get("bindBankAccount"));
                    a.put("jdFinishTime", b.get("jdFinishTime"));
                    break;
                }
            }
            a.put("totalBill", recs.size());
            a.put("monthTotalBill", (int) recs.stream().filter(x -> str(x.get("createTime")).startsWith(month)).count());
            return a;
        });
        s.on("/order/api/v1/tmsAccount/queryRecodeList", r -> {
            String from = r.p("createTime", ""), to = r.p("updateTime", "");
            boolean byPayee = r.has("shippingPayUserId");
            int uid = byPayee ? r.i("shippingPayUserId", 0) : r.uid();
            return page(newest(s.select("recode", x -> (byPayee ? num(x.get("shippingPayUserId")) == uid : num(x.get("userId")) == uid)
                    && (from.isEmpty() || str(x.get("createTime")).compareTo(from) >= 0)
                    && (to.isEmpty() || str(x.get("createTime")).compareTo(to) <= 0))), r);
        });
        // bank cards
        s.on("/user/v1/tmsUserBindBanks/list", r -> {
            int uid = num(r.userBy("userId").get("userId"));
            return page(s.select("bank", b -> num(b.get("userId")) == uid
                    && (!r.has("bandBankStatus") || eq(b.get("bandBankStatus"), r.p("bandBankStatus")))
                    && (!r.has("jdBindStatus") || eq(b.get("jdBindStatus"), r.p("jdBindStatus")))), r);
        });
        s.on("/user/v1/tmsUserBindBanks/del", r -> {
            int uid = r.uid();
            List<String> ids = Arrays.asList(r.need("ids", "请选择银行卡").split(","));
            int n = 0;
            for (Map<String, Object> b : cards(s, uid)) {
                if (ids.contains(str(b.get("bindId")))) {
                    s.table("bank").remove(b);
                    n++;
                }
            }
            if (n == 0) throw fail(0, "银行卡不存在");
            return ok("ok", "解绑成功");
        });
        s.on("/user/v1/tmsUserBindBanks/save", r -> {
            Map<String, Object> u = r.me();
            checkCard(s, r, u);
            String acc = r.p("bindBankAccount").replace(" ", "");
            for (Map<String, Object> b : cards(s, num(u.get("userId")))) {
                if (acc.equals(b.get("bindBankAccount"))) throw fail(0, "该银行卡已绑定");
            }
            Map<String, Object> b = s.insert("bank", "bindId", row("userId", u.get("userId"),
                    "bankId", r.i("bindBankId", 0), "bankName", r.p("bankName", ""), "bindBankAccount", acc,
                    "bindBankRealname", r.p("bindBankRealname"), "bindBankIdcard", r.p("bindBankIdcard"),
                    "bindBankMobile", r.p("bindBankMobile"), "bandBankStatus", 1, "jdBindStatus", 0,
                    "createTime", StandInServer.now()));
            return ok(row("bindId", b.get("bindId")), "银行卡绑定成功");
        });
        s.on("/user/v1/tmsUserBindBanks/bankCard4C", r -> {
            try {
                checkCard(s, r, r.me());
            } catch (StandInServer.Fail f) {
                throw fail(0, "认证失败：" + f.getMessage());
            }
            return ok("ok", "认证成功");
        });
        s.on("/mot/v1/motBanksCode/findAll", r -> s.table("bankCode"));
        // CPCN stand-in
        s.on("/pay/v1/cpcn/pub/persionBindingCard", r -> {
            Map<String, Object> b = myCard(s, r, "bindId");
            String mobile = r.p("bankMobile", str(b.get("bindBankMobile")));
            if (!mobile.equals(b.get("bindBankMobile"))) throw fail(0, "预留手机号与银行卡不一致");
            s.makeSmsCode(mobile);
            return ok("ok", "验证码发送成功,20分钟有效，请勿重复发送");
        });
        s.on("/pay/v1/cpcn/pub/persionCheckBindingCardSmsCode", r -> {
            Map<String, Object> b = myCard(s, r, "bindId");
            if (!s.useSmsCode(str(b.get("bindBankMobile")), r.need("smsCode", "请输入验证码"))) throw fail(0, "验证码错误");
            b.put("jdBindStatus", 1);
            b.put("jdFinishTime", StandInServer.now());
            return ok("ok", "银行卡开通成功");
        });
        s.on("/pay/v1/cpcn/pub/checkPersonAccountOrCard", r -> {
            int uid = num(r.userBy("userId").get("userId"));
            Map<String, Object> a = account(s, uid);
            if (s.select("bank", b -> num(b.get("userId")) == uid && num(b.get("bandBankStatus")) == 1).isEmpty()) {
                throw fail(-1, "您还没有银行卡，请先添加银行卡！");
            }
            if (num(a.get("cpcnOpened")) != 1) throw fail(-2, "请进行中金开户");
            if (num(a.get("agreementSigned")) != 1) throw fail(-3, "请进行中金支付协议签署");
            return ok("ok", "账户正常");
        });
        s.on("/pay/v1/cpcn/pub/personalApply", r -> {
            Map<String, Object> u = r.userBy("userId");
            int uid = num(u.get("userId"));
            Map<String, Object> a = account(s, uid);
            if (num(a.get("cpcnOpened")) == 1) throw fail(0, "已开户，请勿重复操作");
            if (s.select("bank", b -> num(b.get("userId")) == uid && num(b.get("bandBankStatus")) == 1).isEmpty()) {
                throw fail(-1, "请先添加银行卡");
            }
            a.put("cpcnOpened", 1);
            a.put("cpcnAccountNo", "CPCN" + String.format("%08d", uid));
            a.put("cpcnOpenTime", StandInServer.now());
            return ok("ok", "开户成功");
        });
        // code 10: the SMS went to the typed mobile, data = the signing page address that the app ends with the code;
        // code 20: nothing to sign (already signed, or no account yet), the message says why
        s.on("/pay/v1/cpcn/pub/signProtocol", r -> {
            Map<String, Object> u = r.userBy("userId");
            Map<String, Object> a = account(s, num(u.get("userId")));
            if (num(a.get("cpcnOpened")) != 1) return new StandInServer.Env(20, "请先进行中金开户", null);
            if (num(a.get("agreementSigned")) == 1) return new StandInServer.Env(20, "支付协议已签署，无需重复签署", null);
            String mobile = r.need("userMobile", "请输入手机号！");
            String token = s.newToken(num(u.get("userId")));
            s.makeSmsCode(mobile);
            a.put("signToken", token);
            a.put("signMobile", mobile);
            return new StandInServer.Env(10, "验证码发送成功", s.baseUrl() + "/pay/v1/cpcn/pub/signConfirm?token=" + token + "&smsCode=");
        });
        s.onOpen("/pay/v1/cpcn/pub/signConfirm", r -> {
            Map<String, Object> u = s.userOfToken(r.p("token"));
            if (u == null) throw fail(0, "签约信息已失效");
            Map<String, Object> a = account(s, num(u.get("userId")));
            if (!eq(a.get("signToken"), r.p("token")) || !s.useSmsCode(str(a.get("signMobile")), r.p("smsCode", "")))
                throw fail(0, "验证码错误");
            a.put("agreementSigned", 1);
            a.put("agreementTime", StandInServer.now());
            return ok("ok", "协议签署成功");
        });
        s.on("/pay/v1/cpcn/pub/Withdraw", r -> {
            Map<String, Object> a = account(s, r.uid());
            if (r.has("accountId") && !eq(a.get("accountId"), r.p("accountId"))) throw fail(0, "账户信息有误");
            if (num(a.get("cpcnOpened")) != 1) throw fail(-2, "请先进行中金开户");
            Map<String, Object> card = myCard(s, r, "bindId");
            if (num(card.get("jdBindStatus")) != 1) throw fail(0, "该银行卡未开通");
            return withdraw(s, r, card);
        });
        s.on("/pay/v1/pay/driver/withdraw", r -> withdraw(s, r, myCard(s, r, "cardId")));
    }
}
