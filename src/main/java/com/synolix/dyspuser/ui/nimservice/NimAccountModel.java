package com.synolix.dyspuser.ui.nimservice;

/**
 * The customer-service staff account of a centre.
 */
public class NimAccountModel {
    private int staffId;

    public int getStaffId() {
        return staffId;
    }
}
