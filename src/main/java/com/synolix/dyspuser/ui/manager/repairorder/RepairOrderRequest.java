/*
 * Builds a repair order request. The house, contact and location fields are set one by one. Each
 * device to repair is a nested entry with its cause, image URL and ids. The nested entries also
 * keep transient picking state, so a screen can keep its photo choices on the same object it later
 * sends.
 */
package com.synolix.dyspuser.ui.manager.repairorder;

import java.util.List;

/**
 * A repair order; selectImg, lastSelect and choosePhotos are screen state, not sent.
 */
public class RepairOrderRequest {
    private String note;
    private String address;
    /**
     * lat and lng are strings as set by the caller; no parsing happens here.
     */
    private String lat;
    private String lng;
    private String phone;
    private String userPhone;
    private String userName;
    private String houseName;
    private int houseId;
    /**
     * The getter returns the list itself, so entries added through it land in the request.
     */
    private List<MaintainerProjectsListBean> maintainerProjectsList;

    public void setNote(String note) {
        this.note = note;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public List<MaintainerProjectsListBean> getMaintainerProjectsList() {
        return maintainerProjectsList;
    }

    public void setMaintainerProjectsList(List<MaintainerProjectsListBean> maintainerProjectsList) {
        this.maintainerProjectsList = maintainerProjectsList;
    }

    public static class MaintainerProjectsListBean {
        private String name;
        private String maintainerCause;
        /**
         * maintainerUrl is a single string; how several pictures are combined into it is left to
         * the caller.
         */
        private String maintainerUrl;
        private int deviceId;
        private int projectId;
        private int typeId;
        /**
         * transient keeps Gson and Java serialization from writing these three fields, so they are
         * not part of the request.
         */
        private transient List<String> selectImg;
        /**
         * lastSelect sits beside selectImg so a screen can hold two picture lists for one device;
         * this class fills neither.
         */
        private transient List<String> lastSelect;
        /**
         * A plain boolean, so it starts false on a new entry.
         */
        private transient boolean choosePhotos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMaintainerCause() {
            return maintainerCause;
        }

        public void setMaintainerCause(String maintainerCause) {
            this.maintainerCause = maintainerCause;
        }

        public String getMaintainerUrl() {
            return maintainerUrl;
        }

        public void setMaintainerUrl(String maintainerUrl) {
            this.maintainerUrl = maintainerUrl;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public List<String> getSelectImg() {
            return selectImg;
        }

        public void setSelectImg(List<String> selectImg) {
            this.selectImg = selectImg;
        }

        public List<String> getLastSelect() {
            return lastSelect;
        }

        public void setLastSelect(List<String> lastSelect) {
            this.lastSelect = lastSelect;
        }

        public boolean isChoosePhotos() {
            return choosePhotos;
        }

        public void setChoosePhotos(boolean choosePhotos) {
            this.choosePhotos = choosePhotos;
        }
    }
}
