/*
 * Contract for the edit-profile data layer, in which every request method takes the listener that
 * will receive its outcome. The caller gets progress, error, toast and result callbacks back
 * through OnFoodEditProfileFinishedListener rather than through return values.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

import com.talredex.restModels.responseModel.UserProfileModel;

public interface FoodEditProfileInteractor
{
    void getUserProfileData(String userId, OnFoodEditProfileFinishedListener listener);

    void addReferer(String userId, String referEmail, OnFoodEditProfileFinishedListener listener);

    void callChangePassApi(int userID, String oldPass, String newPass, String confirmPass, OnFoodEditProfileFinishedListener onLoginFinishedListener);



    /**
     * One request can fire several of these in turn, for example hideProgress, then showToastMsg,
     * then onError.
     */
    interface OnFoodEditProfileFinishedListener
    {
        void showProgress();

        void hideProgress();

        void onError();

        void showToastMsg(String message);

        void sendUserProfileData(UserProfileModel.ResponseBean.DataBean dataBean);

        void onAddRefererSuccess();

        void responseChangePass(String message);
    }
}
