/*
 * Connects the account-update view to FoodieUpdateAccountIntImpl and passes each request straight
 * through with itself as the listener. Results come back through the listener methods, which
 * forward them to the view only while a view is still attached. onDestroy detaches the view, so
 * callbacks that finish later are dropped.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.UserProfileModel;

/**
 * The presenter is also the listener it passes to the model, so each async result comes back here
 * before reaching the view.
 */
public class FoodieUpdateAccountPresenterImpl implements FoodieUpdateAccountPresenter, FoodieUpdateAccountInt.OnFoodUpdateAccFinishedListener {

    private FoodieUpdateAccountView updateAccountView;
    private FoodieUpdateAccountInt updateAccountInt;


    public FoodieUpdateAccountPresenterImpl(FoodieUpdateAccountView updateAccountView) {
        this.updateAccountView = updateAccountView;
        // The model is created here rather than injected, so each presenter has its own model
        // instance.
        this.updateAccountInt = new FoodieUpdateAccountIntImpl();
    }


    @Override
    public void editUserProfileData(String userId, String fName, String LName, String phone, String address2, String address, String city, String country, String state, String zipCode) {
        updateAccountInt.editUserProfileData(userId, fName, LName, phone,address2,address,city,country,state,zipCode,this);
    }

    @Override
    public void getCountryList() {
        updateAccountInt.getCountryList(this);
    }

    /**
     * Clearing the view makes every forwarding method below a no-op for requests that are still in
     * flight.
     */
    @Override
    public void onDestroy() {
        this.updateAccountView = null;
    }

    /**
     * onSuccess leads to the view's navigateToHome, which runs after updateAccResponse has
     * delivered the new data.
     */
    @Override
    public void onSuccess() {
        if (updateAccountView != null) {
            updateAccountView.navigateToHome();
        }
    }

    /**
     * Nothing is forwarded here; any user-facing message reaches the view separately through
     * showToastMsg.
     */
    @Override
    public void onError() {
    }

    @Override
    public void showToastMsg(String message) {
        if(updateAccountView!=null){
            updateAccountView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (updateAccountView != null) {
            updateAccountView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (updateAccountView != null) {
            updateAccountView.hideProgress();
        }
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean list) {
        if(updateAccountView!=null){
            updateAccountView.countryResList(list);
        }
    }

    @Override
    public void editUserAccResponse(UserProfileModel.ResponseBean.DataBean list) {
        if(updateAccountView!=null){
            updateAccountView.updateAccResponse(list);
        }

    }


}
