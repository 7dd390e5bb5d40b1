/*
 * Holds a chef profile reply: ResponseBean carries a status, a message and one DataBean with
 * contact and address details, ratings, ordering and opening terms, and two lists, dishes and
 * reviews. Each dish may nest a ServiceTimeForDishBean with its own service times and days,
 * separate from the profile-wide opening hours and days. DataBean and every nested holder
 * implement Serializable, so the profile graph serializes in one piece provided the list
 * implementations set into it are serializable too. There is no logic: total_review is not counted
 * from the reviews list, and every value is kept as set.
 */
package com.talredex.restModels.responseModel;

import java.io.Serializable;
import java.util.List;

public class ProfileModel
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
         * A single profile, null until set. The outer ProfileModel and ResponseBean are not
         * Serializable, so only this object and what it holds can be serialized.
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
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing a
         * field here or in a nested holder breaks reading any data serialized before the change.
         */
        public static class DataBean implements Serializable {

            private String first_name;
            private String email;
            private String contact;
            private String picture;
            private String description;
            private String location;
            private String street_address;
            private String city;
            private String state;
            /**
             * Country name, not its id.
             */
            private String country;
            private String pincode;
            /**
             * 1 when the chef is active.
             */
            private int status;
            /**
             * A double here, while dish and review ratings are strings. Comparing this with a dish
             * rating needs the string parsed first, e.g. Double.parseDouble("4.5") gives 4.5.
             */
            private double rating;
            /**
             * Nothing here ties this count to reviews.size(), so a count of 20 can sit beside a
             * list of 3.
             */
            private int total_review;
            /**
             * Text, so a caller checking an order against it must parse it first, e.g. "25"
             * becomes 25.0 by Double.parseDouble; any text is accepted here.
             */
            private String min_order;
            private String start_date;
            /**
             * The opening times are separate strings with no format or order check, so an
             * opening_to earlier than opening_from is kept as given.
             */
            private String opening_from;
            private String opening_to;
            /**
             * Profile-wide days. Each dish can carry its own days_of_week in
             * ServiceTimeForDishBean, and nothing here keeps the two consistent.
             */
            private String days_of_week;
            private String picture_experience;
            /**
             * Text, unlike the int status above, so it is compared as a string rather than as a
             * number.
             */
            private String delivery_status;
            /**
             * Text, so a distance check needs it parsed first: "5" becomes 5.0, while a blank
             * value throws NumberFormatException when parsed.
             */
            private String delivery_miles;
            /**
             * Dishes and reviews stay null until set and are not turned into empty lists here, so
             * check for null before iterating.
             */
            private List<DishesBean> dishes;
            private List<ReviewsBean> reviews;

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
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

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getRating() {
                return rating;
            }

            public void setRating(double rating) {
                this.rating = rating;
            }

            public int getTotal_review() {
                return total_review;
            }

            public void setTotal_review(int total_review) {
                this.total_review = total_review;
            }

            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getOpening_from() {
                return opening_from;
            }

            public void setOpening_from(String opening_from) {
                this.opening_from = opening_from;
            }

            public String getOpening_to() {
                return opening_to;
            }

            public void setOpening_to(String opening_to) {
                this.opening_to = opening_to;
            }

            public String getDays_of_week() {
                return days_of_week;
            }

            public void setDays_of_week(String days_of_week) {
                this.days_of_week = days_of_week;
            }

            public String getPicture_experience() {
                return picture_experience;
            }

            public void setPicture_experience(String picture_experience) {
                this.picture_experience = picture_experience;
            }

            public String getDelivery_status() {
                return delivery_status;
            }

            public void setDelivery_status(String delivery_status) {
                this.delivery_status = delivery_status;
            }

            public String getDelivery_miles() {
                return delivery_miles;
            }

            public void setDelivery_miles(String delivery_miles) {
                this.delivery_miles = delivery_miles;
            }

            public List<DishesBean> getDishes() {
                return dishes;
            }

            public void setDishes(List<DishesBean> dishes) {
                this.dishes = dishes;
            }

            public List<ReviewsBean> getReviews() {
                return reviews;
            }

            public void setReviews(List<ReviewsBean> reviews) {
                this.reviews = reviews;
            }

            /**
             * One dish on the profile; its price and rating are strings, and nothing links it to
             * the reviews list.
             */
            public static class DishesBean implements Serializable {

                private int id;
                private String name;
                private String category_name;
                private String price;
                private String rating;
                private String dish_images;
                /**
                 * Starts false when never set. setFav changes only this instance, leaving any
                 * other copy of the same dish untouched.
                 */
                private boolean fav;
                /**
                 * Null until set, so callers must check it before reading service_time or
                 * days_of_week.
                 */
                private ServiceTimeForDishBean service_time_for_dish;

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

                public String getRating() {
                    return rating;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }

                public String getDish_images() {
                    return dish_images;
                }

                public void setDish_images(String dish_images) {
                    this.dish_images = dish_images;
                }

                public boolean isFav() {
                    return fav;
                }

                public void setFav(boolean fav) {
                    this.fav = fav;
                }

                public ServiceTimeForDishBean getService_time_for_dish() {
                    return service_time_for_dish;
                }

                public void setService_time_for_dish(ServiceTimeForDishBean service_time_for_dish) {
                    this.service_time_for_dish = service_time_for_dish;
                }

                public static class ServiceTimeForDishBean implements Serializable {

                    /**
                     * One string per service time, with no format check; a null or empty list
                     * passes through unchanged.
                     */
                    private List<String> service_time;
                    private String days_of_week;

                    public List<String> getService_time() {
                        return service_time;
                    }

                    public void setService_time(List<String> service_time) {
                        this.service_time = service_time;
                    }

                    public String getDays_of_week() {
                        return days_of_week;
                    }

                    public void setDays_of_week(String days_of_week) {
                        this.days_of_week = days_of_week;
                    }
                }
            }

            /**
             * One review as shown on the profile; state and description are text kept as given.
             */
            public static class ReviewsBean implements Serializable {

                private String name;
                private String picture;
                private String state;
                private String description;
                /**
                 * Text, so averaging reviews needs each one parsed: "4" and "5" give 4.0 and 5.0,
                 * for an average of 4.5. The profile's rating field is not computed from these
                 * values.
                 */
                private String rating;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getRating() {
                    return rating;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }
            }
        }
    }
}
