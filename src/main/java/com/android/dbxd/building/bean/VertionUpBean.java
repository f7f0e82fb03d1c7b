/*
 * Holds a single data string from a parsed reply, left null if the key is absent.
 */
package com.android.dbxd.building.bean;

public class VertionUpBean {

    private String data;

    public String getData() {
        return data;
    }
}
