/*
 * Public fields hold call order and center ids, help text and room id.
 */
package com.synolix.dyspuser.bean.response;

public class CallHelpBean {

    public int callOrderId;
    public int centerId;
    public String helpText;
    public String roomId;

}
