/*
 * Holds a reply listing orders: the outer object wraps a ResponseBean with an int status, a
 * message and a DataBean, and the DataBean carries the list of OrdersBean entries. Every class is
 * a plain holder whose setters store values and whose getters return them unchanged, with no
 * checks or copies. To read an order, go from response to data to orders; each step in that chain
 * is null until it is set.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class ChefOrderHistoryModel {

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
             * Stays null until set, and getOrders returns this same list object, so a caller that
             * edits the returned list edits this model's list too.
             */
            private List<OrdersBean> orders;

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            /**
             * Only this inner class is Serializable. That works because it is static and holds no
             * link to its enclosing objects. Its fields are all ints, booleans or Strings, so a
             * single order can be written out on its own.
             */
            public static class OrdersBean implements Serializable {

                private int id;
                private String order_number;
                private String status;
                /**
                 * created and delivery_date_time are kept as raw text, so sorting or comparing
                 * orders by time needs a parse first.
                 */
                private String created;
                private String delivery_date_time;
                private boolean delivery_type;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCreated() {
                    return created;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getDelivery_date_time() {
                    return delivery_date_time;
                }

                public void setDelivery_date_time(String delivery_date_time) {
                    this.delivery_date_time = delivery_date_time;
                }

                public boolean isDelivery_type() {
                    return delivery_type;
                }

                public void setDelivery_type(boolean delivery_type) {
                    this.delivery_type = delivery_type;
                }
            }
        }
    }
}
