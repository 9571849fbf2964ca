// Stand-in for the platform's wallet and pay API (PAY_BASE_URL and the station's pay paths): balances, pay password, transfers, order payment, HiFu vouchers and credit; nothing is paid unless money was credited or the operator opened HiFu credit.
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
        s.on(c -> {
            // The session token of the code is the reply's data (a string).
            JSONObject r = Accounts.sendCode(s, c.me.getString("telephone"));
            if (r.get("data") != null) {
                r.put("data", r.getJSONObject("data").getString("tokenId"));
            }
            return r;
        }, "pay:/Wallet/getPasswordIdentifyingcode.do");
        s.on(c -> {
            if (!Accounts.checkCode(s, c.me.getString("telephone"), c.s("tokenId", "sessionId"), c.s("identifyingCode", "identifyingcode", "verifyCode", "code"))) {
                return fail("验证码错误");
            }
            String pwd = c.s("passwordPayNew", "payPassword", "password", "newPayPassword");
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
                w.put("statusDesc", "审核中");
                w.put("createTime", ImPaths.now());
                w.put("postTime", w.get("createTime"));
                w.put("receiveName", c.me.get("realName"));
                w.put("bankAcctTypeDesc", c.path.contains("Alipay") ? "支付宝" : c.path.contains("Weixin") ? "微信" : "银行卡");
                s.insert("withdrawals", w);
            }
            return e == null ? ok(null) : fail(e);
        }, "pay:/Wallet/postWithdrawApplicationFromAlipayGaBalance.do", "pay:/Wallet/postWithdrawApplicationFromAllinpayGaBalance.do",
                "pay:/Wallet/postWithdrawApplicationFromWeixinGaBalance.do");
        s.on(c -> StandInServer.page(c, s.all("withdrawals", w -> w.getLongValue("accountId") == c.myId())),
                "pay:/Wallet/queryWithdrawApplicationRecords.do");
        // Banks the money can be withdrawn to: operator reference data (StandInServer.configure of this path, rows {code, name}).
        s.on(c -> ok(banks(s)), "pay:/Wallet/findAllBankNoCanWithDraw.do");
        s.on(c -> {
            // The cards (and the banks) the caller withdrew to before, newest first.
            List<JSONObject> cards = new ArrayList<>();
            List<JSONObject> banks = new ArrayList<>();
            for (JSONObject w : newestFirst(s.all("withdrawals", r -> r.getLongValue("accountId") == c.myId() && r.get("bankAcctCode") != null))) {
                String name = null;
                for (JSONObject b : banks(s)) {
                    name = eq(b.get("code"), w.get("bankCode")) ? b.getString("name") : name;
                }
                if (cards.stream().noneMatch(o -> eq(o.get("code"), w.get("bankAcctCode")))) {
                    JSONObject card = new JSONObject();
                    card.put("code", w.get("bankAcctCode"));
                    card.put("bankCode", w.get("bankCode"));
                    card.put("bankName", name);
                    card.put("accountType", w.get("bankAcctType"));
                    cards.add(card);
                }
                if (banks.stream().noneMatch(o -> eq(o.get("bankCode"), w.get("bankCode"))) && banks.size() < c.i(6, "num")) {
                    JSONObject bank = new JSONObject();
                    bank.put("bankCode", w.get("bankCode"));
                    bank.put("bankName", name);
                    banks.add(bank);
                }
            }
            return ok(c.path.endsWith("findAllBaAuthedByCode.do") ? banks : cards);
        }, "pay:/Wallet/findAllUserBankAcctInfoByUserCode.do", "pay:/Wallet/findAllBaAuthedByCode.do");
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
            d.put("generalAcctCode", general(s, c.me).get("acctUsername"));
            return ok(d);
        }, "pay:/Wallet/queryBalance.do");
        s.on(c -> {
            JSONObject w = wallet(s, c.me);
            JSONObject d = new JSONObject();
            d.put("generalAcctCode", general(s, c.me).get("acctUsername"));
            d.put("generalAcctName", c.me.get("realName"));
            d.put("setPass", w.getString("payPassword") != null);
            d.put("generalAcctBalance", w.getString("balance"));
            JSONObject h = hifu(s, c.me);
            d.put("hifuBalance", h == null ? "0" : hifuLimit(h).subtract(hifuSpent(s, c.me, null, false)).toPlainString());
            d.put("hifuLimit", h == null ? "0" : hifuLimit(h).toPlainString());
            d.put("hifuOpen", h != null);
            return ok(d);
        }, "pay:/Wallet/queryAccountInfo.do");
        s.on(c -> {
            // HiFu credit, where the operator opened it: this month's spending is not billed yet, earlier months' is due.
            JSONObject h = hifu(s, c.me);
            String month = ImPaths.now().substring(0, 7);
            JSONObject d = new JSONObject();
            d.put("open", h != null);
            d.put("hifuLimit", h == null ? BigDecimal.ZERO : hifuLimit(h));
            d.put("hifuBalance", h == null ? BigDecimal.ZERO : hifuLimit(h).subtract(hifuSpent(s, c.me, null, false)));
            d.put("couponBalance", BigDecimal.ZERO);
            d.put("bill_unsettled", hifuSpent(s, c.me, month, false));
            d.put("repayRemain", hifuSpent(s, c.me, month, true));
            d.put("repayed", hifuSpent(s, c.me, month, true).signum() == 0);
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
            // The first password is set without an old one (the wallet gate's set screen).
            if (w.getString("payPassword") != null && !w.getString("payPassword").equals(c.s("oldPassword"))) {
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
            if (a == c.me || own(s, a).get("boundTo") != null) {
                return fail("该通用账户不能关联");
            }
            // From now on the caller's wallet is that general account.
            own(s, c.me).put("boundTo", a.get("acctUsername"));
            return ok(null);
        }, "pay:/Wallet/bindToGeneralAccount.do");
        s.on(c -> {
            // The registration page's form (Pages): opens the caller's general account once; the page hands the reply to the app.
            JSONObject r = new JSONObject();
            if (c.s("realName") == null || c.s("password") == null) {
                r.put("message", "请填写姓名和密码");
            } else if (!eq(c.s("password"), c.me.getString("acctPassword"))) {
                r.put("message", "密码错误");
            } else if (s.find("generalAccounts", g -> g.getLongValue("accountId") == c.myId()) != null) {
                r.put("message", "该帐号已注册通用账户");
            } else {
                JSONObject g = new JSONObject();
                g.put("accountId", c.myId());
                g.put("realName", c.s("realName"));
                g.put("createTime", ImPaths.now());
                s.insert("generalAccounts", g);
                r.put("refObject", c.me.get("acctUsername"));
            }
            r.put("succeed", r.get("refObject") != null);
            return r;
        }, "pay:/GeneralAccount/register.do");
        s.on(c -> {
            // The bill list: type 1 money out, 2 money in, 0 all; timeFrom/timeTo in ms (whole days), when given.
            int type = c.i(0, "type");
            long from = c.s("timeFrom") == null ? 0 : Long.parseLong(c.s("timeFrom"));
            long to = c.s("timeTo") == null ? Long.MAX_VALUE : Long.parseLong(c.s("timeTo")) + 24L * 3600 * 1000 - 1;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : trx(s, c)) {
                long at = java.sql.Timestamp.valueOf(t.getString("createTime")).getTime();
                int sign = t.getIntValue("orient") == 1 ? -1 : 1;
                if ((type == 0 || type == 1 && sign < 0 || type == 2 && sign > 0) && at >= from && at <= to) {
                    out.add(t);
                }
            }
            return StandInServer.page(c, out);
        }, "pay:/Wallet/queryBalanceHistory.do");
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
        s.on(c -> {
            // The caller's HiFu vouchers, with ext the value of those usable now (status 0).
            issueCoupons(s);
            List<JSONObject> mine = s.all("coupons", r -> r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"));
            BigDecimal usable = BigDecimal.ZERO;
            for (JSONObject r : mine) {
                usable = r.getIntValue("status") == 0 ? usable.add(r.getBigDecimal("value")) : usable;
            }
            JSONObject r = StandInServer.page(c, mine);
            r.put("ext", usable);
            return r;
        }, "pay:/Wallet/queryAllCoupon.do");
        s.on(c -> {
            // HiFu history: status 2 the caller's vouchers used on orders, 3 those expired (shown as -2), 9 those given away (none here).
            issueCoupons(s);
            int status = c.i(0, "status");
            String today = ImPaths.now().substring(0, 10);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : s.all("coupons", r -> r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"))) {
                boolean expired = v.getIntValue("status") == 0 && v.getString("validTo") != null && v.getString("validTo").compareTo(today) < 0;
                if (status == 2 && v.getIntValue("status") == 2 || status == 3 && expired) {
                    JSONObject b = StandInServer.copy(v);
                    b.put("status", expired ? -2 : b.get("status"));
                    out.add(0, b);
                }
            }
            return StandInServer.page(c, out);
        }, "pay:/Wallet/queryHistoryCoupon.do");
        s.on(c -> {
            // The HiFu bill of a month (billMonth "yyyy-MM"): what was spent on credit that month.
            if (hifu(s, c.me) == null) {
                return fail("未开通嗨付账户");
            }
            String month = c.s("billMonth");
            List<JSONObject> rows = s.all("hifuBills", r -> r.getLongValue("accountId") == general(s, c.me).getLongValue("id") && eq(r.get("billMonth"), month));
            java.util.Collections.reverse(rows);
            JSONObject ext = new JSONObject();
            ext.put("billAmount", hifuSpent(s, c.me, month, false));
            ext.put("statusDesc", month != null && month.compareTo(ImPaths.now().substring(0, 7)) < 0 ? "待还款" : "未出账");
            JSONObject r = StandInServer.page(c, rows);
            r.put("ext", ext);
            return r;
        }, "pay:/Wallet/queryHiFuBillSettled.do");
        s.on(c -> {
            // Puts one of the caller's usable vouchers on the market at a price (status 3).
            JSONObject v = s.find("coupons", r -> eq(r.get("couponNo"), c.s("couponNo")) && r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"));
            if (v == null || v.getIntValue("status") != 0) {
                return fail("该嗨付券不能出售");
            }
            if (c.s("price") == null || new BigDecimal(c.s("price")).signum() <= 0) {
                return fail("请输入正确的价格");
            }
            v.put("status", 3);
            v.put("price", new BigDecimal(c.s("price")));
            v.put("couponMarketStatus", 1);
            v.put("couponMarketDocNo", "CM" + s.nextId());
            return ok(null);
        }, "pay:/CouponMarket/saleCoupon");
        s.on(c -> {
            // The vouchers others offer on the market and nobody is buying now.
            issueCoupons(s);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : s.all("coupons", r -> r.getIntValue("status") == 3 && r.getIntValue("couponMarketStatus") == 1
                    && r.getLongValue("ownerId") != general(s, c.me).getLongValue("id"))) {
                JSONObject seller = s.find("accounts", a -> a.getLongValue("id") == v.getLongValue("ownerId"));
                JSONObject b = StandInServer.copy(v);
                b.put("accountCode", seller.get("acctUsername"));
                b.put("accountName", seller.get("realName") != null ? seller.get("realName") : seller.get("acctUsername"));
                out.add(b);
            }
            return StandInServer.page(c, out);
        }, "pay:/CouponMarket/queryMarketCoupon");
        s.on(c -> {
            // Reserves a voucher on sale for the caller at its price; the voucher changes hands when the purchase is paid.
            JSONObject v = s.find("coupons", r -> eq(r.get("couponMarketDocNo"), c.s("orderNo")) && r.getIntValue("status") == 3);
            if (v == null || v.getIntValue("couponMarketStatus") != 1) {
                return fail("该嗨付券已售出");
            }
            if (v.getLongValue("ownerId") == general(s, c.me).getLongValue("id")) {
                return fail("不能购买自己的嗨付券");
            }
            if (c.s("amount") == null || v.getBigDecimal("price").compareTo(new BigDecimal(c.s("amount"))) != 0) {
                return fail("价格已变更，请刷新");
            }
            JSONObject p = new JSONObject();
            p.put("docNo", "CP" + s.nextId());
            p.put("couponNo", v.get("couponNo"));
            p.put("buyerId", general(s, c.me).getLongValue("id"));
            p.put("sellerId", v.getLongValue("ownerId"));
            p.put("amount", v.getBigDecimal("price"));
            p.put("paid", false);
            p.put("couponMarketDocNo", v.get("couponMarketDocNo"));
            p.put("orderTime", System.currentTimeMillis());
            s.insert("couponPurchases", p);
            v.put("couponMarketStatus", 2);
            JSONObject d = new JSONObject();
            d.put("docNo", p.get("docNo"));
            d.put("amount", p.get("amount"));
            List<JSONObject> out = new ArrayList<>();
            out.add(d);
            return ok(out);
        }, "pay:/CouponMarket/purchaseCoupon");
        s.on(c -> {
            // The seller takes a voucher off the market (not while someone is buying it).
            JSONObject v = s.find("coupons", r -> eq(r.get("couponMarketDocNo"), c.s("couponMarketDocNo", "orderNo"))
                    && r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"));
            if (v == null || v.getIntValue("status") != 3 || v.getIntValue("couponMarketStatus") != 1) {
                return fail("该嗨付券不能取消出售");
            }
            v.put("status", 0);
            v.remove("couponMarketStatus");
            return ok(null);
        }, "pay:/CouponMarket/cancelCouponSale");
        s.on(c -> {
            // The buyer drops an unpaid purchase (named by its own number or the sale's); the voucher is on sale again.
            String no = c.s("docNo", "orderNo", "couponMarketDocNo");
            JSONObject p = s.find("couponPurchases", r -> (eq(r.get("docNo"), no) || eq(r.get("couponMarketDocNo"), no))
                    && r.getLongValue("buyerId") == general(s, c.me).getLongValue("id") && !r.getBooleanValue("paid"));
            if (p == null) {
                return fail("订单不存在");
            }
            s.table("couponPurchases").remove(p);
            JSONObject v = s.find("coupons", r -> eq(r.get("couponNo"), p.get("couponNo")));
            v.put("couponMarketStatus", 1);
            return ok(null);
        }, "pay:/CouponMarket/cancelCalc");
        s.on(c -> {
            // The seller changes the price of a voucher on sale (not while someone is buying it).
            JSONObject v = s.find("coupons", r -> eq(r.get("couponMarketDocNo"), c.s("couponMarketDocNo"))
                    && r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"));
            if (v == null || v.getIntValue("status") != 3 || v.getIntValue("couponMarketStatus") != 1) {
                return fail("该嗨付券不能改价");
            }
            if (c.s("price") == null || new BigDecimal(c.s("price")).signum() <= 0) {
                return fail("请输入正确的价格");
            }
            v.put("price", new BigDecimal(c.s("price")));
            return ok(null);
        }, "pay:/CouponMarket/modifyCouponPrice");
        // Giving a voucher to a friend freezes one of the caller's usable vouchers (status 5) until the friend takes it;
        // taking the gift back makes the frozen voucher usable again.
        s.on(c -> present(s, c, 0, 5, "该嗨付券不能赠送"), "pay:/Wallet/presentCoupon");
        s.on(c -> present(s, c, 5, 0, "该嗨付券不能取消赠送"), "pay:/Wallet/cancelPresentCoupon");
        s.on(c -> {
            // My market records (status 1: on sale now, 2: sold or bought, 0: both), newest first, and my unpaid purchase.
            long me = general(s, c.me).getLongValue("id");
            int status = c.i(0, "status");
            List<JSONObject> out = new ArrayList<>();
            if (status != 2) {
                for (JSONObject v : s.all("coupons", r -> r.getIntValue("status") == 3 && r.getLongValue("ownerId") == me)) {
                    JSONObject b = StandInServer.copy(v);
                    b.put("couponMarketStatusDesc", v.getIntValue("couponMarketStatus") == 1 ? "出售中" : "交易中");
                    out.add(b);
                }
            }
            if (status != 1) {
                for (JSONObject p : s.all("couponPurchases", r -> r.getBooleanValue("paid") && (r.getLongValue("sellerId") == me || r.getLongValue("buyerId") == me))) {
                    JSONObject b = StandInServer.copy(s.find("coupons", r -> eq(r.get("couponNo"), p.get("couponNo"))));
                    b.put("couponMarketDocNo", p.get("couponMarketDocNo"));
                    b.put("price", p.get("amount"));
                    b.put("couponMarketStatus", p.getLongValue("sellerId") == me ? 3 : 4);
                    b.put("couponMarketStatusDesc", p.getLongValue("sellerId") == me ? "已售出" : "已购买");
                    out.add(b);
                }
            }
            java.util.Collections.reverse(out);
            JSONObject r = StandInServer.page(c, out);
            JSONObject records = new JSONObject();
            records.put("refObject", r.get("data"));
            JSONObject d = new JSONObject();
            d.put("couponMarketRecordsAbountMe", records);
            JSONObject p = status == 2 ? null : s.find("couponPurchases", x -> x.getLongValue("buyerId") == me && !x.getBooleanValue("paid"));
            if (p != null) {
                JSONObject b = StandInServer.copy(s.find("coupons", x -> eq(x.get("couponNo"), p.get("couponNo"))));
                b.put("price", p.get("amount"));
                b.put("orderTime", String.valueOf(p.get("orderTime")));
                b.put("currentTime", String.valueOf(System.currentTimeMillis()));
                b.put("validbillDocNo", p.get("docNo"));
                b.put("recGeneralAcctCode", s.find("accounts", a -> a.getLongValue("id") == p.getLongValue("sellerId")).get("acctUsername"));
                d.put("couponPublishedPayingOfMine", b);
            }
            r.put("data", d);
            return r;
        }, "pay:/CouponMarket/manageMyCoupon");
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
            // A tip on the caller's order for whoever took it (gfUserFromCode): a bill of its own (biilNo), paid at the cashier.
            JSONObject o = Orders.find(s, c.s("orderNo"));
            JSONObject to = Accounts.account(s, c.s("gfUserFromCode"));
            if (o == null || o.getLongValue("ownerId") != c.myId()) {
                return fail("订单不存在");
            }
            if (to == null || to.getLongValue("id") != o.getLongValue("assigneeId")) {
                return fail("该订单无人接单");
            }
            if (amount(c).signum() <= 0) {
                return fail("金额不正确");
            }
            JSONObject t = new JSONObject();
            t.put("busiBookNo", "DS" + s.nextId());
            t.put("tipOf", o.get("busiBookNo"));
            t.put("predictValue", amount(c));
            t.put("ownerId", c.myId());
            t.put("assigneeId", to.get("id"));
            t.put("payFlag", false);
            s.insert("tips", t);
            JSONObject r = ok(null);
            r.put("biilNo", t.get("busiBookNo"));
            return r;
        }, "/calc/reward");
        s.on(c -> {
            // Who is paid for an order. The to-pay row asks with the taker it shows (gFUserFromCode, left out while the
            // order has none): the taker, as a list of couriers, empty with no taker; the order's own confirmation (of a
            // taken order) asks with the order alone: its bill (ValidBillDtl).
            JSONObject o = Orders.find(s, c.s("busiBookNo"));
            if (o == null || o.getLongValue("ownerId") != c.myId()) {
                return fail("订单不存在");
            }
            JSONObject taker = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("assigneeId"));
            if (c.in.containsKey("gFUserFromCode") || taker == null) {
                List<JSONObject> out = new ArrayList<>();
                if (taker != null && eq(taker.get("acctUsername"), c.s("gFUserFromCode"))) {
                    JSONObject v = new JSONObject();
                    v.put("expressUser", taker.get("acctUsername"));
                    v.put("expressName", taker.get("realName") != null ? taker.get("realName") : taker.get("acctUsername"));
                    out.add(v);
                }
                return StandInServer.page(c, out);
            }
            JSONObject v = Orders.view(o);
            JSONObject d = new JSONObject();
            d.put("docNo", o.get("busiBookNo"));
            d.put("amtAfterTax", price(o));
            d.put("currencyCode", v.get("predictCurr"));
            d.put("cityCode", o.getIntValue("cityCode"));
            d.put("productType", v.get("productType"));
            d.put("GFUserFromCode", taker == null ? null : taker.get("acctUsername"));
            d.put("GFUserToCode", c.me.get("acctUsername"));
            d.put("testFlag", 0);
            return ok(d);
        }, "/customer/getQuote/queryExpressTransportPayMoney");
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
            // Order payments in and out of the caller's wallet between beginDate and endDate (days), newest first.
            String from = c.s("beginDate");
            String to = c.s("endDate");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : trx(s, c)) {
                String day = t.getString("createTime").substring(0, 10);
                if (t.get("busiBookNo") != null && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                    JSONObject v = new JSONObject();
                    v.put("initDocNo", t.get("busiBookNo"));
                    v.put("initDoc", 1);
                    v.put("orient", t.get("orient"));
                    v.put("feeType", 1);
                    v.put("docDate", t.get("createTime"));
                    JSONObject other = Accounts.account(s, t.getString("oppositeInfo"));
                    v.put("oppsiteName", other == null ? null : other.get("realName") != null ? other.get("realName") : other.get("acctUsername"));
                    v.put("payTypeDesc", "余额支付");
                    v.put("payStatusDesc", "已支付");
                    v.put("amount", t.get("amount"));
                    v.put("currencyName", "142");
                    out.add(v);
                }
            }
            return StandInServer.page(c, out);
        }, "/mobileStation/order/queryOrderBalanceListByTime");
        s.on(c -> {
            // Pays an order from the wallet: the payer's balance goes to whoever took the order.
            if (c.path.endsWith("/thirdPartyPay")) {
                // A friend pays (after the code sent to the friend's phone was checked): the friend's wallet pays validBillno.
                c.in.put("docNo", c.s("validBillno"));
                c.me = Accounts.account(s, c.s("gFUser3FToCode"));
                if (c.me == null) {
                    return fail("代付人不存在");
                }
            }
            JSONObject o = order(s, c);
            if (o == null) {
                return fail("订单不存在");
            }
            if (o.getBooleanValue("payFlag")) {
                return fail("订单已支付");
            }
            BigDecimal price = o.getBigDecimal("predictValue") == null ? BigDecimal.ZERO : o.getBigDecimal("predictValue");
            JSONObject taker = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("assigneeId"));
            JSONObject owner = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("ownerId"));
            if (c.path.endsWith("/hifuBalancePay") && owner != null && hifu(s, owner) != null) {
                // The sender's HiFu credit pays; the spending goes on this month's HiFu bill.
                if (hifuLimit(hifu(s, owner)).subtract(hifuSpent(s, owner, null, false)).compareTo(price) < 0) {
                    return fail("嗨付额度不足");
                }
                JSONObject b = new JSONObject();
                b.put("accountId", general(s, owner).getLongValue("id"));
                b.put("businessNo", o.get("busiBookNo"));
                b.put("orderAmount", price.toPlainString());
                b.put("hifuAmount", price.toPlainString());
                b.put("operateType", 1);
                b.put("operateTypeDesc", "消费");
                b.put("productType", o.get("productType"));
                b.put("productTypeDesc", o.get("productType"));
                b.put("tsCreated", ImPaths.now());
                b.put("docDate", ImPaths.now().substring(0, 10));
                b.put("billMonth", ImPaths.now().substring(0, 7));
                s.insert("hifuBills", b);
                if (taker != null) {
                    move(s, taker, price, "订单支付", o.getString("busiBookNo"));
                }
                o.put("payFlag", true);
                Orders.track(s, o, "已支付");
                return ok(null);
            }
            String e = pay(s, c, price, taker, "订单支付", o.getString("busiBookNo"));
            if (e != null) {
                return fail(e);
            }
            o.put("payFlag", true);
            Orders.track(s, o, "已支付");
            return ok(null);
        }, "/calc/hifuBalancePay", "pay:/OrderPay/confirmPayAtMobile.do", "/calc/thirdPartyPay");
        s.on(c -> {
            // The cashier's balance pay: every order of allOrderInfoBean, with the pay password (MD5), from the balance.
            JSONObject w = wallet(s, c.me);
            if (w.getString("payPassword") == null) {
                return fail("请先设置支付密码");
            }
            if (!w.getString("payPassword").equals(c.s("passwordPayMD5"))) {
                return fail("支付密码错误");
            }
            List<JSONObject> orders = new ArrayList<>();
            String e = cashierOrders(s, c, orders);
            // A HiFu voucher of the payer (idCoupon) pays the orders first, up to its value; the balance pays the rest.
            boolean withCoupon = c.i(0, "idCoupon") != 0;
            JSONObject coupon = !withCoupon ? null : s.find("coupons", r -> eq(r.get("id"), c.s("idCoupon"))
                    && r.getLongValue("ownerId") == general(s, c.me).getLongValue("id") && r.getIntValue("status") == 0);
            if (e == null && withCoupon && coupon == null) {
                e = "嗨付券不可用";
            }
            BigDecimal[] covered = {coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("value")};
            if (e == null && w.getBigDecimal("balance").compareTo(sum(orders).subtract(covered[0])) < 0) {
                e = "余额不足";
            }
            for (int i = 0; e == null && i < orders.size(); i++) {
                JSONObject o = orders.get(i);
                if (o.get("couponNo") != null) {
                    JSONObject seller = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("sellerId"));
                    e = pay(s, c, price(o), seller, "购买嗨付券", null);
                    if (e == null) {
                        o.put("paid", true);
                        JSONObject v = s.find("coupons", r -> eq(r.get("couponNo"), o.get("couponNo")));
                        v.put("ownerId", o.get("buyerId"));
                        v.put("status", 0);
                        v.put("newCoupon", true);
                        v.remove("couponMarketStatus");
                    }
                    continue;
                }
                JSONObject taker = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("assigneeId"));
                BigDecimal part = covered[0].min(price(o));
                covered[0] = covered[0].subtract(part);
                String what = o.get("tipOf") != null ? "打赏" : "订单支付";
                e = part.compareTo(price(o)) < 0 ? pay(s, c, price(o).subtract(part), taker, what, o.getString("busiBookNo")) : null;
                if (e == null) {
                    if (taker != null && part.signum() > 0) {
                        move(s, taker, part, what, o.getString("busiBookNo"));
                    }
                    o.put("payFlag", true);
                    if (o.get("tipOf") == null) {
                        Orders.track(s, o, "已支付");
                    }
                }
            }
            if (e == null && coupon != null) {
                List<String> nos = new ArrayList<>();
                orders.forEach(o -> nos.add(o.getString(o.get("couponNo") != null ? "docNo" : "busiBookNo")));
                coupon.put("status", 2);
                coupon.put("businessNo", String.join(",", nos));
                coupon.put("usedTime", ImPaths.now());
            }
            return e == null ? ok(null) : fail(e);
        }, "pay:/OrderPay/payQuick.do");
        s.on(c -> {
            // A card (Allinpay), Alipay or WeChat payment: the channel's order is made here; the money only moves
            // when the channel reports it paid, which no channel here does.
            List<JSONObject> orders = new ArrayList<>();
            String e = cashierOrders(s, c, orders);
            if (e != null) {
                return fail(e);
            }
            JSONObject p = new JSONObject();
            p.put("accountId", c.myId());
            p.put("channel", c.path);
            p.put("amount", sum(orders));
            p.put("orderNo", "CP" + s.nextId());
            p.put("orderDatetime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
            p.put("paid", false);
            s.insert("channelPays", p);
            if (c.path.contains("Alipay")) {
                // The order string here carries only app_id, out_trade_no and total_amount, with
                // the fixed app id "standin" and no sign or sign_type, unlike the order string
                // that Alipay's app SDK takes, which must be signed and also carries method,
                // charset, timestamp, version and biz_content.
                return ok("app_id=standin&out_trade_no=" + p.get("orderNo") + "&total_amount=" + p.get("amount"));
            }
            if (c.path.contains("Allinpay")) {
                JSONObject d = new JSONObject();
                d.put("receiveUrl", s.baseUrl() + "/pay/channel/" + p.get("orderNo"));
                d.put("merchantId", "standin");
                d.put("orderNo", p.get("orderNo"));
                d.put("userId", c.me.get("acctUsername"));
                d.put("orderDatetime", p.get("orderDatetime"));
                d.put("orderExpireDateTime", 30);
                d.put("amount", p.getBigDecimal("amount").toPlainString());
                return ok(d);
            }
            JSONObject req = new JSONObject();
            req.put("appId", "standin");
            req.put("partnerId", "standin");
            req.put("prepayId", p.get("orderNo"));
            req.put("packageValue", "Sign=WXPay");
            req.put("nonceStr", String.valueOf(p.get("id")));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            JSONObject info = new JSONObject();
            info.put("payRequestParam", req);
            JSONObject d = new JSONObject();
            d.put("object", info);
            return ok(d);
        }, "pay:/OrderPay/payForAllinpayAtMobile.do", "pay:/OrderPay/payForAlipayAtMobile.do", "pay:/OrderPay/payAtMobile.do");
        s.on(c -> {
            JSONObject d = new JSONObject();
            d.put("key", "standin" + c.myId());
            return ok(d);
        }, "pay:/Wallet/getAllinpayKey.do");
        s.on(c -> {
            // The caller's orders that wait for payment (ValidBean rows).
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : s.all("orders", r -> r.getLongValue("ownerId") == c.myId() && !r.getBooleanValue("payFlag")
                    && price(r).signum() > 0 && r.getIntValue("busiCtrl") != Orders.CANCELLED)) {
                JSONObject taker = s.find("accounts", a -> a.getLongValue("id") == o.getLongValue("assigneeId"));
                JSONObject v = new JSONObject();
                v.put("docNo", o.get("busiBookNo"));
                v.put("initDocNo", o.get("busiBookNo"));
                v.put("productType", o.get("productType"));
                v.put("price", price(o));
                v.put("currencyCode", o.get("predictCurr"));
                v.put("recGFUserCode", taker == null ? null : taker.get("acctUsername"));
                v.put("recGFUserName", taker == null ? null : taker.get("realName"));
                v.put("cityCode", o.getIntValue("cityCode"));
                v.put("testFlag", 0);
                out.add(0, v);
            }
            return StandInServer.page(c, out);
        }, "/calc/findAllValidBillMst");
        s.on(c -> {
            // The courier records cash taken at the door: no wallet moves.
            JSONObject o = order(s, c);
            if (o == null || o.getLongValue("assigneeId") != c.myId()) {
                return fail("订单不存在");
            }
            if (o.getBooleanValue("payFlag")) {
                return fail("订单已支付");
            }
            // payMode 1: cash, with photos of the receipt (attachmentIdList); 2: POS.
            boolean pos = c.i(1, "payMode") == 2;
            JSONObject d = new JSONObject();
            if (!pos && c.in.getJSONArray("attachmentIdList") == null) {
                d.put("state", false);
                d.put("message", "请上传图片");
                return ok(d);
            }
            o.put("payFlag", true);
            o.put("payWay", pos ? "pos" : "cash");
            Orders.track(s, o, pos ? "已POS刷卡支付" : "已现金支付");
            d.put("state", true);
            d.put("message", "成功");
            return ok(d);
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

    /** The HiFu credit the operator opened for the account (StandInServer.configure of "/pay/Wallet/queryHaiFuInfo.do", rows {acctUsername, hifuLimit}), or null. */
    private static JSONObject hifu(StandInServer s, JSONObject account) {
        Object code = general(s, account).get("acctUsername");
        return s.find("pay:/Wallet", r -> r.getBooleanValue("reference") && r.get("hifuLimit") != null && eq(r.get("acctUsername"), code));
    }

    private static BigDecimal hifuLimit(JSONObject hifu) {
        return hifu.getBigDecimal("hifuLimit");
    }

    /** What the account spent on HiFu credit: in the month ("yyyy-MM"), before it, or in all (month null). */
    private static BigDecimal hifuSpent(StandInServer s, JSONObject account, String month, boolean before) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject b : s.all("hifuBills", r -> r.getLongValue("accountId") == general(s, account).getLongValue("id"))) {
            int cmp = month == null ? 0 : b.getString("billMonth").compareTo(month);
            if (before ? cmp < 0 : cmp == 0) {
                sum = sum.add(b.getBigDecimal("hifuAmount"));
            }
        }
        return sum;
    }

    private static List<JSONObject> banks(StandInServer s) {
        return s.all("pay:/Wallet", r -> r.getBooleanValue("reference") && r.get("code") != null && r.get("name") != null);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** What an order (predictValue) or a voucher purchase (amount) costs. */
    private static BigDecimal price(JSONObject o) {
        BigDecimal p = o.get("couponNo") != null ? o.getBigDecimal("amount") : o.getBigDecimal("predictValue");
        return p == null ? BigDecimal.ZERO : p;
    }

    /**
     * HiFu vouchers the operator issued (StandInServer.configure of "/pay/Wallet/queryAllCoupon.do", rows
     * {acctUsername, value, validTo, productTypeDesc}): each becomes a usable voucher of that account once.
     */
    private static synchronized void issueCoupons(StandInServer s) {
        for (JSONObject r : s.all("pay:/Wallet", r -> r.getBooleanValue("reference") && r.get("value") != null && !r.getBooleanValue("issued"))) {
            JSONObject a = Accounts.account(s, r.getString("acctUsername"));
            if (a != null) {
                JSONObject v = new JSONObject();
                long id = s.nextId();
                v.put("id", id);
                v.put("couponNo", "HF" + id);
                v.put("value", r.getBigDecimal("value"));
                v.put("status", 0);
                v.put("ownerId", general(s, a).getLongValue("id"));
                v.put("priceCurrencyCode", "142");
                v.put("cityCode", -1);
                v.put("validTo", r.get("validTo"));
                v.put("productTypeDesc", r.get("productTypeDesc"));
                v.put("supportCouponMarket", true);
                v.put("supportPresent", true);
                v.put("newCoupon", true);
                s.insert("coupons", v);
                r.put("issued", true);
            }
        }
    }

    private static BigDecimal sum(List<JSONObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            sum = sum.add(price(o));
        }
        return sum;
    }

    /** The unpaid orders the cashier names (allOrderInfoBean), each at the amount the payer saw when needConfirmPay. */
    private static String cashierOrders(StandInServer s, StandInServer.Call c, List<JSONObject> orders) {
        com.alibaba.fastjson.JSONArray infos = c.in.getJSONArray("allOrderInfoBean");
        for (int i = 0; infos != null && i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            JSONObject o = Orders.find(s, info.getString("docNo"));
            if (o == null) {
                // a voucher bought on the market, not paid yet
                o = s.find("couponPurchases", r -> eq(r.get("docNo"), info.get("docNo")) && !r.getBooleanValue("paid")
                        && r.getLongValue("buyerId") == general(s, c.me).getLongValue("id"));
            }
            if (o == null) {
                // a tip on one of the caller's orders (/calc/reward)
                o = s.find("tips", r -> eq(r.get("busiBookNo"), info.get("docNo")) && r.getLongValue("ownerId") == c.myId());
            }
            if (o == null) {
                return "订单不存在";
            }
            if (o.getBooleanValue("payFlag")) {
                return "订单已支付";
            }
            if (info.getBooleanValue("needConfirmPay") && (info.get("amount") == null
                    || price(o).compareTo(new BigDecimal(info.getString("amount"))) != 0)) {
                return "订单金额已变更，请重新支付";
            }
            orders.add(o);
        }
        return orders.isEmpty() ? "请选择订单" : null;
    }

    private static JSONObject order(StandInServer s, StandInServer.Call c) {
        java.util.List<JSONObject> refs = c.orderRefs();
        return refs.isEmpty() ? Orders.find(s, c.s("orderNo", "docNo")) : Orders.find(s, refs.get(0));
    }

    /** The wallet of the account's general account: its own, or the one it was bound to. */
    static JSONObject wallet(StandInServer s, JSONObject account) {
        return own(s, general(s, account));
    }

    /** Moves the caller's voucher named by couponNo from one status to another; any other voucher is refused. */
    private static JSONObject present(StandInServer s, StandInServer.Call c, int from, int to, String refusal) {
        JSONObject v = s.find("coupons", r -> eq(r.get("couponNo"), c.s("couponNo")) && r.getLongValue("ownerId") == general(s, c.me).getLongValue("id"));
        if (v == null || v.getIntValue("status") != from) {
            return fail(refusal);
        }
        v.put("status", to);
        return ok(null);
    }

    /** The account whose wallet is used (the general account): itself, or the one it was bound to. */
    static JSONObject general(StandInServer s, JSONObject account) {
        JSONObject w = own(s, account);
        JSONObject bound = w.get("boundTo") == null ? null : Accounts.account(s, w.getString("boundTo"));
        return bound == null ? account : bound;
    }

    private static JSONObject own(StandInServer s, JSONObject account) {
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

    static synchronized void credit(StandInServer s, String acctUsername, double amount, int connectedWith) {
        JSONObject a = general(s, Accounts.account(s, acctUsername));
        JSONObject p = s.find("channelBalances", r -> r.getLongValue("accountId") == a.getLongValue("id") && r.getIntValue("connectedWith") == connectedWith);
        if (p == null) {
            p = new JSONObject();
            p.put("accountId", a.getLongValue("id"));
            p.put("connectedWith", connectedWith);
            p.put("balance", BigDecimal.ZERO);
            s.insert("channelBalances", p);
        }
        p.put("balance", p.getBigDecimal("balance").add(BigDecimal.valueOf(amount)));
    }

    private static BigDecimal amount(StandInServer.Call c) {
        String v = c.s("amount", "money", "transferAmount", "withdrawAmount", "amountOfMoney");
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Takes amount from the caller (checking the pay password when one is sent) and gives it to `to`, if any. */
    private static String pay(StandInServer s, StandInServer.Call c, BigDecimal amount, JSONObject to, String what, String busiBookNo) {
        JSONObject w = wallet(s, c.me);
        // A withdrawal from a balance that came in through Alipay or WeChat (its idGaBalance) takes from that balance.
        JSONObject pot = to != null ? null : s.find("channelBalances", r -> eq(r.get("id"), c.s("idGaBalance"))
                && r.getLongValue("accountId") == general(s, c.me).getLongValue("id"));
        String pwd = c.s("payPassword", "password", "passwordPayEncrypted");
        if (amount.signum() <= 0) {
            return "金额不正确";
        }
        if (pwd != null && !pwd.equals(w.getString("payPassword"))) {
            return w.getString("payPassword") == null ? "请先设置支付密码" : "支付密码错误";
        }
        if ((pot == null ? w : pot).getBigDecimal("balance").compareTo(amount) < 0) {
            return "余额不足";
        }
        if (pot != null) {
            pot.put("balance", pot.getBigDecimal("balance").subtract(amount));
            return null;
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
        // The amount as a bill row shows it, without sign: orient 1 (and the type) says that it went out.
        t.put("amount", amount.abs());
        t.put("trxAmount", amount.abs());
        t.put("orient", amount.signum() < 0 ? 1 : 0);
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
        t.put("type", "充值".equals(what) ? 1 : "提现".equals(what) ? 2 : amount.signum() > 0 ? 4 : "转账".equals(what) ? 3 : 5);
        return s.insert("trx", t);
    }

    private static List<JSONObject> trx(StandInServer s, StandInServer.Call c) {
        List<JSONObject> out = new ArrayList<>(s.all("trx", t -> t.getLongValue("accountId") == c.myId()));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Money the caller earned from orders they took, in the role roleId when given (within startTime..endTime when given, "yyyy-MM-dd..." text). */
    private static List<JSONObject> income(StandInServer s, StandInServer.Call c) {
        String from = c.s("startTime");
        String to = c.s("endTime");
        return s.all("trx", t -> t.getLongValue("accountId") == c.myId() && t.get("busiBookNo") != null
                && t.getIntValue("orient") == 0 && (c.s("roleId") == null || eq(role(s, t.getString("busiBookNo")), c.s("roleId")))
                && (from == null || t.getString("createTime").compareTo(from) >= 0)
                && (to == null || t.getString("createTime").substring(0, Math.min(to.length(), 19)).compareTo(to) <= 0));
    }

    /** The role (Accounts.MODULES) in which the money of an order, or of a tip on it, was earned: that of the order's product. */
    private static String role(StandInServer s, String busiBookNo) {
        JSONObject tip = s.find("tips", r -> eq(r.get("busiBookNo"), busiBookNo));
        JSONObject o = Orders.find(s, tip != null ? tip.getString("tipOf") : busiBookNo);
        String product = o == null ? null : Orders.view(o).getString("productType");
        for (String[] m : Accounts.MODULES) {
            if (m[0].equals(product)) {
                return m[1];
            }
        }
        return null;
    }

    static List<JSONObject> balances(StandInServer s, JSONObject account) {
        JSONObject w = wallet(s, account);
        JSONObject b = new JSONObject();
        b.put("currencyCode", w.get("currencyCode"));
        b.put("balance", w.get("balance"));
        b.put("generalAcctCode", general(s, account).get("acctUsername"));
        b.put("bankAcctConnectedWith", 1);
        b.put("bankAcctNameShort", "钱包");
        b.put("id", w.get("id"));
        b.put("currencyName", "人民币");
        List<JSONObject> out = new ArrayList<>();
        out.add(b);
        for (JSONObject p : s.all("channelBalances", r -> r.getLongValue("accountId") == general(s, account).getLongValue("id"))) {
            JSONObject o = StandInServer.copy(b);
            o.put("id", p.get("id"));
            o.put("balance", p.get("balance"));
            o.put("bankAcctConnectedWith", p.get("connectedWith"));
            o.put("bankAcctNameShort", p.getIntValue("connectedWith") == 4 ? "支付宝" : "微信");
            out.add(o);
        }
        return out;
    }
}
