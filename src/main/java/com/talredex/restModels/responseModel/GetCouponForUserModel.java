/*
 * Holds the list of coupons offered to a user: ResponseBean carries a status, a message and a list
 * of DataBean coupons. Each coupon keeps the values it was given plus the ischeck flag, which
 * starts false for every entry, so a shown list can be marked in place. There is no logic, and
 * amounts and dates pass through as set.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class GetCouponForUserModel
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
         * Null until set; an empty list and a missing one are kept distinct.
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

            private int id;
            private String code;
            private String type;
            /**
             * Percent and min_amount are text, so a caller must parse them before comparing with
             * an order total, e.g. Double.parseDouble("10") gives 10.0; any text is accepted here.
             */
            private String percent;
            private String min_amount;
            private String expire;
            /**
             * Client-side selection flag for the coupon list, not sent by the server.
             */
            private boolean ischeck;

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

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public String getExpire() {
                return expire;
            }

            public void setExpire(String expire) {
                this.expire = expire;
            }

            public boolean ischeck() {
                return ischeck;
            }

            /**
             * Changes only this entry and never clears the flag on other coupons, so a caller
             * wanting a single selection must reset the rest itself.
             */
            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
