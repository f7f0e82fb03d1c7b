package com.example.imovielibrary.bean;

import java.util.List;

/**
 * Read-only holder for a paged list answer: a status code and message, a data part with the items
 * and a page count, and for each item a set of string fields plus one int flag. Only getters
 * exist, so nothing in this class fills the fields. Unset fields keep Java defaults: null for
 * strings and lists, 0 for the ints.
 */
public class HomeList {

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
         * Null until set; nothing here turns a missing list into an empty one, so callers must
         * check before iterating.
         */
        private List<ItemsBean> items;
        /**
         * Stays 0 when never set, which a caller counting pages cannot tell apart from an answer
         * that reports zero pages.
         */
        private int total_pages;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        /**
         * One list entry; every field except is_favorite is a String, including id and
         * create_time, so no number or date parsing happens here.
         */
        public static class ItemsBean {
            private String id;
            private String mobile;
            private String resume_title;
            private String inten_job;
            private String avatar;
            /**
             * The only int in an item, so it reads 0 rather than null when absent.
             */
            private int is_favorite;
            private String t1_name;
            private String t2_name;
            private String inten_area;
            private String work_experience_time;
            private String education;
            private String expect_salary;
            private String work_type;
            private String create_time;
            private String user_name;
            private String company;
            private String column;

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getResume_title() {
                return resume_title;
            }

            public String getInten_job() {
                return inten_job;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public String getT1_name() {
                return t1_name;
            }

            public String getT2_name() {
                return t2_name;
            }

            public String getInten_area() {
                return inten_area;
            }

            public String getWork_experience_time() {
                return work_experience_time;
            }

            public String getEducation() {
                return education;
            }

            public String getExpect_salary() {
                return expect_salary;
            }

            public String getWork_type() {
                return work_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCompany() {
                return company;
            }

            public String getColumn() {
                return column;
            }
        }
    }
}
