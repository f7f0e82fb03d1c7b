/*
 * Read-only reply holding a status code and a list of entries, each one attrs string. Unlike its
 * siblings, it has no message field.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class SelecSearchList {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String attrs;

        public String getAttrs() {
            return attrs;
        }
    }
}
