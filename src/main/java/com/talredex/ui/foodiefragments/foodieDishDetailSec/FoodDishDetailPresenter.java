/*
 * Lists the actions the dish-detail screen can request: six server operations keyed by user, dish
 * or cart id, plus onDestroy to detach the screen.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

public interface FoodDishDetailPresenter {
    void getDishDetail(String userId, String dishId);
    void addReview(String userId, String dishId, String rating,String description);
    void addToCartDish(String userId, String defCurrencyCode, String cart_data);
    void deleteCartDish(String userId, String cart_id);
    void editCartDish(String user_id, String cart_id, String defQuantity);
    void addFavUnFavDish(String userId, String dish_id);
    void onDestroy();
}
