/*
 * Holds the reply to placing an order: ResponseBean carries a status and a message, and its data
 * nests an order_detail whose only value is order_id. Callers reach it through
 * getResponse().getData().getOrder_detail().getOrder_id(), and each step returns null if that
 * level was never set.
 */
package com.talredex.restModels.responseModel;

public class InsertOrderResModel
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

            private OrderDetailBean order_detail;

            public OrderDetailBean getOrder_detail() {
                return order_detail;
            }

            public void setOrder_detail(OrderDetailBean order_detail) {
                this.order_detail = order_detail;
            }

            public static class OrderDetailBean {

                /**
                 * An int that reads 0 when never set, so a 0 here cannot be told apart from a
                 * missing value.
                 */
                private int order_id;

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }
            }
        }
    }
}
