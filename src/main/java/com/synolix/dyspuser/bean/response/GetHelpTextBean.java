/*
 * Public fields hold a text entry with its id and a selection flag.
 */
package com.synolix.dyspuser.bean.response;

public class GetHelpTextBean {

    public String content;
    public int id;
    public boolean isSelected;
}
