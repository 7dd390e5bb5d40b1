/*
 * Parsed reply listing subscription plans: the wrapper's response carries a status, a message and
 * a list of plan entries, each an id paired with a text value.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class SubscriptionModel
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
         * Null until set, and a missing list is a different state from an empty one, so code that
         * iterates the plans must handle both.
         */
        private List<PlanBean> plan;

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

        public List<PlanBean> getPlan() {
            return plan;
        }

        public void setPlan(List<PlanBean> plan) {
            this.plan = plan;
        }

        public static class PlanBean {

            /**
             * An int, so an unset id reads as 0.
             */
            private int id;
            /**
             * Kept as raw text; this class does no parsing or validation of it.
             */
            private String value_data;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getValue_data() {
                return value_data;
            }

            public void setValue_data(String value_data) {
                this.value_data = value_data;
            }
        }
    }
}
