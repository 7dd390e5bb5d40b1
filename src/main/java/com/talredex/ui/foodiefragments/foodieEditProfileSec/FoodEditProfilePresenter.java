/*
 * Actions the edit-profile screen can request, plus onDestroy to detach the screen once its view
 * goes away.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

public interface FoodEditProfilePresenter
{
    void getUserProfileData(String userId);

    void addReferer(String userId, String email);

    void callChangePassApi(int userId, String oldPass, String newPass, String confirmPass);

    void onDestroy();
}
