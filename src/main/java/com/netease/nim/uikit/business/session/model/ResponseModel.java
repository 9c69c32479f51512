/*
 * Top-level envelope of the chat history reply. change() reads only data. A missing data key
 * leaves it null, which change() treats the same as an empty history.
 */
package com.netease.nim.uikit.business.session.model;

import java.util.List;

public class ResponseModel {

    private String code;
    /**
     * Entries are reversed in place by change(), which also keeps this same list in its dataModels
     * field.
     */
    private List<DataModel> data;
    private String message;
    private boolean nonBizError;

    public String getCode() {
        return code;
    }

    public List<DataModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNonBizError() {
        return nonBizError;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNonBizError(boolean nonBizError) {
        this.nonBizError = nonBizError;
    }
}
