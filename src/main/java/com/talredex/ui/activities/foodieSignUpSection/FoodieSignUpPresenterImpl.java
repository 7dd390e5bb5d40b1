/*
 * Sits between the sign-up screen and the interactor. It forwards the view's requests to a
 * FoodieSignUpInteractorImpl, passing itself as the listener, and relays each callback to the
 * view. Every relay checks that the view is still attached, so after onDestroy any late network
 * result is dropped.
 */
package com.talredex.ui.activities.foodieSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

public class FoodieSignUpPresenterImpl implements FoodieSignUpPresenter , FoodieSignUpInteractor.OnFoodSignUpFinishedListener {
    private FoodieSignUpView signUpView;
    private FoodieSignUpInteractor signUpInteractor;

    public FoodieSignUpPresenterImpl(FoodieSignUpView signUpView) {
        this.signUpView = signUpView;
        // The interactor is created here, so each presenter owns one.
        this.signUpInteractor = new FoodieSignUpInteractorImpl();

    }
    @Override
    public void foodSignUpServiceData(String fName, String lName, String email, String pass, String conPass, String CountryCode, String streetAdd, String city, String country, String state, String zipCode, String role , String deviceToken) {
        signUpInteractor.foodSignUpServiceData(fName,lName,email,pass,conPass,CountryCode,streetAdd,city,country,state,zipCode,role,deviceToken,this);
    }

    @Override
    public void getCountryList() {
        signUpInteractor.getCountryList(this);
    }

    @Override
    public void onDestroy() {
        // After this, every callback becomes a no-op.
        signUpView = null;
    }

    @Override
    public void onSuccess() {
        if (signUpView != null) {
            signUpView.navigateToHome();
        }
    }

    /**
     * Errors have no effect on the view here. Users see failures only through the interactor's
     * toasts.
     */
    @Override
    public void onError() {

    }

    @Override
    public void showToastMsg(String msg) {
        if (signUpView != null) {
            signUpView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if (signUpView != null) {
            signUpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (signUpView != null) {
            signUpView.hideProgress();
        }
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean resCountry) {
        if(signUpView != null){
            signUpView.countryResList(resCountry);
        }
    }

    @Override
    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String message) {
        if(signUpView != null){
            signUpView.signUpResponse(dataBean,message);
        }
    }
}
