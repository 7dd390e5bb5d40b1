/*
 * Sits between the view and the interactor. Each request is passed to a
 * ChefDetailProfileInteractorImpl with this presenter as the listener. Each callback from the
 * interactor reaches the view only while the view reference is set, and onDestroy clears that
 * reference.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

import com.talredex.restModels.responseModel.ProfileModel;

public class ChefDetailProfilePresenterImpl implements ChefDetailProfilePresenter, ChefDetailProfileInteractor.OnChefProfileFinishedListener {
    private ChefDetailProfileView chefDetailProfileView;
    private ChefDetailProfileInteractor chefDetailProfileInteractor;

    /**
     * Each presenter creates and owns its own interactor, so the interactor's shared request map
     * is never shared across screens.
     */
    public ChefDetailProfilePresenterImpl(ChefDetailProfileView chefDetailProfileView) {
        this.chefDetailProfileView = chefDetailProfileView;
        chefDetailProfileInteractor = new ChefDetailProfileInteractorImpl();
    }

    @Override
    public void favUnFavChef(String u_id, String chef_id) {
        // Passes itself as the listener, so the interactor's callbacks come back to this object.
        chefDetailProfileInteractor.favUnFavChef(u_id,chef_id,this);
    }

    @Override
    public void favUnFavDish(String u_id, String dishId) {
        chefDetailProfileInteractor.favUnFavDish(u_id,dishId,this);
    }

    @Override
    public void getChefProfileData(String chef_id) {
        chefDetailProfileInteractor.getChefProfileData(chef_id,this);
    }

    @Override
    public void onDestroy() {
        // Once this is cleared, callbacks that come after the screen is destroyed are dropped by
        // the null checks below.
        chefDetailProfileView = null;
    }


    @Override
    public void onError() {
        if (chefDetailProfileView != null) {

        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void showToastMsg(String msg) {
        // Every relay checks for null, because an enqueued request can finish after onDestroy.
        if (chefDetailProfileView != null) {
            chefDetailProfileView.toastShow(msg);
        }
    }


    @Override
    public void showProgress() {
        if (chefDetailProfileView != null) {
            chefDetailProfileView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (chefDetailProfileView != null) {
            chefDetailProfileView.hideProgress();
        }
    }

    @Override
    public void sendPostData(ProfileModel.ResponseBean.DataBean dataBean) {
        if (chefDetailProfileView != null) {
            chefDetailProfileView.sendPostToHome(dataBean);
        }

    }

    @Override
    public void responseFavUnFavChef() {
        if (chefDetailProfileView != null) {
            chefDetailProfileView.responseFavUnFavChef();
        }
    }

}
