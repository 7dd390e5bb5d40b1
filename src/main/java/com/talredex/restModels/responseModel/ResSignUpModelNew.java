/*
 * Holds the parsed reply to a sign-up call in three nested layers: an outer wrapper with one
 * response field, a status-and-message envelope, and a data record for the created user. Callers
 * walk getResponse(), then getData(), then the user fields. Each step returns null when that part
 * was never set, so each one needs a null check before going deeper.
 */
package com.talredex.restModels.responseModel;

public class ResSignUpModelNew
{

    private ResponseSignUpBean response;

    public ResponseSignUpBean getResponse() {
        return response;
    }

    public void setResponse(ResponseSignUpBean response) {
        this.response = response;
    }

    public static class ResponseSignUpBean {

        /**
         * An int field, so a status that was never set reads as 0 rather than null.
         */
        private int status;
        private String message;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Nested static, so it can be created without an enclosing ResponseSignUpBean instance.
         */
        public static class DataBean {

            /**
             * Snake_case names are kept in both field and accessor, and a mapper that binds by
             * field name depends on this exact spelling.
             */
            private int user_id;
            private String email;
            private String password;
            private String first_name;
            private String last_name;
            private String picture;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public void setLast_name(String last_name) {
                this.last_name = last_name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
