/*
 * Declares the model for the update-account screen: a country list request and a profile edit
 * request, each reporting to an OnFoodUpdateAccFinishedListener through progress, message, error
 * and result callbacks.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.UserProfileModel;

public interface FoodieUpdateAccountInt {
    void getCountryList(OnFoodUpdateAccFinishedListener listener);
    /**
     * Country and state are plain strings; the fragment passes a country name here, the activity a
     * country id.
     */
    void editUserProfileData(String userId, String FirstName, String LastName, String Contact, String Email, String streetAdd, String city,
                             String countryName, String stateName, String zipcode,
                             OnFoodUpdateAccFinishedListener listener);


    interface OnFoodUpdateAccFinishedListener {
        void hideProgress();

        void showProgress();

        void onSuccess();

        void showToastMsg(String message);

        void onError();

        void countryResList(CountryListModelNew.ResponseBean.DataBean body);
        void editUserAccResponse(UserProfileModel.ResponseBean.DataBean body);
    }
}
