/*
 * The callbacks the presenter uses to drive the sign-up screen: progress, toasts, the country
 * list, the sign-up result and navigation.
 */
package com.talredex.ui.activities.foodieSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

public interface FoodieSignUpView {
    void showProgress();

    void hideProgress();

    void navigateToHome();

    void toastShow(String Message);

    void countryResList(CountryListModelNew.ResponseBean.DataBean  resCountryBean);

    void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean DataBean,String s);
}
