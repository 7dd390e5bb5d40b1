/*
 * Callbacks the presenter uses to push the account-update results, error messages and progress
 * state into the screen.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.UserProfileModel;

public interface FoodieUpdateAccountView {
    void updateAccResponse(UserProfileModel.ResponseBean.DataBean list);
    void countryResList(CountryListModelNew.ResponseBean.DataBean list);
    void navigateToHome();
    void toastShow(String msg);
    void showProgress();
    void hideProgress();
}
