package com.synolix.dyspuser.bean.request;

/**
 * Which banner slot to list.
 */
public class GetBannerRequest {
    private int location;

    public void setLocation(int location) {
        this.location = location;
    }
}
