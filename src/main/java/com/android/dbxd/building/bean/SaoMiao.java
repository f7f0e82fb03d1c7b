/*
 * Read-only url and sign strings, set only by reflective parsing.
 */
package com.android.dbxd.building.bean;

public class SaoMiao {

    private String url;
    private String sign;

    public String getUrl() {
        return url;
    }

    public String getSign() {
        return sign;
    }
}
