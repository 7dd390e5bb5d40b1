/*
 * Presenter side of the chef edit-profile screen: the same profile fields and country request as
 * EditProfileInteractor but without a listener, plus onDestroy for when the view goes away.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

public interface EditProfilePresenter {

    void editProfileData(String user_id, String first_name, String last_name, String email, String contact, String picturePath,
                         String street_address, String min_order, String start_date, String daysOfWeek, String picture, String opening_from,
                         String opening_to, String description, String city, String country,
                         String state, String delivery_status, String delivery_miles);

    void getCountryList();

    void onDestroy();
}
