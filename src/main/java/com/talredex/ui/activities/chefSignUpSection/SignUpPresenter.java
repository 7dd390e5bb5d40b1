/*
 * Calls the chef sign-up view makes: a country list request and the sign-up form, whose 23 Strings
 * SignUpPresenterImpl passes in the same order to callSignUpService.
 */
package com.talredex.ui.activities.chefSignUpSection;

public interface SignUpPresenter {

    void getCountryList();

    void signUpServiceData(String fname, String lname, String email, String password, String conPass, String contact,
                           String avatar, String streetAdd, String minOrder, String sDate, String dayOfWeek, String foodPic,
                           String openFrom, String openTo, String about, String city, String country, String state,
                           String delStatus, String delMiles, String pinCode, String role, String deviceToken);
}
