/*
 * Read-only profile reply holding a status code, a message and one DataBean of sixteen string
 * fields rather than a list. The underscored field names are what Gson's default naming matches,
 * so renaming a field leaves it null after parsing.
 */
package com.android.dbxd.building.bean;

public class UserCenter {

    private int code;
    private String message;
    /**
     * Null when the reply carries no data object, so callers of getData() must check it before
     * reading any field.
     */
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
         * Every field is a String, even user_type and sex, so codes arrive as text and an absent
         * key reads as null.
         */
        private String user_id;
        private String user_type;
        private String mobile;
        private String avatar;
        private String user_name;
        private String sex;
        private String email;
        private String province;
        private String city;
        /**
         * These names sit beside the province and city values; both pairs are stored as received,
         * and nothing here keeps them consistent.
         */
        private String province_name;
        private String city_name;
        private String company;
        private String company_tel;
        private String company_type;
        private String company_type_name;
        private String company_desc;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCompany() {
            return company;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public String getCompany_type() {
            return company_type;
        }

        public String getCompany_type_name() {
            return company_type_name;
        }

        public String getCompany_desc() {
            return company_desc;
        }
    }
}
