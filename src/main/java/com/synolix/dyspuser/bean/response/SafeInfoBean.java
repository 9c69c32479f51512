/*
 * A page of safety content items with public fields. ListBean is Serializable, so an item can
 * travel in an Intent or Bundle.
 */
package com.synolix.dyspuser.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A page of safety articles and videos.
 */
public class SafeInfoBean {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int id;
        public String title;
        public String url;
        public String videoUrl;
        public int type;
        public String createTs;
        public int readingVolume;
    }
}
