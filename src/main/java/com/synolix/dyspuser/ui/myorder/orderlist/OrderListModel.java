/*
 * Holds one page of orders, each with its codes, type, status, price, payment, officer and end
 * time. Only status can be changed, so a list row can be updated in place without fetching again.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of orders; total counts all of them.
 */
public class OrderListModel {
    /**
     * total can exceed list.size(); for example, total 25 with 10 per page means three pages.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int orderId;
        private String orderCode;
        private int orderType;
        /**
         * consignType is a string while orderType is an int.
         */
        private String consignType;
        private int status;
        private BigDecimal price;
        private int payment;
        private String officer;
        private int officerId;
        private String phone;
        /**
         * endTs is a string; parse it before comparing times.
         */
        private String endTs;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getConsignType() {
            return consignType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getPayment() {
            return payment;
        }

        public String getOfficer() {
            return officer;
        }

        public int getOfficerId() {
            return officerId;
        }

        public String getPhone() {
            return phone;
        }

        public String getEndTs() {
            return endTs;
        }
    }
}
