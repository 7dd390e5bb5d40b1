/*
 * What the profile fragment calls on its presenter. The request methods match the interactor's,
 * minus the listener.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

public interface MyProfilePresenter {

    void callChangePassApi(int userId, String oldPass, String newPass, String confPass);

    void favUnFavDish(String chefId, String dishId);

    void callChefDeliveryStatus(String userId, String status);

    void onDestroy();

    void PostViewProfileApi(String id);

}
