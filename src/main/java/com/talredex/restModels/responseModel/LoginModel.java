/*
 * Holds the login reply: ResponseBean carries a status, a message and a single DataBean with the
 * account's id, email, names, picture, a status code and an optional cart summary. Only DataBean
 * and its CartBasicDetailBean implement Serializable, so the account data can be serialized on its
 * own but the outer wrappers cannot. Nothing is checked, and fields stay at their defaults until
 * set.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;

public class LoginModel
{

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * The reply-level status, separate from the status inside DataBean; the two ints can
         * differ, and both default to 0.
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
         * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
         * removing a field changes it, and instances serialized before the change then fail to
         * load with InvalidClassException.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String email;
            private String first_name;
            private String last_name;
            private String picture;
            private int status;
            /**
             * Sent for the "User" role only.
             */
            private CartBasicDetailBean cart_basic_detail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public CartBasicDetailBean getCart_basic_detail() {
                return cart_basic_detail;
            }

            public void setCart_basic_detail(CartBasicDetailBean cart_basic_detail) {
                this.cart_basic_detail = cart_basic_detail;
            }

            public static class CartBasicDetailBean implements Serializable {

                /**
                 * Defaults to 0. When cart_basic_detail itself is null, a caller must check it
                 * before reading this count or a NullPointerException follows.
                 */
                private int total_dish_count_in_cart;

                public int getTotal_dish_count_in_cart() {
                    return total_dish_count_in_cart;
                }

                public void setTotal_dish_count_in_cart(int total_dish_count_in_cart) {
                    this.total_dish_count_in_cart = total_dish_count_in_cart;
                }
            }
        }
    }
}
