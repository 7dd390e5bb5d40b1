/*
 * Holds a cart reply whose response carries an int status, a message and data. The data groups the
 * cart by chef: each chef_bise_data entry pairs one chef_detail with that chef's dishes_detail
 * list. Next to the groups sit a gained_loyality_point count and a royality_point_rule made of two
 * strings. ChefDetailBean also holds the delivery date, time, type, note and check picked on the
 * cart screen, so one object carries both server data and screen state.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class CartLoggedUserModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * status reads 0 and data reads null until set, so callers check data before reading the
         * chef groups.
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

        /**
         * One cart split into chef groups plus two point objects; any of the three can be null, so
         * each needs its own check.
         */
        public static class DataBean {

            /**
             * One entry per chef group. For example, two entries whose dishes_detail lists hold
             * two dishes and one dish mean three dish lines across two chefs.
             */
            private List<ChefBiseDataBean> chef_bise_data;
            /**
             * An object wrapping one int, so reading the value takes
             * getGained_loyality_point().getLoyality_point() after a null check.
             */
            private GainedLoyalityPointBean gained_loyality_point;
            /**
             * Both parts of the rule are strings, so parse them before using them in arithmetic.
             */
            private RoyalityPointRuleBean royality_point_rule;

            public List<ChefBiseDataBean> getChef_bise_data() {
                return chef_bise_data;
            }

            public void setChef_bise_data(List<ChefBiseDataBean> chef_bise_data) {
                this.chef_bise_data = chef_bise_data;
            }

            public GainedLoyalityPointBean getGained_loyality_point() {
                return gained_loyality_point;
            }

            public void setGained_loyality_point(GainedLoyalityPointBean gained_loyality_point) {
                this.gained_loyality_point = gained_loyality_point;
            }

            public RoyalityPointRuleBean getRoyality_point_rule() {
                return royality_point_rule;
            }

            public void setRoyality_point_rule(RoyalityPointRuleBean royality_point_rule) {
                this.royality_point_rule = royality_point_rule;
            }

            public static class GainedLoyalityPointBean {

                /**
                 * An int that reads 0 until set, the same as a real zero.
                 */
                private int loyality_point;

                public int getLoyality_point() {
                    return loyality_point;
                }

                public void setLoyality_point(int loyality_point) {
                    this.loyality_point = loyality_point;
                }
            }

            /**
             * Two strings read together as one rule; neither is parsed or checked here.
             */
            public static class RoyalityPointRuleBean {

                /**
                 * point_count and amount_reduce_by_point_count stay text. A value such as "5.50"
                 * makes Integer.parseInt throw, so pick the parser to suit the text.
                 */
                private String point_count;
                private String amount_reduce_by_point_count;

                public String getPoint_count() {
                    return point_count;
                }

                public void setPoint_count(String point_count) {
                    this.point_count = point_count;
                }

                public String getAmount_reduce_by_point_count() {
                    return amount_reduce_by_point_count;
                }

                public void setAmount_reduce_by_point_count(String amount_reduce_by_point_count) {
                    this.amount_reduce_by_point_count = amount_reduce_by_point_count;
                }
            }

            /**
             * One chef's share of the cart: the chef's details and the list of that chef's dishes
             * in it.
             */
            public static class ChefBiseDataBean {

                /**
                 * Null until set, and each group holds exactly one.
                 */
                private ChefDetailBean chef_detail;
                /**
                 * The dishes under this chef; null until set.
                 */
                private List<DishesDetailBean> dishes_detail;

                public ChefDetailBean getChef_detail() {
                    return chef_detail;
                }

                public void setChef_detail(ChefDetailBean chef_detail) {
                    this.chef_detail = chef_detail;
                }

                public List<DishesDetailBean> getDishes_detail() {
                    return dishes_detail;
                }

                public void setDishes_detail(List<DishesDetailBean> dishes_detail) {
                    this.dishes_detail = dishes_detail;
                }

                /**
                 * Server fields about the chef come first. The fields after minimum_order_price
                 * are screen state that a new instance starts blank, so building this object again
                 * from a fresh reply drops the user's picks unless they are copied over.
                 */
                public static class ChefDetailBean {

                    /**
                     * An int, while the dish ids in the same reply are strings.
                     */
                    private int chef_id;
                    private String chef_first_name;
                    private String chef_last_name;
                    private String location;
                    private String picture;
                    /**
                     * Kept as text; nothing here limits it to fixed values.
                     */
                    private String delivery_status;
                    /**
                     * Text, so comparing any amount against it needs parsing first; for example,
                     * Double.parseDouble turns "15" into 15.0.
                     */
                    private String minimum_order_price;
                    /**
                     * delDate to deliveryCheck are what the user picks on the cart screen, not server
                     * keys. delType starts empty because the cart rows call equalsIgnoreCase on it.
                     */
                    private String delDate;
                    private String delTime;
                    private String delType = "";
                    /**
                     * The user's own text for this chef, not the response message above; null
                     * until set.
                     */
                    private String message;
                    /**
                     * Starts false on every new instance, so a group built again comes back
                     * unchecked.
                     */
                    private boolean deliveryCheck;

                    public int getChef_id() {
                        return chef_id;
                    }

                    public void setChef_id(int chef_id) {
                        this.chef_id = chef_id;
                    }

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

                    public String getLocation() {
                        return location;
                    }

                    public void setLocation(String location) {
                        this.location = location;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }

                    public String getDelivery_status() {
                        return delivery_status;
                    }

                    public void setDelivery_status(String delivery_status) {
                        this.delivery_status = delivery_status;
                    }

                    public String getMinimum_order_price() {
                        return minimum_order_price;
                    }

                    public void setMinimum_order_price(String minimum_order_price) {
                        this.minimum_order_price = minimum_order_price;
                    }

                    public String getDelDate() {
                        return delDate;
                    }

                    public void setDelDate(String delDate) {
                        this.delDate = delDate;
                    }

                    public String getDelTime() {
                        return delTime;
                    }

                    public void setDelTime(String delTime) {
                        this.delTime = delTime;
                    }

                    public String getDelType() {
                        return delType;
                    }

                    /**
                     * Nothing stops null here; passing "" instead keeps callers that call
                     * equalsIgnoreCase on the value from failing.
                     */
                    public void setDelType(String delType) {
                        this.delType = delType;
                    }

                    public String getMessage() {
                        return message;
                    }

                    public void setMessage(String message) {
                        this.message = message;
                    }

                    public boolean isDeliveryCheck() {
                        return deliveryCheck;
                    }

                    public void setDeliveryCheck(boolean deliveryCheck) {
                        this.deliveryCheck = deliveryCheck;
                    }
                }

                /**
                 * One dish line in a chef's group, with its cart entry id, dish and category ids,
                 * name, image, two prices, quantity and pre-order fields.
                 */
                public static class DishesDetailBean {

                    /**
                     * cart_id is an int while dish_id and category_id are strings, so each id
                     * needs its own comparison type.
                     */
                    private int cart_id;
                    private String dish_id;
                    private String category_id;
                    private String dish_name;
                    private String image;
                    /**
                     * price and converted_price are both kept as text; nothing here chooses
                     * between them or keeps them consistent.
                     */
                    private String price;
                    private String converted_price;
                    /**
                     * An int that reads 0 until set. Multiplying it by a price needs the price
                     * parsed first; for example, "4.50" times 3 gives 13.5.
                     */
                    private int quantity;
                    /**
                     * Kept as one string; its format is not checked or split here.
                     */
                    private String days_of_week;
                    /**
                     * pre_order_time and pre_order_type travel as two strings and are not combined
                     * or validated here.
                     */
                    private String pre_order_time;
                    private String pre_order_type;
                    /**
                     * Null until set; a dish can list several service windows.
                     */
                    private List<ServiceTimeBean> service_time;

                    public int getCart_id() {
                        return cart_id;
                    }

                    public void setCart_id(int cart_id) {
                        this.cart_id = cart_id;
                    }

                    public String getDish_id() {
                        return dish_id;
                    }

                    public void setDish_id(String dish_id) {
                        this.dish_id = dish_id;
                    }

                    public String getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(String category_id) {
                        this.category_id = category_id;
                    }

                    public String getDish_name() {
                        return dish_name;
                    }

                    public void setDish_name(String dish_name) {
                        this.dish_name = dish_name;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getConverted_price() {
                        return converted_price;
                    }

                    public void setConverted_price(String converted_price) {
                        this.converted_price = converted_price;
                    }

                    public int getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(int quantity) {
                        this.quantity = quantity;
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

                    public List<ServiceTimeBean> getService_time() {
                        return service_time;
                    }

                    public void setService_time(List<ServiceTimeBean> service_time) {
                        this.service_time = service_time;
                    }

                    /**
                     * One service window as two time strings. Nothing here checks that from_time
                     * comes before to_time, and comparing them needs parsing first.
                     */
                    public static class ServiceTimeBean {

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
    }
}
