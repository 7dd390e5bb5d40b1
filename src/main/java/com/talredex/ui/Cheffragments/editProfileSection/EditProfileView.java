/*
 * Screen-side callbacks the edit-profile presenter uses to toggle loading, show a message, hand
 * over the saved profile and deliver the country list.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;

public interface EditProfileView {

    void showProgress();

    void hideProgress();

    void toastShow(String msg);

    void navigateToHome(EditProfileModel.ResponseBean.DataBean data);

    void countryResList(CountryListModelNew.ResponseBean.DataBean data);


}
