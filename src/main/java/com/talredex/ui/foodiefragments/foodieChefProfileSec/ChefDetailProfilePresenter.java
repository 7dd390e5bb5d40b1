/*
 * Actions the chef profile screen asks for, plus onDestroy to detach the view.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

public interface ChefDetailProfilePresenter {

    void favUnFavChef(String u_id, String chef_id);

    void favUnFavDish(String u_id, String dishId);

    void getChefProfileData(String chef_id);

    void onDestroy();
}
