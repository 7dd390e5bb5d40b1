/*
 * Sits between the view and the interactor. It forwards view requests to a
 * FoodFavChefInteractorImpl that it creates itself, passing itself as the listener, and relays
 * each listener callback to the view. Every relay checks the view first, so once onDestroy clears
 * it, replies from requests still in flight are dropped.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

import com.talredex.restModels.responseModel.FoodieFavChefModel;

import java.util.List;

public class FoodFavChefPresenterImpl implements FoodFavChefPresenter, FoodFavChefInteractor.OnFoodFavChefFinishedListener {

    private FoodFavChefView foodDishDetailView;
    private FoodFavChefInteractor foodDishDetailInteractor;

    public FoodFavChefPresenterImpl(FoodFavChefView foodDishDetailView) {
        this.foodDishDetailView = foodDishDetailView;
        this.foodDishDetailInteractor = new FoodFavChefInteractorImpl();
    }

    @Override
    public void favUnFavChef(String userid, String chefId) {
        // Passing this makes the interactor's callbacks land in the listener methods below.
        foodDishDetailInteractor.favUnFavChef(userid, chefId, this);
    }

    @Override
    public void getFavChefList(String userid) {

        foodDishDetailInteractor.getFavChefList(userid, this);
    }

    @Override
    public void onDestroy() {
        // Only the view reference is cleared. Requests already enqueued still finish and call back
        // here, where the null checks stop them.
        foodDishDetailView = null;
    }

    @Override
    public void onError(String message) {
        if (foodDishDetailView != null) {
            // A status of "0" on the list load ends up here as the view's failure text.
            foodDishDetailView.responseFailError(message);
        }
    }

    @Override
    public void sendFavChefList(List<FoodieFavChefModel.ResponseBean.DataBean> dataBeanList) {

        if (foodDishDetailView != null) {
            foodDishDetailView.sendFavChefList(dataBeanList);
        }
    }

    @Override
    public void showToastMsg(String msg) {
        if (foodDishDetailView != null) {
            foodDishDetailView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if (foodDishDetailView != null) {
            foodDishDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (foodDishDetailView != null) {
            foodDishDetailView.hideProgress();
        }
    }

    @Override
    public void onFavUnFavSuccess() {
        if (foodDishDetailView != null) {
            foodDishDetailView.onFavUnFavSuccess();
        }
    }
}
