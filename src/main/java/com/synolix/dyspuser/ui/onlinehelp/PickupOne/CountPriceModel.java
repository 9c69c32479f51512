/*
 * Holds the request for a pickup price count: start and arrival coordinates as strings, a center
 * id, a distance, a models-config id and a tag, each with a plain getter and setter that does no
 * checking. PickupOnePresenter.count sends one instance to the postCount service call.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

public class CountPriceModel {
	
	/**
	 * Coordinates are strings, so nothing here checks that they are numeric or in range. Unset
	 * ints and the distance default to 0, and unset strings default to null.
	 */
	private String arriveLat;
	private String arriveLng;
	private int centerId;
	private double distance;
	private int modelsConfigId;
	private String setOutLat;
	private String setOutLng;
	private int tag;
	
	public String getArriveLat() {
		return arriveLat;
	}
	
	public String getArriveLng() {
		return arriveLng;
	}
	
	public int getCenterId() {
		return centerId;
	}
	
	public double getDistance() {
		return distance;
	}
	
	public int getModelsConfigId() {
		return modelsConfigId;
	}
	
	public String getSetOutLat() {
		return setOutLat;
	}
	
	public String getSetOutLng() {
		return setOutLng;
	}
	
	public int getTag() {
		return tag;
	}
	
	public void setArriveLat(String arriveLat) {
		this.arriveLat = arriveLat;
	}
	
	public void setArriveLng(String arriveLng) {
		this.arriveLng = arriveLng;
	}
	
	public void setCenterId(int centerId) {
		this.centerId = centerId;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	public void setModelsConfigId(int modelsConfigId) {
		this.modelsConfigId = modelsConfigId;
	}
	
	public void setSetOutLat(String setOutLat) {
		this.setOutLat = setOutLat;
	}
	
	public void setSetOutLng(String setOutLng) {
		this.setOutLng = setOutLng;
	}
	
	public void setTag(int tag) {
		this.tag = tag;
	}
}
