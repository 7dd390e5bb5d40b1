/*
 * Holds a chef's dish detail reply: the outer object wraps a ResponseBean with status, message, a
 * separate original_url string and a DataBean describing the dish. DataBean, its CuisinesBean and
 * its ServiceDaysBean entries all implement Serializable, so the dish can be written out on its
 * own, apart from the envelope. The classes only store and return values, so unset fields stay
 * null, 0 or false.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class DishDetailModel {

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
         * Lives on ResponseBean, outside the Serializable DataBean, so serializing only the dish
         * drops it. A caller that needs it alongside the dish must carry it separately.
         */
        private String original_url;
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

        public String getOriginal_url() {
            return original_url;
        }

        public void setOriginal_url(String original_url) {
            this.original_url = original_url;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Every field type here must stay Serializable. A field of a type that is not would make
         * writing out a DataBean throw NotSerializableException at run time.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String dish_name;
            private String supporting_dish;
            private String category_name;
            /**
             * price is text and currency is a separate field, so showing or summing amounts means
             * parsing price first; for example, the text "12.50" must become a number before it
             * can be added.
             */
            private String price;
            private String currency;
            private String short_description;
            private String long_description;
            private String ingredients;
            private String image;
            /**
             * The start and end dates, and the times in service_days, are plain strings, so range
             * checks need them parsed. Nothing here checks that the start comes before the end.
             */
            private String service_start_date;
            private String service_end_date;
            /**
             * days_of_week is one string while service_days is a list, and nothing in this class
             * ties one to the other, so they can disagree.
             */
            private String days_of_week;
            /**
             * pre_order_time and pre_order_type are both kept as text, so any time arithmetic on
             * them needs a parse first.
             */
            private String pre_order_time;
            private String pre_order_type;
            private String food_type;
            private String course;
            /**
             * An int rather than a boolean, so it can store more than two values, and an unset
             * value reads 0.
             */
            private int gluten_status;
            /**
             * Its getter is isPromotion, following the bean rule for boolean fields.
             */
            private boolean promotion;
            /**
             * Holds one CuisinesBean despite the plural name, and it is null when unset, so
             * getCuisines() needs a null check before getCuisine_name() is called on it.
             */
            private CuisinesBean cuisines;
            /**
             * The list is returned as stored, not copied. For serialization to work, the list
             * object itself must also be a Serializable implementation, as common ones such as
             * ArrayList are.
             */
            private List<ServiceDaysBean> service_days;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDish_name() {
                return dish_name;
            }

            public void setDish_name(String dish_name) {
                this.dish_name = dish_name;
            }

            public String getSupporting_dish() {
                return supporting_dish;
            }

            public void setSupporting_dish(String supporting_dish) {
                this.supporting_dish = supporting_dish;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getShort_description() {
                return short_description;
            }

            public void setShort_description(String short_description) {
                this.short_description = short_description;
            }

            public String getLong_description() {
                return long_description;
            }

            public void setLong_description(String long_description) {
                this.long_description = long_description;
            }

            public String getIngredients() {
                return ingredients;
            }

            public void setIngredients(String ingredients) {
                this.ingredients = ingredients;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getService_start_date() {
                return service_start_date;
            }

            public void setService_start_date(String service_start_date) {
                this.service_start_date = service_start_date;
            }

            public String getService_end_date() {
                return service_end_date;
            }

            public void setService_end_date(String service_end_date) {
                this.service_end_date = service_end_date;
            }

            public String getDays_of_week() {
                return days_of_week;
            }

            public void setDays_of_week(String days_of_week) {
                this.days_of_week = days_of_week;
            }

            public String getPre_order_time() {
                return pre_order_time;
            }

            public void setPre_order_time(String pre_order_time) {
                this.pre_order_time = pre_order_time;
            }

            public String getPre_order_type() {
                return pre_order_type;
            }

            public void setPre_order_type(String pre_order_type) {
                this.pre_order_type = pre_order_type;
            }

            public String getFood_type() {
                return food_type;
            }

            public void setFood_type(String food_type) {
                this.food_type = food_type;
            }

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public int getGluten_status() {
                return gluten_status;
            }

            public void setGluten_status(int gluten_status) {
                this.gluten_status = gluten_status;
            }

            public boolean isPromotion() {
                return promotion;
            }

            public void setPromotion(boolean promotion) {
                this.promotion = promotion;
            }

            public CuisinesBean getCuisines() {
                return cuisines;
            }

            public void setCuisines(CuisinesBean cuisines) {
                this.cuisines = cuisines;
            }

            public List<ServiceDaysBean> getService_days() {
                return service_days;
            }

            public void setService_days(List<ServiceDaysBean> service_days) {
                this.service_days = service_days;
            }

            /**
             * Static and Serializable, so it can be written out with its DataBean without pulling
             * in the outer envelope.
             */
            public static class CuisinesBean implements Serializable {

                private String cuisine_name;

                public String getCuisine_name() {
                    return cuisine_name;
                }

                public void setCuisine_name(String cuisine_name) {
                    this.cuisine_name = cuisine_name;
                }
            }

            /**
             * Each entry is one from-and-to pair of time strings, and the class does not check
             * their order or format.
             */
            public static class ServiceDaysBean implements Serializable {

                private String from_time;
                private String to_time;

                public String getFrom_time() {
                    return from_time;
                }

                public void setFrom_time(String from_time) {
                    this.from_time = from_time;
                }

                public String getTo_time() {
                    return to_time;
                }

                public void setTo_time(String to_time) {
                    this.to_time = to_time;
                }
            }
        }
    }
}
