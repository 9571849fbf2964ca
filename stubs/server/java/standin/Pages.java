// Stand-in for the platform's web pages that the app hosts in a WebView: the plainest form each, calling the screen's JavaScript bridge and posting to a path that stores it.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * GET pages: "apply to join" (/msApp/mobileStation/apply/infoByChose, bridge JavaScriptObject of UpgradeAccountActivity)
 * and the general-account registration (/pay/GeneralAccount/appRegister.do, bridge AndroidWallet of
 * RegisterGeneralAccountActivity). Their forms post to /msApp/mobileStation/apply/submitInfo and
 * /pay/GeneralAccount/register.do (Accounts, Wallet).
 */
class Pages {

    /** Answers the page of this GET, if it is one; false when there is none. */
    static boolean serve(StandInServer s, HttpExchange ex, StandInServer.Call c) throws IOException {
        String html;
        if ("msApp".equals(c.family) && c.path.equals("/mobileStation/apply/infoByChose")) {
            html = APPLY;
        } else if ("pay".equals(c.family) && c.path.equals("/GeneralAccount/appRegister.do")) {
            // The account (O2ID) is the caller; the form names it as the pay module's requests do (accountId and acctUsername).
            com.alibaba.fastjson.JSONObject a = Accounts.account(s, c.s("O2ID"));
            if (a == null) {
                return false;
            }
            html = REGISTER.replace("$ACCT", a.getString("acctUsername")).replace("$ID", a.getString("id"));
        } else {
            return false;
        }
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return true;
    }

    private static final String APPLY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>申请加盟</title></head><body>\n"
            + "<h3>申请加盟</h3>\n"
            + "<form id=\"f\">\n"
            + "<p>帐号ID <input name=\"accountId\" readonly> <button type=\"button\" onclick=\"JavaScriptObject.inputAccountId()\">录入帐号</button></p>\n"
            + "<p>站点名称 <input name=\"stationName\"></p>\n"
            + "<p>联系电话 <input name=\"telephone\"></p>\n"
            + "<p>地址 <input name=\"address\" readonly> <button type=\"button\" onclick=\"JavaScriptObject.showMap()\">选择位置</button>"
            + "<input type=\"hidden\" name=\"latitude\"><input type=\"hidden\" name=\"longitude\">"
            + "<input type=\"hidden\" name=\"provinceCode\"><input type=\"hidden\" name=\"cityCode\"><input type=\"hidden\" name=\"countyCode\"></p>\n"
            + "<p>门店照片 <span id=\"doorPhotoFileName\"></span><input type=\"hidden\" name=\"doorPhotoFile\">"
            + " <button type=\"button\" onclick=\"JavaScriptObject.pictureUpdate('doorPhotoFile')\">上传照片</button></p>\n"
            + "<p>运输协议 <span id=\"transportAgreeFileName\"></span><input type=\"hidden\" name=\"transportAgreeFile\">"
            + " <button type=\"button\" onclick=\"JavaScriptObject.pictureUpdate('transportAgreeFile')\">上传协议</button></p>\n"
            + "<p><button type=\"button\" onclick=\"submitForm()\">提交申请</button>"
            + " <button type=\"button\" onclick=\"JavaScriptObject.exitReturn();history.back()\">返回</button></p>\n"
            + "<p id=\"msg\"></p>\n"
            + "</form>\n"
            + "<script>\n"
            + "var f = document.getElementById('f');\n"
            + "function getAccountId(id) { f.accountId.value = id; }\n"
            + "function getLatLonInfo(lat, lng, address, province, city, county) {\n"
            + "  f.latitude.value = lat; f.longitude.value = lng; f.address.value = address;\n"
            + "  f.provinceCode.value = province; f.cityCode.value = city; f.countyCode.value = county; }\n"
            + "function upFile(type, id, name) { f[type].value = id; document.getElementById(type + 'Name').innerText = name; }\n"
            + "function transportAgree(id, name) { upFile('transportAgreeFile', id, name); }\n"
            + "function submitForm() {\n"
            + "  var data = {};\n"
            + "  for (var i = 0; i < f.elements.length; i++) { if (f.elements[i].name) data[f.elements[i].name] = f.elements[i].value; }\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.open('POST', 'submitInfo');\n"
            + "  x.setRequestHeader('Content-Type', 'application/json');\n"
            + "  x.setRequestHeader('Authorization', 'Bearer ' + JavaScriptObject.getAccessToken());\n"
            + "  x.onload = function () {\n"
            + "    var r = JSON.parse(x.responseText);\n"
            + "    if (r.retCode == 1) { JavaScriptObject.exitFinish(String(r.data.id)); }\n"
            + "    else { document.getElementById('msg').innerText = r.retMsg; } };\n"
            + "  x.send(JSON.stringify(data)); }\n"
            + "</script></body></html>\n";

    private static final String REGISTER = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>注册通用账户</title></head><body>\n"
            + "<h3>注册通用账户</h3>\n"
            + "<form id=\"f\">\n"
            + "<input type=\"hidden\" name=\"accountId\" value=\"$ID\">\n"
            + "<p>帐号 <input name=\"acctUsername\" value=\"$ACCT\" readonly></p>\n"
            + "<p>姓名 <input name=\"realName\"></p>\n"
            + "<p>登录密码 <input name=\"password\" type=\"password\"></p>\n"
            + "<p><button type=\"button\" onclick=\"submitForm()\">注册</button></p>\n"
            + "</form>\n"
            + "<script>\n"
            + "function submitForm() {\n"
            + "  var f = document.getElementById('f');\n"
            + "  var data = {};\n"
            + "  for (var i = 0; i < f.elements.length; i++) { if (f.elements[i].name) data[f.elements[i].name] = f.elements[i].value; }\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.open('POST', 'register.do');\n"
            + "  x.setRequestHeader('Content-Type', 'application/json');\n"
            + "  x.onload = function () { AndroidWallet.registerResult(x.responseText); };\n"
            + "  x.send(JSON.stringify(data)); }\n"
            + "</script></body></html>\n";
}
