/*
 * Holds only an int code, which reads 0 when nothing assigns it.
 */
package com.android.dbxd.building.bean;

public class CheckPhoneNumber {

    private int code;

    public int getCode() {
        return code;
    }
}
