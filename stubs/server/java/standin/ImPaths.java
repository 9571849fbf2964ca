// Stand-in for the platform's IM HTTP API (IM_BASE_URL): IM login with XMPP accounts, users, friends, groups, chat files.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.Accounts.eq;
import static standin.StandInServer.copy;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

class ImPaths {

    static void register(StandInServer s) {
        s.on(c -> {
            // The platform account signs in to IM: its XMPP accounts (chat and push) are made here.
            if (!eq(c.me.getString("acctUsername"), c.s("account")) && !eq(c.me.getString("pscId"), c.s("pscId"))) {
                return fail("帐号不匹配");
            }
            String im = c.me.getString("pscId");
            String push = "push" + im;
            try {
                s.xmpp.createAccount(im);
                s.xmpp.createAccount(push);
            } catch (Exception e) {
                return fail("IM服务器不可用: " + e.getMessage());
            }
            c.me.put("imAccount", im);
            c.me.put("pushAccount", push);
            JSONObject o = new JSONObject();
            o.put("imAccount", im);
            o.put("pushAccount", push);
            o.put("tigServer", Base64.getEncoder().encodeToString((s.xmpp.host + ":" + s.xmpp.port).getBytes(StandardCharsets.UTF_8)));
            return ok(o);
        }, "im:/userController/planLogin.do");
        s.on(c -> {
            JSONObject u = imUser(s, c.s("toAccount"));
            return u == null ? fail("用户不存在") : ok(userView(u));
        }, "im:/userController/searchUserInfo.do");
        s.on(c -> {
            JSONObject u = Accounts.account(s, c.s("account", "id"));
            if (u == null || u.getString("imAccount") == null) {
                return fail("用户不存在");
            }
            JSONObject o = new JSONObject();
            o.put("imAccount", u.getString("imAccount"));
            return ok(o);
        }, "im:/userController/getByPlatAccount.do");
        s.on(c -> {
            String q = c.s("nickaccount", "param");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject a : s.table("accounts")) {
                if (a.getString("imAccount") != null && q != null && (eq(a.getString("telephone"), q) || eq(a.getString("acctUsername"), q)
                        || a.getString("nickName") != null && a.getString("nickName").contains(q))) {
                    found.add(userView(a));
                }
            }
            return found.isEmpty() ? ok(null) : StandInServer.page(c, found); // nobody matches: no data
        }, "im:/userController/searchUsers.do");
        s.on(c -> {
            String from = c.s("aname");
            String to = c.s("qname");
            JSONObject target = imUser(s, to);
            if (target == null || !eq(from, c.me.getString("imAccount"))) {
                return fail("用户不存在");
            }
            if (friends(s, from).contains(to)) {
                return fail("已经是好友");
            }
            JSONObject apply = s.find("applies", r -> eq(r.get("aname"), from) && eq(r.get("qname"), to) && r.getIntValue("status") == 0);
            if (apply == null) {
                apply = new JSONObject();
                apply.put("aname", from);
                apply.put("qname", to);
                apply.put("status", 0);
                apply.put("ctime", now());
                s.insert("applies", apply);
            }
            friendNotice(s, c.me, to, "subscribe");
            JSONObject r = ok(null);
            r.put("retMsg", "好友申请已发送");
            return r;
        }, "im:/applyController/friendAthentication.do");
        s.on(c -> {
            // qname (the caller) answers aname's request: status 3 accepts, 2 refuses.
            String from = c.s("aname");
            String to = c.s("qname");
            JSONObject apply = s.find("applies", r -> eq(r.get("aname"), from) && eq(r.get("qname"), to) && r.getIntValue("status") == 0);
            if (apply == null || !eq(to, c.me.getString("imAccount"))) {
                return fail("好友申请不存在");
            }
            int status = c.i(0, "status");
            apply.put("status", status);
            if (status == 3) {
                addFriend(s, from, to);
                addFriend(s, to, from);
            }
            friendNotice(s, c.me, from, status == 3 ? "subaccp" : "subrejection");
            // The new friend comes back on an accept only: the app stores whoever comes back as a friend.
            return ok(status == 3 ? userView(imUser(s, from)) : null);
        }, "im:/applyController/friendApprovalCertification.do");
        s.on(c -> {
            String me = c.s("userImAccount");
            List<JSONObject> out = new ArrayList<>();
            for (String f : friends(s, me)) {
                JSONObject u = imUser(s, f);
                if (u != null) {
                    JSONObject v = userView(u);
                    v.put("jid", f + "@" + Xmpp.DOMAIN);
                    v.put("rosterId", s.find("rosters", r -> eq(r.get("owner"), me) && eq(r.get("friend"), f)).getLongValue("id"));
                    out.add(v);
                }
            }
            return ok(out);
        }, "im:/friendsController/searchUserRosters.do");
        s.on(c -> {
            String me = c.s("currentAccount");
            String other = c.s("userName");
            s.table("rosters").removeIf(r -> eq(r.get("owner"), me) && eq(r.get("friend"), other)
                    || eq(r.get("owner"), other) && eq(r.get("friend"), me));
            return ok(null);
        }, "im:/friendsController/delRosters.do");
        s.on(c -> {
            String me = c.s("currentAccount");
            boolean handled = "true".equals(c.s("isHandel"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : s.table("applies")) {
                if ((eq(r.get("qname"), me) || eq(r.get("aname"), me)) && (r.getIntValue("status") != 0) == handled) {
                    JSONObject v = copy(r);
                    JSONObject a = imUser(s, r.getString("aname"));
                    JSONObject q = imUser(s, r.getString("qname"));
                    v.put("aplatformAccount", a == null ? null : a.get("acctUsername"));
                    v.put("anick", a == null ? null : a.get("nickName"));
                    v.put("auserImg", a == null ? null : a.get("userImgPath"));
                    v.put("qplatformAccount", q == null ? null : q.get("acctUsername"));
                    v.put("qnick", q == null ? null : q.get("nickName"));
                    v.put("quserImg", q == null ? null : q.get("userImgPath"));
                    out.add(v);
                }
            }
            return ok(out);
        }, "im:/applyController/searchHandles.do");
        s.on(c -> ok(s.all("imSystemMessages", r -> eq(r.get("to"), c.s("imAccount")))), "im:/applyController/searchSystemMessage.do");

        // ---- groups ----
        s.on(c -> {
            JSONObject g = new JSONObject();
            long id = s.nextId();
            g.put("id", id);
            g.put("groupid", String.valueOf(id));
            g.put("groupname", c.s("groupname", "groupName"));
            g.put("type", c.i(0, "type"));
            g.put("creator", c.s("creator"));
            g.put("ctime", now());
            JSONArray members = new JSONArray();
            members.add(c.s("creator"));
            for (String m : split(c.s("members[]", "members"))) {
                if (!members.contains(m)) {
                    members.add(m);
                }
            }
            g.put("members", members);
            s.insert("groups", g);
            s.groups.event(g, c.s("creator"), "subscript", String.join(",", members.toJavaList(String.class)));
            return ok(id);
        }, "im:/groupController/createGroup.do", "im:/groupController/recordGroup.do");
        s.on(c -> {
            String me = c.s("account");
            Integer type = c.s("type") == null ? null : c.i(0, "type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.table("groups")) {
                if (g.getJSONArray("members").contains(me) && (type == null || type == g.getIntValue("type"))) {
                    out.add(groupView(g));
                }
            }
            return ok(out);
        }, "im:/groupController/searchUserGroups.do", "im:/groupController/queryGroup.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("roomId", "groupId"));
            return g == null ? fail("群组不存在") : ok(groupView(g));
        }, "im:/groupController/getGroupInfo.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            JSONObject o = new JSONObject();
            o.put("groupinfo", groupView(g));
            o.put("members", members(s, g));
            return ok(o);
        }, "im:/groupController/getGroupInfoMembers.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            return g == null ? fail("群组不存在") : ok(members(s, g));
        }, "im:/groupController/searchGroupMembers.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            if (g == null || !g.getJSONArray("members").contains(c.s("creator"))) {
                return fail("群组不存在");
            }
            List<String> added = new ArrayList<>();
            for (String m : split(c.s("members[]", "members"))) {
                if (!g.getJSONArray("members").contains(m)) {
                    g.getJSONArray("members").add(m);
                    added.add(m);
                }
            }
            s.groups.event(g, c.s("creator"), "subscript", String.join(",", added));
            return ok(null);
        }, "im:/groupController/inviteGroupMembers.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            if (g == null || !eq(g.get("creator"), c.s("creator"))) {
                return fail("只有群主可以移除成员");
            }
            s.groups.event(g, c.s("creator"), "kickmem", c.s("members[]", "members"));
            g.getJSONArray("members").removeAll(split(c.s("members[]", "members")));
            return ok(null);
        }, "im:/groupController/kickGroupMember.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            g.getJSONArray("members").remove(c.s("imAccount"));
            s.groups.event(g, c.s("imAccount"), "exgroup", c.s("imAccount"));
            return ok(null);
        }, "im:/groupController/exitGroupUser.do");
        s.on(c -> {
            JSONObject g = group(s, c.s("groupId"));
            if (g == null || !g.getJSONArray("members").contains(c.s("account"))) {
                return fail("群组不存在");
            }
            if (c.s("groupName") != null) {
                g.put("groupname", c.s("groupName"));
            }
            if (c.s("announcements") != null) {
                g.put("announcements", c.s("announcements"));
            }
            if (!c.files.isEmpty()) {
                g.put("groupimg", Accounts.store(s, c, c.files.get(0)).getString("path"));
            }
            s.groups.event(g, c.s("account"), "upgroup", g.getString("groupname"));
            return ok(null);
        }, "im:/groupController/updateGroupInfo.do");
        s.on(c -> ok(new ArrayList<>()), "im:/logGroupController/queryGroupChatLog.do");

        // ---- files ----
        s.on(c -> {
            if (c.files.isEmpty()) {
                return fail("没有上传文件");
            }
            JSONObject f = Accounts.store(s, c, c.files.get(0));
            if (c.s("orgFileName") != null) {
                f.put("name", c.s("orgFileName"));
            }
            return ok(Accounts.fileBean(f));
        }, "im:/doucmentController/upload.do");
        s.on(c -> {
            // A courier's last known position (sent by the app's GPS upload).
            JSONObject a = Accounts.account(s, c.s("userId", "account", "acctUsername", "accountId"));
            return a == null || a.get("latitude") == null ? fail("暂无位置") : ok(Accounts.publicView(a));
        }, "gps:/gpsDataDeal/androidGetPositionUserUtd");
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String m : list.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!m.trim().isEmpty()) {
                    out.add(m.trim());
                }
            }
        }
        return out;
    }

    static JSONObject imUser(StandInServer s, String im) {
        return im == null ? null : s.find("accounts", a -> eq(a.getString("imAccount"), im));
    }

    /** BaseUser / BaseUserInfo: what chat shows of an account. */
    static JSONObject userView(JSONObject a) {
        JSONObject v = new JSONObject();
        v.put("imAccount", a.get("imAccount"));
        v.put("platFormAccount", a.get("acctUsername"));
        v.put("nick", a.get("nickName") != null ? a.get("nickName") : a.get("acctUsername"));
        v.put("realName", a.get("realName"));
        v.put("headPortrait", a.get("userImgPath"));
        v.put("telephone", a.get("telephone"));
        v.put("accountId", a.get("id"));
        return v;
    }

    static List<String> friends(StandInServer s, String im) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : s.table("rosters")) {
            if (eq(r.get("owner"), im)) {
                out.add(r.getString("friend"));
            }
        }
        return out;
    }

    private static void addFriend(StandInServer s, String owner, String friend) {
        if (!friends(s, owner).contains(friend)) {
            JSONObject r = new JSONObject();
            r.put("owner", owner);
            r.put("friend", friend);
            s.insert("rosters", r);
        }
    }

    /** A friend-request event (subscribe / subaccp / subrejection) sent as the acting user, thread "afriend". */
    private static void friendNotice(StandInServer s, JSONObject from, String to, String event) {
        Map<String, String> ext = new HashMap<>();
        ext.put("event", event);
        ext.put("subfrom", from.getString("imAccount"));
        ext.put("subto", to);
        ext.put("senderaccount", from.getString("acctUsername"));
        ext.put("headPortrait", from.getString("userImgPath"));
        ext.put("accountId", from.getString("id"));
        JSONObject m = new JSONObject();
        m.put("from", from.getString("imAccount"));
        m.put("to", to);
        m.put("event", event);
        m.put("ctime", now());
        s.insert("imSystemMessages", m);
        s.xmpp.send(from.getString("imAccount"), to, "afriend", event, ext);
    }

    private static JSONObject group(StandInServer s, String id) {
        return id == null ? null : s.find("groups", g -> eq(g.get("groupid"), id));
    }

    private static JSONObject groupView(JSONObject g) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"groupid", "groupname", "type", "groupimg", "creator", "ctime", "announcements"}) {
            v.put(k, g.get(k));
        }
        v.put("sysName", g.get("groupname"));
        return v;
    }

    private static List<JSONObject> members(StandInServer s, JSONObject g) {
        List<JSONObject> out = new ArrayList<>();
        for (Object m : g.getJSONArray("members")) {
            JSONObject u = imUser(s, String.valueOf(m));
            if (u != null) {
                JSONObject v = userView(u);
                v.put("jid", m + "@" + Xmpp.DOMAIN);
                v.put("groupId", g.get("groupid"));
                out.add(v);
            }
        }
        return out;
    }
}
