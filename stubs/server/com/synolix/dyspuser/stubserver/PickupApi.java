package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pickup orders (tag 1 people, 2 goods): which centres offer them, their vehicle models and service
 * scope, the centre's service account, price quotes by distance, order submission, the pay
 * information for Alipay and WeChat, cash payment and the order's state. The orders' pay data are kept
 * in {@link #orders}; their state (status, payment) is OrderApi's, which the order screens change.
 * Which centres offer which service is main's
 * "pickupCenters"; the default centre is MainApi's, the analytics ChatApi's, uploads AccountApi's.
 */
public class PickupApi {
    /** An unpaid order closes after this long. */
    static final int PAY_SECONDS = 15 * 60;

    /** A submitted pickup order (or a product order to pay); its state is OrderApi's order of the same code. */
    public static class Order {
        public int id;
        public String orderCode;
        public int accountId;
        public int centerId;
        /** "人员接送" or "小物品接送". */
        public String orderType;
        public BigDecimal price;
        public long createTime;
        /** The request as the app sent it (addresses, phones, time, note, pictureUrl...). */
        public JsonObject request;
    }

    private static class CenterConfig {
        int centerId;
        String serviceScope;
        double maxKm;
        int staffId;
    }

    private static class Model {
        int id;
        int tag;
        String modelsName;
        int numberPeople;
        double startPrice;
        double kmPrice;
    }

    public final List<Order> orders = new ArrayList<>();
    private final StubServer server;
    private final State state;
    private final List<CenterConfig> centers;
    private final List<Model> models;

    PickupApi(StubServer server) {
        this.server = server;
        state = server.state;
        Gson gson = new Gson();
        JsonObject data = state.data.getAsJsonObject("pickup");
        centers = gson.fromJson(data.get("centers"), new TypeToken<List<CenterConfig>>() {}.getType());
        models = gson.fromJson(data.get("models"), new TypeToken<List<Model>>() {}.getType());

        server.on("GET", "help/applicant/help/listAvailableCenter", r -> availableCenters(r.qInt("tag")));
        server.on("GET", "help/applicant/help/listTypeByCenterId", r -> {
            CenterConfig config = config(r.qInt("centerId"));
            List<Map<String, Object>> types = new ArrayList<>();
            for (int tag = 1; tag <= 2; tag++) {
                types.add(map("id", tag, "typeStatus", config != null && offers(config.centerId, tag) ? 1 : 0));
            }
            return types;
        });
        server.on("GET", "help/applicant/help/getShuttleConfig", r -> {
            int tag = r.qInt("tag");
            CenterConfig config = offering(r.qInt("centerId"), tag);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Model model : models) {
                if (model.tag == tag) {
                    list.add(map("id", model.id, "modelsName", model.modelsName, "numberPeople", model.numberPeople));
                }
            }
            return map("serviceScope", config.serviceScope, "modelsConfigList", list);
        });
        server.on("GET", "help/chat/getServiceByCenterId", r -> {
            CenterConfig config = config(r.qInt("centerId"));
            if (config == null) {
                throw new Fail("该中心暂无客服");
            }
            return map("staffId", config.staffId);
        });
        server.on("POST", "help/common/countV3", r ->
                quote(r.bInt("centerId"), r.bInt("tag"), r.bInt("modelsConfigId"), Double.parseDouble(r.b("distance"))));
        server.on("POST", "help/applicant/help/createHelpOrder", r -> submit(r.user(), r));
        server.on("GET", "help/alipay/pay", r -> {
            Order order = unpaid(r.user(), r.q("orderCode"));
            String content = "{\"out_trade_no\":\"" + order.orderCode + "\",\"total_amount\":\"" + order.price
                    + "\",\"subject\":\"" + order.orderType + "\"}";
            return "app_id=stub-app&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(content, "UTF-8") + "&sign=" + sign(content);
        });
        server.on("GET", "help/wxpay/pay", r -> {
            Order order = unpaid(r.user(), r.q("orderCode"));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String prepay = "wx" + order.orderCode;
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return map("appid", "stub-app", "partnerid", "stub-partner", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", sign(prepay + nonce + time + r.q("spbill_create_ip")));
        });
        server.on("GET", "help/cashPayV2", r -> {
            paid(unpaid(r.user(), r.q("orderCode")).orderCode, 3);
            return null;
        });
        server.on("GET", "help/applicant/order/getV2", r -> detail(order(r.user(), r.q("orderCode"))));
    }

    /** The payment platform reports the unpaid order paid (payment 1 WeChat, 2 Alipay, 3 cash). */
    public void paid(String orderCode, int payment) {
        synchronized (server.orderApi) {
            OrderApi.Order order = server.orderApi.byCode(orderCode);
            if (order == null || order.status != 0) {
                throw new IllegalStateException("order " + orderCode + " is not unpaid");
            }
            order.status = 1;
            order.payment = payment;
        }
    }

    public Order order(String orderCode) {
        for (Order order : orders) {
            if (order.orderCode.equals(orderCode)) {
                return order;
            }
        }
        return null;
    }

    private CenterConfig config(int centerId) {
        for (CenterConfig config : centers) {
            if (config.centerId == centerId) {
                return config;
            }
        }
        return null;
    }

    private boolean offers(int centerId, int tag) {
        JsonElement open = state.data.getAsJsonObject("main").getAsJsonObject("pickupCenters").get(String.valueOf(tag));
        return open != null && open.getAsJsonArray().contains(new JsonPrimitive(centerId));
    }

    private CenterConfig offering(int centerId, int tag) {
        CenterConfig config = config(centerId);
        if (config == null || !offers(centerId, tag)) {
            throw new Fail("该中心暂未开通此服务");
        }
        return config;
    }

    private List<Map<String, Object>> availableCenters(int tag) {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (State.Province province : state.provinces) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Center center : province.centerList) {
                CenterConfig config = config(center.id);
                if (config != null && offers(center.id, tag)) {
                    list.add(map("id", center.id, "name", center.name));
                }
            }
            if (!list.isEmpty()) {
                provinces.add(map("provinceName", province.provinceName, "centerList", list));
            }
        }
        return provinces;
    }

    /** Start price plus a price per km, in whole yuan; 0 beyond the centre's service range. */
    private int quote(int centerId, int tag, int modelId, double km) {
        CenterConfig config = offering(centerId, tag);
        for (Model model : models) {
            if (model.id == modelId && model.tag == tag) {
                return km > config.maxKm ? 0 : (int) Math.round(model.startPrice + model.kmPrice * km);
            }
        }
        throw new Fail("车型不存在");
    }

    private Map<String, Object> submit(Account account, Req r) {
        int tag = "人员接送".equals(r.b("orderType")) ? 1 : "小物品接送".equals(r.b("orderType")) ? 2 : 0;
        if (tag == 0) {
            throw new Fail("订单类型错误");
        }
        String phone = r.b("pickUpPhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("联系电话错误");
        }
        if (isBlank(r.b("pickUpStart")) || isBlank(r.b("pickUpEnd")) || isBlank(r.b("appointmentTime"))) {
            throw new Fail("请填写时间、起点和终点");
        }
        int price = quote(r.bInt("centerId"), tag, r.bInt("modelsTypeId"), Double.parseDouble(r.b("distance")));
        if (price <= 0) {
            throw new Fail("超出服务范围");
        }
        if (r.b("price") == null || new BigDecimal(r.b("price")).compareTo(BigDecimal.valueOf(price)) != 0) {
            throw new Fail("价格已变化，请重新下单");
        }
        // the order screens list it: it shares OrderApi's id and code
        OrderApi.Order listed = server.orderApi.addOrder(account, 2, 0, r.body);
        if (r.bInt("payType") > 0) {
            listed.payment = r.bInt("payType"); // the method picked on the confirm screen
        }
        Order order = new Order();
        order.id = listed.id;
        order.orderCode = listed.code;
        order.accountId = account.id;
        order.centerId = r.bInt("centerId");
        order.orderType = r.b("orderType");
        order.price = BigDecimal.valueOf(price);
        order.createTime = System.currentTimeMillis();
        order.request = r.body;
        orders.add(order);
        return map("id", order.id, "orderCode", order.orderCode, "price", order.price, "payType", listed.payment);
    }

    private Order order(Account account, String orderCode) {
        Order order = order(String.valueOf(orderCode));
        if (order == null || order.accountId != account.id) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private Order unpaid(Account account, String orderCode) {
        Order order = order(account, orderCode);
        if (state(order).status != 0) {
            throw new Fail("订单已支付或已取消");
        }
        return order;
    }

    /** The order's one state: OrderApi's order of the same code. */
    private OrderApi.Order state(Order order) {
        return server.orderApi.byCode(order.orderCode);
    }

    /** The fields of OrderDetailModel for a pickup order (type 2). */
    private Map<String, Object> detail(Order order) {
        JsonObject q = order.request;
        OrderApi.Order state = state(order);
        long left = PAY_SECONDS - (System.currentTimeMillis() - order.createTime) / 1000;
        List<Map<String, Object>> fields = new ArrayList<>();
        for (String[] field : Arrays.asList(new String[]{"订单编号", order.orderCode},
                new String[]{"服务类型", order.orderType}, new String[]{"预约时间", text(q, "appointmentTime")},
                new String[]{"起点", text(q, "pickUpStart")}, new String[]{"终点", text(q, "pickUpEnd")},
                new String[]{"车型", text(q, "modelsType")}, new String[]{"联系电话", text(q, "pickUpPhone")},
                new String[]{"备注", text(q, "note")})) {
            if (field[1] != null) {
                fields.add(map("key", field[0], "value", field[1]));
            }
        }
        return map("id", order.id, "type", 2, "status", state.status, "payment", state.payment,
                "price", order.price, "pictureUrl", text(q, "pictureUrl"), "amount", 1,
                "leftSeconds", state.status == 0 ? Math.max(0, left) : 0, "filedList", fields);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String sign(String content) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
