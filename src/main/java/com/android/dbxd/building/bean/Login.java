/*
 * Holds a code, a message and a data object that carries a token, a user_type and a mobile, all
 * Strings.
 */
package com.android.dbxd.building.bean;

public class Login {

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
        private String token;
        /**
         * user_type is text, not a number, so checks on it need equals.
         */
        private String user_type;
        private String mobile;

        public String getToken() {
            return token;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
