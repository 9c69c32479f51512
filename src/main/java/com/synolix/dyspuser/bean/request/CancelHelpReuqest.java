/*
 * Public fields carry call order and center ids, help text and room id.
 */
package com.synolix.dyspuser.bean.request;

public class CancelHelpReuqest {

    public int callOrderId;
    public int centerId;
    public String helpText;
    public String roomId;
}
