/*
 * Parsed reply to an order-tracking request, nested four levels deep. The response holds a status,
 * a message and data; data holds the order's status text and a list of chefs; each chef holds a
 * list of dishes with a name, a quantity and an image. Reaching one dish means
 * getResponse().getData().getChef().get(i).getDishes().get(j), and any object or list on that path
 * can be null, so each level needs a check.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class TrackOrderModel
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
             * Free text rather than an enum, so any status check is a string comparison, and
             * equals makes that comparison case-sensitive.
             */
            private String order_status;
            private List<ChefBean> chef;

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public List<ChefBean> getChef() {
                return chef;
            }

            public void setChef(List<ChefBean> chef) {
                this.chef = chef;
            }

            public static class ChefBean {

                /**
                 * A chef carries only dishes here; this level has no chef identity fields.
                 */
                private List<DishesBean> dishes;

                public List<DishesBean> getDishes() {
                    return dishes;
                }

                public void setDishes(List<DishesBean> dishes) {
                    this.dishes = dishes;
                }

                public static class DishesBean {

                    private String dish_name;
                    /**
                     * An int, so a missing quantity reads as 0 rather than failing.
                     */
                    private int dish_quantity;
                    /**
                     * Stored exactly as given; this class does not resolve it to a full location.
                     */
                    private String dish_image;

                    public String getDish_name() {
                        return dish_name;
                    }

                    public void setDish_name(String dish_name) {
                        this.dish_name = dish_name;
                    }

                    public int getDish_quantity() {
                        return dish_quantity;
                    }

                    public void setDish_quantity(int dish_quantity) {
                        this.dish_quantity = dish_quantity;
                    }

                    public String getDish_image() {
                        return dish_image;
                    }

                    public void setDish_image(String dish_image) {
                        this.dish_image = dish_image;
                    }
                }
            }
        }
    }
}
