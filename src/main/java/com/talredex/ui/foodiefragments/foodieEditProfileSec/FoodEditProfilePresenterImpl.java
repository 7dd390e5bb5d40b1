/*
 * Sits between the edit-profile screen and the interactor. Each request is forwarded with this
 * object as the listener, and each callback is passed to the view only while a view is attached.
 * After onDestroy drops the view, replies still arriving from enqueued requests are ignored
 * instead of touching a destroyed screen.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

import com.talredex.restModels.responseModel.UserProfileModel;

public class FoodEditProfilePresenterImpl implements FoodEditProfilePresenter, FoodEditProfileInteractor.OnFoodEditProfileFinishedListener
{
    /**
     * Created in the constructor, so each presenter owns its own interactor and that interactor's
     * request map.
     */
    private FoodEditProfileInteractor foodDishDetailInteractor;
    private FoodEditProfileView foodDishDetailView;

    public FoodEditProfilePresenterImpl(FoodEditProfileView foodDishDetailView)
    {
        this.foodDishDetailView = foodDishDetailView;
        this.foodDishDetailInteractor = new FoodEditProfileInteractorImpl();
    }


    @Override
    public void getUserProfileData(String userId) {
        foodDishDetailInteractor.getUserProfileData(userId, this);
    }

    @Override
    public void addReferer(String userID, String email) {
        foodDishDetailInteractor.addReferer(userID, email, this);
    }

    @Override
    public void callChangePassApi(int userId, String oldPass, String newPass, String confirmPass) {
        foodDishDetailInteractor.callChangePassApi(userId, oldPass, newPass, confirmPass, this);
    }



    @Override
    public void onDestroy()
    {
        // Requests already enqueued are not cancelled; their callbacks simply find the view null.
        foodDishDetailView = null;
    }


    /**
     * Left empty, so errors reach the user only through the showToastMsg calls the interactor
     * makes. Input rejected before any request is sent produces no visible callback.
     */
    @Override
    public void onError()
    {
    }

    @Override
    public void showToastMsg(String msg)
    {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.toastShow(msg);
        }
    }

    @Override
    public void showProgress()
    {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress()
    {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.hideProgress();
        }
    }

    @Override
    public void onAddRefererSuccess() {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.onAddRefererSuccess();
        }
    }

    @Override
    public void responseChangePass(String msg) {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.responseChangePass(msg);

        }
    }

    @Override
    public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean dataBean) {
        if (foodDishDetailView != null)
        {
            foodDishDetailView.sendUserProfileData(dataBean);

        }
    }


}
