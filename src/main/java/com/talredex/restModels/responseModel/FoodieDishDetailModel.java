/*
 * Holds the dish detail a customer sees: the outer object wraps a ResponseBean with status,
 * message and a DataBean. The DataBean joins the dish's fields with its chef's id, name and
 * picture, cart-related fields, a favourite flag, a list of strings and a list of reviews. Unlike
 * DishDetailModel's dish, none of these classes implements Serializable. The classes only store
 * and return values, so unset numbers read 0, flags read false and the rest stay null.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class FoodieDishDetailModel
{

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Reads 0 until set.
         */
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
             * Both ids are ints that read 0 until set, so a 0 can mean either an unset field or a
             * real value.
             */
            private int dish_id;
            private int chef_id;
            private String chef_name;
            /**
             * Spelled as the server key.
             */
            private String chef_pictire;
            private String dish_name;
            /**
             * dish_price is an int, unlike the text price in DishDetailModel, so a fractional
             * price such as 12.50 cannot be held here. dish_rating stays text and needs a parse
             * before averaging or sorting.
             */
            private int dish_price;
            private String dish_rating;
            /**
             * dish_image and chef_pictire are strings kept as received, and nothing here checks
             * that they are well formed.
             */
            private String dish_image;
            private String food_type;
            private String short_description;
            private String long_description;
            private String ingredients;
            /**
             * days_of_week is one string, and pre_order_time and pre_order_type are text too, so
             * any scheduling check needs them parsed first.
             */
            private String days_of_week;
            private String pre_order_time;
            private String pre_order_type;
            /**
             * Kept as text, so comparing it with a cart total, for example "100" against 120,
             * needs the string turned into a number first.
             */
            private String min_order_for_delivery;
            /**
             * The three cart fields are set independently. Nothing here keeps cart_id or
             * add_quantity_in_cart at 0 when this flag is false.
             */
            private boolean is_already_added_into_cart;
            private int cart_id;
            private int add_quantity_in_cart;
            /**
             * The getter is isIs_my_favorite because the bean rule prefixes "is" to the field
             * name, which already begins with "is". The same goes for
             * isIs_already_added_into_cart.
             */
            private boolean is_my_favorite;
            /**
             * Plain strings kept as received. getDish_available returns this same list, so edits
             * made by a caller show up here.
             */
            private List<String> dish_available;
            /**
             * Null until set, so loops over it need a null check, while an empty list simply means
             * there are no entries.
             */
            private List<ReviewsBean> reviews;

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

            public String getChef_pictire() {
                return chef_pictire;
            }

            public void setChef_pictire(String chef_pictire) {
                this.chef_pictire = chef_pictire;
            }

            public String getDish_name() {
                return dish_name;
            }

            public void setDish_name(String dish_name) {
                this.dish_name = dish_name;
            }

            public int getDish_price() {
                return dish_price;
            }

            public void setDish_price(int dish_price) {
                this.dish_price = dish_price;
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

            public String getFood_type() {
                return food_type;
            }

            public void setFood_type(String food_type) {
                this.food_type = food_type;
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

            public String getMin_order_for_delivery() {
                return min_order_for_delivery;
            }

            public void setMin_order_for_delivery(String min_order_for_delivery) {
                this.min_order_for_delivery = min_order_for_delivery;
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

            public boolean isIs_my_favorite() {
                return is_my_favorite;
            }

            public void setIs_my_favorite(boolean is_my_favorite) {
                this.is_my_favorite = is_my_favorite;
            }

            public List<String> getDish_available() {
                return dish_available;
            }

            public void setDish_available(List<String> dish_available) {
                this.dish_available = dish_available;
            }

            public List<ReviewsBean> getReviews() {
                return reviews;
            }

            public void setReviews(List<ReviewsBean> reviews) {
                this.reviews = reviews;
            }

            /**
             * One review with a rating, text and reviewer name, all strings, so ratings must be
             * parsed before doing sums; for example, "4" and "5" average to 4.5 only after
             * parsing.
             */
            public static class ReviewsBean {

                private String rating;
                private String description;
                private String user_name;

                public String getRating() {
                    return rating;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}
