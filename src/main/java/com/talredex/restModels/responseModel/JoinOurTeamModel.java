/*
 * Holds a reply with one text entry: ResponseBean carries a status, a message and a single
 * DataBean with a title and a description. No list is involved, so one reply yields at most one
 * entry. Like the other holders it does no checks, and both strings stay null until set.
 */
package com.talredex.restModels.responseModel;

public class JoinOurTeamModel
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
             * Both strings are kept as given, so any markup or line breaks in them reach the
             * caller unchanged.
             */
            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
