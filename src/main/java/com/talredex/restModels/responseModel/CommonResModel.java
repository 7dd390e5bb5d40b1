/*
 * Holds a reply envelope with no data part: a ResponseBean with an int status, which reads 0 if
 * never set, and a message. The other models here nest the same pair beside their data.
 */
package com.talredex.restModels.responseModel;

public class CommonResModel {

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
    }
}
