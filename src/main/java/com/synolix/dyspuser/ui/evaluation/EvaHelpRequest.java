/*
 * Write-only request body: fields are set through setters and never read back in this class, so
 * unset ints stay 0 and unset strings stay null.
 */
package com.synolix.dyspuser.ui.evaluation;

/**
 * Rating of a finished pickup order.
 */
public class EvaHelpRequest {
    private int orderId;
    private int orderSatisfaction;
    private String orderEvaluateContent;
    private String orderImg;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSatisfaction(int orderSatisfaction) {
        this.orderSatisfaction = orderSatisfaction;
    }

    public void setOrderEvaluateContent(String orderEvaluateContent) {
        this.orderEvaluateContent = orderEvaluateContent;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }
}
