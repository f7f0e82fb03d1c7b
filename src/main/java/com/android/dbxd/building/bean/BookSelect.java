/*
 * Same shape as BookList: a code, a message and data.items of cid and ch_name, exposed through
 * getters alone.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class BookSelect {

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
         * items is null when absent, and so is data itself, so both need a check before use.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String cid;
            private String ch_name;

            public String getCid() {
                return cid;
            }

            public String getCh_name() {
                return ch_name;
            }
        }
    }
}
