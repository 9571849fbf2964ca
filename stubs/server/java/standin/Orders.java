// Stand-in for the platform's order side: placing, listing, taking, stock-in, delivery and cancelling of orders, with the pushes these cause.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static standin.Accounts.eq;
import static standin.StandInServer.copy;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * One order table for every module. An order's state is busiCtrl: 0 waiting to be taken, 1 taken (to pick up),
 * 40 picked up / in stock (to deliver), 20 out for delivery, 5 delivered, 11 cancelled, 12 put out for bidding,
 * 13 quoted by a fleet (waiting for the customer, or the bidding station, to take the quote), 50 waiting for the platform's help.
 * A station's lists also show what it sent on to a courier: 25 waiting for the courier to take it, 22 given back by the courier.
 */
class Orders {

    static final int WAITING = 0, TAKEN = 1, IN_STOCK = 40, DELIVERING = 20, DONE = 5, CANCELLED = 11, BIDDING = 12, QUOTED = 13,
            ASSISTING = 50, SENT = 25, RETURNED = 22;

    static void register(StandInServer s) {
        s.on(c -> place(c, "E"), "/customer/order/apply");
        s.on(c -> place(c, "T"), "/transport/order/placeOrder", "/scheduOrder/scheduleCarOrder");
        s.on(c -> place(c, "A"), "/mobileStation/agencyOrder/agencyPlaceOrder");

        // lists of the caller's own orders as a customer: sent (orderType true) or received
        s.on(c -> StandInServer.page(c, customerViews(c, o -> {
            boolean sent = !"false".equals(c.s("orderType"));
            boolean mine = sent ? o.getLongValue("ownerId") == c.myId() : eq(o.getString("receiverTel"), c.me.getString("telephone"));
            return mine && matches(c, o) && (c.i(0, "orderState") == 0 || (c.i(0, "orderState") == 2) == finished(o));
        })), "/customer/order/query");
        s.on(c -> ok(views(s, o -> visible(o, c) && c.s("busiBookNo") != null && eq(o.get("busiBookNo"), c.s("busiBookNo")))),
                "/customer/order/queryOrderByBusiNo");
        s.on(c -> {
            JSONObject r = ok(null);
            r.put("orderExist", find(s, c.s("busiBookNo", "mainBusiBookNo")) != null);
            return r;
        }, "/customer/order/queryOrderExistByBusiNo");

        // the pool a courier or station takes from: waiting orders open to the caller
        s.on(c -> StandInServer.page(c, views(s, o -> open(o, c) && matches(c, o))),
                "/mobileStation/orderNew/queryOrderList", "/mobileStation/orderNew/queryGrabOrderList");
        s.on(c -> {
            // no busiCtrl (all kinds): the open waiting orders and the caller's own to pick up and to deliver
            int ctrl = c.i(-1, "busiCtrl");
            List<JSONObject> pins = new ArrayList<>();
            for (JSONObject v : views(s, o -> ctrl <= 0 && open(o, c) || ctrl != 0 && taker(o, c)
                    && (ctrl > 0 ? ctrl(o) == ctrl : ctrl(o) == TAKEN || ctrl(o) == IN_STOCK))) {
                // an order's pin: where it is picked up, or once in stock where it goes; within radius (m) of the centre
                String end = v.getIntValue("busiCtrl") == IN_STOCK ? "dest" : "start";
                v.put("latitude", v.getDoubleValue(end + "Latitude"));
                v.put("longitude", v.getDoubleValue(end + "Longitude"));
                double lat = Double.parseDouble(c.s("latitude") == null ? "0" : c.s("latitude"));
                double lng = Double.parseDouble(c.s("longitude") == null ? "0" : c.s("longitude"));
                double dx = (v.getDoubleValue("longitude") - lng) * 111000 * Math.cos(Math.toRadians(lat));
                if (c.i(0, "radius") <= 0 || Math.hypot(dx, (v.getDoubleValue("latitude") - lat) * 111000) <= c.i(0, "radius")) {
                    pins.add(v);
                }
            }
            return ok(pins);
        }, "/mobileStation/workCenter/queryMapOrderList");
        s.on(c -> ok(refs(s, c)), "/mobileStation/workCenter/queryOrderList");

        // orders the caller has taken, by the list's status flag (1 all, 2 to pick up, 4 in hand, 6 failed delivery)
        // and order type (1 to pick up, 2 to deliver, else both)
        s.on(c -> {
            int flag = c.i(1, "orderStatue", "orderStatus"), type = c.i(0, "orderType");
            return StandInServer.page(c, views(s, o -> taker(o, c) && matches(c, o) && flag(o, flag) && flag(o, type == 1 ? 2 : type == 2 ? 4 : 1)));
        }, "/mobileStation/orderManage/queryOrderList", "/mobileStation/myOrder/queryMyOrderList",
                "/mobileStation/emergencyAssign/queryList");
        s.on(c -> StandInServer.page(c, views(s, o -> o.getLongValue("agentId") == c.myId() && matches(c, o)
                        && has(o, "receiverAddr", c.s("receiverName")) && has(o, "senderAddr", c.s("shipperName")))),
                "/mobileStation/agencyOrder/queryList");

        // a station's lists of the orders it took, by stage (orderStatus: the tab); the leg is POP→M to receive, M→POD/W to send on
        s.on(c -> mi(c, "POP", "M", 0, o -> ctrl(o) == TAKEN), "/mistation/operate/queryArrangePickUp", "/mistation/buttjoin/queryW2MOrderList");
        s.on(c -> mi(c, "POP", "M", 1, o -> ctrl(o) == (c.i(1, "orderStatus") == 1 ? TAKEN : IN_STOCK)), "/mistation/operate/queryMiStockOrderList");
        s.on(c -> mi(c, "M", "POD", 8 | 64, o -> ctrl(o) == new int[]{IN_STOCK, DELIVERING, DONE}[Math.min(3, c.i(1, "orderStatus")) - 1]),
                "/mistation/operate/newArrangeDeliver");
        s.on(c -> mi(c, "M", "POD", 0, o -> ctrl(o) == (c.i(1, "orderStatus") == 1 ? IN_STOCK : DONE)), "/mistation/operate/newCustomerExtractSelf");
        s.on(c -> mi(c, "M", "W", 32, o -> c.i(1, "orderStatus") == 1 ? ctrl(o) == IN_STOCK && o.get("routeTo") == null
                : ctrl(o) == IN_STOCK && o.get("routeTo") != null || ctrl(o) == BIDDING), "/mistation/buttjoin/queryM2WOrderList");
        s.on(c -> mi(c, "M", "W", 0, o -> ctrl(o) == BIDDING || ctrl(o) == QUOTED), "/mistation/buttjoin/queryBiddingList");
        // The W stations an order can be sent on to, and the M stations a courier can hand it to: the other stations that have shared a position.
        s.on(c -> ok(stations(c, "W")), "/mistation/buttjoin/queryRouthPathList");
        s.on(c -> ok(stations(c, "M")), "/customer/station/queryMandWstation");
        s.on(c -> batch(c, (o, r) -> {
            // op 1 routes the order on to the chosen W station, op 2 back onto its earlier line
            if (!taker(o, c)) {
                return "无权操作此订单";
            }
            o.put("routeTo", c.i(1, "operateType") == 1 ? c.s("destAccountId") : "history");
            o.put("routeLine", copy(c.in)); // the line as the request set it: its end's account, point, region and address
            track(c.s, o, "已转给" + (c.i(1, "operateType") == 1 ? c.s("destLocusName") : "原线路"));
            return null;
        }), "/mistation/buttjoin/updateRouthPathInfo");
        s.on(c -> batch(c, (o, r) -> {
            // put out for transport bidding at the station's own quote
            if (!taker(o, c) || ctrl(o) != IN_STOCK) {
                return "订单状态已变更";
            }
            o.put("busiCtrl", BIDDING);
            o.put("selfQuoteValue", c.in.get("selfQuoteValue"));
            o.put("selfQuoteCurr", c.in.get("selfQuoteCurr"));
            o.put("mileage", c.in.get("mileage"));
            o.put("miBidTime", ImPaths.now());
            track(c.s, o, "已发起竞价");
            return null;
        }), "/scheduOrder/miBidInitiation");

        // details
        s.on(c -> detail(c, false), "/mobileStation/orderNew/queryOrderDetail", "/mobileStation/orderManage/queryOrderDetail",
                "/mobileStation/orderManage/queryDriverOrderDetail", "/mobileStation/orderManage/queryMiOrderDetail",
                "/mobileStation/order/queryOrderDetail", "/operate/queryOrderDetail");
        s.on(c -> {
            JSONObject o = find(s, c.s("mobileBookingFormId", "mobileStationFormId", "orderId", "busiBookNo"));
            return o == null || !visible(o, c) ? fail("订单不存在") : ok(view(o));
        }, "/mobileStation/agencyOrder/queryDetail");
        s.on(c -> {
            JSONObject o = one(c);
            return o == null || !visible(o, c) ? fail("订单不存在") : ok(currInfo(s, o));
        }, "/track/queryOrderCurrInfo");
        s.on(c -> detail(c, true), "/mobileStation/myOrder/queryOrderDetail");
        s.on(c -> {
            JSONObject o = one(c);
            return o == null ? fail("订单不存在") : ok(o.getJSONArray("tracks"));
        }, "/customer/track/query");
        s.on(c -> {
            JSONObject o = one(c);
            JSONObject r = ok(o == null ? new JSONArray() : Collections.singletonList(view(o)));
            r.put("subOrderCount", o == null ? 0 : 1);
            r.put("goodQtyTotal", o == null ? 0 : o.getIntValue("goodsTotalQty"));
            return r;
        }, "/track/querySubOrderInfo");
        s.on(c -> {
            JSONObject o = one(c);
            if (o == null) {
                return fail("订单不存在");
            }
            JSONObject d = new JSONObject();
            d.put("payFlag", o.getBooleanValue("payFlag"));
            d.put("payStatus", o.getBooleanValue("payFlag") ? 1 : 0);
            d.put("busiBookNo", o.get("busiBookNo"));
            return ok(d);
        }, "/mobileStation/userOrder/getOrderPayStatus");

        // anyone's look-up of an order's state by its number (a scanned label or a typed one): a line of HTML
        s.on(c -> {
            JSONObject o = find(s, c.s("busiBookNo"));
            if (o == null) {
                return fail("订单不存在");
            }
            JSONArray t = o.getJSONArray("tracks");
            JSONObject r = ok(null);
            r.put("msg", "订单" + o.get("busiBookNo") + "：<font color='#FF6600'>" + view(o).get("statusNa") + "</font>"
                    + (t.isEmpty() ? "" : "<br/>" + t.getJSONObject(t.size() - 1).get("msg")));
            return r;
        }, "/analysis/orderAnalysis");

        // a taker asks the platform for help with an order (1 can't finish, 2 cancel it, 3 can't reach the user): it waits for the platform (50)
        s.on(c -> batch(c, (o, r) -> {
            if (!taker(o, c)) {
                return "无权操作此订单";
            }
            if (o.getIntValue("busiCtrl") == ASSISTING) {
                return "已申请援助";
            }
            o.put("assistFrom", o.getIntValue("busiCtrl"));
            o.put("assistType", c.i(0, "assistType"));
            o.put("busiCtrl", ASSISTING);
            track(c.s, o, "已申请平台援助：" + (c.s("assitRemark") == null ? "" : c.s("assitRemark")));
            return null;
        }), "/share/assistance/apply");

        // a fleet quotes a waiting transport order or a station's bidding one (the fleet's own platform): the customer, or the
        // station, is asked to take the quote (model 10)
        s.on(c -> batch(c, (o, r) -> {
            boolean bid = ctrl(o) == BIDDING && !taker(o, c);
            if (!bid && (ctrl(o) != WAITING || !open(o, c)) || c.in.get("fleetQuoteValue") == null) {
                return "订单已被接单或已取消";
            }
            o.put("busiCtrl", QUOTED);
            o.put("quotedBy", c.myId());
            o.put("fleetQuoteValue", c.in.get("fleetQuoteValue"));
            o.put("fleetQuoteCurr", c.in.get("fleetQuoteCurr"));
            o.put("fleetName", name(c.me));
            track(c.s, o, name(c.me) + "报价" + c.in.get("fleetQuoteValue") + "元");
            JSONObject owner = bid ? account(c.s, o, "assigneeId") : owner(c.s, o);
            if (owner != null) {
                JSONObject m = new JSONObject();
                m.put("busiBookNo", o.get("busiBookNo"));
                m.put("model", "10");
                m.put("smsContent", "订单" + o.get("busiBookNo") + "：" + name(c.me) + "报价" + c.in.get("fleetQuoteValue") + "元");
                m.put("notifyTime", ImPaths.now());
                c.s.xmpp.push(owner.getString("pushAccount"), m.toJSONString(), null, "PUSH_MS_000003");
            }
            return null;
        }), "/transport/order/fleetQuote");
        // the customer takes the fleet's quote: the fleet has the order
        s.on(c -> batch(c, (o, r) -> {
            if (o.getLongValue("ownerId") != c.myId()) {
                return "无权操作此订单";
            }
            if (o.getIntValue("busiCtrl") != QUOTED) {
                return "订单状态已变更";
            }
            o.put("assigneeId", o.get("quotedBy"));
            o.put("busiCtrl", TAKEN);
            track(c.s, o, "已确认报价");
            return null;
        }), "/transport/order/quotePrice");
        // the station takes the fleet's quote for its bidding order: the fleet has the order, from the station on
        s.on(c -> batch(c, (o, r) -> {
            if (!taker(o, c)) {
                return "无权操作此订单";
            }
            if (ctrl(o) != QUOTED) {
                return "订单状态已变更";
            }
            o.put("assigneeId", o.get("quotedBy"));
            o.put("startLocus", "M");
            o.put("busiCtrl", TAKEN);
            track(c.s, o, "已确认" + o.get("fleetName") + "的报价");
            return null;
        }), "/operate/miConfirmOrder");
        // the sender takes back an order whose taker asked the platform to cancel it (assistance type 2)
        s.on(c -> batch(c, (o, r) -> {
            if (o.getLongValue("ownerId") != c.myId()) {
                return "无权操作此订单";
            }
            return o.getIntValue("busiCtrl") == ASSISTING && o.getIntValue("assistType") == 2 ? move(c, o, CANCELLED, "已取回", ASSISTING)
                    : "订单状态已变更";
        }), "/share/assistance/retrieveStydOrder");

        // a station's sign-in code (its account, its roles, its name), and a courier's or driver's sign-in at it
        s.on(c -> {
            StringBuilder roles = new StringBuilder();
            for (Object r : c.me.getJSONArray("roleList")) {
                roles.append(roles.length() == 0 ? "" : ",").append(r);
            }
            return ok(c.me.getString("acctUsername") + "|" + roles + "-" + name(c.me));
        }, "/signInQRCode/getQRCodeInfo");
        s.on(c -> {
            String code = c.s("qrCodeInfo");
            JSONObject station = code == null || !code.contains("|") ? null : Accounts.account(s, code.substring(0, code.indexOf('|')));
            if (station == null) {
                return fail("无效的签到二维码");
            }
            JSONObject sign = new JSONObject();
            sign.put("ownerId", c.myId());
            sign.put("stationId", station.get("id"));
            sign.put("roleId", c.i(0, "roleId"));
            sign.put("qrCodeInfo", code);
            sign.put("createTime", ImPaths.now());
            s.insert("msApp:/signInQRCode", sign);
            JSONObject r = ok(null);
            r.put("retMsg", "签到成功");
            return r;
        }, "/signInQRCode/addSignInfo");

        // state changes
        s.on(c -> batch(c, (o, r) -> accept(o, c)), "/mobileStation/orderNew/acceptOrder", "/miStation/accept/acceptOrder",
                "/mobileStation/orderNew/batchAcceptOrder", "/miStation/accept/batchAcceptOrder");
        s.on(c -> batch(c, (o, r) -> {
            if (o.getIntValue("busiCtrl") != WAITING) {
                return "订单状态已变更";
            }
            o.getJSONArray("refusedBy").add(c.myId());
            if (o.getLongValue("targetId") == c.myId()) {
                o.put("targetId", 0);
                if (o.getLongValue("dispatcherId") != 0) {
                    back(c, o, true);
                }
            }
            return null;
        }), "/mobileStation/orderNew/refuseOrder", "/mobileStation/orderNew/batchRefuseOrder");
        s.on(c -> batch(c, (o, r) -> {
            String e = o.getIntValue("busiCtrl") == WAITING && open(o, c) ? accept(o, c) : null;
            return e != null ? e : move(c, o, IN_STOCK, "已取件", TAKEN);
        }), "/mobileStation/stock/stockIn", "/mobileStation/stock/batchStockIn", "/mobileStation/Mistock/miStockIn",
                "/mobileStation/Mistock/miBatchStockIn", "/mobileStation/stock/stockInOut");
        s.on(c -> batch(c, (o, r) -> move(c, o, DELIVERING, "派送中", IN_STOCK)), "/mobileStation/orderManage/batchDepart");
        s.on(c -> batch(c, (o, r) -> move(c, o, DONE, "已签收", IN_STOCK, DELIVERING)), "/operate/deliveryConfirm",
                "/operate/batchDeliveryConfirm", "/mobileStation/orderManage/batchDeliveryConfirm", "/operate/getGoodsMySelf",
                "/operate/miLocalHandover");
        s.on(c -> batch(c, (o, r) -> operate(c, o, r)), "/mobileStation/myOrder/mobileOrderOperate", "/mobileStation/userOrder/mobileOrderOperate",
                "/operate/cancleAssign");
        s.on(c -> batch(c, (o, r) -> {
            if (taker(o, c) && (ctrl(o) == BIDDING || ctrl(o) == QUOTED)) {
                // the station withdraws its bidding: the goods stay in its stock
                for (String k : new String[]{"selfQuoteValue", "selfQuoteCurr", "quotedBy", "fleetQuoteValue", "fleetQuoteCurr", "fleetName"}) {
                    o.remove(k);
                }
                return move(c, o, IN_STOCK, "已取消竞价", BIDDING, QUOTED);
            }
            if (o.getLongValue("ownerId") != c.myId() && o.getLongValue("agentId") != c.myId()) {
                return "无权操作此订单";
            }
            return move(c, o, CANCELLED, "已取消", WAITING, TAKEN);
        }), "/customer/order/cancelOrder4KDZS", "/transport/order/cancleOrder", "/customer/order/cacelBroadcastOrder",
                "/mobileStation/myOrder/batchCacelMobileBroadcastOrder", "/operate/batchCacelMobileBroadcastOrder");
        s.on(c -> batch(c, (o, r) -> {
            if (o.getIntValue("busiCtrl") != WAITING) {
                return "订单状态已变更";
            }
            o.put("targetId", 0);
            broadcast(c.s, o);
            return null;
        }), "/customer/order/broadcastOrder", "/mobileStation/myOrder/broadcastOrder", "/operate/broadcastOrder");
        s.on(c -> batch(c, (o, r) -> {
            // Hands an order on to another station or courier: it waits for them to take it; a broadcast one waits in every pool.
            if (r.getBooleanValue("broadcast")) {
                handOn(c, o);
                o.put("targetId", 0);
                o.put("assigneeId", 0);
                o.put("busiCtrl", WAITING);
                broadcast(c.s, o);
                return null;
            }
            JSONObject to = Accounts.account(s, first(r, c, "fleetAccountId", "revUserId", "toGFuserID", "assignUserId", "accountId", "userId", "toAcctUsername", "acctUsername"));
            if (to == null || to == c.me) {
                return "接收人不存在";
            }
            if (taker(o, c) && ctrl(o) == IN_STOCK) {
                o.put("startLocus", "M"); // handed on from the assigner's stock: the next leg starts at a station
            }
            handOn(c, o);
            o.put("targetId", to.getLongValue("id"));
            o.put("assigneeId", 0);
            o.put("busiCtrl", WAITING);
            o.put("assignRevUser", name(to));
            o.put("assignDate", ImPaths.now());
            if (c.in.get("fleetAccountId") != null) {
                // a fleet is handed the order at the station's price, for the route's mileage
                o.put("selfQuoteValue", c.in.get("selfQuoteValue"));
                o.put("mileage", c.in.get("mileage"));
            }
            track(c.s, o, "已指派给" + name(to));
            c.s.xmpp.push(to.getString("pushAccount"), JSON.toJSONString(gipn(o)), "PUSH_GPS_000001", null);
            return null;
        }), "/mobileStation/userOrder/batchAssign", "/mobileStation/myOrder/batchMobileOrderAssign", "/operate/batchMiOrderAssign",
                "/mobileStation/emergencyAssign/batchAssign", "/operate/miAssignFleet", "/dispatch/batchDispatchStation");
        s.on(c -> {
            // the order's own id (UpdateOrderRequest.id) names it too
            if (c.orderRefs().isEmpty() && c.s("id") != null) {
                c.in.put("orderId", c.s("id"));
            }
            return batch(c, (o, r) -> {
                if (o.getLongValue("ownerId") != c.myId() && !eq(o.getString("receiverTel"), c.me.getString("telephone"))) {
                    return "无权操作此订单";
                }
                return c.i(0, "status") == 6 ? move(c, o, DONE, "已确认收货", IN_STOCK, DELIVERING) : null;
            });
        }, "/customer/order/update");
        s.on(c -> batch(c, (o, r) -> {
            // status 1 stops following, 0 follows
            JSONArray f = o.getJSONArray("followers");
            f.remove(c.myId());
            if (c.i(0, "status") != 1) {
                f.add(c.myId());
            }
            return null;
        }), "/customer/order/follow");
        s.on(c -> batch(c, (o, r) -> {
            o.putAll(withoutRefs(c.in));
            if (c.in.get("goodsInfoList") != null) {
                o.put("goodsInfos", c.in.get("goodsInfoList"));
            }
            if (c.in.get("payType") != null) {
                o.put("paymentType", c.in.get("payType"));
            }
            line(c.in, "ship", o, "senderAddr");
            line(c.in, "cnee", o, "receiverAddr");
            track(c.s, o, "订单信息已修改");
            return null;
        }), "/mobileStation/myOrder/batchModifyGoodsInfo", "/mobileStation/order/modifyLineInfo",
                "/mobileStation/orderManage/modifyOrderPayInfo");

        // settling an order's freight (its taker, at pickup): per order for the batch path, the chartered one with the amount it names
        s.on(c -> batch(c, (o, r) -> settle(c, o, null)), "/calc/batchCalcForPrice");
        s.on(c -> {
            JSONObject o = one(c);
            String e = o == null ? "订单不存在" : settle(c, o, c.s("amount"));
            return e == null ? ok(null) : fail(e);
        }, "/calc/calcForPriceTcys");

        // addresses, follows and the providers a customer can choose
        Generic.resource(s, "addresses", "/customer/address/add", "/customer/address/update", "/customer/address/delete", "/customer/address/query");
        s.on(c -> follow(c, true), "/customer/station/follow", "/customer/courier/follow");
        s.on(c -> follow(c, false), "/customer/station/unfollow", "/customer/courier/unfollow");
        s.on(c -> StandInServer.page(c, providers(s, c.path.contains("courier") ? "OTCKD" : "OTCKDM", c, true)),
                "/customer/courier/queryFollow");
        s.on(c -> choices(c, c.path.endsWith("queryFollow")), "/customer/station/query", "/customer/station/queryFollow");
        s.on(c -> {
            // the fleets (car owners, the city-transport module) whose name holds the search text, the followed ones first
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : providers(s, "OTCYSEX", c, false)) {
                if (c.s("fleetName") == null || p.getString("userName").contains(c.s("fleetName"))) {
                    JSONObject f = new JSONObject();
                    f.put("fleetAccountId", p.get("id"));
                    f.put("fleetAccount", p.get("acctUsername"));
                    f.put("fleetName", p.get("userName"));
                    f.put("headImgUrl", p.get("userImg"));
                    f.put("attFlag", p.get("attentionStatus"));
                    out.add(p.getIntValue("attentionStatus") == 1 ? 0 : out.size(), f);
                }
            }
            return ok(out);
        }, "/fleet/queryFleetList");
        s.on(c -> StandInServer.page(c, providers(s, "OTCKDM", c, false)), "/mobileStation/want/getStation",
                "/mobileStation/quote/queryStationByArea", "/mobileStation/userOrder/getNearStation");
        s.on(c -> StandInServer.page(c, providers(s, "OTCKD", c, false)), "/customer/courier/query");
        s.on(c -> {
            // the couriers, each with its distance (m) from the point asked about (where the order is)
            List<JSONObject> out = providers(s, "OTCKD", c, false);
            for (JSONObject p : out) {
                if (p.get("latitude") != null && c.s("latitude") != null) {
                    p.put("distance", String.valueOf(Math.round(metres(p.getDoubleValue("latitude"), p.getDoubleValue("longitude"),
                            c.in.getDoubleValue("latitude"), c.in.getDoubleValue("longitude")))));
                }
            }
            return StandInServer.page(c, out);
        }, "/mobileStation/emergencyAssign/queryUsersByLocation");
    }

    // ---- placing ----

    private static JSONObject place(StandInServer.Call c, String prefix) {
        StandInServer s = c.s;
        JSONObject o = new JSONObject();
        o.putAll(c.in);
        long id = s.nextId();
        // 13 digits, as the app's scanners read them: 1 a user's order, 2 a transport order, 3 an agency order; date; sequence
        String no = "ETA".indexOf(prefix) + 1 + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%06d", id % 1000000);
        o.put("id", id);
        o.put("orderId", id);
        o.put("busiBookNo", no);
        o.put("busiCtrl", WAITING);
        o.put("createDate", ImPaths.now());
        o.put("ownerId", c.myId());
        o.put("acctUsername", c.me.get("acctUsername"));
        o.put("refusedBy", new JSONArray());
        o.put("followers", new JSONArray());
        o.put("tracks", new JSONArray());
        if ("A".equals(prefix)) {
            o.put("agentId", c.myId());
        }
        if ("T".equals(prefix)) {
            o.put("quotePriceMinute", 2); // how long a transport order waits for the fleets' quotes
        }
        JSONObject send = c.in.getJSONObject("senderAddr");
        JSONObject rec = c.in.getJSONObject("receiverAddr");
        o.put("receiverTel", rec == null ? c.s("receiverTel", "receiverTelephone") : rec.getString("telephone"));
        JSONObject target = Accounts.account(s, first(c.in, c, "courierAcctUsername", "courierId", "stationCode", "toGFuserID"));
        o.put("targetId", target == null ? 0 : target.getLongValue("id"));
        int qty = 0;
        double weight = 0;
        JSONArray goods = c.in.getJSONArray("goodsInfos");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            qty += g.getIntValue("qty") + g.getIntValue("goodsQty") + g.getIntValue("quantity");
            weight += g.getDoubleValue("weight") + g.getDoubleValue("goodsWeight");
        }
        o.put("goodsTotalQty", qty);
        o.put("totalWeight", weight);
        // The app sends the quote it chose, not its price: priced as that quote answered the caller (for the order's mileage).
        List<JSONObject> quotes = s.all("quotes", q -> q.getLongValue("accountId") == c.myId() && eq(q.get("quoteNo"), c.in.get("quoteNo"))
                && eq(q.get("quoteId"), c.in.get("comQuoteId")) && String.valueOf(q.get("mileage")).equals(String.valueOf(c.in.get("mileage"))));
        if (o.get("predictValue") == null && !quotes.isEmpty()) {
            JSONObject chosen = quotes.get(quotes.size() - 1);
            o.put("predictValue", chosen.get("predictValue"));
            o.put("predictCurr", chosen.get("currency"));
        }
        if (send != null && send.get("addressLatitude") == null && c.me.get("latitude") != null) {
            send.put("addressLatitude", c.me.get("latitude"));
            send.put("addressLongitude", c.me.get("longitude"));
        }
        s.insert("orders", o);
        track(s, o, "已下单");
        if (target != null) {
            s.xmpp.push(target.getString("pushAccount"), JSON.toJSONString(gipn(o)), "PUSH_GPS_000001", null);
        } else {
            broadcast(s, o);
        }
        JSONObject d = new JSONObject();
        d.put("busiBookNo", no);
        d.put("bookbusino", no);
        d.put("orderId", id);
        d.put("id", id);
        d.put("mobileBookFormId", id);
        d.put("insured", o.getBooleanValue("insured"));
        d.put("quotePriceMinute", o.get("quotePriceMinute"));
        return ok(d);
    }

    /** An order broadcast to every account that takes orders of its module (PUSH_GPS_000001, GipnOrderBean). */
    static void broadcast(StandInServer s, JSONObject o) {
        String body = JSON.toJSONString(gipn(o));
        for (String module : new String[]{"OTCKD", "OTCKDM"}) {
            for (JSONObject a : Accounts.accountsWithModule(s, module)) {
                if (a.getLongValue("id") != o.getLongValue("ownerId") && Accounts.module(a, module).getIntValue("moudleStatus") == 1) {
                    s.xmpp.push(a.getString("pushAccount"), body, "PUSH_GPS_000001", null);
                }
            }
        }
    }

    static JSONObject gipn(JSONObject o) {
        JSONObject v = view(o);
        JSONObject g = new JSONObject();
        g.put("docId", o.get("orderId"));
        g.put("docNo", o.get("busiBookNo"));
        g.put("docType", 1);
        g.put("productType", v.get("productType"));
        g.put("totalPrice", o.get("predictValue"));
        g.put("currencyName", o.get("predictCurr"));
        g.put("totalWeight", o.get("totalWeight"));
        g.put("sourceAddress", v.get("startAddress"));
        g.put("sourceLatitude", v.get("startLatitude"));
        g.put("sourceLongitude", v.get("startLongitude"));
        g.put("destAddress", v.get("destAddress"));
        g.put("destLatitude", v.get("destLatitude"));
        g.put("destLongitude", v.get("destLongitude"));
        g.put("description", o.get("narrate"));
        g.put("date", o.get("createDate"));
        g.put("predictCurr", o.get("predictCurr"));
        g.put("allRoleCode", "OPERATOR_COURIER,OPERATOR_MSTATION,OPERATOR_CAR_OWNER");
        g.put("allModuleCode", v.get("productType"));
        return g;
    }

    // ---- state changes ----

    interface Op {
        /** Applies the change to one order; answers null or why it can't be done. */
        String apply(JSONObject order, JSONObject ref);
    }

    private static String accept(JSONObject o, StandInServer.Call c) {
        if (o.getIntValue("busiCtrl") != WAITING || !open(o, c)) {
            return "订单已被接单或已取消";
        }
        o.put("assigneeId", c.myId());
        o.put("assignUserId", c.me.getString("id"));
        o.put("busiCtrl", TAKEN);
        track(c.s, o, name(c.me) + "已接单");
        JSONObject owner = owner(c.s, o);
        if (owner != null) {
            JSONObject m = new JSONObject();
            m.put("bookbusino", o.get("busiBookNo"));
            m.put("busiBookNo", o.get("busiBookNo"));
            m.put("realName", name(c.me));
            m.put("registerType", c.me.getJSONArray("roleList").contains(23) ? "咪站" : "快递员");
            m.put("telephone", c.me.get("telephone"));
            m.put("acctUsername", c.me.get("acctUsername"));
            m.put("imAccount", c.me.get("imAccount"));
            m.put("msgTime", ImPaths.now());
            c.s.xmpp.push(owner.getString("pushAccount"), m.toJSONString(), null, "PUSH_CS_ORDER_000001");
        }
        return null;
    }

    /** The taker's own order handed on: it stays with the taker (its lists show it) until taken, and comes back to it if given back. */
    private static void handOn(StandInServer.Call c, JSONObject o) {
        if (taker(o, c)) {
            o.put("dispatcherId", c.myId());
            o.put("dispatchFrom", ctrl(o));
        }
        o.remove("returned");
    }

    /** An order handed on goes back to whoever handed it on, in the state it left in; given back by the receiver, it is returned. */
    private static void back(StandInServer.Call c, JSONObject o, boolean returned) {
        o.put("assigneeId", o.get("dispatcherId"));
        o.put("targetId", 0);
        o.put("busiCtrl", o.get("dispatchFrom"));
        o.put("returned", returned);
        track(c.s, o, returned ? name(c.me) + "已退回订单" : "已撤回派件");
    }

    private static String move(StandInServer.Call c, JSONObject o, int to, String what, int... from) {
        boolean ok = false;
        for (int f : from) {
            ok |= o.getIntValue("busiCtrl") == f;
        }
        if (!ok) {
            return "订单状态已变更";
        }
        if (to != CANCELLED && o.getLongValue("assigneeId") != 0 && o.getLongValue("assigneeId") != c.myId()
                && o.getLongValue("ownerId") != c.myId() && !eq(o.getString("receiverTel"), c.me.getString("telephone"))) {
            return "无权操作此订单";
        }
        o.put("busiCtrl", to);
        o.remove("returned");
        track(c.s, o, what);
        if (to == IN_STOCK && !o.getBooleanValue("payFlag")) {
            // Freight is due once the goods are picked up: a pay notice to whoever pays.
            JSONObject payer = o.getIntValue("paymentType") == 1 ? Accounts.account(c.s, o.getString("receiverTel")) : owner(c.s, o);
            if (payer != null) {
                JSONObject m = new JSONObject();
                m.put("bookbusino", o.get("busiBookNo"));
                m.put("msgTime", ImPaths.now());
                c.s.xmpp.push(payer.getString("pushAccount"), m.toJSONString(), null, "PUSH_PAY_000001");
            }
        }
        return null;
    }

    /** Applies op to every order the request names; one order answers its error, several answer per-order results. */
    private static JSONObject batch(StandInServer.Call c, Op op) {
        List<JSONObject> refs = c.orderRefs();
        if (refs.isEmpty()) {
            return fail("请选择订单");
        }
        JSONArray results = new JSONArray();
        JSONArray errors = new JSONArray();
        JSONArray successes = new JSONArray();
        String firstError = null;
        for (JSONObject r : refs) {
            JSONObject o = find(c.s, r);
            String e;
            if (o == null) {
                e = "订单不存在";
            } else {
                e = op.apply(o, r);
            }
            JSONObject res = copy(r);
            res.put("busiBookNo", o == null ? r.get("busiBookNo") : o.get("busiBookNo"));
            res.put("orderId", o == null ? r.get("orderId") : o.get("orderId"));
            res.put("retCode", e == null ? 1 : 0);
            res.put("retMsg", e == null ? "成功" : e);
            res.put("msg", res.get("retMsg"));
            results.add(res);
            (e == null ? successes : errors).add(res);
            firstError = firstError == null ? e : firstError;
        }
        if (refs.size() == 1 && firstError != null) {
            return fail(firstError);
        }
        JSONObject reply = ok(c.path.contains("batchAcceptOrder") ? summary(successes, errors) : results);
        reply.put("errorBeans", errors);
        reply.put("successBeans", successes);
        reply.put("batchMobileStatusOperateResultBeans", errors); // the rows that failed, which the stock-out scan lists again
        return reply;
    }

    private static JSONObject summary(JSONArray ok, JSONArray failed) {
        JSONObject d = new JSONObject();
        d.put("successCount", ok.size());
        d.put("failCount", failed.size());
        d.put("successList", ok);
        d.put("failList", failed);
        return d;
    }

    /** Operate types of mobileOrderOperate: 1 cancel taking, 3 delivery failed, 4 delivered, 6 give back for re-dispatch. */
    private static String operate(StandInServer.Call c, JSONObject o, JSONObject r) {
        int type = r.getIntValue("operateType") != 0 ? r.getIntValue("operateType") : c.i(0, "operateType");
        long from = o.getLongValue("dispatcherId");
        if (type == 6 && from == c.myId()) {
            // whoever handed the order on takes it back (nobody took it yet, or it was given back) to hand it on anew
            if (ctrl(o) == WAITING) {
                back(c, o, false);
                return null;
            }
            return taker(o, c) ? null : "订单状态已变更";
        }
        if (o.getLongValue("assigneeId") != c.myId()) {
            return "无权操作此订单";
        }
        switch (type) {
            case 1:
            case 6:
                if (o.getIntValue("busiCtrl") != TAKEN && type == 1) {
                    return "订单状态已变更";
                }
                if (from != 0 && from != c.myId()) {
                    back(c, o, true); // an order handed on goes back to whoever handed it on
                    return null;
                }
                o.put("assigneeId", 0);
                o.put("busiCtrl", WAITING);
                o.getJSONArray("refusedBy").add(c.myId());
                track(c.s, o, name(c.me) + "已退回订单");
                broadcast(c.s, o);
                return null;
            case 3:
                if (o.getIntValue("busiCtrl") != IN_STOCK && o.getIntValue("busiCtrl") != DELIVERING) {
                    return "订单状态已变更";
                }
                o.put("failureTimes", o.getIntValue("failureTimes") + 1);
                o.put("busiCtrl", IN_STOCK);
                track(c.s, o, "派送失败：" + (r.get("refuseDesc") != null ? r.get("refuseDesc") : c.s("refuseDesc", "description")));
                return null;
            case 4:
                return move(c, o, DONE, "已签收", IN_STOCK, DELIVERING);
            default:
                return "不支持的操作";
        }
    }

    // ---- queries ----

    static JSONObject find(StandInServer s, JSONObject ref) {
        for (String k : new String[]{"orderId", "docId", "busiBookNo", "scanBusiBookNo", "bookbusino", "docNo", "scheducarno"}) {
            String v = ref.getString(k);
            if (v != null && !v.isEmpty() && !"0".equals(v)) {
                String no = v.replaceAll("\\(.*\\)$", "");
                JSONObject o = s.find("orders", r -> eq(r.get("orderId"), no) || eq(r.get("busiBookNo"), no));
                if (o != null) {
                    return o;
                }
            }
        }
        return null;
    }

    static JSONObject find(StandInServer s, String no) {
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        return no == null ? null : find(s, ref);
    }

    private static JSONObject one(StandInServer.Call c) {
        List<JSONObject> refs = c.orderRefs();
        return refs.isEmpty() ? null : find(c.s, refs.get(0));
    }

    private static JSONObject detail(StandInServer.Call c, boolean asList) {
        JSONObject o = one(c);
        if (o == null || !visible(o, c)) {
            return fail("订单不存在");
        }
        JSONObject v = view(o);
        bill(c.s, o, v);
        JSONObject owner = owner(c.s, o);
        v.put("createUserTel", owner == null ? null : owner.get("telephone"));
        // the parties' accounts by user name, as chat opens them: who placed the order; the receiver (the account the form
        // named, else the one with the receiver's phone; none without an account); and who carries it (the fleet that quoted,
        // which takes it once confirmed, else its taker), but not the caller itself
        v.put("startUser", owner == null ? null : owner.get("acctUsername"));
        JSONObject rec = Accounts.account(c.s, o.getString("receiverAcctUsername"));
        rec = rec != null ? rec : Accounts.activeByPhone(c.s, o.getString("receiverTel"));
        v.put("destUser", rec == null ? null : rec.get("acctUsername"));
        v.put("destUserForOut", v.get("destUser"));
        JSONObject driver = account(c.s, o, o.get("quotedBy") != null ? "quotedBy" : "assigneeId");
        if (driver != null && driver.getLongValue("id") != c.myId()) {
            v.put("driverName", name(driver));
            v.put("driverTel", driver.get("telephone"));
        }
        return ok(asList ? Collections.singletonList(v) : v);
    }

    /**
     * Settles the freight: the order's bill is fixed at its quote (predictValue, the price the operator's tariff gave when
     * it was placed, which the wallet charges); an amount the app names must be that price.
     */
    private static String settle(StandInServer.Call c, JSONObject o, String amount) {
        if (!taker(o, c)) {
            return "无权操作此订单";
        }
        if (o.getBooleanValue("jsFlag")) {
            return "订单已结算";
        }
        if (o.getBigDecimal("predictValue") == null || amount != null && o.getBigDecimal("predictValue").compareTo(new java.math.BigDecimal(amount)) != 0) {
            return "订单运费有误，无法结算";
        }
        o.put("jsFlag", true);
        track(c.s, o, "已结算运费" + o.get("predictValue"));
        return null;
    }

    /**
     * What the settling screens read of an order: who pays (1 the receiver, otherwise the sender), the price (the quote,
     * also a charter's bid; the tariff's quotes are after tax, so no tax is added), the bill (under the order's number, as
     * the wallet's bills) and the destination's city code (the receiver address's, else the city its taker serves).
     */
    private static void bill(StandInServer s, JSONObject o, JSONObject v) {
        JSONObject payer = o.getIntValue("paymentType") == 1 ? Accounts.account(s, o.getString("receiverTel")) : owner(s, o);
        if (payer != null) {
            v.put("payUser", payer.get("acctUsername"));
            v.put("payUserRealName", name(payer));
            v.put("payUserTelephone", payer.get("telephone"));
        }
        v.put("orderPrice", o.get("predictValue"));
        v.put("orderPriceCurr", o.get("predictCurr"));
        v.putIfAbsent("bidValue", o.get("predictValue"));
        v.putIfAbsent("bidValueCurr", o.get("predictCurr"));
        v.put("taxRate", 0);
        v.put("validBillnoForOut", o.get("busiBookNo"));
        JSONObject rec = o.getJSONObject("receiverAddr");
        JSONObject taker = account(s, o, "assigneeId");
        v.put("destCityForOut", rec != null && rec.get("city") != null ? rec.get("city") : taker == null ? null : taker.get("cityId"));
    }

    private static List<JSONObject> refs(StandInServer s, StandInServer.Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.orderRefs()) {
            JSONObject o = find(s, r);
            if (o != null && visible(o, c)) {
                out.add(view(o));
            }
        }
        return out;
    }

    static boolean visible(JSONObject o, StandInServer.Call c) {
        return o.getLongValue("ownerId") == c.myId() || o.getLongValue("agentId") == c.myId() || taker(o, c) || open(o, c)
                || eq(o.getString("receiverTel"), c.me.getString("telephone")) || o.getLongValue("dispatcherId") == c.myId();
    }

    /** Waiting, not the caller's own, not refused by them, and broadcast or handed to them. */
    static boolean open(JSONObject o, StandInServer.Call c) {
        return o.getIntValue("busiCtrl") == WAITING && o.getLongValue("ownerId") != c.myId()
                && !o.getJSONArray("refusedBy").contains(c.myId())
                && (o.getLongValue("targetId") == 0 || o.getLongValue("targetId") == c.myId());
    }

    static boolean taker(JSONObject o, StandInServer.Call c) {
        return o.getLongValue("assigneeId") == c.myId() && c.myId() != 0;
    }

    static boolean finished(JSONObject o) {
        return o.getIntValue("busiCtrl") == DONE || o.getIntValue("busiCtrl") == CANCELLED;
    }

    private static boolean flag(JSONObject o, int flag) {
        int b = o.getIntValue("busiCtrl");
        switch (flag) {
            case 2:
                return b == TAKEN;
            case 4:
                return b == IN_STOCK || b == DELIVERING;
            case 6:
                return o.getIntValue("failureTimes") > 0 && !finished(o);
            default:
                return true;
        }
    }

    /** The search fields a list request may carry: an order number and a product. */
    private static boolean matches(StandInServer.Call c, JSONObject o) {
        String no = c.s("busiBookNo", "searchCondition", "scanBusiBookNo", "searchCriteria");
        String item = c.s("itemCode", "productType");
        return (no == null || o.getString("busiBookNo").contains(no))
                && (item == null || item.contains(String.valueOf(view(o).get("productType"))));
    }

    /** Whether the order's address (sender or receiver) has this name in it; any does when no name is asked for. */
    private static boolean has(JSONObject o, String addr, String name) {
        return name == null || o.getJSONObject(addr) != null && String.valueOf(o.getJSONObject(addr).get("name")).contains(name);
    }

    private static int ctrl(JSONObject o) {
        return o.getIntValue("busiCtrl");
    }

    /**
     * A page of the station's own orders that pass p, seen on the given leg, with the batch actions the list offers; an order
     * it handed on shows where it was, waiting for its taker (25) or given back (22).
     */
    private static JSONObject mi(StandInServer.Call c, String from, String to, int batch, Predicate<JSONObject> p) {
        List<JSONObject> rows = views(c.s, o -> matches(c, o) && (taker(o, c) ? p.test(o) : sent(o, c) && p.test(left(o))));
        for (JSONObject v : rows) {
            v.put("startLocus", from);
            v.put("destnLocus", to);
            v.put("operateFlag", batch);
            if (sent(v, c) || v.getBooleanValue("returned")) {
                v.put("busiCtrl", sent(v, c) ? SENT : RETURNED);
            }
        }
        return StandInServer.page(c, rows);
    }

    /** Whether the caller handed the order on and nobody has taken it yet. */
    private static boolean sent(JSONObject o, StandInServer.Call c) {
        return ctrl(o) == WAITING && o.getLongValue("dispatcherId") == c.myId();
    }

    /** The order as it was when it was handed on. */
    private static JSONObject left(JSONObject o) {
        JSONObject was = copy(o);
        was.put("busiCtrl", o.get("dispatchFrom"));
        return was;
    }

    private static List<JSONObject> views(StandInServer s, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = s.all("orders", p);
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(view(all.get(i)));
        }
        return out;
    }

    /** Orders as a customer's own lists show them: whether the caller follows each, as its sender or receiver, and cash on delivery. */
    private static List<JSONObject> customerViews(StandInServer.Call c, Predicate<JSONObject> p) {
        List<JSONObject> out = views(c.s, p);
        for (JSONObject v : out) {
            int follows = v.getJSONArray("followers").contains(c.myId()) ? 1 : 0;
            v.put(v.getLongValue("ownerId") == c.myId() ? "senderFollow" : "receiverFollow", follows);
            v.put("collectDelivery", v.get("deliveryMoney") != null);
            // the amounts the order's detail shows, 0 where the order holds none: declared value, premium, cash on delivery
            v.putIfAbsent("goodsValue", 0);
            v.putIfAbsent("premiumValue", 0);
            v.putIfAbsent("goodsPayment", v.get("deliveryMoney") == null ? 0 : v.get("deliveryMoney"));
            // the service provider: whoever took the order (none while it waits)
            JSONObject taker = account(c.s, v, "assigneeId");
            v.put("revUserNa", taker == null ? null : name(taker));
            // freight settlement: 1 due (picked up, unpaid), 3 paid
            int b = v.getIntValue("busiCtrl");
            v.put("isJs", v.getBooleanValue("payFlag") ? 3 : b == IN_STOCK || b == DELIVERING ? 1 : 0);
            // a fleet's quote to take (13); goods whose taker asked to cancel the order, for the sender to take back (15)
            if (b == QUOTED && v.getLongValue("assigneeId") == 0 || b == ASSISTING && v.getIntValue("assistType") == 2) {
                v.put("status", b == QUOTED ? 13 : 15);
            }
        }
        return out;
    }

    private static JSONObject owner(StandInServer s, JSONObject o) {
        return account(s, o, "ownerId");
    }

    /** The account whose id the order holds under this key (its owner, taker, quoting fleet), or null. */
    private static JSONObject account(StandInServer s, JSONObject o, String key) {
        return s.find("accounts", a -> a.getLongValue("id") == o.getLongValue(key));
    }

    private static String name(JSONObject a) {
        return a.getString("realName") != null ? a.getString("realName") : a.getString("acctUsername");
    }

    private static String first(JSONObject r, StandInServer.Call c, String... keys) {
        for (String k : keys) {
            if (r.getString(k) != null && !"0".equals(r.getString(k)) && !r.getString(k).isEmpty()) {
                return r.getString(k);
            }
        }
        return c == null ? null : c.s(keys);
    }

    private static JSONObject withoutRefs(JSONObject in) {
        JSONObject j = copy(in);
        for (String k : new String[]{"orderId", "busiBookNo", "id", "busiCtrl", "ownerId", "assigneeId", "agentId", "targetId"}) {
            j.remove(k);
        }
        return j;
    }

    static void track(StandInServer s, JSONObject o, String what) {
        JSONObject t = new JSONObject();
        t.put("busiBookNo", o.get("busiBookNo"));
        t.put("msg", what);
        t.put("notifyTime", ImPaths.now());
        t.put("busiCtrl", o.get("busiCtrl"));
        t.put("type", o.get("busiCtrl"));
        t.put("accountId", o.get("ownerId"));
        o.getJSONArray("tracks").add(t);
        JSONObject owner = owner(s, o);
        if (owner != null && o.getJSONArray("tracks").size() > 1) {
            s.xmpp.push(owner.getString("pushAccount"), t.toJSONString(), null, "3");
        }
    }

    private static JSONObject follow(StandInServer.Call c, boolean on) {
        JSONObject target = Accounts.account(c.s, c.s("stationCode", "stationId", "courierId", "acctUsername", "followAccountId", "userId"));
        if (target == null) {
            return fail("关注对象不存在");
        }
        c.s.table("follows").removeIf(f -> f.getLongValue("from") == c.myId() && f.getLongValue("to") == target.getLongValue("id"));
        if (on) {
            JSONObject f = new JSONObject();
            f.put("from", c.myId());
            f.put("to", target.getLongValue("id"));
            c.s.insert("follows", f);
        }
        JSONObject r = ok(null);
        r.put("retMsg", on ? "已关注" : "已取消关注");
        return r;
    }

    /** The other stations that have shared a position, as CustomerListBean rows of this type, with their distance (m) from the order's pickup. */
    private static List<JSONObject> stations(StandInServer.Call c, String type) {
        JSONObject o = find(c.s, c.s("busiNo", "busiBookNo"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : Accounts.accountsWithModule(c.s, "OTCKDM")) {
            if (a != c.me && a.get("latitude") != null) {
                JSONObject v = Accounts.publicView(a);
                v.put("userAccountId", a.get("id"));
                v.put("userName", name(a));
                v.put("userCode", a.get("acctUsername"));
                v.put("custTtl", name(a));
                v.put("type", type);
                // the station's region by name, from the codes its account holds
                v.put("province", region(a.getString("province")));
                v.put("city", region(a.getString("city")));
                JSONObject p = new JSONObject();
                p.put("latitude", a.getDoubleValue("latitude"));
                p.put("longitude", a.getDoubleValue("longitude"));
                v.put("giPoint", p);
                JSONObject at = o == null ? null : o.getJSONObject("senderAddr");
                if (at != null && at.get("addressLatitude") != null) {
                    v.put("distance", String.valueOf(Math.round(metres(at.getDoubleValue("addressLatitude"), at.getDoubleValue("addressLongitude"),
                            a.getDoubleValue("latitude"), a.getDoubleValue("longitude")))));
                }
                out.add(v);
            }
        }
        return out;
    }

    /** Accounts that offer a module (stations, couriers), with their last position; only followed ones on request. */
    private static List<JSONObject> providers(StandInServer s, String module, StandInServer.Call c, boolean followedOnly) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : Accounts.accountsWithModule(s, module)) {
            boolean followed = s.find("follows", f -> f.getLongValue("from") == c.myId() && f.getLongValue("to") == a.getLongValue("id")) != null;
            if (a != c.me && (!followedOnly || followed)) {
                JSONObject v = Accounts.publicView(a);
                v.put("stationCode", a.get("acctUsername"));
                v.put("stationName", name(a));
                v.put("userName", name(a));
                v.put("userCode", a.get("acctUsername"));
                v.put("attentionStatus", followed ? 1 : 0);
                v.put("isFollow", followed);
                out.add(v);
            }
        }
        return out;
    }

    /**
     * The stations and couriers a customer may send with (ServiceData {Station, Courier}): those near the given point
     * (within distance metres; role 7 asks for couriers only), or the ones the caller follows.
     */
    private static JSONObject choices(StandInServer.Call c, boolean followedOnly) {
        JSONObject d = new JSONObject();
        for (String module : new String[]{"OTCKDM", "OTCKD"}) {
            boolean courier = "OTCKD".equals(module);
            JSONArray out = new JSONArray();
            for (JSONObject p : providers(c.s, module, c, followedOnly)) {
                double lat = p.getDoubleValue("latitude"), lng = p.getDoubleValue("longitude");
                if (p.get("latitude") == null || !followedOnly && (c.i(0, "role") == 7 && !courier
                        || c.s("latitude") != null && metres(lat, lng, c.in.getDoubleValue("latitude"), c.in.getDoubleValue("longitude")) > c.i(5000, "distance"))) {
                    continue;
                }
                p.put("id", p.get("accountId"));
                p.put("roleId", courier ? 7 : 23);
                p.put("realname", p.get("name"));
                p.put("roleName", courier ? "快递员" : "咪站");
                p.put("custName", p.get("name"));
                p.put("custTel", p.get("telephone"));
                p.put("staLatitude", lat);
                p.put("staLongitude", lng);
                out.add(p);
            }
            d.put(courier ? "Courier" : "Station", out);
        }
        return ok(d);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Where an order is (QueryOrderCurrInfoBean): its start and end points, and while a courier goes to pick it up, the
     * courier's last position. No geocoder here: a point whose address has no coordinates takes the other point's.
     */
    private static JSONObject currInfo(StandInServer s, JSONObject o) {
        JSONObject v = view(o);
        int b = o.getIntValue("busiCtrl");
        JSONObject start = point(v.get("startLatitude"), v.get("startLongitude"), 1, v.getString("startLinkMan"), v.getString("startAddress"), v.getString("startTel"));
        JSONObject end = point(v.get("destLatitude"), v.get("destLongitude"), 2, v.getString("destLinkMan"), v.getString("destAddress"), v.getString("destTel"));
        for (JSONObject[] pair : new JSONObject[][]{{start, end}, {end, start}}) {
            if (pair[0].get("latitude") == null) {
                pair[0].put("latitude", pair[1].get("latitude"));
                pair[0].put("longitude", pair[1].get("longitude"));
            }
        }
        JSONObject d = new JSONObject();
        d.put("startAddress", start);
        d.put("destnAddress", end);
        JSONObject courier = s.find("accounts", a -> o.getLongValue("assigneeId") != 0 && a.getLongValue("id") == o.getLongValue("assigneeId"));
        if (courier != null) {
            d.put("currAddress", point(courier.get("latitude"), courier.get("longitude"), 7, courier.getString("realName") != null
                    ? courier.getString("realName") : courier.getString("acctUsername"), null, courier.getString("telephone")));
        }
        d.put("orderStatus", b == WAITING ? 0 : b == TAKEN ? 1 : b == DONE ? 5 : b == CANCELLED ? -1 : 2);
        d.put("imageType", b == TAKEN ? 1 : 2);
        d.put("bookingDate", o.get("createDate"));
        d.put("revDate", o.get("createDate"));
        d.put("productType", v.get("productType"));
        d.put("hasSubOrder", false);
        return d;
    }

    private static JSONObject point(Object lat, Object lng, int role, String name, String address, String tel) {
        JSONObject p = new JSONObject();
        p.put("latitude", lat);
        p.put("longitude", lng);
        p.put("roleId", role);
        p.put("name", name);
        p.put("address", address);
        p.put("linkName", name);
        p.put("linkTel", tel);
        return p;
    }

    /** An order as the list and detail beans of every module read it. */
    static JSONObject view(JSONObject o) {
        JSONObject v = copy(o);
        v.remove("refusedBy");
        JSONObject send = o.getJSONObject("senderAddr") == null ? new JSONObject() : o.getJSONObject("senderAddr");
        JSONObject rec = o.getJSONObject("receiverAddr") == null ? new JSONObject() : o.getJSONObject("receiverAddr");
        int b = o.getIntValue("busiCtrl");
        String product = o.getString("itemCode") != null ? o.getString("itemCode") : o.getString("productType");
        v.put("productType", product == null ? "OTCKD" : product.split(",")[0]);
        v.put("docId", o.get("orderId"));
        v.put("docNo", o.get("busiBookNo"));
        v.put("bookbusino", o.get("busiBookNo"));
        v.put("dispatchId", o.get("orderId"));
        // 2 an agency order, 4 a user's own order (placed through the customer app), 1 any other
        v.put("orderFrom", o.getLongValue("agentId") != 0 ? 2 : o.getString("busiBookNo").startsWith("1") ? 4 : 1);
        v.put("orderDate", o.get("createDate"));
        v.put("pushDate", o.get("createDate"));
        v.put("bookingDate", o.get("createDate"));
        v.put("startAddress", address(send));
        v.put("destAddress", address(rec));
        v.put("startLinkMan", send.get("name"));
        v.put("startTel", send.get("telephone"));
        v.put("destLinkMan", rec.get("name"));
        v.put("destTel", rec.get("telephone"));
        v.put("cneeCustLinkMan", rec.get("name"));
        v.put("cneeCustLinkTel", rec.get("telephone"));
        v.put("shipCustLinkMan", send.get("name"));
        v.put("shipCustLinkTel", send.get("telephone"));
        v.put("shipCustAddr", v.get("startAddress"));
        v.put("cneeCustAddr", v.get("destAddress"));
        v.put("bfGoodsQty", o.get("goodsTotalQty"));
        v.put("mobileBookingFormId", o.get("orderId"));
        v.put("orderRemark", o.get("narrate"));
        v.put("startLatitude", send.get("addressLatitude"));
        v.put("startLongitude", send.get("addressLongitude"));
        v.put("destLatitude", rec.get("addressLatitude"));
        v.put("destLongitude", rec.get("addressLongitude"));
        v.put("startProvide", send.get("provinceName"));
        v.put("startCity", send.get("cityName"));
        v.put("startCounty", send.get("countyName"));
        v.put("destProvide", rec.get("provinceName"));
        v.put("destCity", rec.get("cityName"));
        v.put("destCounty", rec.get("countyName"));
        v.put("docFrom", v.get("orderFrom"));
        v.put("totalPrice", o.get("predictValue"));
        v.put("sourceAddress", v.get("startAddress"));
        v.put("pointSource", point(send));
        v.put("pointDest", point(rec));
        // a taker may ask for help while the order is in their hands
        v.put("canAssist", b == TAKEN || b == IN_STOCK || b == DELIVERING || b == ASSISTING);
        v.put("assistTypeList", java.util.Arrays.asList("1", "2", "3"));
        v.put("startArea", area(send));
        v.put("destArea", area(rec));
        v.put("startLocus", o.getString("startLocus") == null ? "POP" : o.getString("startLocus"));
        v.put("destnLocus", "POD");
        v.put("weight", String.valueOf(o.get("totalWeight")));
        v.put("description", o.get("narrate"));
        v.put("payType", o.get("paymentType"));
        v.put("currency", o.get("predictCurr"));
        v.put("goodsInfos", goods(o));
        v.put("goodsInfoList", goods(o));
        v.put("mobileGoodDtlList", goods(o));
        v.put("bfGoodsQty", o.get("goodsTotalQty"));
        v.put("needInsure", o.getBooleanValue("insured"));
        v.put("mobileBookingFormId", o.get("orderId"));
        v.put("shipCustLinkMan", send.get("name"));
        v.put("shipCustLinkTel", send.get("telephone"));
        v.put("shipCustAddr", address(send));
        v.put("cneeCustAddr", address(rec));
        v.put("subOrderNoList", Collections.singletonList(o.get("busiBookNo"))); // one parcel: the order's own number
        v.put("stockFlag", b == IN_STOCK || b == DELIVERING);
        if (o.get("fleetQuoteValue") != null) {
            // a fleet's quote for the order (tax included)
            v.put("bidValue", o.get("fleetQuoteValue"));
            v.put("bidValueCurr", o.get("fleetQuoteCurr"));
            v.put("taxRate", 0);
        }
        v.put("showRefuseFlag", b == WAITING && o.getLongValue("targetId") != 0);
        // the batch a long press offers: 1 receive, 2 depart (a city-transport order in hand), 128 confirm delivery
        v.put("operateFlag", b == TAKEN ? 1 : b == IN_STOCK && "OTCYSEX".equals(v.get("productType")) ? 2
                : b == IN_STOCK || b == DELIVERING ? 128 : 0);
        int status = b == WAITING ? 0 : b == TAKEN ? 1 : b == DONE ? 6 : b == CANCELLED ? -1 : 2;
        v.put("status", status);
        v.put("orderStatus", status);
        v.put("statusNa", new String[]{"已取消", "待接收", "已接收", "运输中", "", "", "", "已签收"}[status + 1]);
        v.put("tracks", o.get("tracks"));
        return v;
    }

    private static JSONObject point(JSONObject a) {
        JSONObject p = new JSONObject();
        p.put("latitude", a.getDoubleValue("addressLatitude"));
        p.put("longitude", a.getDoubleValue("addressLongitude"));
        return p;
    }

    /** The goods of an order, each with its count and weight under both names the beans read, its goods type and units by name. */
    private static JSONArray goods(JSONObject o) {
        JSONArray out = new JSONArray();
        JSONArray in = o.getJSONArray("goodsInfos");
        for (int i = 0; in != null && i < in.size(); i++) {
            JSONObject g = copy(in.getJSONObject(i));
            g.putIfAbsent("goodsQty", g.get("qty"));
            g.putIfAbsent("goodsWeight", g.get("weight"));
            g.putIfAbsent("qty", g.get("goodsQty"));
            g.putIfAbsent("weight", g.get("goodsWeight"));
            // type and unit names from the dictionaries (by code or name), the default unit when none was sent; the app shows
            // the type and units as it reads them, and a name it sent stays
            g.put("goodsType", unit(first(g, null, "goodsType", "goodsTypeName"), 0));
            g.putIfAbsent("goodsTypeName", g.get("goodsType"));
            g.put("qtyUnit", unit(first(g, null, "goodsQtyUnit", "qtyUnitCode", "qtyUnit"), 1));
            g.put("goodsQtyUnit", g.get("qtyUnit"));
            g.putIfAbsent("goodsQtyUnitName", g.get("qtyUnit"));
            g.putIfAbsent("qtyUnitName", g.get("qtyUnit"));
            g.put("weightUnit", unit(first(g, null, "goodsWeightUnit", "weightUnit"), 2));
            g.putIfAbsent("goodsWeightUnitName", g.get("weightUnit"));
            g.putIfAbsent("weightName", g.get("weightUnit"));
            g.putIfAbsent("goodsVolumeUnitName", unit(first(g, null, "goodsVolumeUnit", "volumeUnit"), 3));
            out.add(g);
        }
        return out;
    }

    /**
     * The name of a unit (a code or name) of the unit dictionary (dicType 4), or with none the first unit of the type; unitType 0
     * names a goods type (the dictionary's rows with a typeCode), and none names none.
     */
    private static String unit(String code, int unitType) {
        String key = unitType == 0 ? "type" : "unit";
        for (JSONObject u : StandInServer.current().table("msApp:/dictionary")) {
            if (u.get(key + "Code") != null && (code == null ? unitType != 0 && u.getIntValue("unitType") == unitType
                    : code.equals(u.getString(key + "Code")) || code.equals(u.getString(key + "Ch")))) {
                return u.getString(key + "Ch");
            }
        }
        return code;
    }

    /**
     * A changed line (modifyLineInfo) at one end of the order (ship the sender's, cnee the consignee's): the address text it
     * names is the whole address now, with its point and region (a region's name from its code).
     */
    private static void line(JSONObject in, String end, JSONObject o, String addr) {
        JSONObject a = o.getJSONObject(addr) == null ? new JSONObject() : o.getJSONObject(addr);
        String[] from = {"CustAddr", "Latitude", "Longitude", "Province", "City", "County"};
        String[] to = {"address", "addressLatitude", "addressLongitude", "province", "city", "county"};
        for (int i = 0; i < from.length; i++) {
            Object v = in.get(end + from[i]);
            if (v != null && i >= 3 && !eq(v, a.get(to[i]))) {
                a.put(to[i] + "Name", region(String.valueOf(v)));
            }
            if (v != null) {
                a.put(to[i], v);
                o.put(addr, a);
            }
        }
        if (in.get(end + "CustAddr") != null) {
            a.remove("detailAddress");
        }
    }

    /** A region's name by its code, from the national division table the app ships (src/main/assets/region.json). */
    private static String region(String code) {
        try {
            String table = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/region.json")), "UTF-8");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("Id\":\"" + code + "\",\"\\w+Name\":\"([^\"]+)").matcher(table);
            return m.find() ? m.group(1) : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Province, city and county of an address, as one text. */
    private static String area(JSONObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"provinceName", "cityName", "countyName"}) {
            sb.append(a.getString(k) == null ? "" : a.getString(k));
        }
        return sb.toString();
    }

    private static String address(JSONObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"provinceName", "cityName", "countyName", "address", "detailAddress"}) {
            String part = a.getString(k);
            // a typed address may start with the region names already written
            for (String region : new String[]{a.getString("provinceName"), a.getString("cityName"), a.getString("countyName")}) {
                if (part != null && region != null && k.endsWith("ddress") && part.startsWith(region)) {
                    part = part.substring(region.length());
                }
            }
            if (part != null && !sb.toString().contains(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
