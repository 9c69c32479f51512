package com.synolix.dyspuser.ui.onlinehelp;

/**
 * A pickup service kind (id 1 people, 2 goods) and whether it is open.
 */
public class OnlineHelpModel {
    private int id;
    private int typeStatus;

    public int getId() {
        return id;
    }

    public int getTypeStatus() {
        return typeStatus;
    }
}
