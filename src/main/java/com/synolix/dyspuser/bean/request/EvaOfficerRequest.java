/*
 * Public fields carry a code, evaluation text, image string and int satisfaction.
 */
package com.synolix.dyspuser.bean.request;

public class EvaOfficerRequest {
    public String code;
    public String orderEvaluateContent;
    public String orderImg;
    public int orderSatisfaction;
}
