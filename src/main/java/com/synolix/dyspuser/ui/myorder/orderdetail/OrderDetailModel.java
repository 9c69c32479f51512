/*
 * Describes one order with its status, payment, price, amount, remaining time, product
 * specification and display rows. All fields are read-only.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order's detail; filedList holds the key/value rows shown.
 */
public class OrderDetailModel {
    private int id;
    private int type;
    private int status;
    private int payment;
    private BigDecimal price;
    private String pictureUrl;
    private int amount;
    /**
     * An int count of seconds; for example, 125 shows as 2 minutes 5 seconds in a countdown.
     */
    private int leftSeconds;
    /**
     * Null when not supplied, so check it before reading the specification.
     */
    private ProductParamBean productParam;
    private List<FiledListBean> filedList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPayment() {
        return payment;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getAmount() {
        return amount;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public ProductParamBean getProductParam() {
        return productParam;
    }

    public List<FiledListBean> getFiledList() {
        return filedList;
    }

    public static class ProductParamBean {
        /**
         * The field name is used as the key when mapped by name, so renaming it changes which key
         * fills it.
         */
        private String prodcutName;
        private String name;
        private BigDecimal nowPrice;

        public String getProdcutName() {
            return prodcutName;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getNowPrice() {
            return nowPrice;
        }
    }

    /**
     * Each row is two strings, and the list keeps them in the order received.
     */
    public static class FiledListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
