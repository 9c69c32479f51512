/*
 * Carries a lock id and the id of the user being authorized as plain int fields; both stay 0 until
 * their setters are called.
 */
package com.synolix.dyspuser.ui.family.authorize.request;

public class AuthorizeLockRequest {


    /**
     * lockId : 0
     * userId : 0
     */

    private int lockId;
    private int userId;//被授权者id

    public int getLockId() {
        return lockId;
    }

    public int getUserId() {
        return userId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
