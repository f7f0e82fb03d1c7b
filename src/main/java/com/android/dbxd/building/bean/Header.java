package com.android.dbxd.building.bean;

public class Header {

    private String message;

    public String getMessage() {
        return message;
    }
}
