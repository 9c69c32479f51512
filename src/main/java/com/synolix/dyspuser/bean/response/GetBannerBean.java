/*
 * Banner list response. Each entry holds an image URL, a type and two link fields; the type
 * decides which link field applies.
 */
package com.synolix.dyspuser.bean.response;

import java.util.List;

/**
 * Home banners; type 1 opens innerUrl in the app, 3 opens linkUrl.
 */
public class GetBannerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        private int type;
        private String innerUrl;
        private String linkUrl;

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getInnerUrl() {
            return innerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
