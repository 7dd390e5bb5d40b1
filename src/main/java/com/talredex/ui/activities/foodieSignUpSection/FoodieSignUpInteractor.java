/*
 * Contract for foodie sign-up: a shorter form than the chef one (name, email, passwords, country
 * code, address, zip code, role and device token) sent with a listener. Results come back only
 * through the listener, as progress, toast, success or error calls, the sign-up data with its
 * message, or the country list.
 */
package com.talredex.ui.activities.foodieSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

public interface FoodieSignUpInteractor {

    interface OnFoodSignUpFinishedListener {
        void onSuccess();
        void onError();
        void showToastMsg(String msg);
        void showProgress();
        void hideProgress();
        void countryResList(CountryListModelNew.ResponseBean.DataBean resCountry);
        void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String message);
    }

    void foodSignUpServiceData(String fName, String lName, String email, String pass, String conPass, String CountryCode,
                               String streetAdd, String city, String country, String state, String zipCode, String role,
                               String deviceToken, OnFoodSignUpFinishedListener listener);

    void getCountryList(OnFoodSignUpFinishedListener listener);
}
