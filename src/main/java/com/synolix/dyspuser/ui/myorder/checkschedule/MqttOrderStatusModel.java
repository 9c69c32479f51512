/*
 * Holds an order status code plus center and officer ids as plain int fields with getters and
 * setters; any field never set reads as 0.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

public class MqttOrderStatusModel {

	private int status;
	private int centerId;
	private int officerId;

	public int getCenterId() {
		return centerId;
	}

	public int getOfficerId() {
		return officerId;
	}

	public int getStatus() {
		return status;
	}

	public void setCenterId(int centerId) {
		this.centerId = centerId;
	}

	public void setOfficerId(int officerId) {
		this.officerId = officerId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
