/*
 * Order attachment carrying id, code, name, price and status, used as the body of a type-1 custom
 * message. packData and parseData move only id, code, name and price to and from the data object,
 * so status lives only in memory.
 */
package com.netease.nim.uikit.business.session.model.chat;

import com.alibaba.fastjson.JSONObject;

/**
* 订单attachment
*/
public class OrderAttachment extends CustomAttachment {
    private int orderId;        //订单id
    private String orderCode;   //订单号
    private String orderName;   //订单名称
    private int price;          //价格
    private int status;         //订单状态

    /**
     * Package-private constructor, so instances are built within this package, as the parser does
     * with type 1.
     */
    OrderAttachment(int type) {
        super(type);
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("orderCode", orderCode);
        data.put("orderName", orderName);
        data.put("orderId", orderId);
        data.put("price", price);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        orderCode = data.getString("orderCode");
        orderName = data.getString("orderName");
        // A missing orderId or price makes getInteger return null and unboxing throw. The parser
        // catches this but still returns the already-created attachment, so code and name stay set
        // while orderId and price stay 0.
        orderId = data.getInteger("orderId");
        price = data.getInteger("price");
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
