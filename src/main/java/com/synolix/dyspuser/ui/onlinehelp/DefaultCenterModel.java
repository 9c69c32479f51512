/*
 * Holds one province's name and its centres, each an id and a name. Only getters exist, so
 * instances arrive already filled, and each centre can sit on a picker wheel as it is.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * Service centres of one province, for the pickup forms.
 */
public class DefaultCenterModel {
    private String provinceName;
    private List<CenterListBean> centerList;

    public String getProvinceName() {
        return provinceName;
    }

    public List<CenterListBean> getCenterList() {
        return centerList;
    }

    public static class CenterListBean implements IPickerViewData {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Picker wheels show this text, so a centre appears under its name.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
