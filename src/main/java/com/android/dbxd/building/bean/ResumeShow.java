/*
 * Holds one resume response: a code, a message and a data object made of String fields and a
 * job_cert list. Several fields come in pairs, such as education with education_name,
 * work_experience_time with work_experience_name, and expect_salary with expect_salary_name.
 * inten_province, inten_city and inten_area are kept as three separate Strings.
 */
package com.android.dbxd.building.bean;

import java.util.List;

public class ResumeShow {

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
         * No setters exist, so every field is filled only by reflection and is null when the
         * response lacks it.
         */
        private String resume_title;
        private String inten_job;
        private String inten_job_name;
        private String inten_province;
        private String inten_city;
        private String inten_area;
        private String work_experience_time;
        private String work_experience_name;
        private String education;
        private String education_name;
        private String expect_salary;
        private String expect_salary_name;
        /**
         * A String, so using it as a number needs parsing; Integer.parseInt throws
         * NumberFormatException on null or non-digits.
         */
        private String job_people_num;
        private String work_type;
        private String work_status;
        private String job_desc;
        private String job;
        private String column;
        /**
         * Null when absent, so check it before looping. Each entry holds only a cid.
         */
        private List<JobCertBean> job_cert;

        public String getResume_title() {
            return resume_title;
        }

        public String getInten_job() {
            return inten_job;
        }

        public String getInten_job_name() {
            return inten_job_name;
        }

        public String getInten_province() {
            return inten_province;
        }

        public String getInten_city() {
            return inten_city;
        }

        public String getInten_area() {
            return inten_area;
        }

        public String getWork_experience_time() {
            return work_experience_time;
        }

        public String getWork_experience_name() {
            return work_experience_name;
        }

        public String getEducation() {
            return education;
        }

        public String getEducation_name() {
            return education_name;
        }

        public String getExpect_salary() {
            return expect_salary;
        }

        public String getExpect_salary_name() {
            return expect_salary_name;
        }

        public String getJob_people_num() {
            return job_people_num;
        }

        public String getWork_type() {
            return work_type;
        }

        public String getWork_status() {
            return work_status;
        }

        public String getJob_desc() {
            return job_desc;
        }

        public String getJob() {
            return job;
        }

        public String getColumn() {
            return column;
        }

        public List<JobCertBean> getJob_cert() {
            return job_cert;
        }

        public static class JobCertBean {
            private String cid;

            public String getCid() {
                return cid;
            }
        }
    }
}
