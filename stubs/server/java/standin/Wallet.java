// Stand-in for the platform's wallet and pay API (PAY_BASE_URL and the station's pay paths): balances, pay password, transfers, order payment; nothing is paid unless money was credited.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.Accounts.eq;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

class Wallet {

    static void register(StandInServer s) {
        s.on(c -> ok(wallet(s, c.me).getString("payPassword") != null), "pay:/Wallet/IsSetPayPassword.do");
        s.on(c -> Accounts.sendCode(s, c.me.getString("telephone")), "pay:/Wallet/getPasswordIdentifyingcode.do");
        s.on(c -> {
            if (!Accounts.checkCode(s, c.me.getString("telephone"), c.s("tokenId"), c.s("identifyingCode", "identifyingcode", "verifyCode", "code"))) {
                return fail("验证码错误");
            }
            String pwd = c.s("payPassword", "password", "newPayPassword");
            if (pwd == null) {
                return fail("请输入支付密码");
            }
            wallet(s, c.me).put("payPassword", pwd);
            return ok("成功");
        }, "pay:/Wallet/checkIdentifyingcodeAndSetPayPassword.do");
        s.on(c -> {
            JSONObject to = Accounts.account(s, c.s("toAcctUsername", "toGeneralAcctCode", "receiveAccount", "toAccount", "telephone"));
            String e = to == null || to == c.me ? "收款帐号不存在" : pay(s, c, amount(c), to, "转账", null);
            return e == null ? ok(null) : fail(e);
        }, "pay:/Wallet/transferFromGaBalanceToGaBalance.do");
        s.on(c -> {
            String e = pay(s, c, amount(c), null, "提现", null);
            if (e == null) {
                JSONObject w = new JSONObject();
                w.putAll(c.in);
                w.put("accountId", c.myId());
                w.put("status", 0);
                w.put("createTime", ImPaths.now());
                s.insert("withdrawals", w);
            }
            return e == null ? ok(null) : fail(e);
        }, "pay:/Wallet/postWithdrawApplicationFromAlipayGaBalance.do", "pay:/Wallet/postWithdrawApplicationFromAllinpayGaBalance.do",
                "pay:/Wallet/postWithdrawApplicationFromWeixinGaBalance.do");
        s.on(c -> StandInServer.page(c, s.all("withdrawals", w -> w.getLongValue("accountId") == c.myId())),
                "pay:/Wallet/queryWithdrawApplicationRecords.do");
        s.on(c -> StandInServer.page(c, trx(s, c)), "pay:/Wallet/queryWalletList.do");
        s.on(c -> {
            JSONObject t = s.find("trx", r -> eq(r.get("id"), c.s("id", "trxId", "gaTrxDtlId")) && r.getLongValue("accountId") == c.myId());
            if (t == null) {
                return fail("交易记录不存在");
            }
            JSONObject r = ok(t);
            r.put("gaTrxDtlInfo", t);
            return r;
        }, "pay:/Wallet/queryWalletDetail.do");
        s.on(c -> ok(balances(s, c.me)), "pay:/Wallet/queryAllGaBalance.do");
        s.on(c -> {
            JSONObject w = wallet(s, c.me);
            JSONObject d = new JSONObject();
            d.put("balance", w.get("balance"));
            d.put("generalAcctCode", c.me.get("acctUsername"));
            return ok(d);
        }, "pay:/Wallet/queryBalance.do");
        s.on(c -> {
            JSONObject w = wallet(s, c.me);
            JSONObject d = new JSONObject();
            d.put("generalAcctCode", c.me.get("acctUsername"));
            d.put("generalAcctName", c.me.get("realName"));
            d.put("setPass", w.getString("payPassword") != null);
            d.put("generalAcctBalance", w.getString("balance"));
            d.put("hifuBalance", "0");
            d.put("hifuLimit", "0");
            d.put("hifuOpen", false);
            return ok(d);
        }, "pay:/Wallet/queryAccountInfo.do");
        s.on(c -> {
            // HiFu credit is never opened here.
            JSONObject d = new JSONObject();
            d.put("open", false);
            d.put("hifuBalance", BigDecimal.ZERO);
            d.put("hifuLimit", BigDecimal.ZERO);
            d.put("couponBalance", BigDecimal.ZERO);
            return ok(d);
        }, "pay:/Wallet/queryHaiFuInfo.do");
        s.on(c -> {
            // A top-up goes through a payment channel, which is not here: the order is made, the balance stays.
            JSONObject in = new JSONObject();
            in.put("accountId", c.myId());
            in.put("amount", c.s("inpourAmount"));
            in.put("orderNo", "IN" + s.nextId());
            in.put("orderDatetime", ImPaths.now());
            in.put("paid", false);
            s.insert("inpours", in);
            JSONObject d = new JSONObject();
            d.put("orderNo", in.get("orderNo"));
            d.put("orderDatetime", in.get("orderDatetime"));
            d.put("merchantId", "standin");
            d.put("receiveUrl", s.baseUrl() + "/pay/inpour/" + in.get("orderNo"));
            return ok(d);
        }, "pay:/Wallet/inpourAmount.do");
        s.on(c -> {
            JSONObject w = wallet(s, c.me);
            if (w.getString("payPassword") == null || !w.getString("payPassword").equals(c.s("oldPassword"))) {
                return fail("原支付密码错误");
            }
            w.put("payPassword", c.s("newPassword"));
            return ok(null);
        }, "pay:/Wallet/modifyPayPassword.do");
        s.on(c -> {
            JSONObject a = Accounts.account(s, c.s("generalAccount"));
            if (a == null || !eq(a.getString("acctPassword"), c.s("password"))) {
                return fail("帐号或密码错误");
            }
            wallet(s, c.me).put("boundTo", a.get("acctUsername"));
            return ok(null);
        }, "pay:/Wallet/bindToGeneralAccount.do");
        s.on(c -> StandInServer.page(c, trx(s, c)), "pay:/Wallet/queryBalanceHistory.do");
        s.on(c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : trx(s, c)) {
                JSONObject to = t.get("to") == null ? null : Accounts.account(s, t.getString("to"));
                if (to != null && out.stream().noneMatch(o -> eq(o.get("acctUsername"), to.get("acctUsername")))) {
                    JSONObject v = new JSONObject();
                    v.put("acctUsername", to.get("acctUsername"));
                    v.put("realName", to.get("realName"));
                    v.put("identNo", to.get("identno"));
                    out.add(v);
                }
            }
            return ok(out);
        }, "pay:/Wallet/queryHistoryTransfer.do");
        s.on(c -> StandInServer.page(c, new ArrayList<>()), "pay:/Wallet/queryAllCoupon.do", "pay:/Wallet/queryHistoryCoupon.do",
                "pay:/CouponMarket/queryMarketCoupon");
        s.on(c -> {
            // The QR codes a payer scans to pay these orders; they stay unpaid until a payment is made here.
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : c.orderRefs()) {
                JSONObject o = Orders.find(s, r);
                if (o == null) {
                    return fail("订单不存在");
                }
                for (int type : new int[]{1, 2}) {
                    JSONObject q = new JSONObject();
                    q.put("type", type);
                    q.put("result", s.baseUrl() + "/pay/qr?busiBookNo=" + o.get("busiBookNo") + "&type=" + type);
                    out.add(q);
                }
            }
            return out.isEmpty() ? fail("请选择订单") : ok(out);
        }, "pay:/OrderPay/fetchPayQRCode");
        s.on(c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject t : income(s, c)) {
                sum = sum.add(t.getBigDecimal("amount"));
            }
            JSONObject r = ok(null);
            r.put("mobileStationIncome", sum);
            r.put("mistationIncome", sum);
            return r;
        }, "/mobilestation/income/queryIncome", "/mistation/income/query");
        s.on(c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : income(s, c)) {
                JSONObject v = new JSONObject();
                v.put("price", t.get("amount"));
                v.put("initDocNo", t.get("busiBookNo"));
                v.put("tsCreated", t.get("createTime"));
                v.put("feeType", 1);
                out.add(v);
            }
            JSONObject r = ok(null);
            r.put("incomeDetailBeanList", out);
            r.put("recordCount", out.size());
            return r;
        }, "/mobilestation/income/queryIncomeDetail");
        s.on(c -> {
            // Pays an order from the wallet: the payer's balance goes to whoever took the order.
            JSONObject o = order(s, c);
            if (o == null) {
                return fail("订单不存在");
            }
            if (o.getBooleanValue("payFlag")) {
                return fail("订单已支付");
            }
            BigDecimal price = o.getBigDecimal("predictValue") == null ? BigDecimal.ZERO : o.getBigDecimal("predictValue");
            JSONObject taker = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("assigneeId"));
            String e = pay(s, c, price, taker, "订单支付", o.getString("busiBookNo"));
            if (e != null) {
                return fail(e);
            }
            o.put("payFlag", true);
            Orders.track(s, o, "已支付");
            return ok(null);
        }, "/calc/hifuBalancePay", "pay:/OrderPay/confirmPayAtMobile.do", "pay:/OrderPay/payQuick.do", "/calc/thirdPartyPay");
        s.on(c -> {
            // The courier records cash taken at the door: no wallet moves.
            JSONObject o = order(s, c);
            if (o == null || o.getLongValue("assigneeId") != c.myId()) {
                return fail("订单不存在");
            }
            if (o.getBooleanValue("payFlag")) {
                return fail("订单已支付");
            }
            o.put("payFlag", true);
            o.put("payWay", "cash");
            Orders.track(s, o, "已现金支付");
            return ok(new JSONObject());
        }, "/customer/order/deliveryCashPayment");
        s.on(c -> {
            JSONObject o = order(s, c);
            if (o == null) {
                return fail("订单不存在");
            }
            JSONObject d = new JSONObject();
            d.put("status", o.getBooleanValue("payFlag") ? 1 : 0);
            d.put("payStatus", d.get("status"));
            d.put("busiBookNo", o.get("busiBookNo"));
            return ok(d);
        }, "pay:/OrderPay/queryOrderStatus.do");
    }

    private static JSONObject order(StandInServer s, StandInServer.Call c) {
        java.util.List<JSONObject> refs = c.orderRefs();
        return refs.isEmpty() ? Orders.find(s, c.s("orderNo", "docNo")) : Orders.find(s, refs.get(0));
    }

    static JSONObject wallet(StandInServer s, JSONObject account) {
        JSONObject w = s.find("wallets", r -> r.getLongValue("accountId") == account.getLongValue("id"));
        if (w == null) {
            w = new JSONObject();
            w.put("accountId", account.getLongValue("id"));
            w.put("balance", BigDecimal.ZERO);
            w.put("currencyCode", "CNY");
            s.insert("wallets", w);
        }
        return w;
    }

    static void credit(StandInServer s, String acctUsername, double amount) {
        JSONObject a = Accounts.account(s, acctUsername);
        if (a == null) {
            throw new IllegalArgumentException("no account " + acctUsername);
        }
        move(s, a, BigDecimal.valueOf(amount), "充值", null);
    }

    private static BigDecimal amount(StandInServer.Call c) {
        String v = c.s("amount", "money", "transferAmount", "withdrawAmount", "amountOfMoney");
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Takes amount from the caller (checking the pay password when one is set and sent) and gives it to `to`, if any. */
    private static String pay(StandInServer s, StandInServer.Call c, BigDecimal amount, JSONObject to, String what, String busiBookNo) {
        JSONObject w = wallet(s, c.me);
        String pwd = c.s("payPassword", "password");
        if (amount.signum() <= 0) {
            return "金额不正确";
        }
        if (w.getString("payPassword") != null && pwd != null && !w.getString("payPassword").equals(pwd)) {
            return "支付密码错误";
        }
        if (w.getBigDecimal("balance").compareTo(amount) < 0) {
            return "余额不足";
        }
        JSONObject out = move(s, c.me, amount.negate(), what, busiBookNo);
        if (to != null) {
            move(s, to, amount, what, busiBookNo).put("oppositeInfo", c.me.get("acctUsername"));
            out.put("to", to.get("acctUsername"));
            out.put("oppositeInfo", to.get("acctUsername"));
        }
        return null;
    }

    private static synchronized JSONObject move(StandInServer s, JSONObject account, BigDecimal amount, String what, String busiBookNo) {
        JSONObject w = wallet(s, account);
        w.put("balance", w.getBigDecimal("balance").add(amount));
        JSONObject t = new JSONObject();
        t.put("accountId", account.getLongValue("id"));
        t.put("amount", amount);
        t.put("trxAmount", amount);
        t.put("balance", w.get("balance"));
        t.put("remark", what);
        t.put("trxType", what);
        t.put("busiBookNo", busiBookNo);
        t.put("currencyCode", "CNY");
        t.put("createTime", ImPaths.now());
        t.put("trxTime", t.get("createTime"));
        t.put("docDate", t.get("createTime"));
        t.put("dtlTypeDesc", what);
        t.put("currencyName", "人民币");
        t.put("type", "充值".equals(what) ? 1 : "提现".equals(what) ? 2 : "转账".equals(what) ? 3 : amount.signum() > 0 ? 4 : 5);
        return s.insert("trx", t);
    }

    private static List<JSONObject> trx(StandInServer s, StandInServer.Call c) {
        List<JSONObject> out = new ArrayList<>(s.all("trx", t -> t.getLongValue("accountId") == c.myId()));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Money the caller earned from orders they took (within startTime..endTime when given, "yyyy-MM-dd..." text). */
    private static List<JSONObject> income(StandInServer s, StandInServer.Call c) {
        String from = c.s("startTime");
        String to = c.s("endTime");
        return s.all("trx", t -> t.getLongValue("accountId") == c.myId() && t.get("busiBookNo") != null
                && t.getBigDecimal("amount").signum() > 0
                && (from == null || t.getString("createTime").compareTo(from) >= 0)
                && (to == null || t.getString("createTime").substring(0, Math.min(to.length(), 19)).compareTo(to) <= 0));
    }

    static List<JSONObject> balances(StandInServer s, JSONObject account) {
        JSONObject w = wallet(s, account);
        JSONObject b = new JSONObject();
        b.put("currencyCode", w.get("currencyCode"));
        b.put("balance", w.get("balance"));
        b.put("generalAcctCode", account.get("acctUsername"));
        b.put("bankAcctConnectedWith", 1);
        b.put("id", w.get("id"));
        b.put("currencyName", "人民币");
        List<JSONObject> out = new ArrayList<>();
        out.add(b);
        return out;
    }
}
