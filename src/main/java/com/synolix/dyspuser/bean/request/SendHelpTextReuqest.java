/*
 * Holds the same call order id, center id, help text and room id as CallHelpBean, but as private
 * fields behind getters and setters.
 */
package com.synolix.dyspuser.bean.request;

public class SendHelpTextReuqest {

    /**
     * Int ids default to 0 until set; the string fields default to null.
     */
    private int callOrderId;
    private int centerId;
    private String helpText;
    private String roomId;

    public int getCallOrderId() {
        return callOrderId;
    }

    public int getCenterId() {
        return centerId;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setCallOrderId(int callOrderId) {
        this.callOrderId = callOrderId;
    }

    public void setCenterId(int centerId) {
        this.centerId = centerId;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
