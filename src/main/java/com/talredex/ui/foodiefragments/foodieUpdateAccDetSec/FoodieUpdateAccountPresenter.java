/*
 * Foodie account update: the profile fields to save, a country list request for the form, and
 * onDestroy.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

public interface FoodieUpdateAccountPresenter {

    void editUserProfileData(String userId, String fName, String LName, String phone, String address2, String address,
                             String city, String country, String state, String zipCode);

    void getCountryList();

    void onDestroy();
}
