/*
 * Write-only request body naming the operator by id and name; neither field is read in this class.
 */
package com.synolix.dyspuser.ui.manager.lock;

/**
 * Who opens a lock.
 */
public class LockOpenRequest {
    private int operatorId;
    private String operatorName;

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
