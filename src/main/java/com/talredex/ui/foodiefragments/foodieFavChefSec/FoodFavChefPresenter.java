/*
 * Actions the favourite-chef screen requests, plus a hook to detach it.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

public interface FoodFavChefPresenter

{
    void getFavChefList(String userid);

    void favUnFavChef(String userId, String dishId);
    void onDestroy();
}
