// Stand-in for the platform's remaining paths: each path's resource is a table; writes store the request, queries answer what was stored.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Accounts.eq;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * A path /a/b/verb belongs to the resource /a/b. By its verb: save/add/update... stores or updates the caller's row,
 * delete/remove drops it, query/get/find... answers the stored rows that match the request's fields, and any other verb
 * is recorded. Reference data the platform's operators keep (dictionaries, service hours, tariffs) is put into a resource
 * with {@link #configure}; until then its queries answer empty.
 */
class Generic {

    private static final String WRITE = "(save|add|insert|create|apply|set|update|modify|edit|record|upload|change|bind).*";
    private static final String DELETE = "(delete|del|remove|unfollow|cancel).*";
    /** Queries whose reply is one object (a quote, a rule, a label), not a list. */
    private static final java.util.Set<String> OBJECT = new java.util.HashSet<>(java.util.Arrays.asList("compareExpressPrice",
            "queryPlatFormExpressPrice", "queryPlatformQuote2", "orderOnePrice", "queryPushRule", "getTimeLabel", "calcForTempPrice",
            "queryPolicy", "queryBusiBookNoByPkg", "queryDetailByPkg", "getAllinpayKey", "getQRCodeInfo", "queryExpressTransport"));
    private static final String QUERY = "(query|search|get|find|list|check|is|count|compare|calc).*";

    static JSONObject handle(StandInServer.Call c) {
        if (!c.authorized()) {
            return StandInServer.UNAUTHORIZED;
        }
        String p = c.path.replaceAll("\\.do$", "");
        int slash = p.lastIndexOf('/');
        String verb = p.substring(slash + 1);
        String resource = c.family + ":" + (slash > 0 ? p.substring(0, slash) : p);
        String v = verb.toLowerCase();
        if (v.matches(QUERY)) {
            List<JSONObject> rows = rows(c, resource);
            if (OBJECT.contains(verb)) {
                return rows.isEmpty() ? fail("暂无数据") : ok(rows.get(rows.size() - 1));
            }
            if (rows.isEmpty() && !verb.contains("List") && !v.startsWith("query") && !v.startsWith("search") && !v.startsWith("find")) {
                return fail("暂无数据");
            }
            return StandInServer.page(c, rows);
        }
        if (v.matches(DELETE)) {
            String id = c.s("id", "ids", "addressId");
            c.s.table(resource).removeIf(r -> r.getLongValue("ownerId") == c.myId() && id != null && id.contains(r.getString("id")));
            return ok(null);
        }
        JSONObject row = null;
        String id = c.s("id");
        if (id != null) {
            row = c.s.find(resource, r -> eq(r.get("id"), id) && r.getLongValue("ownerId") == c.myId());
        }
        if (row == null) {
            row = new JSONObject();
            row.put("ownerId", c.myId());
            row.put("createTime", ImPaths.now());
            row.putAll(c.in);
            row.remove("id");
            c.s.insert(v.matches(WRITE) ? resource : resource + "#log", row);
        } else {
            row.putAll(c.in);
        }
        for (JSONObject f : c.files) {
            row.put(f.getString("field"), Accounts.fileBean(Accounts.store(c.s, c, f)));
        }
        return ok(v.matches(WRITE) ? row : null);
    }

    /** Rows of the resource visible to the caller (their own, or operator reference data) that match the request's fields. */
    private static List<JSONObject> rows(StandInServer.Call c, String resource) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.s.table(resource)) {
            if (r.getLongValue("ownerId") != c.myId() && !r.getBooleanValue("reference")) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, Object> e : c.in.entrySet()) {
                Object have = r.get(e.getKey());
                String want = String.valueOf(e.getValue());
                if (have != null && !want.isEmpty() && !"null".equals(want) && !"0".equals(want)
                        && !(have instanceof Map) && !(have instanceof List) && !String.valueOf(have).equals(want)
                        && !"startRecord".equals(e.getKey()) && !"pageSize".equals(e.getKey())) {
                    match = false;
                }
            }
            if (match) {
                out.add(r);
            }
        }
        return out;
    }

    /** Registers add/update/delete/query paths of one owned resource table. */
    static void resource(StandInServer s, String table, String add, String update, String delete, String query) {
        s.on(c -> {
            JSONObject row = new JSONObject();
            row.putAll(c.in);
            row.remove("id");
            row.put("ownerId", c.myId());
            s.insert(table, row);
            return ok(row);
        }, add);
        s.on(c -> {
            JSONObject row = s.find(table, r -> eq(r.get("id"), c.s("id", "addressId")) && r.getLongValue("ownerId") == c.myId());
            if (row == null) {
                return fail("记录不存在");
            }
            row.putAll(c.in);
            row.put("id", Long.valueOf(c.s("id", "addressId")));
            return ok(row);
        }, update);
        s.on(c -> {
            String id = c.s("id", "addressId", "ids");
            boolean removed = s.table(table).removeIf(r -> r.getLongValue("ownerId") == c.myId() && id != null
                    && ("," + id.replaceAll("[\\[\\] ]", "") + ",").contains("," + r.getString("id") + ","));
            return removed ? ok(null) : fail("记录不存在");
        }, delete);
        s.on(c -> {
            String type = c.s("addressType", "type");
            String key = c.s("keyword", "searchCondition", "name");
            return StandInServer.page(c, s.all(table, r -> r.getLongValue("ownerId") == c.myId()
                    && (type == null || r.get("addressType") == null || eq(r.get("addressType"), type))
                    && (key == null || r.toJSONString().contains(key))));
        }, query);
    }

    /** Operator reference data: a row every caller of the resource's queries sees (e.g. "msApp:/dictionary"). */
    static void configure(StandInServer s, String resource, JSONObject row) {
        row.put("reference", true);
        s.insert(resource, row);
    }
}
