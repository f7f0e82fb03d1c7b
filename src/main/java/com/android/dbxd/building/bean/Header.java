/*
 * Holds a code and a message and nothing more.
 */
package com.android.dbxd.building.bean;

public class Header {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
