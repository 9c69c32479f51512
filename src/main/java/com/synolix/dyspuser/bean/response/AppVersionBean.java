/*
 * Latest version information from the server: the version string, the update flag, the change
 * notes and the download URL, with getters only.
 */
package com.synolix.dyspuser.bean.response;

/**
 * Latest app version: flag 0 means the update is optional.
 */
public class AppVersionBean {
    private String version;
    private int flag;
    private String updateContent;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getFlag() {
        return flag;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }
}
