/*
 * Parsed reply for a user's order history, split into two lists under data. Completed orders carry
 * just an id and an order date; other orders also carry a status text and a delivery date. Both
 * lists are null until set and may be empty, so callers handle each one separately. Only
 * CompletedBean is Serializable, so completed entries can go through Java serialization and other
 * entries cannot.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class UserOrderHistoryModel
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
             * Whoever fills the model decides which orders go in this list rather than in others;
             * completed entries have no status field to check this.
             */
            private List<CompletedBean> completed;
            private List<OthersBean> others;

            public List<CompletedBean> getCompleted() {
                return completed;
            }

            public void setCompleted(List<CompletedBean> completed) {
                this.completed = completed;
            }

            public List<OthersBean> getOthers() {
                return others;
            }

            public void setOthers(List<OthersBean> others) {
                this.others = others;
            }

            public static class CompletedBean implements Serializable {

                /**
                 * An int here, while notification entries hold order ids as a String, so linking
                 * the two needs a conversion such as String.valueOf or Integer.parseInt.
                 */
                private int order_id;
                /**
                 * Dates are raw strings with no parsing, in whatever format the source supplied.
                 */
                private String order_date;

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_date() {
                    return order_date;
                }

                public void setOrder_date(String order_date) {
                    this.order_date = order_date;
                }
            }

            public static class OthersBean {

                private int order_id;
                /**
                 * Free text rather than an enum, so any status matching is a string comparison.
                 */
                private String order_status;
                private String order_date;
                /**
                 * May differ from order_date. Both are unparsed strings, and nothing here compares
                 * or orders them.
                 */
                private String order_delivery_date;

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public String getOrder_date() {
                    return order_date;
                }

                public void setOrder_date(String order_date) {
                    this.order_date = order_date;
                }

                public String getOrder_delivery_date() {
                    return order_delivery_date;
                }

                public void setOrder_delivery_date(String order_delivery_date) {
                    this.order_delivery_date = order_delivery_date;
                }
            }
        }
    }
}
