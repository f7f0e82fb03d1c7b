/*
 * Holds a code, a message and a data object with a single token String.
 */
package com.android.dbxd.building.bean;

public class Register {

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
         * Reached through getData(), which is null when the response has no data.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
