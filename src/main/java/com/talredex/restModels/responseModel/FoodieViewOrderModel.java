/*
 * Holds the reply for one order: ResponseBean carries a status, a message and a single DataBean.
 * That DataBean splits the order into one SimpleOrderDetailBean of totals and a list of
 * ChefBiseDataBean groups, each with its own DishesBean lines. Data is reached only downward
 * through getters, from response to data and then to either the summary or the per-chef groups. No
 * type links or checks the two branches against each other. Every holder is mutable and has no
 * logic, so any totals a caller shows are the strings as set, not sums computed here.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class FoodieViewOrderModel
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
         * A single object here, unlike the lists used by the chef and coupon replies; it is null
         * until set.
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

        public static class DataBean {

            /**
             * Order-wide figures that nothing here recomputes from chef_bise_data, so a mismatch
             * between this summary and the dish lines passes through unchanged.
             */
            private SimpleOrderDetailBean simple_order_detail;
            /**
             * One entry per chef group in the order, each with its own status and dish list; null
             * until set.
             */
            private List<ChefBiseDataBean> chef_bise_data;

            public SimpleOrderDetailBean getSimple_order_detail() {
                return simple_order_detail;
            }

            public void setSimple_order_detail(SimpleOrderDetailBean simple_order_detail) {
                this.simple_order_detail = simple_order_detail;
            }

            public List<ChefBiseDataBean> getChef_bise_data() {
                return chef_bise_data;
            }

            public void setChef_bise_data(List<ChefBiseDataBean> chef_bise_data) {
                this.chef_bise_data = chef_bise_data;
            }

            public static class SimpleOrderDetailBean {

                private String delivery_status;
                private String delivery_date;
                private String delivery_time;
                /**
                 * Stored as text, so callers must parse it: Integer.parseInt("15") gives 15, while
                 * a blank or non-numeric value throws NumberFormatException at that point.
                 */
                private String gained_loyality_point;
                /**
                 * The amounts from here to total are all strings, and the setters accept any text.
                 * A caller computing with them must parse each one, e.g.
                 * Double.parseDouble("20.00") gives 20.0, and must handle parse failures itself.
                 */
                private String sub_total;
                private String discount;
                private String discount_by_redeem_point;
                private String delivery_charge;
                private String total;
                /**
                 * The only numeric field in the summary; it defaults to 0 when never set, which
                 * looks the same as an order reported with zero items.
                 */
                private int total_quantity;

                public String getDelivery_status() {
                    return delivery_status;
                }

                public void setDelivery_status(String delivery_status) {
                    this.delivery_status = delivery_status;
                }

                public String getDelivery_date() {
                    return delivery_date;
                }

                public void setDelivery_date(String delivery_date) {
                    this.delivery_date = delivery_date;
                }

                public String getDelivery_time() {
                    return delivery_time;
                }

                public void setDelivery_time(String delivery_time) {
                    this.delivery_time = delivery_time;
                }

                public String getGained_loyality_point() {
                    return gained_loyality_point;
                }

                public void setGained_loyality_point(String gained_loyality_point) {
                    this.gained_loyality_point = gained_loyality_point;
                }

                public String getSub_total() {
                    return sub_total;
                }

                public void setSub_total(String sub_total) {
                    this.sub_total = sub_total;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getDiscount_by_redeem_point() {
                    return discount_by_redeem_point;
                }

                public void setDiscount_by_redeem_point(String discount_by_redeem_point) {
                    this.discount_by_redeem_point = discount_by_redeem_point;
                }

                public String getDelivery_charge() {
                    return delivery_charge;
                }

                public void setDelivery_charge(String delivery_charge) {
                    this.delivery_charge = delivery_charge;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public int getTotal_quantity() {
                    return total_quantity;
                }

                public void setTotal_quantity(int total_quantity) {
                    this.total_quantity = total_quantity;
                }
            }

            /**
             * One chef's share of the order, with its own order_status and delivery fields, so
             * groups in the same order can hold different values.
             */
            public static class ChefBiseDataBean {

                private String chef_name;
                private String chef_picture;
                private String order_status;
                private String delivery_address;
                private String delivery_type;
                /**
                 * Dish lines for this chef only; null until set, so check before iterating.
                 */
                private List<DishesBean> dishes;

                public String getChef_name() {
                    return chef_name;
                }

                public void setChef_name(String chef_name) {
                    this.chef_name = chef_name;
                }

                public String getChef_picture() {
                    return chef_picture;
                }

                public void setChef_picture(String chef_picture) {
                    this.chef_picture = chef_picture;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public String getDelivery_address() {
                    return delivery_address;
                }

                public void setDelivery_address(String delivery_address) {
                    this.delivery_address = delivery_address;
                }

                public String getDelivery_type() {
                    return delivery_type;
                }

                public void setDelivery_type(String delivery_type) {
                    this.delivery_type = delivery_type;
                }

                public List<DishesBean> getDishes() {
                    return dishes;
                }

                public void setDishes(List<DishesBean> dishes) {
                    this.dishes = dishes;
                }

                /**
                 * One dish line in a chef group; nothing here checks that dish_sku is unique
                 * across lines or groups.
                 */
                public static class DishesBean {

                    private String dish_name;
                    private String dish_sku;
                    /**
                     * An int that defaults to 0, while dish_price beside it is text. A line total
                     * needs dish_price parsed first, e.g. 2 times "4.50" gives 9.0.
                     */
                    private int dish_quantity;
                    private String dish_price;

                    public String getDish_name() {
                        return dish_name;
                    }

                    public void setDish_name(String dish_name) {
                        this.dish_name = dish_name;
                    }

                    public String getDish_sku() {
                        return dish_sku;
                    }

                    public void setDish_sku(String dish_sku) {
                        this.dish_sku = dish_sku;
                    }

                    public int getDish_quantity() {
                        return dish_quantity;
                    }

                    public void setDish_quantity(int dish_quantity) {
                        this.dish_quantity = dish_quantity;
                    }

                    public String getDish_price() {
                        return dish_price;
                    }

                    public void setDish_price(String dish_price) {
                        this.dish_price = dish_price;
                    }
                }
            }
        }
    }
}
