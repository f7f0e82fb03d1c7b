/*
 * Holds a code, a message and a data object with an items list and a total_pages count.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class CommonBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ItemsBean here is the top-level class in this package, because DataBean declares no
         * nested type.
         */
        private List<ItemsBean> items;
        /**
         * An int, so it reads 0 when the response omits it.
         */
        private int total_pages;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal_pages() {
            return total_pages;
        }
    }
}
