package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product centre: product types, a paged list per type (0 = all), a product's detail with its specs,
 * the service hotlines, and product orders (priced from the catalogue, checked against stock, which
 * they take). Catalogue and hotlines come from the data file's "goods" key; a test may give a centre
 * its own hotlines (centreHotlines), served to that centre's signed-in users.
 */
public class GoodsApi {
    static class Type {
        int id;
        String name;
    }

    public static class Spec {
        public int id;
        String name;
        BigDecimal nowPrice;
        BigDecimal originalPrice;
        public int inventory;
    }

    public static class Product {
        public int id;
        int typeId;
        public String name;
        BigDecimal price;
        BigDecimal originalPrice;
        int sales;
        String service;
        String pictureUrl;
        String smallPicture;
        public List<Spec> paramList;
    }

    static class Catalogue {
        List<Type> types;
        List<Product> products;
        List<String> hotlines;
    }

    private final StubServer server;
    private final Catalogue catalogue;
    /** Orders as submitted, completed with id, orderCode, userId and price; their state is OrderApi's. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Hotlines by centre id, in place of the data file's for a signed-in caller of that centre. */
    public final Map<Integer, List<String>> centreHotlines = new HashMap<>();

    GoodsApi(StubServer server) {
        this.server = server;
        catalogue = new Gson().fromJson(server.state.data.get("goods"), Catalogue.class);
        for (Product product : catalogue.products) {
            for (String path : (product.pictureUrl + ";" + product.smallPicture).split(";")) {
                server.picture(path);
            }
        }
        server.on("GET", "help/applicant/productType/list", r -> catalogue.types);
        server.on("GET", "help/applicant/product/list", r -> page(r.qInt("typeId"), r.qInt("pageNum"), r.qInt("pageSize")));
        server.on("GET", "help/applicant/product/detail", r -> detail(product(r.qInt("productId"))));
        server.on("GET", "auth/applicant/hotline", r -> {
            State.Account caller = server.state.byToken(r.token);
            List<String> phones = caller != null && centreHotlines.containsKey(caller.centerId)
                    ? centreHotlines.get(caller.centerId) : catalogue.hotlines;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String phone : phones) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("phone", phone);
                list.add(bean);
            }
            return list;
        });
        server.on("POST", "help/applicant/order/submit", this::order);
    }

    public Product product(int id) {
        for (Product product : catalogue.products) {
            if (product.id == id) {
                return product;
            }
        }
        throw new Fail("商品不存在");
    }

    private Map<String, Object> page(int typeId, int pageNum, int pageSize) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Product product : catalogue.products) {
            if (typeId == 0 || product.typeId == typeId) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("productId", product.id);
                bean.put("name", product.name);
                bean.put("smallPicture", url(product.smallPicture));
                bean.put("price", product.price);
                bean.put("originalPrice", product.originalPrice);
                all.add(bean);
            }
        }
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    private Map<String, Object> detail(Product product) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", product.id);
        bean.put("name", product.name);
        bean.put("price", product.price);
        bean.put("originalPrice", product.originalPrice);
        bean.put("sales", product.sales);
        bean.put("service", product.service);
        bean.put("pictureUrl", url(product.pictureUrl));
        bean.put("smallPicture", url(product.smallPicture));
        bean.put("paramList", product.paramList);
        return bean;
    }

    /** The data file names pictures by path, given under this server's address, which serves them. */
    private String url(String paths) {
        StringBuilder urls = new StringBuilder();
        for (String path : paths.split(";")) {
            urls.append(urls.length() > 0 ? ";" : "").append(server.baseUrl()).append(path);
        }
        return urls.toString();
    }

    private JsonObject order(Req r) {
        State.Account user = r.user();
        Product product = product(r.bInt("productId"));
        Spec spec = null;
        for (Spec s : product.paramList) {
            if (s.id == r.bInt("productParamId")) {
                spec = s;
            }
        }
        if (spec == null) {
            throw new Fail("规格不存在");
        }
        int amount = r.bInt("amount");
        if (amount < 1 || amount > spec.inventory) {
            throw new Fail("库存不足");
        }
        if (r.b("receiveName") == null || r.b("receivePhone") == null || r.b("address") == null) {
            throw new Fail("请填写收货信息");
        }
        BigDecimal price = spec.nowPrice.multiply(BigDecimal.valueOf(amount));
        if (r.b("price") == null || new BigDecimal(r.b("price")).compareTo(price) != 0) {
            throw new Fail("订单金额有误");
        }
        spec.inventory -= amount;
        product.sales += amount;
        // the order screens list it: it shares OrderApi's id and code
        JsonObject param = new JsonObject();
        param.addProperty("prodcutName", product.name);
        param.addProperty("name", spec.name);
        param.addProperty("nowPrice", spec.nowPrice);
        JsonObject details = new JsonObject();
        details.add("productParam", param);
        details.addProperty("amount", amount);
        details.addProperty("pictureUrl", url(product.smallPicture));
        OrderApi.Order listed = server.orderApi.addOrder(user, 1, 0, details);
        if (r.bInt("payment") > 0) {
            listed.payment = r.bInt("payment"); // the method picked on the confirm screen
        }
        // and the pay paths (PickupApi's) can pay it
        PickupApi.Order payable = new PickupApi.Order();
        payable.id = listed.id;
        payable.orderCode = listed.code;
        payable.accountId = user.id;
        payable.orderType = product.name;
        payable.price = price;
        payable.createTime = System.currentTimeMillis();
        payable.request = r.body;
        server.pickup.orders.add(payable);
        JsonObject order = r.body.deepCopy();
        order.addProperty("id", listed.id);
        order.addProperty("orderCode", listed.code);
        order.addProperty("userId", user.id);
        order.addProperty("price", price);
        orders.add(order);
        return order;
    }
}
