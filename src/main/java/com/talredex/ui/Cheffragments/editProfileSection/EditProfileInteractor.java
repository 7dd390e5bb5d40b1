/*
 * Contract for the chef edit-profile work: the caller hands over every profile field as a String
 * together with a listener, and the implementation reports back only through that listener. The
 * listener gets progress show and hide calls, toast text, the updated user on success or a bare
 * error signal, and the country list after getCountryList is called.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;

public interface EditProfileInteractor {

    interface OnEditProfileFinishedListener {
        void onSuccess(EditProfileModel.ResponseBean.DataBean user);
        void onError();
        void showToastMsg(String msg);
        void showProgress();
        void hideProgress();
        void countryResList(CountryListModelNew.ResponseBean.DataBean data);
    }

    void editProfileData(String user_id, String first_name, String last_name, String email, String contact, String picturePath,
                         String street_address, String min_order, String start_date, String daysOfWeek, String picture, String opening_from,
                         String opening_to, String description, String city, String country,
                         String state, String delivery_status, String delivery_miles, OnEditProfileFinishedListener listener);

    void getCountryList(OnEditProfileFinishedListener listener);
}
