/*
 * Models a region as a tree node: each record holds its own id, parentId, names, codes,
 * coordinates and flags, and childRegion lists nested records of the same type. It implements
 * IPickerViewData from the Android-PickerView library, whose picker asks each item for
 * getPickerViewText, and this returns the region name, so the name field is what the picker shows.
 */
package com.synolix.dyspuser.bean.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GetAddressListAllBean implements IPickerViewData {
    /**
     * Returns name as is; a record whose name was never set yields null here.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * id and parentId are ints, so a record with no parent set reads 0 rather than null.
     */
    private int id;
    private int parentId;
    private String name;
    private String shortName;
    private int levelType;
    private String cityCode;
    private String zipCode;
    private String mergerName;
    private String pinyin;
    private String lng;
    private String lat;
    private String treePath;

    private String hotFlag;
    private String loginFlag;
    private String openFlag;

    /**
     * Recursive list of children; it is null until set, so walking the tree must check for null as
     * well as for an empty list. For example, a province whose childRegion holds two cities, each
     * holding their own districts, gives a three-level tree.
     */
    private List<GetAddressListAllBean> childRegion;


    public List<GetAddressListAllBean> getChildRegion() {
        return childRegion;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public int getLevelType() {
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

    public int getParentId() {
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

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getChildRegion.
     */
    public void setChildRegion(List<GetAddressListAllBean> childRegion) {
        this.childRegion = childRegion;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevelType(int levelType) {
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

    public void setParentId(int parentId) {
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
