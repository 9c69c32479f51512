/*
 * Carries one product order in both directions. Fields with only setters, such as the receiver and
 * address, are filled in and never read here. id and orderCode have only getters, so nothing in
 * this class sets them. Prices are BigDecimal so amounts like 19.90 stay exact.
 */
package com.synolix.dyspuser.ui.goodscenter;

import java.math.BigDecimal;

/**
 * A product order: the app fills it in, and the server answers with it completed (id, orderCode, payment, price).
 */
public class GoodRequest {
    private int id;
    private String orderCode;
    /**
     * payment, amount and install are plain ints, so an unset one reads 0, not null.
     */
    private int payment;
    private int amount;
    private int install;
    /**
     * Compare these with compareTo, since BigDecimal equals also checks scale, so 19.9 and 19.90
     * are not equal by equals.
     */
    private BigDecimal paramPrice;
    private String productName;
    private int productId;
    private int productParamId;
    private String productParam;
    private String receiveName;
    private String receivePhone;
    private String address;
    private String installTime;
    /**
     * With name-based serialization this spelling is the key that is sent, so renaming the field
     * changes the request body.
     */
    private String messsage;
    private String smallPicture;
    /**
     * Has both a getter and a setter, so the app can overwrite the value it received.
     */
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getInstall() {
        return install;
    }

    public void setInstall(int install) {
        this.install = install;
    }

    public BigDecimal getParamPrice() {
        return paramPrice;
    }

    public void setParamPrice(BigDecimal paramPrice) {
        this.paramPrice = paramPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductParamId(int productParamId) {
        this.productParamId = productParamId;
    }

    public String getProductParam() {
        return productParam;
    }

    public void setProductParam(String productParam) {
        this.productParam = productParam;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
