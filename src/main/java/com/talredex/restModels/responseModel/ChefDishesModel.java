/*
 * Holds a chef's dish list reply: a response with a status, a message, one original_image_baseurl
 * and a list of dishes. Each dish has an int id plus a name, category name, short description,
 * price, food type and image, all kept as strings.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class ChefDishesModel {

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
         * Set once for the whole list while each dish keeps its own image field, so callers need
         * both objects at hand.
         */
        private String original_image_baseurl;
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

        public String getOriginal_image_baseurl() {
            return original_image_baseurl;
        }

        public void setOriginal_image_baseurl(String original_image_baseurl) {
            this.original_image_baseurl = original_image_baseurl;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int, whereas the cart model keeps dish_id as a String, so comparing the two needs
             * a conversion.
             */
            private int id;
            private String dish_name;
            /**
             * Only the category's name arrives here, not its id, so matching against CategoryModel
             * has to go by name.
             */
            private String category_name;
            private String short_description;
            /**
             * Text, not a number, so sorting or summing prices needs parsing first; a string sort
             * puts "10" before "9".
             */
            private String price;
            /**
             * Kept as given; no set of allowed values is enforced here.
             */
            private String food_type;
            private String image;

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

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getShort_description() {
                return short_description;
            }

            public void setShort_description(String short_description) {
                this.short_description = short_description;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFood_type() {
                return food_type;
            }

            public void setFood_type(String food_type) {
                this.food_type = food_type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
