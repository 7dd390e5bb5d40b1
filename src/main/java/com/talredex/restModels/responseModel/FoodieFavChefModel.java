/*
 * Holds a reply that lists chefs. The outer object carries one ResponseBean, which pairs an int
 * status and a message with a list of DataBean entries, one per chef. Every type is a plain holder
 * with getters and setters and no logic, so nothing is checked or derived here. Callers read the
 * values in any order they need.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class FoodieFavChefModel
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
         * Stays null until setData is called, so a missing list and an empty one look different to
         * callers; check for null before iterating.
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

            private String chef_id;
            private String first_name;
            private String role;
            /**
             * A float, so a value such as 4.5 is stored exactly while 4.3 is only approximated; it
             * reads as 0.0 when never set.
             */
            private float rating;
            private String picture;

            public String getChef_id() {
                return chef_id;
            }

            public void setChef_id(String chef_id) {
                this.chef_id = chef_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public float getRating() {
                return rating;
            }

            public void setRating(float rating) {
                this.rating = rating;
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
