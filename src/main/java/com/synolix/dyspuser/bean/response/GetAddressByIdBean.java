/*
 * Holds one region record entirely as strings, including ids, level type, coordinates and flags,
 * each behind a getter and setter. Unlike GetAddressListAllBean, whose id, parentId and levelType
 * are ints and whose childRegion is a list of nested records, every field here is a String, so
 * comparisons of ids or levels must be done as text or after parsing.
 */
package com.synolix.dyspuser.bean.response;

public class GetAddressByIdBean {

    /**
     * parentId links to another record's id; both are text, so "10" and "010" compare as different
     * values.
     */
    private String id;
    private String parentId;
    private String name;
    private String shortName;
    private String levelType;
    private String cityCode;
    private String zipCode;
    private String mergerName;
    private String pinyin;
    /**
     * Longitude and latitude stay as strings; callers parsing them to numbers must handle null,
     * since nothing sets a default.
     */
    private String lng;
    private String lat;
    private String treePath;

    /**
     * childRegion holds a single String, not a list, so nested regions are not modeled as objects
     * in this class.
     */
    private String childRegion;
    /**
     * The three flag fields are strings, so any on or off meaning is left to the code that reads
     * them.
     */
    private String hotFlag;
    private String loginFlag;
    private String openFlag;

    public String getChildRegion() {
        return childRegion;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLevelType() {
        return levelType;
    }

    public String getLng() {
        return lng;
    }

    public String getLoginFlag() {
        return loginFlag;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getName() {
        return name;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTreePath() {
        return treePath;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setChildRegion(String childRegion) {
        this.childRegion = childRegion;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
