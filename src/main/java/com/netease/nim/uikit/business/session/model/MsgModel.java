/*
 * One chat message, parsed from DataModel.message. msgType decides which branch of
 * ChangeUtils.change() builds the IMMessage: TEXT, PICTURE, AUDIO, LOCATION, CUSTOM or TIPS. For
 * TEXT and TIPS, body is the text. For the others, attach holds a further JSON string parsed into
 * ImgAudioModel, LocationModel or OrderModel. fromAccount becomes the message's sender and session
 * id. msgTimestamp drives the time separators. Fields map to JSON keys by name, since no
 * annotations rename them.
 */
package com.netease.nim.uikit.business.session.model;

public class MsgModel {

    /**
     * Nested JSON text, not an object, so it needs its own Gson parse.
     */
    private String attach;
    private String body;
    private String convType;
    private String eventType;
    private String fromAccount;
    private String fromClientType;
    private String fromDeviceId;
    /**
     * Boxed Long, so it is null when the key is absent. Unboxing it in change() then throws for
     * every type except TIPS.
     */
    private Long msgTimestamp;
    /**
     * Compared as an exact, case-sensitive string. Values other than the six handled types produce
     * no message.
     */
    private String msgType;
    private String msgidClient;
    private String msgidServer;
    private String resendFlag;
    private String staffName;
    private String to;

    public String getAttach() {
        return attach;
    }

    public String getBody() {
        return body;
    }

    public String getConvType() {
        return convType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromClientType() {
        return fromClientType;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public Long getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgidClient() {
        return msgidClient;
    }

    public String getMsgidServer() {
        return msgidServer;
    }

    public String getResendFlag() {
        return resendFlag;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTo() {
        return to;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromClientType(String fromClientType) {
        this.fromClientType = fromClientType;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgidClient(String msgidClient) {
        this.msgidClient = msgidClient;
    }

    public void setMsgidServer(String msgidServer) {
        this.msgidServer = msgidServer;
    }

    public void setResendFlag(String resendFlag) {
        this.resendFlag = resendFlag;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
