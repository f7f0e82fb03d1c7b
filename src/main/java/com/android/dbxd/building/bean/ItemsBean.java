/*
 * Holds nine String fields, among them id, resume_id, status, mobile, t1_name and avatar. Each has
 * a getter and none can be written. CommonBean's items list holds these.
 */
package com.android.dbxd.building.bean;

public class ItemsBean {

    private String id;
    private String resume_id;
    /**
     * status is a String, so any comparison needs equals rather than ==.
     */
    private String status;
    private String mobile;
    private String t1_name;
    private String avatar;
    private String inten_job;
    private String inten_area;
    private String expect_salary;

    public String getId() {
        return id;
    }

    public String getResume_id() {
        return resume_id;
    }

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getT1_name() {
        return t1_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInten_job() {
        return inten_job;
    }

    public String getInten_area() {
        return inten_area;
    }

    public String getExpect_salary() {
        return expect_salary;
    }
}
