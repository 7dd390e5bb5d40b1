/*
 * Holds a list of cuisines: ResponseBean carries status, message and data, where data is a list of
 * DataBean entries, each an int id and a cuisine name.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class CuisineModel {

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
         * Unlike the other replies here, data is a list rather than a single object, so callers
         * iterate over it instead of reading fields from it. getData returns that list itself, or
         * null when it is unset.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Reads 0 until set, the same as a real id of 0.
             */
            private int id;
            private String cuisine_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCuisine_name() {
                return cuisine_name;
            }

            public void setCuisine_name(String cuisine_name) {
                this.cuisine_name = cuisine_name;
            }
        }
    }
}
