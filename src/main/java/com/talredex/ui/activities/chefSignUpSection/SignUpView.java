/*
 * Callbacks a sign-up screen implements to show toasts, go home, receive sign-up data and the
 * country list, and show or hide progress.
 */
package com.talredex.ui.activities.chefSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

public interface SignUpView {

    public void toastShow(String message);

    public void navigateToHome();

    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean responseSignUpBeen, String message);

    public void countryResList(CountryListModelNew.ResponseBean.DataBean responseSignUpBeen);

    void showProgress();

    void hideProgress();
}
