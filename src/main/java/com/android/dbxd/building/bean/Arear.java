/*
 * Has the same id and name list as AreaList, but carries only a message and no code field.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class Arear {

    private String message;
    /**
     * Null when the list is absent, so check it before iterating.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
