/*
 * Carries one pickup order both ways: setters cover what the app fills in, while some fields are
 * read-only or write-only, as noted below. Being Serializable, the whole order can go into an
 * Intent or Bundle extra, which works only while every field's value is serializable.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A pickup order: the app fills it in, and the server answers with it completed (id, orderCode, payType, price).
 */
public class PickupRequest implements Serializable {
    /**
     * Only getters, so these stay 0 and null on the app's side until an instance comes back
     * filled.
     */
    private int id;
    private String orderCode;
    /**
     * Unlike id and orderCode, payType can be changed locally and read back.
     */
    private int payType;
    /**
     * Write-only: centerId and orderType go out with the order, but nothing in this class reads
     * them back.
     */
    private int centerId;
    private String orderType;
    private String appointmentTime;
    private String pickUpStart;
    private String pickUpEnd;
    private int pickUpNumber;
    /**
     * modelsTypeId is write-only, while modelsType, the name text, can be read back.
     */
    private int modelsTypeId;
    private String modelsType;
    /**
     * price is an exact BigDecimal amount but prePrice is text, so comparing the two needs a
     * conversion first.
     */
    private BigDecimal price;
    private String prePrice;
    /**
     * The four coordinates are text and write-only; distance is a plain double whose unit this
     * class does not fix.
     */
    private String setOutLat;
    private String setOutLng;
    private String arriveLat;
    private String arriveLng;
    private double distance;
    private String pickUpName;
    private String pickUpPhone;
    private String pickUpPhone2;
    private String note;
    /**
     * The setter keeps the very list handed in, so for serialization it must be a serializable
     * list such as ArrayList.
     */
    private List<String> imgs;
    private int lable;
    /**
     * Write-only, unlike imgs, which can be read back.
     */
    private String pictureUrl;

    public int getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setCenterId(int centerId) {
        this.centerId = centerId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getPickUpStart() {
        return pickUpStart;
    }

    public void setPickUpStart(String pickUpStart) {
        this.pickUpStart = pickUpStart;
    }

    public String getPickUpEnd() {
        return pickUpEnd;
    }

    public void setPickUpEnd(String pickUpEnd) {
        this.pickUpEnd = pickUpEnd;
    }

    public void setPickUpNumber(int pickUpNumber) {
        this.pickUpNumber = pickUpNumber;
    }

    public void setModelsTypeId(int modelsTypeId) {
        this.modelsTypeId = modelsTypeId;
    }

    public String getModelsType() {
        return modelsType;
    }

    public void setModelsType(String modelsType) {
        this.modelsType = modelsType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(String prePrice) {
        this.prePrice = prePrice;
    }

    public void setSetOutLat(String setOutLat) {
        this.setOutLat = setOutLat;
    }

    public void setSetOutLng(String setOutLng) {
        this.setOutLng = setOutLng;
    }

    public void setArriveLat(String arriveLat) {
        this.arriveLat = arriveLat;
    }

    public void setArriveLng(String arriveLng) {
        this.arriveLng = arriveLng;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getPickUpName() {
        return pickUpName;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    public String getPickUpPhone() {
        return pickUpPhone;
    }

    public void setPickUpPhone(String pickUpPhone) {
        this.pickUpPhone = pickUpPhone;
    }

    public String getPickUpPhone2() {
        return pickUpPhone2;
    }

    public void setPickUpPhone2(String pickUpPhone2) {
        this.pickUpPhone2 = pickUpPhone2;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getLable() {
        return lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
