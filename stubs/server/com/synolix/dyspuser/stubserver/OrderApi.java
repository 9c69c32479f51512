package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: the list by status, detail, cancel, delete, payment method, pickup progress and the
 * officer's position, repair order detail and the four kinds of evaluation (their photos go
 * through AccountApi's uploads).
 * Order types: 1 product, 2 pickup, 3 repair. Statuses: 0 unpaid, 1 paid (a product
 * order is then done) or a repair request filed, 2 cancelled, 3 deleted, 4 accepted, 5 officer on the way, 9 carrying,
 * 6 to be evaluated, 7 done. The control path (accept, move, arrive, finish) plays the officer and
 * publishes what the app subscribes to.
 */
public class OrderApi {
    /** Seconds an unpaid order waits for payment. */
    public static final int PAY_SECONDS = 15 * 60;

    public static class Order {
        public int id;
        public String code;
        public int accountId;
        public int type;
        public int status;
        public int payment = 1;
        public int officerId;
        public int centerId;
        public long created = System.currentTimeMillis();
        public String endTs;
        /** What the submit path sent: the pickup request, the product and amount, the repair. */
        public JsonObject details;
        public String evaluation;
    }

    public static class Officer {
        public int id;
        public String userName;
        public String phone;
        public String profilePhotoUrl;
        public int centerId;
        public double lat;
        public double lng;
    }

    private final StubServer server;
    private final Gson gson = new Gson();
    public final List<Order> orders = new ArrayList<>();
    public final List<Officer> officers;
    /** Evaluations by kind + ":" + order reference. */
    public final Map<String, JsonObject> evaluations = new LinkedHashMap<>();

    OrderApi(StubServer server) {
        this.server = server;
        officers = Arrays.asList(gson.fromJson(server.state.data.get("officers"), Officer[].class));
        on("GET", "help/applicant/order/list", r -> list(r.user(), r.qInt("status"), r.qInt("pageNum"), r.qInt("pageSize")));
        on("GET", "help/applicant/order/getV3", r -> detail(mine(r, byCode(r.q("orderCode")))));
        on("GET", "help/applicant/order/cancel", r -> cancel(mine(r, byId(r.qInt("productOrderId"))), 1, 0));
        on("GET", "help/applicant/help/cancel", r -> cancel(mine(r, byId(r.qInt("shuttleOrderId"))), 2, 0, 1, 4, 5));
        on("GET", "help/applicant/order/deleteV2", r -> {
            Order order = mine(r, byCode(r.q("orderCode")));
            if (order.status != 2 && order.status != 6 && order.status != 7 && !(order.type == 1 && order.status == 1)) {
                throw new Fail("订单进行中，无法删除");
            }
            order.status = 3;
            return null;
        });
        on("GET", "help/applicant/order/updatePaymentV2", r -> {
            Order order = mine(r, byCode(r.q("orderCode")));
            int payment = r.qInt("payment");
            if (order.status != 0 || payment < 1 || payment > 3) {
                throw new Fail(order.status != 0 ? "订单已支付或已关闭" : "支付方式错误");
            }
            order.payment = payment;
            return null;
        });
        on("GET", "help/applicant/help/getOfficerInfo", r -> {
            Officer officer = officer(r.qInt("officerId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userName", officer.userName);
            bean.put("profilePhotoUrl", officer.profilePhotoUrl);
            return bean;
        });
        on("GET", "help/applicant/help/progress", r -> progress(mine(r, byId(r.qInt("shuttleOrderId")))));
        on("GET", "help/applicant/help/getOfficeLocation", r -> {
            Order order = mine(r, byId(r.qInt("orderId")));
            Officer officer = officer(order.officerId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("lat", String.valueOf(officer.lat));
            bean.put("lng", String.valueOf(officer.lng));
            return bean;
        });
        on("GET", "help/applicant/maintainer/detail", r -> {
            Order order = mine(r, byId(r.qInt("maintainerOrderId")));
            if (order.type != 3) {
                throw new Fail("报修单不存在");
            }
            JsonObject bean = order.details.deepCopy();
            bean.addProperty("orderCode", order.code);
            return bean;
        });
        on("POST", "warn/applicant/evaluate/addEvaluate", r -> evaluate(r, 1, r.b("code"), r.body));
        on("PUT", "device/applicant/device/addEvaluate", r -> evaluate(r, 2, r.b("orderNum"), r.body));
        on("POST", "help/applicant/evaluate/add", r -> evaluate(r, 3, r.b("orderId"), r.body));
        on("POST", "help/applicant/maintainerEvaluate/add", r -> evaluate(r, 4, r.b("orderId"), r.body));
    }

    /** Requests and the control path change the orders from different threads: one at a time. */
    private void on(String method, String path, StubServer.Handler handler) {
        server.on(method, path, r -> {
            synchronized (this) {
                return handler.handle(r);
            }
        });
    }

    /** An order as the submit path makes it; details is what that path was sent. */
    public synchronized Order addOrder(Account account, int type, int status, JsonObject details) {
        Order order = new Order();
        order.id = orders.size() + 1;
        order.code = String.format("DY%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), order.id);
        order.accountId = account.id;
        order.type = type;
        order.status = status;
        order.details = details;
        order.centerId = details.has("centerId") ? details.get("centerId").getAsInt() : account.centerId;
        orders.add(order);
        return order;
    }

    public synchronized Order byId(int id) {
        for (Order order : orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    public synchronized Order byCode(String code) {
        for (Order order : orders) {
            if (order.code.equals(code)) {
                return order;
            }
        }
        return null;
    }

    // The control path: the officer's side of a pickup or repair order.

    /** The officer takes the paid order (status 1 to 4). */
    public synchronized void accept(int orderId, int officerId) {
        Order order = step(orderId, 1, 4);
        order.officerId = officer(officerId).id;
        publishStatus(order);
    }

    /** The officer reports a position; the first one after accepting sets out (4 to 5). */
    public synchronized void move(int orderId, double lat, double lng) {
        Order order = byId(orderId);
        Officer officer = officer(order.officerId);
        officer.lat = lat;
        officer.lng = lng;
        if (order.status == 4) {
            step(orderId, 4, 5);
            publishStatus(order);
        }
        JsonObject position = new JsonObject();
        position.addProperty("lat", lat);
        position.addProperty("lng", lng);
        server.broker.publish("TOPIC/OFFICERLOCATION/HELP/" + order.centerId + "/" + officer.id, position.toString());
    }

    /** The officer meets the person or goods (5 to 9). */
    public synchronized void arrive(int orderId) {
        publishStatus(step(orderId, 5, 9));
    }

    /** The service ends; the order waits for its evaluation (9, or 4 for a repair, to 6). */
    public synchronized void finish(int orderId) {
        Order order = step(orderId, byId(orderId).type == 3 ? 4 : 9, 6);
        order.endTs = now();
        publishStatus(order);
    }

    private Order step(int orderId, int from, int to) {
        Order order = byId(orderId);
        if (order == null || order.status != from) {
            throw new IllegalStateException("order " + orderId + " is not in status " + from);
        }
        order.status = to;
        return order;
    }

    private void publishStatus(Order order) {
        JsonObject message = new JsonObject();
        message.addProperty("status", order.status);
        message.addProperty("centerId", order.centerId);
        message.addProperty("officerId", order.officerId);
        server.broker.publish("TOPIC/OFFICER/ORDERSTATUS/" + order.id, message.toString());
    }

    // The paths' work.

    private Map<String, Object> list(Account account, int status, int pageNum, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean inProgress = o.status == 4 || o.status == 5 || o.status == 9 || (o.status == 1 && o.type != 1);
            if (o.accountId != account.id || o.status == 3
                    || !(status == -1 || (status == 8 ? inProgress : o.status == status))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", o.id);
            row.put("orderCode", o.code);
            row.put("orderType", o.type);
            row.put("consignType", str(o.details, "orderType"));
            row.put("status", o.status);
            row.put("price", price(o));
            row.put("payment", o.payment);
            row.put("officerId", o.officerId);
            if (o.officerId != 0) {
                row.put("officer", officer(o.officerId).userName);
                row.put("phone", officer(o.officerId).phone);
            }
            row.put("endTs", o.endTs);
            rows.add(row);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        int from = Math.max(0, (pageNum - 1) * pageSize);
        page.put("list", rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
        return page;
    }

    private Map<String, Object> detail(Order o) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", o.id);
        bean.put("type", o.type);
        bean.put("status", o.status);
        bean.put("payment", o.payment);
        bean.put("price", price(o));
        bean.put("pictureUrl", str(o.details, "pictureUrl"));
        bean.put("amount", o.details.has("amount") ? o.details.get("amount").getAsInt() : 1);
        bean.put("leftSeconds", o.status == 0 ? Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - o.created) / 1000) : 0);
        bean.put("productParam", o.details.get("productParam"));
        List<Map<String, String>> fields = new ArrayList<>();
        field(fields, "订单编号", o.code);
        field(fields, "下单时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)));
        field(fields, "服务类型", str(o.details, "orderType"));
        field(fields, "预约时间", str(o.details, "appointmentTime"));
        field(fields, "出发地", str(o.details, "pickUpStart"));
        field(fields, "目的地", str(o.details, "pickUpEnd"));
        field(fields, "联系人", str(o.details, "pickUpName"));
        field(fields, "联系电话", str(o.details, "pickUpPhone"));
        field(fields, "备注", str(o.details, "note"));
        field(fields, "服务人员", o.officerId != 0 ? officer(o.officerId).userName : null);
        field(fields, "完成时间", o.endTs);
        bean.put("filedList", fields);
        return bean;
    }

    private JsonObject progress(Order o) {
        if (o.type != 2) {
            throw new Fail("接送订单不存在");
        }
        JsonObject bean = o.details.deepCopy();
        bean.addProperty("status", o.status);
        bean.addProperty("centerId", o.centerId);
        JsonObject officer = new JsonObject();
        officer.addProperty("officerId", o.officerId);
        bean.add("shuttleOfficer", officer);
        return bean;
    }

    private Object cancel(Order order, int type, int... statuses) {
        if (order.type != type) {
            throw new Fail("订单不存在");
        }
        for (int status : statuses) {
            if (order.status == status) {
                order.status = 2;
                return null;
            }
        }
        throw new Fail("订单当前状态不能取消");
    }

    /** Kinds: 1 an alarm officer, 2 a device installer, 3 a product or pickup order, 4 a repair. */
    private Object evaluate(Req r, int kind, String ref, JsonObject body) {
        r.user();
        int satisfaction = body.has("orderSatisfaction") ? Integer.parseInt(body.get("orderSatisfaction").getAsString()) : -1;
        if (satisfaction < 0 || satisfaction > 3) {
            throw new Fail("请选择满意度");
        }
        if (ref == null || evaluations.containsKey(kind + ":" + ref)) {
            throw new Fail(ref == null ? "订单不存在" : "该订单已评价");
        }
        if (kind >= 3) {
            Order order = mine(r, byId(Integer.parseInt(ref)));
            if (order.status != 6 || (kind == 4) != (order.type == 3)) {
                throw new Fail("该订单不能评价");
            }
            order.status = 7;
            order.evaluation = body.toString();
        }
        evaluations.put(kind + ":" + ref, body);
        if (kind <= 2) {
            server.infoApi.evaluated(ref); // the system notice that offered it
        }
        return null;
    }

    private Order mine(Req r, Order order) {
        if (order == null || order.accountId != r.user().id || order.status == 3) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private Officer officer(int id) {
        for (Officer officer : officers) {
            if (officer.id == id) {
                return officer;
            }
        }
        throw new Fail("服务人员不存在");
    }

    private static BigDecimal price(Order o) {
        JsonElement param = o.details.get("productParam");
        if (o.type == 1 && param != null) {
            int amount = o.details.has("amount") ? o.details.get("amount").getAsInt() : 1;
            return param.getAsJsonObject().get("nowPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(amount));
        }
        return o.details.has("price") ? o.details.get("price").getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String str(JsonObject details, String name) {
        JsonElement e = details.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void field(List<Map<String, String>> fields, String key, String value) {
        if (value != null && !value.isEmpty()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("key", key);
            row.put("value", value);
            fields.add(row);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
