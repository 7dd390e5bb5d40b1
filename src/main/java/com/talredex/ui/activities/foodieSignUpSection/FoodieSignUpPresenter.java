/*
 * View-facing side of foodie sign-up: the same form as FoodieSignUpInteractor without the
 * listener, a country list request, and onDestroy.
 */
package com.talredex.ui.activities.foodieSignUpSection;

public interface FoodieSignUpPresenter {

    void foodSignUpServiceData(String fName, String lName, String email, String pass, String conPass, String CountryCode,
                               String streetAdd, String city, String country, String state, String zipCode, String role,
                               String deviceToken);

    void getCountryList();

    void onDestroy();
}
