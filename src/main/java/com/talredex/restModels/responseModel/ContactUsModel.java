/*
 * Holds a contact-details reply: the outer object wraps a ResponseBean with status, message and a
 * single DataBean that keeps four text values. Every class only stores and returns what it is
 * given, so any value that is never set stays null.
 */
package com.talredex.restModels.responseModel;

public class ContactUsModel {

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
             * Field names are upper case, and the getters and setters repeat them as written, as
             * in getCONTACT_STREET. Renaming one of these means changing the field, getter and
             * setter together.
             */
            private String CONTACT_STREET;
            /**
             * PHONE and MOBILE are separate plain strings with no format checks, so any validation
             * or formatting is left to whoever reads them.
             */
            private String PHONE;
            private String EMAIL;
            private String MOBILE;

            public String getCONTACT_STREET() {
                return CONTACT_STREET;
            }

            public void setCONTACT_STREET(String CONTACT_STREET) {
                this.CONTACT_STREET = CONTACT_STREET;
            }

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public String getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(String EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }
        }
    }
}
