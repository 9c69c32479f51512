/*
 * Read-only holder for a centre's service area text and its vehicle models. Each model pairs an id
 * with a name and numberPeople, and with getters only the values arrive already filled.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import java.util.List;

/**
 * A centre's service area and vehicle models.
 */
public class PickupModel {
    private String serviceScope;
    private List<ModelsConfigListBean> modelsConfigList;

    public String getServiceScope() {
        return serviceScope;
    }

    public List<ModelsConfigListBean> getModelsConfigList() {
        return modelsConfigList;
    }

    public static class ModelsConfigListBean {
        private int id;
        private String modelsName;
        private int numberPeople;

        public int getId() {
            return id;
        }

        public String getModelsName() {
            return modelsName;
        }

        public int getNumberPeople() {
            return numberPeople;
        }
    }
}
