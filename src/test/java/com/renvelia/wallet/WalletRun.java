package com.renvelia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.pay.config.PayConfigActivity;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.view.activity.AffirmOrderActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test support of the wallet tests: calls a stand-in path as the signed-in user, to seed what that user did elsewhere. */
public final class WalletRun {
    private WalletRun() {
    }

    /** POSTs a JSON body to a stand-in path (under the server root) with the signed-in user's token; asserts success. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        JSONObject res = call(path, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res;
    }

    /** POSTs a body to a stand-in path with the signed-in user's token; answers the reply. */
    public static JSONObject call(String path, String type, byte[] body) throws Exception {
        AuthTokenInfo token = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.setRequestProperty("Authorization", token.getTokenType() + " " + token.getValue());
        OutputStream out = c.getOutputStream();
        out.write(body);
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Whether the signed-in user's pay password is this one (the stand-in takes it as the old password of a change to itself). */
    public static boolean payPasswordIs(String password) throws Exception {
        JSONObject o = new JSONObject();
        o.put("oldPassword", com.renvelia.androidbase.utils.MD5Util.getMD5String(password));
        o.put("newPassword", o.get("oldPassword"));
        byte[] body = o.toJSONString().getBytes(StandardCharsets.UTF_8);
        return call("/pay/Wallet/modifyPayPassword.do", "application/json", body).getIntValue("retCode") == 1;
    }

    /** A new account with a verified real name (ID photos uploaded, then the real-name check), signed in again. */
    public static Activity newRealNameUser(String name) throws Exception {
        AppRun.newUser();
        String phone = AppContext.getInstance().getAccountUserName();
        String idNo = "110101" + phone + "X";
        JSONObject req = new JSONObject();
        req.put("realName", name);
        req.put("identno", idNo);
        req.put("identityPositiveFileId", upload("front.jpg"));
        req.put("identityNegativeFileId", upload("back.jpg"));
        JSONObject res = post("/msApp/mobileStation/apply/realNameAuthentication", req);
        assertTrue(res.toJSONString(), res.getJSONObject("data").getBooleanValue("state"));
        return AppRun.login(phone, "abc123");
    }

    private static String upload(String name) throws Exception {
        String b = "----wallettest";
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: image/jpeg\r\n\r\nphoto\r\n--" + b + "--\r\n";
        JSONObject res = call("/msApp/mobileStation/apply/fileUpload", "multipart/form-data; boundary=" + b,
                body.getBytes(StandardCharsets.ISO_8859_1));
        return res.getJSONObject("data").getString("data");
    }

    /** The signed-in user places a same-city express order at this price; answers its business number. */
    public static String placeOrder(String price) throws Exception {
        JSONObject o = new JSONObject();
        o.put("productType", "OTCKD");
        o.put("predictValue", price);
        o.put("predictCurr", "142");
        return post("/msApp/customer/order/apply", o).getJSONObject("data").getString("busiBookNo");
    }

    /** The signed-in user's pay password, set as the stand-in stores it (MD5), for tests whose job starts after it. */
    public static void setPayPassword(String password) throws Exception {
        JSONObject o = new JSONObject();
        o.put("newPassword", com.renvelia.androidbase.utils.MD5Util.getMD5String(password));
        post("/pay/Wallet/modifyPayPassword.do", o);
    }

    /** The signed-in user pays the order from the wallet, as the cashier's balance pay does. */
    public static void payOrder(String busiBookNo, String price, String password) throws Exception {
        JSONObject order = new JSONObject();
        order.put("docNo", busiBookNo);
        order.put("amount", price);
        order.put("needConfirmPay", true);
        JSONObject req = new JSONObject();
        req.put("allOrderInfoBean", java.util.Collections.singletonList(order));
        req.put("passwordPayMD5", com.renvelia.androidbase.utils.MD5Util.getMD5String(password));
        post("/pay/OrderPay/payQuick.do", req);
    }

    /** The operator issues a HiFu voucher of this value, valid to that day, to the signed-in user; answers the user's vouchers. */
    public static com.alibaba.fastjson.JSONArray issueVoucher(int value, String validTo) throws Exception {
        JSONObject v = new JSONObject();
        v.put("acctUsername", AppContext.getInstance().getAccountUserName());
        v.put("value", value);
        v.put("validTo", validTo);
        v.put("productTypeDesc", "同城快递");
        standin.StandInServer.configure("/pay/Wallet/queryAllCoupon.do", v);
        return post("/pay/Wallet/queryAllCoupon.do", new JSONObject()).getJSONArray("data");
    }

    /** The signed-in user puts a new voucher of 10, valid to 2099-12-31, on the market at 8; answers its number. */
    public static String voucherOnSale() throws Exception {
        String couponNo = issueVoucher(10, "2099-12-31").getJSONObject(0).getString("couponNo");
        JSONObject sale = new JSONObject();
        sale.put("couponNo", couponNo);
        sale.put("price", "8");
        post("/pay/CouponMarket/saleCoupon", sale);
        return couponNo;
    }

    /** The signed-in user buys that voucher on the market at its price of 8 (the purchase waits for payment). */
    public static void buyOnMarket(String couponNo) throws Exception {
        JSONObject buy = new JSONObject();
        for (Object o : post("/pay/CouponMarket/queryMarketCoupon", new JSONObject()).getJSONArray("data")) {
            if (couponNo.equals(((JSONObject) o).getString("couponNo"))) {
                buy.put("orderNo", ((JSONObject) o).getString("couponMarketDocNo"));
            }
        }
        buy.put("amount", "8");
        post("/pay/CouponMarket/purchaseCoupon", buy);
    }

    /** The signed-in user's wallet balance, as the stand-in holds it. */
    public static double balance() throws Exception {
        return post("/pay/Wallet/queryBalance.do", new JSONObject()).getJSONObject("data").getDoubleValue("balance");
    }

    /** The order confirmation as the to-pay list opens it for one order (extras of ToPayFragment's batch pay), loaded. */
    public static AffirmOrderActivity affirm(String busiBookNo, String price) {
        OrderInfoBean bean = new OrderInfoBean();
        bean.setProductType("OTCKD");
        bean.setAmount(price);
        bean.setCurrencyCode("142");
        bean.setSystemBusinessNo(busiBookNo);
        bean.setDocNo(busiBookNo);
        ArrayList<OrderInfoBean> list = new ArrayList<>();
        list.add(bean);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AffirmOrderActivity.class);
        intent.putExtra("testFlag", 1);
        intent.putExtra("cityCode", 0);
        intent.putExtra("all_order_infos", list);
        AffirmOrderActivity affirm = Robolectric.buildActivity(AffirmOrderActivity.class, intent).setup().get();
        TextView due = (TextView) affirm.findViewById(R.id.tv_affirm_shifu_money);
        assertTrue("the amount due never showed", Screens.waitFor(() -> due.getText().length() > 0, 10000));
        return affirm;
    }

    /** Accepts the agreement and submits the confirmation; answers the cashier it opened, loaded. */
    public static PayConfigActivity cashier(AffirmOrderActivity affirm) {
        ((CheckBox) affirm.findViewById(R.id.accept_affirm_agreement)).setChecked(true);
        Screens.tap(affirm.findViewById(R.id.bt_affirm_submit));
        Intent next = Screens.waitForStarted(affirm, 10000);
        assertNotNull("the cashier did not open", next);
        return cashier(next);
    }

    /** The cashier this intent opens, loaded (its accounts listed). */
    public static PayConfigActivity cashier(Intent next) {
        assertEquals(PayConfigActivity.class.getName(), next.getComponent().getClassName());
        PayConfigActivity cashier = Robolectric.buildActivity(PayConfigActivity.class, next).setup().get();
        android.widget.RadioGroup accounts = (android.widget.RadioGroup) cashier.findViewById(com.renvelia.pay.R.id.rg_pay_common);
        assertTrue("the cashier listed no account", Screens.waitFor(() -> accounts.getChildCount() > 0, 10000));
        return cashier;
    }

    /** The signed-in user withdrew 1 to this card (bank code, account type) elsewhere. */
    public static void withdrewTo(String card, String bankCode, String accountType) throws Exception {
        JSONObject w = new JSONObject();
        w.put("amount", "1");
        w.put("bankAcctCode", card);
        w.put("bankCode", bankCode);
        w.put("bankAcctType", accountType);
        post("/pay/Wallet/postWithdrawApplicationFromAllinpayGaBalance.do", w);
    }
}
