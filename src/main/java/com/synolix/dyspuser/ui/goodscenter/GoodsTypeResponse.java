/*
 * Read-only id and name of a product type, with no setters.
 */
package com.synolix.dyspuser.ui.goodscenter;

/**
 * A product type.
 */
public class GoodsTypeResponse {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
