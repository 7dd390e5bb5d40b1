/*
 * Screen-side callbacks the edit-profile presenter forwards to: loader control, toast text,
 * referral success, the change-password reply and the loaded profile.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

import com.talredex.restModels.responseModel.UserProfileModel;

public interface FoodEditProfileView
{
    void showProgress();

    void hideProgress();

    void toastShow(String message);

    void onAddRefererSuccess();

    void responseChangePass(String message);

    void sendUserProfileData(UserProfileModel.ResponseBean.DataBean dataBean);
}
