/*
 * Contract for chef sign-up: callSignUpService takes the whole registration form, including role
 * and device token, as positional Strings and reports through OnSignUpFinishedListener, while
 * getCountryList reports through countryResList. SignUpPresenterImpl implements the listener and
 * forwards each callback to its view.
 */
package com.talredex.ui.activities.chefSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

public interface SignUpInteractor {

    interface OnSignUpFinishedListener {
        void showProgress();
        void hideProgress();
        void showToastMsg(String msg);
        void onError();
        void onSuccess();
        /**
         * Carries the server's data together with its message; onSuccess carries no data at all.
         */
        void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String message);
        void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean);
    }

    void callSignUpService(String fristName, String lastName, String email, String password,
                           String confirm_password, String contact, String picture, String street_address,
                           String chef_status, String chef_status_date, String days, String take_pic, String openingtime, String closeingtime,
                           String desc, String city, String country, String state,
                           String day_state, String distance, String pincode, String role,
                           String device_token, OnSignUpFinishedListener listener);

    void getCountryList(OnSignUpFinishedListener listener);
}
