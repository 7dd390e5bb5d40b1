/*
 * Declares seven request methods that match FoodHomeFoodInteractorImpl's public methods parameter
 * for parameter, without the trailing listener, plus onDestroy. None of them returns a value, so
 * results must come back through some other path.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

public interface FoodHomeFoodPresenter {

    void getDishByCategory(String serachQuery, String catId, String userId, String sortType,
                           String serviceRange, String glutenStatus, String course,
                           String dishName, Boolean isPromotion, String latitude, String longitude);

    void getFavDishList(String userId);

    void addFavUnFavDish(String userId, String dishId);

    void addToCartDish(String customerUserId, String defaultCurrency, String json);

    void deleteCartDish(String customerUserId, String cartId);

    void editCartDish(String customerUserId, String cartId, String quantity);

    void setSubscribe(String foodLocation, String lookingForCategoryID,
                      String emailAddress, String firstName, String lastName);

    void onDestroy();
}
