/*
 * Holds one order's detail: who ordered and where, the delivery choice, date and time, a note to
 * the chef, the order's status, money totals and the list of dishes. The outer response carries an
 * int status for the call, while the order inside keeps its own status as text. Totals and line
 * items arrive separately, and nothing here derives one from the other.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class ChefOrderDetailModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * The call's result code, an int that reads 0 until set; it is not the order's String
         * status below.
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

            /**
             * Customer contact fields, all strings that stay null until set.
             */
            private String first_name;
            private String last_name;
            private String street_address;
            private String phone;
            private String email;
            /**
             * A boolean, so it holds only two choices, read through isDelivery_type.
             */
            private boolean delivery_type;
            /**
             * Date and time are two separate strings; combining or parsing them is up to the
             * caller.
             */
            private String order_date;
            private String order_time;
            private String msg_to_chef;
            /**
             * The order's status as text; no fixed set of values is checked here.
             */
            private String status;
            /**
             * Sent as its own int and not summed from the quantities in detail, so the two can
             * differ if the reply disagrees.
             */
            private int total_quantity;
            /**
             * sub_total through total_payed_price are strings, so any arithmetic needs parsing
             * first; nothing here computes one from another.
             */
            private String sub_total;
            private String discount_amount;
            private String delivery_amount;
            private String total_payed_price;
            /**
             * Null until set; each entry is one dish line of the order.
             */
            private List<DetailBean> detail;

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

            public String getStreet_address() {
                return street_address;
            }

            public void setStreet_address(String street_address) {
                this.street_address = street_address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public boolean isDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(boolean delivery_type) {
                this.delivery_type = delivery_type;
            }

            public String getOrder_date() {
                return order_date;
            }

            public void setOrder_date(String order_date) {
                this.order_date = order_date;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public String getMsg_to_chef() {
                return msg_to_chef;
            }

            public void setMsg_to_chef(String msg_to_chef) {
                this.msg_to_chef = msg_to_chef;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getTotal_quantity() {
                return total_quantity;
            }

            public void setTotal_quantity(int total_quantity) {
                this.total_quantity = total_quantity;
            }

            public String getSub_total() {
                return sub_total;
            }

            public void setSub_total(String sub_total) {
                this.sub_total = sub_total;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public String getDelivery_amount() {
                return delivery_amount;
            }

            public void setDelivery_amount(String delivery_amount) {
                this.delivery_amount = delivery_amount;
            }

            public String getTotal_payed_price() {
                return total_payed_price;
            }

            public void setTotal_payed_price(String total_payed_price) {
                this.total_payed_price = total_payed_price;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * One ordered dish: its name, sku, quantity and price; only quantity is numeric.
             */
            public static class DetailBean {

                private String dish_name;
                private String dish_sku;
                private int quantity;
                /**
                 * Text, so any arithmetic with quantity needs parsing first.
                 */
                private String dish_price;

                public String getDish_name() {
                    return dish_name;
                }

                public void setDish_name(String dish_name) {
                    this.dish_name = dish_name;
                }

                public String getDish_sku() {
                    return dish_sku;
                }

                public void setDish_sku(String dish_sku) {
                    this.dish_sku = dish_sku;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getDish_price() {
                    return dish_price;
                }

                public void setDish_price(String dish_price) {
                    this.dish_price = dish_price;
                }
            }
        }
    }
}
