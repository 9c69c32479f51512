/*
 * A read-only page of products of one type, each with its id, name, thumbnail, current price and
 * original price.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of products of one type.
 */
public class GoodsTypeListResponse {
    /**
     * Left null when nothing assigns it, which callers must handle separately from an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int productId;
        private String name;
        private String smallPicture;
        private BigDecimal price;
        private BigDecimal originalPrice;

        public int getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }
    }
}
