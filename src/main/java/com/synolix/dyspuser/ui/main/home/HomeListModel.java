/*
 * Read-only title and int imgUrl for one home item; neither has a setter.
 */
package com.synolix.dyspuser.ui.main.home;

/**
 * 首页服务列表的一项: 标题和图标资源
 */
public class HomeListModel {
    private String title;
    private int imgUrl;

    public String getTitle() {
        return title;
    }

    public int getImgUrl() {
        return imgUrl;
    }
}
