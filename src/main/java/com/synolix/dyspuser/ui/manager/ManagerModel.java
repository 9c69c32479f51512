/*
 * Holds one house with its owner, address, coordinates and device list, each device carrying ids,
 * a status and a battery level. Most fields are read-only. status, open, check and visible have
 * setters, so a screen can change them on the objects it shows.
 */
package com.synolix.dyspuser.ui.manager;

import java.util.List;

/**
 * A house with its devices (locks, alarms or cameras); visible and open are screen state.
 */
public class ManagerModel {
    private String userName;
    private String houseName;
    private String phone;
    private String houseAddr;
    /**
     * Coordinates are strings, so callers must parse them before using them on a map.
     */
    private String lat;
    private String lng;
    private boolean visible;
    private List<AlarmsBean> alarms;

    public String getUserName() {
        return userName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<AlarmsBean> getAlarms() {
        return alarms;
    }

    public static class AlarmsBean {
        private int id;
        /**
         * type is public with no getter, so it is read and written directly.
         */
        public int type;
        private String name;
        /**
         * status can be overwritten locally; nothing here sends the change back.
         */
        private int status;
        private boolean open;
        /**
         * electricity and zwaveDeviceId are Integer and can be null; unboxing a null one into an
         * int throws NullPointerException.
         */
        private Integer electricity;
        private Integer zwaveDeviceId;
        private String deviceNum;
        private int projectId;
        private int houseId;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public Integer getElectricity() {
            return electricity;
        }

        public Integer getZwaveDeviceId() {
            return zwaveDeviceId;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getHouseId() {
            return houseId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
