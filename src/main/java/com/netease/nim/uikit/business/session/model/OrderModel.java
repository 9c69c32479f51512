/*
 * Wrapper for the attach JSON of CUSTOM messages. change() hands data to the SDK as the message's
 * attachment and ignores type.
 */
package com.netease.nim.uikit.business.session.model;

import com.netease.nim.uikit.business.session.model.chat.OrderAttachment;

public class OrderModel {

    private OrderAttachment data;
    private int type;

    public OrderAttachment getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(OrderAttachment data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
