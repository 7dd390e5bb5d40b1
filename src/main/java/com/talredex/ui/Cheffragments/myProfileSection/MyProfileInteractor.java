/*
 * Contract for the profile screen's network layer: four requests, each reporting through a
 * listener for progress, toast text, success, error and the loaded profile data.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

import com.talredex.restModels.responseModel.ProfileModel;

public interface MyProfileInteractor {

    /**
     * The implementation calls these back with the outcome of each enqueued request.
     */
    interface OnMyProfileFinishedListener {

        void showToastMsg(String msg);

        void responseChangePass(String message);

        void onError();

        void onSuccess();

        void showProgress();

        void hideProgress();

        void sendPostData(ProfileModel.ResponseBean.DataBean data);

    }

    void callChangePassApi(int userId, String oldPass, String newPass, String confPass, OnMyProfileFinishedListener listioner);

    void favUnFavDish(String chefId, String dishId, OnMyProfileFinishedListener listioner);

    void callChefDeliveryStatus(String userId, String status, OnMyProfileFinishedListener listioner);

    void PostViewProfileApi(String id, OnMyProfileFinishedListener listioner);

}
