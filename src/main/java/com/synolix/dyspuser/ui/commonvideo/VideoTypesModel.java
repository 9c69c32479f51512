/*
 * Read-only pair of a channel's id and display name, with no setters.
 */
package com.synolix.dyspuser.ui.commonvideo;

/**
 * A video channel.
 */
public class VideoTypesModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
