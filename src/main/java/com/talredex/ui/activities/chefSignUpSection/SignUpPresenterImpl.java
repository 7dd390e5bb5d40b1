/*
 * Connects the chef sign-up view to the interactor: view requests go to a SignUpInteractorImpl
 * built in the constructor, with this presenter passed as the listener, and each listener callback
 * is forwarded to the view when one is set. No state is kept besides the two references, so calls
 * may arrive in any order; a sign-up result can reach the view through signUpResponse, and
 * onSuccess sends it to the home screen.
 */
package com.talredex.ui.activities.chefSignUpSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;

/**
 * Hands the sign-up and country requests to a SignUpInteractorImpl, passing itself as the listener,
 * and relays the callbacks to the view.
 */
public class SignUpPresenterImpl implements SignUpPresenter, SignUpInteractor.OnSignUpFinishedListener {
    private SignUpView signUpView;
    private SignUpInteractor signUpInteractor;

    /**
     * The interactor is created here rather than passed in, so every presenter gets its own.
     */
    public SignUpPresenterImpl(SignUpView signUpView) {
        this.signUpView = signUpView;
        signUpInteractor = new SignUpInteractorImpl();
    }

    @Override
    public void getCountryList() {
        signUpInteractor.getCountryList(this);
    }

    @Override
    public void signUpServiceData(String fname, String lname, String email, String password, String conPass, String contact,
                                  String avatar, String streetAdd, String minOrder, String sDate, String dayOfWeek, String foodPic,
                                  String openFrom, String openTo, String about, String city, String country, String state,
                                  String delStatus, String delMiles, String pinCode, String role, String deviceToken) {
        // Arguments pass by position and the names differ: minOrder fills chef_status, sDate
        // chef_status_date, dayOfWeek days, foodPic take_pic, delStatus day_state and delMiles
        // distance. All are Strings, so reordering either signature would still compile and shift
        // the values.
        signUpInteractor.callSignUpService(fname, lname, email, password, conPass, contact, avatar, streetAdd,
                minOrder, sDate, dayOfWeek, foodPic, openFrom, openTo, about, city, country, state,
                delStatus, delMiles, pinCode, role, deviceToken, this);
    }

    @Override
    public void showProgress() {
        // Each callback checks the view for null, so a presenter built with a null view drops the
        // callback instead of throwing.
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
    public void showToastMsg(String msg) {
        if (signUpView != null) {
            signUpView.toastShow(msg);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {
        if (signUpView != null) {
            signUpView.navigateToHome();
        }
    }

    @Override
    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String message) {
        if (signUpView != null) {
            signUpView.signUpResponse(dataBean, message);
        }
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean) {
        if (signUpView != null) {
            signUpView.countryResList(dataBean);
        }
    }
}
