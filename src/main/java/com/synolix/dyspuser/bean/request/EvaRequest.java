/*
 * Holds an order number with its evaluation text, image and satisfaction, all as strings.
 */
package com.synolix.dyspuser.bean.request;

/**
 * description：评价请求
 */

public class EvaRequest {
    /**
     * Fields are public as well as wrapped by getters and setters, so writes through either path
     * change the same value.
     */
    public String orderEvaluateContent;
    public String orderImg;
    public String orderNum;
    /**
     * Satisfaction is a String here, while EvaOfficerRequest keeps it as an int.
     */
    public String orderSatisfaction;

    public String getOrderEvaluateContent() {
        return orderEvaluateContent;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderSatisfaction() {
        return orderSatisfaction;
    }

    public void setOrderEvaluateContent(String orderEvaluateContent) {
        this.orderEvaluateContent = orderEvaluateContent;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderSatisfaction(String orderSatisfaction) {
        this.orderSatisfaction = orderSatisfaction;
    }
}
