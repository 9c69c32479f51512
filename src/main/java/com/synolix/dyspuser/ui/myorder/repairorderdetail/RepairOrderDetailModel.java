/*
 * Read-only detail of a repair order: its code, note, address, house user and contact, and the
 * repaired items, each with a name, cause and picture URL.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import java.util.List;

/**
 * A repair order's detail.
 */
public class RepairOrderDetailModel {
    private String orderCode;
    private String note;
    private String address;
    private String houseUser;
    private String houseUserPhone;
    /**
     * Null when absent, so check it before iterating.
     */
    private List<MaintainerProjectsListBean> maintainerProjectsList;

    public String getOrderCode() {
        return orderCode;
    }

    public String getNote() {
        return note;
    }

    public String getAddress() {
        return address;
    }

    public String getHouseUser() {
        return houseUser;
    }

    public String getHouseUserPhone() {
        return houseUserPhone;
    }

    public List<MaintainerProjectsListBean> getMaintainerProjectsList() {
        return maintainerProjectsList;
    }

    /**
     * Read-only counterpart of RepairOrderRequest's nested entry: the same name, cause and URL
     * fields, without the ids or picking state.
     */
    public static class MaintainerProjectsListBean {
        private String name;
        private String maintainerCause;
        private String maintainerUrl;

        public String getName() {
            return name;
        }

        public String getMaintainerCause() {
            return maintainerCause;
        }

        public String getMaintainerUrl() {
            return maintainerUrl;
        }
    }
}
