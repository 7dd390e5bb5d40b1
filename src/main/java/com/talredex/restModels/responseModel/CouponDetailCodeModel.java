/*
 * Holds the reply for one coupon: the outer object wraps a ResponseBean with status, message and a
 * DataBean describing the coupon. The classes only store and return values, and no rule linking
 * the amounts is applied here.
 */
package com.talredex.restModels.responseModel;

public class CouponDetailCodeModel {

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

            private String coupon_type;
            /**
             * A whole number, while deductable_percent is text, so working out a discount means
             * parsing the percent first. For example, applying a percent of "10" to a min_amount
             * of 200 gives 20 only once the string has become a number.
             */
            private int min_amount;
            private String deductable_percent;
            /**
             * Spelled coupan_variety, not coupon_variety, and its getter and setter keep that
             * spelling, so code must call getCoupan_variety.
             */
            private String coupan_variety;
            /**
             * Defaults to 0 when never set, so a missing id reads as 0.
             */
            private int coupon_id;

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public int getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(int min_amount) {
                this.min_amount = min_amount;
            }

            public String getDeductable_percent() {
                return deductable_percent;
            }

            public void setDeductable_percent(String deductable_percent) {
                this.deductable_percent = deductable_percent;
            }

            public String getCoupan_variety() {
                return coupan_variety;
            }

            public void setCoupan_variety(String coupan_variety) {
                this.coupan_variety = coupan_variety;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }
        }
    }
}
