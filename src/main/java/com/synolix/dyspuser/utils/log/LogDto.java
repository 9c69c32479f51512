/*
 * Data holder for one log entry, made of a key, a free-form string payload and an order id, which
 * UploadLog.wrirteLog sends as the request body.
 */
package com.synolix.dyspuser.utils.log;

public class LogDto {
    private String key;
    private String object;
    /**
     * A primitive int, so an order id that was never set reads as 0 rather than null.
     */
    private int orderId;

    public String getKey() {
        return key;
    }

    public String getObject() {
        return object;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
