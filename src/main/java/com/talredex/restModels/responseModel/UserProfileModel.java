/*
 * Parsed reply for a user profile: the response carries a status, a message and one data record.
 * That record holds the user's id, names, email, contact, postal address parts and loyalty points.
 * The data record is Serializable, so a profile can go through Java serialization without the
 * envelope, which is not Serializable.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;

public class UserProfileModel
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
         * Null until set, so reading any profile field needs a check here first.
         */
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

        /**
         * All eleven fields are ints or Strings, so default serialization needs no custom
         * handling.
         */
        public static class DataBean implements Serializable {

            /**
             * An int, so an unset id reads as 0, which callers cannot tell apart from a real id of
             * 0.
             */
            private int id;
            private String first_name;
            private String last_name;
            private String email;
            /**
             * A String, so leading zeros or a plus sign survive; nothing validates it here.
             */
            private String contact;
            /**
             * The address is split into street, city, state, country and pincode with no combined
             * form, so any display string has to join them.
             */
            private String street_address;
            private String city;
            private String state;
            private String country;
            /**
             * A String rather than a number, so codes with leading zeros or letters are kept
             * exactly as given.
             */
            private String pincode;
            /**
             * An int, so a missing value reads as 0 points; nothing enforces a range here.
             */
            private int loyalty_point;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public void setLast_name(String last_name) {
                this.last_name = last_name;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getStreet_address() {
                return street_address;
            }

            public void setStreet_address(String street_address) {
                this.street_address = street_address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getPincode() {
                return pincode;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public int getLoyalty_point() {
                return loyalty_point;
            }

            public void setLoyalty_point(int loyalty_point) {
                this.loyalty_point = loyalty_point;
            }
        }
    }
}
