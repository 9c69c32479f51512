/*
 * Public fields hold an operator id and operator name only.
 */
package com.synolix.dyspuser.bean.request;

public class OperateDeviceRequest {

    public int operatorId;
    public String operatorName;

}
