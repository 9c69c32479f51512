/*
 * Groups a list of AlarmPerBean entries under one title. Both fields start null, so perBeans must
 * be set before a caller iterates getPerBeans.
 */
package com.synolix.dyspuser.bean;

import com.synolix.dyspuser.bean.response.AlarmPerBean;

import java.util.List;

public class PerBean {

    String title;
    List<AlarmPerBean> perBeans;

    public List<AlarmPerBean> getPerBeans() {
        return perBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setPerBeans(List<AlarmPerBean> perBeans) {
        this.perBeans = perBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
