/*
 * Holds the reply to adding a dish to the cart: a response with a numeric status and a message,
 * and data that carries only the cart's total dish count.
 */
package com.talredex.restModels.responseModel;

public class AddToCartModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Until set, status reads 0 and message and data read null, so callers check data before
         * going deeper.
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

        public static class DataBean {

            private CartBasicDetailBean cart_basic_detail;

            public CartBasicDetailBean getCart_basic_detail() {
                return cart_basic_detail;
            }

            public void setCart_basic_detail(CartBasicDetailBean cart_basic_detail) {
                this.cart_basic_detail = cart_basic_detail;
            }

            public static class CartBasicDetailBean {

                /**
                 * An int, so until set it reads 0, the same as a real count of zero.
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
