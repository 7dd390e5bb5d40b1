/*
 * Holds a country list reply: ResponseBean carries status, message and a DataBean, and the
 * DataBean holds a list of CountryBean. Each CountryBean pairs an int id and a name with its own
 * list of strings. A lookup goes from response to data to country to state, and each level is null
 * until set.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class CountryListModelNew {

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

            private List<CountryBean> country;

            public List<CountryBean> getCountry() {
                return country;
            }

            public void setCountry(List<CountryBean> country) {
                this.country = country;
            }

            public static class CountryBean {

                /**
                 * An id that was never set reads 0, so it cannot be told apart from a real id of
                 * 0.
                 */
                private int id;
                private String name;
                /**
                 * Holds plain strings with no ids, unlike the country entries, so a chosen state
                 * can be matched only by its text.
                 */
                private List<String> state;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<String> getState() {
                    return state;
                }

                public void setState(List<String> state) {
                    this.state = state;
                }
            }
        }
    }
}
