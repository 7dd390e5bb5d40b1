/*
 * Mutable response model for a list of favourite dishes. An outer wrapper holds one ResponseBean
 * with an int status, a message and a list of DataBean entries. Each entry combines dish fields,
 * chef fields, delivery details and that dish's cart state. Field names are the JSON keys a
 * field-based binder such as Gson matches, so renaming one breaks binding. Absent keys leave
 * references null, ints 0 and booleans false.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class FoodieFavDishModel
{

    /**
     * Null when the reply has no response object.
     */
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
         * Null rather than empty when the list is missing.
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

        /**
         * Unlike the dish entries in DishByCategoryModel and PromotionModel, this class is not
         * Serializable. It holds its ids as Strings and uses dish_picture and chef_picture instead
         * of dish_image and chef_image.
         */
        public static class DataBean {

            /**
             * A String id: under Gson's default string handling a JSON number such as 12 still
             * binds as "12", but comparing it with int ids elsewhere needs parsing.
             */
            private String dish_id;
            private String dish_name;
            private String dish_rating;
            private String dish_picture;
            private String chef_id;
            private String chef_picture;
            /**
             * The chef name is split in two; joining the parts for display is left to callers.
             */
            private String chef_first_name;
            private String chef_last_name;
            private String dish_currency;
            private String dish_price;
            private String dish_short_description;
            /**
             * Category id and name both arrive on each entry.
             */
            private String dish_category_id;
            private String dish_category_name;
            private String dish_food_type;
            /**
             * A boolean delivery flag, whereas the other dish models carry delivery_status as a
             * String.
             */
            private boolean is_delivery_provided;
            /**
             * The minimum order is kept as String text, under a different key from
             * min_order_for_delivery in the other dish models.
             */
            private String minimum_order_price;
            /**
             * Cart state for this dish; absent keys leave false and 0.
             */
            private boolean is_already_added_into_cart;
            private int cart_id;
            /**
             * Quantity as an int; it reads 0 both when the key is absent and when it is sent as 0.
             */
            private int add_quantity_in_cart;

            public String getChef_first_name() {
                return chef_first_name;
            }

            public void setChef_first_name(String chef_first_name) {
                this.chef_first_name = chef_first_name;
            }

            public String getChef_last_name() {
                return chef_last_name;
            }

            public void setChef_last_name(String chef_last_name) {
                this.chef_last_name = chef_last_name;
            }

            public String getChef_id() {
                return chef_id;
            }

            public void setChef_id(String chef_id) {
                this.chef_id = chef_id;
            }

            public String getChef_picture() {
                return chef_picture;
            }

            public void setChef_picture(String chef_picture) {
                this.chef_picture = chef_picture;
            }

            public String getDish_id() {
                return dish_id;
            }

            public void setDish_id(String dish_id) {
                this.dish_id = dish_id;
            }

            public String getDish_name() {
                return dish_name;
            }

            public void setDish_name(String dish_name) {
                this.dish_name = dish_name;
            }

            public String getDish_rating() {
                return dish_rating;
            }

            public void setDish_rating(String dish_rating) {
                this.dish_rating = dish_rating;
            }

            public String getDish_picture() {
                return dish_picture;
            }

            public void setDish_picture(String dish_picture) {
                this.dish_picture = dish_picture;
            }

            public String getDish_currency() {
                return dish_currency;
            }

            public void setDish_currency(String dish_currency) {
                this.dish_currency = dish_currency;
            }

            public String getDish_price() {
                return dish_price;
            }

            public void setDish_price(String dish_price) {
                this.dish_price = dish_price;
            }

            public String getDish_short_description() {
                return dish_short_description;
            }

            public void setDish_short_description(String dish_short_description) {
                this.dish_short_description = dish_short_description;
            }

            public String getDish_category_id() {
                return dish_category_id;
            }

            public void setDish_category_id(String dish_category_id) {
                this.dish_category_id = dish_category_id;
            }

            public String getDish_category_name() {
                return dish_category_name;
            }

            public void setDish_category_name(String dish_category_name) {
                this.dish_category_name = dish_category_name;
            }

            public String getDish_food_type() {
                return dish_food_type;
            }

            public void setDish_food_type(String dish_food_type) {
                this.dish_food_type = dish_food_type;
            }

            /**
             * The getter name repeats the is prefix because it comes from the field name, which
             * must stay unchanged to keep matching the JSON key.
             */
            public boolean isIs_delivery_provided() {
                return is_delivery_provided;
            }

            public void setIs_delivery_provided(boolean is_delivery_provided) {
                this.is_delivery_provided = is_delivery_provided;
            }

            public String getMinimum_order_price() {
                return minimum_order_price;
            }

            public void setMinimum_order_price(String minimum_order_price) {
                this.minimum_order_price = minimum_order_price;
            }

            public boolean isIs_already_added_into_cart() {
                return is_already_added_into_cart;
            }

            public void setIs_already_added_into_cart(boolean is_already_added_into_cart) {
                this.is_already_added_into_cart = is_already_added_into_cart;
            }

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
        }
    }
}
