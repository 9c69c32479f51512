/*
 * Error payload that Gson fills from the JSON fields code and message, both kept as strings.
 */
package com.synolix.dyspuser.bean;

import com.google.gson.annotations.SerializedName;

public class ErrorBean {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
