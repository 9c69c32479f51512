/*
 * Read-only holder of one phone number string, with no setter.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

/**
 * A hotline number.
 */
public class GoodPhoneModel {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
