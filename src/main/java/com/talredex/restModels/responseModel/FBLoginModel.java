/*
 * Holds a login reply: the outer object wraps a ResponseBean with status, message and a DataBean.
 * The DataBean holds one LoginDetailBean with the user's id, email, password value and location.
 * To read a field, go from response to data to login_detail; each step is null until set.
 */
package com.talredex.restModels.responseModel;

public class FBLoginModel
{

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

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

        public static class DataBean {

            /**
             * A single nested object rather than flat fields, so every read goes through
             * getLogin_detail first.
             */
            private LoginDetailBean login_detail;

            public LoginDetailBean getLogin_detail() {
                return login_detail;
            }

            public void setLogin_detail(LoginDetailBean login_detail) {
                this.login_detail = login_detail;
            }

            public static class LoginDetailBean {

                /**
                 * An int that reads 0 until set, so a missing id and an id of 0 look the same.
                 */
                private int user_id;
                private String email;
                /**
                 * Object, because callers accept a string, an array or null here.
                 */
                private Object password;
                /**
                 * "NO" when the account still needs its address filled in.
                 */
                private String location;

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

                /**
                 * Returns the stored Object as it is, so callers must test its runtime type, for
                 * example with instanceof String, before using it as text.
                 */
                public Object getPassword() {
                    return password;
                }

                public void setPassword(Object password) {
                    this.password = password;
                }

                /**
                 * Returns the raw string. Compare it with "NO" using equals rather than ==, since
                 * two equal strings can be separate objects.
                 */
                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }
            }
        }
    }
}
