/*
 * Holds a reply listing coupons with their full terms: ResponseBean carries a status, a message
 * and a list of DataBean entries. Each entry has a code, type, percent, start and expiry, order
 * limits and a use count. Nothing is validated or derived, so a start_date after expire, or a
 * min_order above max_order, is kept as given. Unlike the per-user coupon reply, it has no
 * selection flag.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class GetCouponModel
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

            private int id;
            private String code;
            private String type;
            private String percent;
            /**
             * Dates are plain strings with no parsing or format check here. Comparing them needs
             * parsing by the caller, since text order matches date order only for fixed-width
             * year-month-day formats.
             */
            private String start_date;
            private String expire;
            /**
             * Order bounds are text, so a caller must parse both before comparing: "100" and "500"
             * become 100.0 and 500.0, whereas comparing the strings directly puts "1000" before
             * "500".
             */
            private String min_order;
            private String max_order;
            /**
             * Defaults to 0 when never set, which looks the same as a coupon reported with zero
             * uses.
             */
            private int no_of_use;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getExpire() {
                return expire;
            }

            public void setExpire(String expire) {
                this.expire = expire;
            }

            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getMax_order() {
                return max_order;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public int getNo_of_use() {
                return no_of_use;
            }

            public void setNo_of_use(int no_of_use) {
                this.no_of_use = no_of_use;
            }
        }
    }
}
