/*
 * Mediates between an EditProfileView and EditProfileInteractorImpl: view requests are forwarded
 * to the interactor with this presenter as the listener, and interactor callbacks are passed back
 * to the view. onDestroy clears the view reference, and each callback that reaches the view checks
 * it for null first, so results arriving after the view is gone are dropped.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;

public class EditProfilePresenterImpl implements EditProfilePresenter, EditProfileInteractor.OnEditProfileFinishedListener {

    private EditProfileView signUpView;
    private EditProfileInteractor signUpInteractor;

    public EditProfilePresenterImpl(EditProfileView signUpView) {
        this.signUpView = signUpView;
        // Each presenter owns its own interactor instance.
        signUpInteractor = new EditProfileInteractorImpl();
    }

    @Override
    public void editProfileData(String user_id, String first_name, String last_name, String email, String contact, String picturePath,
                                String street_address, String min_order, String start_date, String daysOfWeek, String picture, String opening_from,
                                String opening_to, String description, String city, String country,
                                String state, String delivery_status, String delivery_miles) {

        EditProfileView tempSignUpView = signUpView;
        // Passing this makes the presenter receive every progress, toast and result callback for
        // this request.
        signUpInteractor.editProfileData(user_id, first_name, last_name, email, contact, picturePath,
                street_address, min_order, start_date, daysOfWeek, picture, opening_from,
                opening_to, description, city, country,
                state, delivery_status, delivery_miles, this);
    }

    @Override
    public void getCountryList() {
        EditProfileView tempSignUpView = signUpView;
        signUpInteractor.getCountryList(this);
    }

    @Override
    public void onDestroy() {
        // Requests already enqueued still complete; their callbacks then find no view and do
        // nothing.
        signUpView = null;

    }


    @Override
    public void onSuccess(EditProfileModel.ResponseBean.DataBean user) {
        if (signUpView != null)
            signUpView.navigateToHome(user);

    }

    @Override
    public void onError() {
        EditProfileView tempSignUpView = signUpView;
    }

    @Override
    public void showToastMsg(String msg) {
        EditProfileView tempSignUpView = signUpView;
        if (tempSignUpView != null)
            tempSignUpView.toastShow(msg);
    }

    @Override
    public void showProgress() {
        EditProfileView tempSignUpView = signUpView;
        if (tempSignUpView != null)
            tempSignUpView.showProgress();
    }

    @Override
    public void hideProgress() {
        EditProfileView tempSignUpView = signUpView;
        if (tempSignUpView != null)
            tempSignUpView.hideProgress();
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean data) {
        if (signUpView != null)
            signUpView.countryResList(data);
    }
}
