// Stand-in for the platform's account side: registration, SMS codes, login and tokens, profile, real name, uploads, app version.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

class Accounts {

    static final long ACCESS_MS = 12L * 3600 * 1000;
    static final long REFRESH_MS = 30L * 24 * 3600 * 1000;
    private static final Random RANDOM = new Random();
    /** Module codes of MobileMoudleRel and the role each one gives (7 courier, 23 Mi station, 3 driver). */
    static final String[][] MODULES = {{"OTCKD", "7", "快递员"}, {"OTCKDM", "23", "咪站"}, {"OTCYSEX", "3", "车主"}};

    static void register(StandInServer s) {
        s.on(c -> {
            if (activeByPhone(s, c.s("telephone")) != null) {
                return fail("该手机号已注册");
            }
            return ok(null);
        }, "/mobileRegister/checkTelephone");
        s.on(c -> sendCode(s, phoneOf(s, c)), "/mobileRegister/sendTelMessage", "/sms/sendSmsVerifyCode",
                "/mobileStation/order/sendOrderMessageNotice");
        s.on(c -> checkCode(s, c.s("telephone"), c.s("tokenId"), c.s("validateCode", "verifyCode"))
                ? ok(null) : fail("验证码错误"), "/mobileRegister/checkTeleValidateCode");
        s.on(c -> checkCode(s, null, c.s("tokenId"), c.s("verifyCode", "validateCode"))
                ? ok(null) : fail("验证码错误"), "/sms/smsValidate");
        s.on(c -> registerPhone(s, c), "/mobileRegister/acctRegisterSave", "/mobileRegister/normalPersonalSave");
        s.on(c -> {
            // The O2ID number pool of a city: the next free user numbers under its area code.
            String sel = c.s("provinceAndCitySel", "provinceAndCity_sel");
            JSONArray pool = new JSONArray();
            // The pool is fixed at the first five free numbers, scanned upward from 00001 and
            // skipping those already taken under the same city selection. With nothing taken, it
            // offers 00001 to 00005.
            for (int n = 1; pool.size() < 5 && n < 100000; n++) {
                String no = String.format("%05d", n);
                if (s.find("accounts", a -> no.equals(a.getString("userNo")) && String.valueOf(sel).equals(a.getString("provinceAndCitySel"))) == null) {
                    JSONObject o = new JSONObject();
                    o.put("accountId", no);
                    o.put("accountValue", no);
                    pool.add(o);
                }
            }
            return ok(pool);
        }, "/mobileRegister/o2IdLayer");
        s.on(c -> {
            JSONObject a = s.find("accounts", r -> "pending".equals(r.getString("status")) && eq(r.getString("telephone"), c.s("telephone")));
            String pwd = c.s("acctPassword");
            if (a == null) {
                return fail("请先验证手机号");
            }
            if (pwd == null || !pwd.equals(c.s("confirmPassword"))) {
                return fail("两次输入的密码不一致");
            }
            String no = c.s("userNo", "accountUuid");
            String o2id = (c.s("area") == null ? "CN" : c.s("area")) + (c.s("telCode") == null ? "" : c.s("telCode")) + no;
            if (s.find("accounts", r -> o2id.equalsIgnoreCase(r.getString("acctUsername"))) != null) {
                return fail("该帐号已被使用");
            }
            a.put("userNo", no);
            a.put("telCode", c.s("telCode"));
            a.put("acctUsername", o2id);
            a.put("acctPassword", pwd);
            a.put("status", "active");
            JSONObject inner = new JSONObject();
            inner.put("accountId", a.getString("id"));
            inner.put("acctUsername", o2id);
            JSONObject d = new JSONObject();
            d.put("data", inner);
            return ok(d.toJSONString());
        }, "/mobileRegister/o2IdRegisterSave");
        s.on(Accounts::login, "/mobileStation/login");
        s.on(Accounts::refresh, "/mobileStation/login/getToken");
        s.on(c -> {
            JSONObject sms = s.find("sms", r -> eq(r.getString("tokenId"), c.s("tokenId")) && eq(r.getString("code"), c.s("verifyCode")));
            JSONObject a = sms == null ? null : account(s, sms.getString("phone"));
            if (a == null) {
                return fail("验证码错误");
            }
            a.put("acctPassword", c.s("newPassWord", "newPassword"));
            s.table("sms").remove(sms);
            return ok(null);
        }, "/customer/baseInfo/retrievePassword");
        s.on(c -> {
            if (!eq(c.me.getString("acctPassword"), c.s("oldPassword"))) {
                return fail("原密码错误");
            }
            if (c.s("newPassword") == null || !c.s("newPassword").equals(c.s("comfirmNewPassword", "confirmNewPassword", "newPassword"))) {
                return fail("两次输入的密码不一致");
            }
            c.me.put("acctPassword", c.s("newPassword"));
            return ok(null);
        }, "/customer/baseInfo/updatePassword");
        s.on(c -> {
            c.me.put("nickName", c.s("nickName"));
            return ok(null);
        }, "/customer/baseInfo/changeNickName");
        s.on(c -> {
            if (c.files.isEmpty()) {
                return fail("没有上传文件");
            }
            JSONObject f = store(s, c, c.files.get(0));
            c.me.put("userImg", s.baseUrl() + "/img" + f.getString("path"));
            c.me.put("userImgPath", f.getString("path"));
            return ok(c.me.getString("userImg"));
        }, "/customer/baseInfo/changeAvatar");
        s.on(c -> {
            // Upload of a photo; data is FileUploadBean {data: file id, message}.
            if (c.files.isEmpty()) {
                return fail("没有上传文件");
            }
            JSONObject f = store(s, c, c.files.get(0));
            JSONObject b = new JSONObject();
            b.put("data", f.getIntValue("id"));
            b.put("message", f.getString("name"));
            return ok(b);
        }, "/mobileStation/apply/fileUpload");
        s.on(c -> {
            // the files of one request are one attachment: its id is the first file's
            JSONObject id = new JSONObject();
            id.put("id", 0);
            Object attachment = null;
            for (JSONObject part : c.files) {
                JSONObject f = store(s, c, part);
                f.put("meta", c.in);
                f.put("field", part.getString("field"));
                attachment = attachment == null ? f.get("id") : attachment;
                f.put("attachmentId", attachment);
                id = fileBean(f);
            }
            JSONObject r = ok(c.files.isEmpty() ? null : id);
            r.put("object", id);
            id.put("attachmentId", attachment);
            return c.files.isEmpty() ? fail("没有上传文件") : r;
        }, "/file/upload.do", "/attachment/picFileUpload", "/mobileStation/orderManage/orderPicUpload",
                "schedule:/app/common/fileUpload2.do");
        s.on(c -> {
            // An order's delivery photos: the upload names each part <busiBookNo>_<user>_<index>; data is their URLs.
            List<String> urls = new ArrayList<>();
            for (JSONObject f : s.all("files", r -> c.s("busiBookNo") != null && String.valueOf(r.get("field")).startsWith(c.s("busiBookNo") + "_"))) {
                urls.add(s.baseUrl() + "/img" + f.getString("path"));
            }
            return ok(urls);
        }, "/order/upload/queryPath");
        s.on(c -> {
            // Photos uploaded for a record (id, tableNameType, uploadFileType), or of one attachment (its id), newest first.
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : s.all("files", r -> r.get("meta") != null && (eq(r.getJSONObject("meta").get("id"), c.s("id")) || eq(r.get("attachmentId"), c.s("id")))
                    && (c.s("tableNameType") == null || eq(r.getJSONObject("meta").get("tableNameType"), c.s("tableNameType"))))) {
                JSONObject v = fileBean(f);
                v.put("picFileId", f.get("id"));
                v.put("url", s.baseUrl() + "/img" + f.getString("path"));
                out.add(0, v);
            }
            return ok(out);
        }, "/attachment/queryPicFileList");
        s.on(c -> {
            JSONObject f = s.find("files", r -> eq(r.get("id"), c.s("picFileId", "id")) && r.getLongValue("owner") == c.myId());
            if (f == null) {
                return fail("文件不存在");
            }
            s.table("files").remove(f);
            s.fileData.remove(f.getString("stored"));
            return ok(null);
        }, "/attachment/deletePicFile");
        s.on(c -> {
            // Photos for cash on delivery: data {state, data: [attachment ids]}.
            JSONArray ids = new JSONArray();
            for (JSONObject part : c.files) {
                ids.add(store(s, c, part).getIntValue("id"));
            }
            JSONObject d = new JSONObject();
            d.put("state", !ids.isEmpty());
            d.put("data", ids);
            return ids.isEmpty() ? fail("没有上传文件") : ok(d);
        }, "/customer/order/orderFileUpload");
        s.on(c -> {
            // No OCR here: a photo of an ID card can't be read, so the name and number are typed by hand.
            JSONObject f = s.find("files", r -> eq(r.getString("id"), c.s("identityPositiveFileId", "identityNegativeFileId")));
            return f == null ? fail("文件不存在") : fail("无法识别身份证照片，请手动填写");
        }, "/mobileRegister/checkIdentityPositiveFile");
        s.on(c -> {
            JSONObject f = s.find("files", r -> eq(r.getString("id"), c.s("identityNegativeFileId")));
            return f == null ? fail("文件不存在") : ok(new JSONObject());
        }, "/mobileRegister/checkIdentityNegativeFile");
        s.on(c -> {
            String no = c.s("identno");
            JSONObject b = new JSONObject();
            b.put("state", s.find("accounts", a -> no != null && no.equalsIgnoreCase(a.getString("identno")) && a != c.me) == null);
            return ok(b);
        }, "/mobileStation/apply/checkIdentityNo");
        s.on(c -> {
            String no = c.s("identno");
            String name = c.s("realName");
            JSONObject b = new JSONObject();
            String problem = null;
            // Only the shape of the number is checked: 17 digits, then a digit or X. Nothing here
            // confirms that the name and the number belong together.
            if (name == null || no == null || !no.matches("\\d{17}[\\dXx]")) {
                problem = "姓名或身份证号码不正确";
            } else if (s.find("accounts", a -> no.equalsIgnoreCase(a.getString("identno")) && a != c.me) != null) {
                problem = "该身份证号码已被使用";
            } else if (s.find("files", f -> eq(f.getString("id"), c.s("identityPositiveFileId"))) == null
                    || s.find("files", f -> eq(f.getString("id"), c.s("identityNegativeFileId"))) == null) {
                problem = "请上传身份证照片";
            }
            b.put("state", problem == null);
            b.put("message", problem == null ? "实名认证成功" : problem);
            if (problem == null) {
                c.me.put("realName", name);
                c.me.put("identno", no.toUpperCase());
            }
            return ok(b);
        }, "/mobileStation/apply/realNameAuthentication");
        s.on(c -> {
            // The "apply to join" page's form (Pages): the caller's application, with the photos uploaded through fileUpload.
            if (!eq(c.s("accountId"), c.me.get("id"))) {
                return fail("帐号不正确");
            }
            if (c.s("stationName") == null || c.s("telephone") == null || c.s("address") == null) {
                return fail("请填写站点名称、联系电话和地址");
            }
            for (String photo : new String[]{"doorPhotoFile", "transportAgreeFile"}) {
                if (s.find("files", f -> eq(f.get("id"), c.s(photo))) == null) {
                    return fail("请上传照片");
                }
            }
            JSONObject a = StandInServer.copy(c.in);
            a.put("status", 0);
            a.put("createTime", ImPaths.now());
            s.insert("applications", a);
            JSONObject d = new JSONObject();
            d.put("id", a.get("id"));
            return ok(d);
        }, "/mobileStation/apply/submitInfo");
        s.on(c -> {
            int code = c.i(0, "versionCode");
            JSONObject newest = null;
            for (JSONObject v : s.table("version")) {
                if (v.getIntValue("versionCode") > code && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                    newest = v;
                }
            }
            JSONObject d = new JSONObject();
            d.put("action", newest == null ? 0 : 1);
            d.put("forceUpdate", newest != null && newest.getBooleanValue("force") ? 1 : 0);
            d.put("filePath", newest == null ? "" : newest.getString("filePath"));
            return ok(d);
        }, "/appVersion/checkAppVersion");
        // The timestamp is simply this process's clock in milliseconds, sent as a string.
        s.on(c -> ok(String.valueOf(System.currentTimeMillis())), "/transport/order/getTimestampAndroid");
        s.on(c -> {
            JSONObject t = new JSONObject();
            t.put("token", UUID.randomUUID().toString());
            t.put("accountId", c.myId());
            s.insert("gpsTokens", t);
            return ok(t.getString("token"));
        }, "/gpsToken/getGpsToken");
        s.on(c -> {
            // Location upload from the GPS service: kept as the account's last position.
            JSONObject me = c.me;
            if (me == null) {
                JSONObject t = s.find("gpsTokens", r -> eq(r.getString("token"), c.s("token", "gpsToken")));
                me = t == null ? null : s.find("accounts", a -> eq(a.getString("id"), t.getString("accountId")));
            }
            if (me == null) {
                return fail("token无效");
            }
            me.put("latitude", c.s("latitude", "lat"));
            me.put("longitude", c.s("longitude", "lng", "lon"));
            return ok(null);
        }, "gps:/gps/uploadLocation", "/gps/uploadLocation");
        s.on(c -> {
            // Adds (switches on) a module for the caller: the account's relation to it, and the role that comes with it.
            String code = c.s("moudleCode", "code", "itemCode");
            for (String[] m : MODULES) {
                if (m[0].equals(code)) {
                    JSONObject rel = module(c.me, code);
                    if (rel == null) {
                        rel = new JSONObject();
                        rel.put("id", s.nextId());
                        rel.put("moudleCode", m[0]);
                        rel.put("moudleName", m[2]);
                        rel.put("moudleStatus", 0);
                        c.me.getJSONArray("mobileMoudleRels").add(rel);
                    }
                    rel.put("isOn", 1);
                    if (!c.me.getJSONArray("roleList").contains(Integer.valueOf(m[1]))) {
                        c.me.getJSONArray("roleList").add(Integer.valueOf(m[1]));
                    }
                    return ok(null);
                }
            }
            return fail("模块不存在");
        }, "/mobileStation/MoudleRel/addMobileMoudleRel");
        s.on(c -> {
            if (c.s("moudleCode", "code", "itemCode") == null && c.s("shareStatus") != null) {
                // the drawer's location-sharing switch: no module, the account's share status
                c.me.put("shareStatus", Boolean.parseBoolean(c.s("shareStatus")));
                return ok(null);
            }
            JSONObject rel = module(c.me, c.s("moudleCode", "code", "itemCode"));
            if (rel == null || rel.getIntValue("isOn") != 1) {
                return fail("模块未开通");
            }
            rel.put("moudleStatus", c.i(0, "moudleStatus", "status"));
            return ok(null);
        }, "/mobileStation/MoudleRel/updateMobileMoudleRel");
        s.on(c -> {
            JSONObject a = account(s, c.s("telephone", "phone", "receiveNo", "phoneNumber"));
            if (a != null && c.path.endsWith("/queryAccountByTelephone")) {
                return ok(a.get("acctUsername")); // data: the account's user name
            }
            JSONObject r = a == null ? fail("该手机号未注册") : ok(publicView(a));
            if (a != null) {
                // this one answers the account at the top level (QueryAccountRes)
                r.put("acctUserName", a.get("acctUsername"));
                r.put("realName", a.get("realName"));
            }
            return r;
        }, "/account/queryAccountByTelephone", "/account/getAccountInfoByTelephone");
        s.on(c -> {
            for (String k : c.in.keySet()) {
                if (!k.toLowerCase().contains("password") && !"id".equals(k) && !"accountId".equals(k)) {
                    c.me.put(k, c.in.get(k));
                }
            }
            return ok(null);
        }, "/account/updateAccount.do");
        s.on(c -> ok(c.me.getString("acctUsername")), "/recommendRegister/getRecommendUid");
        s.on(c -> ok(publicView(c.me)), "/mobileStation/login/getStationInfo");
    }

    // ---- accounts ----

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }

    static JSONObject activeByPhone(StandInServer s, String phone) {
        return s.find("accounts", a -> "active".equals(a.getString("status")) && eq(a.getString("telephone"), phone));
    }

    /** An active account by phone number, O2ID or id. */
    static JSONObject account(StandInServer s, String key) {
        return key == null ? null : s.find("accounts", a -> "active".equals(a.getString("status"))
                && (eq(a.getString("telephone"), key) || eq(a.getString("acctUsername"), key) || eq(a.getString("id"), key)
                || eq(a.getString("imAccount"), key) || eq(a.getString("pscId"), key)));
    }

    static JSONObject byAccessToken(StandInServer s, String token) {
        JSONObject t = s.find("tokens", r -> token.equals(r.getString("access")));
        if (t == null || t.getLongValue("accessExp") < System.currentTimeMillis()) {
            return null;
        }
        return s.find("accounts", a -> a.getLongValue("id") == t.getLongValue("accountId"));
    }

    static JSONObject module(JSONObject account, String code) {
        for (Object o : account.getJSONArray("mobileMoudleRels")) {
            if (eq(((JSONObject) o).getString("moudleCode"), code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static String phoneOf(StandInServer s, StandInServer.Call c) {
        String phone = c.s("telephone", "receiveNo", "phone");
        if (phone == null && c.s("o2id") != null) {
            JSONObject a = account(s, c.s("o2id"));
            phone = a == null ? null : a.getString("telephone");
        }
        return phone;
    }

    /** "Sends" an SMS code: keeps it for the check (and for tests); data is MsgResult {tokenId}. */
    static JSONObject sendCode(StandInServer s, String phone) {
        if (phone == null) {
            return fail("帐号不存在");
        }
        s.table("sms").removeIf(r -> phone.equals(r.getString("phone")));
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.put("tokenId", UUID.randomUUID().toString());
        s.insert("sms", sms);
        // The code is only printed to standard output and kept in the sms table; no message leaves
        // this process, so a tester reads it from one of those two places.
        System.out.println("stand-in: SMS code for " + phone + ": " + sms.getString("code"));
        JSONObject d = new JSONObject();
        d.put("tokenId", sms.getString("tokenId"));
        JSONObject r = ok(d);
        r.put("retMsg", "验证码已发送");
        return r;
    }

    static boolean checkCode(StandInServer s, String phone, String tokenId, String code) {
        return s.find("sms", r -> eq(r.getString("code"), code) && (eq(r.getString("tokenId"), tokenId)
                || tokenId == null && eq(r.getString("phone"), phone))) != null;
    }

    private static JSONObject registerPhone(StandInServer s, StandInServer.Call c) {
        String phone = c.s("telephone");
        if (phone == null || activeByPhone(s, phone) != null) {
            return fail("该手机号已注册");
        }
        if (!checkCode(s, phone, null, c.s("validateCode"))) {
            return fail("验证码错误");
        }
        JSONObject a = s.find("accounts", r -> eq(r.getString("telephone"), phone));
        if (a == null) {
            a = new JSONObject();
            a.put("id", s.nextId());
            a.put("pscId", a.getLongValue("id") + 100000);
            a.put("mobileMoudleRels", new JSONArray()); // the modules it joins (addMobileMoudleRel)
            a.put("roleList", new JSONArray());
            a.put("shareStatus", true);
            s.insert("accounts", a);
        }
        for (String k : new String[]{"area", "telPrefix", "provinceAndCity", "telCode", "acctType", "registerType", "recommendAccountId"}) {
            a.put(k, c.in.get(k));
        }
        a.put("provinceAndCitySel", c.s("provinceAndCity_sel", "provinceAndCitySel"));
        a.put("telephone", phone);
        a.put("acctUsername", phone);
        a.put("status", c.path.endsWith("normalPersonalSave") && c.s("acctPassword") != null ? "active" : "pending");
        a.put("acctPassword", c.s("acctPassword"));
        return ok(null);
    }

    private static JSONObject login(StandInServer.Call c) {
        StandInServer s = c.s;
        JSONObject a = account(s, c.s("loginAccount"));
        boolean byCode = c.s("verifyCode") != null && a != null && checkCode(s, a.getString("telephone"), c.s("tokenId"), c.s("verifyCode"));
        if (a == null || !byCode && !eq(a.getString("acctPassword"), c.s("loginPwd")) || !byCode && c.s("loginPwd") == null) {
            return fail("帐号或密码错误");
        }
        JSONObject d = new JSONObject();
        JSONObject info = new JSONObject();
        info.put("id", a.get("id"));
        info.put("accountId", a.get("id"));
        info.put("customerId", a.get("id"));
        info.put("realName", a.get("realName"));
        info.put("telephone", a.get("telephone"));
        info.put("province", a.get("province"));
        info.put("city", a.get("city"));
        info.put("county", a.get("county"));
        info.put("address", a.get("address"));
        info.put("detailAdd", a.get("detailAdd"));
        info.put("staLatitude", a.get("latitude"));
        info.put("staLongitude", a.get("longitude"));
        JSONObject acc = new JSONObject();
        acc.put("acctUsername", a.get("acctUsername"));
        acc.put("userImg", a.get("userImg"));
        acc.put("nickName", a.get("nickName"));
        acc.put("countryId", a.get("countryId"));
        acc.put("provinceId", a.get("provinceId"));
        acc.put("cityId", a.get("cityId"));
        acc.put("countyId", a.get("countyId"));
        acc.put("collectDelivery", a.getBooleanValue("collectDelivery"));
        acc.put("shareStatus", a.getBooleanValue("shareStatus"));
        d.put("comUserinfo", info);
        d.put("comAccount", acc);
        d.put("pscId", a.get("pscId"));
        d.put("systemFlag", "MobileStation");
        d.put("roleList", a.get("roleList"));
        d.put("mobileMoudleRels", a.get("mobileMoudleRels"));
        // the companies (fleets) the account works for: operator data, configured under /msApp/mobileStation/company
        // (rows {companyID, companyAccountId, companyAccountName, members: the phones of its staff})
        d.put("companyInfoList", s.all("msApp:/mobileStation/company", r -> r.getBooleanValue("reference")
                && r.getJSONArray("members") != null && r.getJSONArray("members").contains(a.getString("telephone"))));
        d.put("authTokenInfo", issue(s, a));
        d.put("mobileMiFlag", a.getJSONArray("roleList").contains(23));
        d.put("appSetting", Generic.appSetting(s));
        // the operators' limits (cash on delivery: loanMax, platformFee, cashierMax), once configured under /msApp/appConfig
        List<JSONObject> limits = s.table("msApp:/appConfig");
        d.put("configInformation", limits.isEmpty() ? new JSONObject() : limits.get(limits.size() - 1));
        return ok(d);
    }

    /** Issues an access token and a refresh token; answers AuthTokenInfo {tokenType, value, expiration, refreshToken {value, expiration}}. */
    static JSONObject issue(StandInServer s, JSONObject a) {
        long now = System.currentTimeMillis();
        s.table("tokens").removeIf(t -> t.getLongValue("accountId") == a.getLongValue("id"));
        JSONObject t = new JSONObject();
        t.put("accountId", a.get("id"));
        t.put("access", UUID.randomUUID().toString());
        t.put("refresh", UUID.randomUUID().toString());
        t.put("accessExp", now + ACCESS_MS);
        t.put("refreshExp", now + REFRESH_MS);
        s.insert("tokens", t);
        JSONObject info = new JSONObject();
        info.put("tokenType", "Bearer");
        info.put("value", t.get("access"));
        info.put("expiration", String.valueOf(t.get("accessExp")));
        info.put("expiresIn", ACCESS_MS / 1000);
        JSONObject refresh = new JSONObject();
        refresh.put("value", t.get("refresh"));
        refresh.put("expiration", String.valueOf(t.get("refreshExp")));
        info.put("refreshToken", refresh);
        return info;
    }

    private static JSONObject refresh(StandInServer.Call c) {
        StandInServer s = c.s;
        String value = c.s("refreshToken", "refreshToke", "refresh_token");
        JSONObject t = s.find("tokens", r -> eq(r.getString("refresh"), value));
        if (t == null || t.getLongValue("refreshExp") < System.currentTimeMillis()) {
            return fail("refresh token无效");
        }
        JSONObject a = s.find("accounts", r -> r.getLongValue("id") == t.getLongValue("accountId"));
        if (a == null || c.s("loginAcctUserName") != null && !eq(a.getString("acctUsername"), c.s("loginAcctUserName"))) {
            return fail("帐号不匹配");
        }
        // The app refreshes ahead of expiry while its calls still carry the old access token: that one stays good until it expires.
        List<JSONObject> live = s.all("tokens", r -> r.getLongValue("accountId") == a.getLongValue("id"));
        JSONObject info = issue(s, a);
        for (JSONObject r : live) {
            r.remove("refresh");
            s.table("tokens").add(r);
        }
        return ok(info);
    }

    /** What others may see of an account (no password). */
    static JSONObject publicView(JSONObject a) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "acctUsername", "telephone", "realName", "nickName", "userImg", "pscId", "imAccount", "roleList", "latitude", "longitude"}) {
            v.put(k, a.get(k));
        }
        v.put("accountId", a.get("id"));
        v.put("userId", a.get("id"));
        v.put("name", a.get("realName") != null ? a.get("realName") : a.get("acctUsername"));
        v.put("tel", a.get("telephone"));
        return v;
    }

    static JSONObject store(StandInServer s, StandInServer.Call c, JSONObject part) {
        return s.saveFile(part.getString("name"), part.getBytes("bytes"), c.myId());
    }

    /** An uploaded file as the upload beans read it (id, names, path). */
    static JSONObject fileBean(JSONObject f) {
        JSONObject b = new JSONObject();
        b.put("id", f.getIntValue("id"));
        b.put("beforename", f.getString("name"));
        b.put("aftername", f.getString("stored"));
        b.put("path", f.getString("path"));
        b.put("url", f.getString("path"));
        return b;
    }

    static List<JSONObject> accountsWithModule(StandInServer s, String code) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : s.table("accounts")) {
            JSONObject rel = "active".equals(a.getString("status")) ? module(a, code) : null;
            if (rel != null && rel.getIntValue("isOn") == 1) {
                out.add(a);
            }
        }
        return out;
    }
}
