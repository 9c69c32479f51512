/*
 * Describes one product and the specifications a buyer can choose from. Only the nested selected
 * flag is writable, which lets a screen mark the chosen specification on the same objects it
 * received.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * A product with its specifications; service and pictureUrl are ';'-separated.
 */
public class GoodDetailResponse {
    private int id;
    private String name;
    private BigDecimal price;
    private BigDecimal originalPrice;
    private int sales;
    private String service;
    private String pictureUrl;
    private String smallPicture;
    /**
     * Stays null if nothing fills it, so callers iterating it need a null check.
     */
    private List<ParamListBean> paramList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public int getSales() {
        return sales;
    }

    public String getService() {
        return service;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    public static class ParamListBean {
        private int id;
        private String name;
        private BigDecimal nowPrice;
        private BigDecimal originalPrice;
        /**
         * inventory is an int, so a missing value and zero stock both read 0.
         */
        private int inventory;
        /**
         * A Boolean, not a boolean: it is null unless set or supplied, so test it with
         * Boolean.TRUE.equals rather than unboxing, which throws on null.
         */
        private Boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getNowPrice() {
            return nowPrice;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }
    }
}
