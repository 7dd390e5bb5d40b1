/*
 * Mutable response model for a dish listing. An outer wrapper holds one ResponseBean with a status
 * code, message, country code details, loyalty points, a cart summary and a list of dish entries.
 * The nested classes are static, so each can be built and held without an outer instance. With no
 * field annotations, a field-based binder such as the Gson converter in the service interfaces
 * matches JSON keys equal to the snake_case field names. A missing key leaves ints at 0, booleans
 * false and references null.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class DishByCategoryModel
{

    /**
     * Stays null when the reply lacks a response key, so chained getters can throw
     * NullPointerException.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Kept as an int, so a missing status reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int status;
        private String message;
        /**
         * Nested object whose inner country_code string shares the field name one level deeper, so
         * the JSON key path is response.country_code.country_code.
         */
        private CountryCodeBean country_code;
        private int loyalty_point;
        /**
         * Null when the reply has no cart_basic_detail object.
         */
        private CartBasicDetailBean cart_basic_detail;
        /**
         * Null, not empty, when the reply omits the list, so loops over getData() need a null
         * check.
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

        public CountryCodeBean getCountry_code() {
            return country_code;
        }

        public void setCountry_code(CountryCodeBean country_code) {
            this.country_code = country_code;
        }

        public int getLoyalty_point() {
            return loyalty_point;
        }

        public void setLoyalty_point(int loyalty_point) {
            this.loyalty_point = loyalty_point;
        }

        public CartBasicDetailBean getCart_basic_detail() {
            return cart_basic_detail;
        }

        public void setCart_basic_detail(CartBasicDetailBean cart_basic_detail) {
            this.cart_basic_detail = cart_basic_detail;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class CountryCodeBean {

            private String country_code;
            /**
             * Held as a String; any numeric parsing is left to the caller.
             */
            private String difference;

            public String getCountry_code() {
                return country_code;
            }

            public void setCountry_code(String country_code) {
                this.country_code = country_code;
            }

            public String getDifference() {
                return difference;
            }

            public void setDifference(String difference) {
                this.difference = difference;
            }
        }

        public static class CartBasicDetailBean {

            /**
             * The only field of the cart summary; a reply without it reads as 0.
             */
            private int total_dish_count_in_cart;

            public int getTotal_dish_count_in_cart() {
                return total_dish_count_in_cart;
            }

            public void setTotal_dish_count_in_cart(int total_dish_count_in_cart) {
                this.total_dish_count_in_cart = total_dish_count_in_cart;
            }
        }

        /**
         * Serializable, so a single dish entry can be written with Java serialization; every field
         * is a primitive or String, so the default mechanism covers all of them.
         */
        public static class DataBean implements Serializable
        {

            /**
             * Ids are ints here, while FoodieFavDishModel keeps its ids as Strings.
             */
            private int dish_id;
            private int chef_id;
            private String chef_name;
            private String chef_image;
            private String dish_name;
            /**
             * The price is a String, so arithmetic requires parsing, and a value like "12.50"
             * keeps its exact text.
             */
            private String dish_price;
            private String dish_currency;
            private String dish_rating;
            private String dish_image;
            private String dish_food_type;
            private String dish_short_description;
            private String min_order_for_delivery;
            private String delivery_status;
            /**
             * Coordinates arrive as Strings; converting them to numbers is up to the caller.
             */
            private String chef_lat;
            private String chef_lon;
            /**
             * These three fields describe this dish's cart entry; absent keys leave false and 0.
             */
            private boolean is_already_added_into_cart;
            private int cart_id;
            private int add_quantity_in_cart;
            /**
             * Favourite flag; false when the key is absent.
             */
            private boolean is_my_favorite;

            public int getCart_id() {
                return cart_id;
            }

            public void setCart_id(int cart_id) {
                this.cart_id = cart_id;
            }

            public int getAdd_quantity_in_cart() {
                return add_quantity_in_cart;
            }

            public void setAdd_quantity_in_cart(int add_quantity_in_cart) {
                this.add_quantity_in_cart = add_quantity_in_cart;
            }

            public int getDish_id() {
                return dish_id;
            }

            public void setDish_id(int dish_id) {
                this.dish_id = dish_id;
            }

            public int getChef_id() {
                return chef_id;
            }

            public void setChef_id(int chef_id) {
                this.chef_id = chef_id;
            }

            public String getChef_name() {
                return chef_name;
            }

            public void setChef_name(String chef_name) {
                this.chef_name = chef_name;
            }

            public String getChef_image() {
                return chef_image;
            }

            public void setChef_image(String chef_image) {
                this.chef_image = chef_image;
            }

            public String getDish_name() {
                return dish_name;
            }

            public void setDish_name(String dish_name) {
                this.dish_name = dish_name;
            }

            public String getDish_price() {
                return dish_price;
            }

            public void setDish_price(String dish_price) {
                this.dish_price = dish_price;
            }

            public String getDish_currency() {
                return dish_currency;
            }

            public void setDish_currency(String dish_currency) {
                this.dish_currency = dish_currency;
            }

            public String getDish_rating() {
                return dish_rating;
            }

            public void setDish_rating(String dish_rating) {
                this.dish_rating = dish_rating;
            }

            public String getDish_image() {
                return dish_image;
            }

            public void setDish_image(String dish_image) {
                this.dish_image = dish_image;
            }

            public String getDish_food_type() {
                return dish_food_type;
            }

            public void setDish_food_type(String dish_food_type) {
                this.dish_food_type = dish_food_type;
            }

            public String getDish_short_description() {
                return dish_short_description;
            }

            public void setDish_short_description(String dish_short_description) {
                this.dish_short_description = dish_short_description;
            }

            public String getMin_order_for_delivery() {
                return min_order_for_delivery;
            }

            public void setMin_order_for_delivery(String min_order_for_delivery) {
                this.min_order_for_delivery = min_order_for_delivery;
            }

            public String getDelivery_status() {
                return delivery_status;
            }

            public void setDelivery_status(String delivery_status) {
                this.delivery_status = delivery_status;
            }

            public String getChef_lat() {
                return chef_lat;
            }

            public void setChef_lat(String chef_lat) {
                this.chef_lat = chef_lat;
            }

            public String getChef_lon() {
                return chef_lon;
            }

            public void setChef_lon(String chef_lon) {
                this.chef_lon = chef_lon;
            }

            /**
             * The getter name doubles the prefix because it is derived from the field name
             * is_already_added_into_cart. Renaming the field to suit the getter would change the
             * JSON key it binds to.
             */
            public boolean isIs_already_added_into_cart() {
                return is_already_added_into_cart;
            }

            public void setIs_already_added_into_cart(boolean is_already_added_into_cart) {
                this.is_already_added_into_cart = is_already_added_into_cart;
            }

            public boolean isIs_my_favorite() {
                return is_my_favorite;
            }

            public void setIs_my_favorite(boolean is_my_favorite) {
                this.is_my_favorite = is_my_favorite;
            }
        }
    }
}
