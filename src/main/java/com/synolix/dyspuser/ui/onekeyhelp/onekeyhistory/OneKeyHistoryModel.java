/*
 * Plain holder for one history record: a creation time and a region as strings, filled through the
 * setters and read by the adapter for each row.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

public class OneKeyHistoryModel {

    private String createTime;
    private String detailRegion;

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailRegion() {
        return detailRegion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailRegion(String detailRegion) {
        this.detailRegion = detailRegion;
    }
}
