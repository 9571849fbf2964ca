// Stand-in for the platform's remaining paths: each path's resource is a table; writes store the request, queries answer what was stored.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Accounts.eq;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * A path /a/b/verb belongs to the resource /a/b. By its verb: save/add/update... stores or updates the caller's row,
 * delete/remove drops it, query/get/find... answers the stored rows that match the request's fields, and any other verb
 * is recorded. Reference data the platform's operators keep (dictionaries, service hours, tariffs, banks) comes from
 * stubs/server/data.json (on the test classpath as standin/data.json), rows by the query path that answers them, loaded
 * when the server starts; a test adds its own rows with {@link #configure}.
 */
class Generic {

    private static final String WRITE = "(save|add|insert|create|apply|set|update|modify|edit|record|upload|change|bind).*";
    private static final String DELETE = "(delete|del|remove|unfollow|cancel).*";
    /** Queries whose reply is one object (a quote, a rule, a label), not a list. */
    private static final java.util.Set<String> OBJECT = new java.util.HashSet<>(java.util.Arrays.asList("queryPlatformQuote2", "orderOnePrice", "queryPushRule", "getTimeLabel", "calcForTempPrice",
            "queryPolicy", "queryBusiBookNoByPkg", "queryDetailByPkg", "getAllinpayKey", "getQRCodeInfo", "queryExpressTransport"));
    private static final String QUERY = "(query|search|get|find|list|check|is|count|compare|calc).*";

    /** Loads the reference data and registers the paths that answer it by more than a match of fields. */
    static void register(StandInServer s) throws IOException {
        try (InputStream in = Generic.class.getResourceAsStream("data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (String path : data.keySet()) {
                for (Object row : data.getJSONArray(path)) {
                    configure(s, resource(path), (JSONObject) row);
                }
            }
        }
        // one dictionary resource holds reasons (rows with a reason) and the other kinds, which share dicType 3:
        // the reason path answers reasons; the dictionary answers reasons for its reason types 1 and 2 only
        s.on(c -> StandInServer.page(c, dictionary(c, true)), "/dictionary/queryReason");
        s.on(c -> StandInServer.page(c, dictionary(c, c.i(0, "dicType") <= 2)), "/dictionary/queryDictionary");
        s.on(c -> ok(quotes(c, "OTCKD", "OTCZS")), "/customer/getQuote/compareExpressPrice");
        s.on(c -> {
            String product = c.s("itemCode") == null ? "OTCKD" : c.s("itemCode");
            return ok(quotes(c, product).get("data" + product.substring(1)));
        }, "/customer/getQuote/queryPlatFormExpressPrice");
    }

    /** The resource of a query path: "/msApp/dictionary/queryDictionary" is "msApp:/dictionary". */
    static String resource(String path) {
        String p = path.substring(1);
        return p.substring(0, p.indexOf('/')) + ":" + p.substring(p.indexOf('/'), p.lastIndexOf('/'));
    }

    private static List<JSONObject> dictionary(StandInServer.Call c, boolean reasons) {
        List<JSONObject> out = rows(c, c.family + ":/dictionary");
        out.removeIf(r -> r.containsKey("reason") != reasons);
        return out;
    }

    /**
     * The platform's quotes for each product (data{product minus its first letter}: {quoteDetailList}), one per service
     * (timeLines; only the asked one when the request names it), from the operator's tariffs (rows with startPrice): the
     * start price covers startKm whole kilometres and startKg whole kilograms, each one more costs perKm and perKg. The
     * route is the request's mileage (km), else the straight line between its sender and consignee points.
     */
    private static JSONObject quotes(StandInServer.Call c, String... products) {
        double km = c.s("mileage") != null ? Double.parseDouble(c.s("mileage")) : c.s("shipLatitude", "cneeLatitude") == null ? 0
                : Orders.metres(c.in.getDoubleValue("shipLatitude"), c.in.getDoubleValue("shipLongitude"),
                c.in.getDoubleValue("cneeLatitude"), c.in.getDoubleValue("cneeLongitude")) / 1000;
        double kg = c.s("weight") == null ? 0 : Double.parseDouble(c.s("weight"));
        int timeLines = c.i(0, "timeLines");
        JSONObject d = new JSONObject();
        for (String product : products) {
            JSONArray list = new JSONArray();
            for (JSONObject t : c.s.all(c.family + ":/customer/getQuote", r -> r.getBooleanValue("reference") && r.get("startPrice") != null
                    && product.equals(r.getString("itemCode")) && (timeLines == 0 || r.getIntValue("timeLines") == timeLines))) {
                BigDecimal p = t.getBigDecimal("startPrice")
                        .add(t.getBigDecimal("perKm").multiply(BigDecimal.valueOf(Math.max(0, Math.ceil(km) - t.getIntValue("startKm")))))
                        .add(t.getBigDecimal("perKg").multiply(BigDecimal.valueOf(Math.max(0, Math.ceil(kg) - t.getIntValue("startKg")))))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                p = p.scale() < 0 ? p.setScale(0) : p;
                JSONObject q = new JSONObject();
                for (String k : new String[]{"timeLines", "quoteId", "quoteType", "quoteNo", "currency"}) {
                    q.put(k, t.get(k));
                }
                q.put("predictValue", p); // the tariff's prices include tax
                q.put("predictValueAfterTax", p);
                list.add(q);
                JSONObject kept = StandInServer.copy(q); // for the order placed with it (Orders.place)
                kept.put("accountId", c.myId());
                kept.put("mileage", c.in.get("mileage"));
                c.s.insert("quotes", kept);
            }
            JSONObject g = new JSONObject();
            g.put("quoteDetailList", list);
            d.put("data" + product.substring(1), g);
        }
        return d;
    }

    /** The limits each city sets (the login's appSetting: cityId to {distanceLimit}, metres), from the rows of /msApp/appSetting. */
    static JSONObject appSetting(StandInServer s) {
        JSONObject m = new JSONObject();
        for (JSONObject r : s.all("msApp:/appSetting", r -> r.getBooleanValue("reference"))) {
            JSONObject limit = new JSONObject();
            limit.put("distanceLimit", r.get("distanceLimit"));
            m.put(r.getString("cityId"), limit);
        }
        return m;
    }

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
