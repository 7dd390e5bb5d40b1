/*
 * Parsed reply for unread notifications: the response carries a status, a message, a total count
 * as text and a list of notification entries. Only the entry class implements Serializable. Single
 * entries can therefore go through Java serialization, but the response and the wrapper cannot.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class UnReadNotificationModel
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
         * Numeric text; callers parse it.
         */
        private String total_notification;
        /**
         * Its size need not match the count in total_notification, because nothing here ties the
         * two together.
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

        public String getTotal_notification() {
            return total_notification;
        }

        public void setTotal_notification(String total_notification) {
            this.total_notification = total_notification;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Every field is an int or a String, so default Java serialization of this class works
         * without extra handling.
         */
        public static class DataBean implements Serializable {

            /**
             * An int, so an unset id reads as 0. The order_id in this same class is a String,
             * unlike the int order ids in UserOrderHistoryModel.
             */
            private int notification_id;
            private String notification_message;
            /**
             * Null for notifications that are not about an order.
             */
            private String order_id;

            public int getNotification_id() {
                return notification_id;
            }

            public void setNotification_id(int notification_id) {
                this.notification_id = notification_id;
            }

            public String getNotification_message() {
                return notification_message;
            }

            public void setNotification_message(String notification_message) {
                this.notification_message = notification_message;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
