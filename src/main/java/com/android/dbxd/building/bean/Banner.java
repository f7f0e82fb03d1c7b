/*
 * Holds a code, a message and a list of entries, each of which carries only an image URL string.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class Banner {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain String; nothing here checks that it is a well-formed URL.
         */
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
