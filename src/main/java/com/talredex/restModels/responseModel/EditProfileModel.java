/*
 * Holds the reply after a profile edit: the outer object wraps a ResponseBean with status, message
 * and a DataBean that carries back a picture string and a first name.
 */
package com.talredex.restModels.responseModel;

public class EditProfileModel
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
        /**
         * Null until set, so reading the picture or name needs a null check on data first.
         */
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
             * The picture and name are plain strings with no checks, and when unset they stay null
             * rather than empty.
             */
            private String picture;
            private String first_name;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }
        }
    }
}
