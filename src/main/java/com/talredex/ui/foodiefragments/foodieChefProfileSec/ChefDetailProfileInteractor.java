/*
 * Contract for the chef profile screen's three network operations. Each operation takes a listener
 * that gets progress, toast, error and result callbacks when its request completes.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

import com.talredex.restModels.responseModel.ProfileModel;

public interface ChefDetailProfileInteractor {
    /**
     * ChefDetailProfilePresenterImpl implements this, and ChefDetailProfileInteractorImpl calls it
     * from its Retrofit callbacks.
     */
    public interface OnChefProfileFinishedListener {
        void showProgress();

        void hideProgress();

        void showToastMsg(String msg);

        void onError();

        void onSuccess();

        void sendPostData(ProfileModel.ResponseBean.DataBean dataBean);

        void responseFavUnFavChef();
    }

    void favUnFavChef(String u_id, String chef_id, OnChefProfileFinishedListener listener);

    void favUnFavDish(String u_id, String dishId, OnChefProfileFinishedListener listener);

    void getChefProfileData(String chef_id, OnChefProfileFinishedListener listener);
}
