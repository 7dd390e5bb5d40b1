/*
 * Presenter for the chef profile screen: it forwards delivery-status, favourite, password-change
 * and profile-fetch requests to an interactor it creates itself, passing itself as the listener.
 * The interactor reports back through the listener methods, and each one passes the result to the
 * view only while a view is attached. onDestroy detaches the view, so results that arrive after
 * the screen is gone are dropped rather than touching dead widgets. A successful result leads to
 * navigateToHome on the view.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

import com.talredex.restModels.responseModel.ProfileModel;

public class MyProfilePresenterImpl implements MyProfilePresenter,MyProfileInteractor.OnMyProfileFinishedListener {

    private MyProfileView myProfileView;
    private MyProfileInteractor myProfileInteractor;

    public MyProfilePresenterImpl(MyProfileView myProfileView) {
        this.myProfileView = myProfileView;
        // Each presenter builds its own interactor, so the view never talks to the network layer
        // directly.
        this.myProfileInteractor = new MyProfileInteractorImpl();
    }


    @Override
    public void callChefDeliveryStatus(String chefId, String chefStatus) {
        // Passing this as the listener is what routes the interactor's progress, toast and result
        // callbacks back through the null-checked methods below.
        myProfileInteractor.callChefDeliveryStatus(chefId,chefStatus,this);
    }


    @Override
    public void favUnFavDish(String userId, String dishId) {
        myProfileInteractor.favUnFavDish(userId, dishId, this);
    }
    @Override
    public void callChangePassApi(int userId, String oldPass, String newPass, String confPass) {
        myProfileInteractor.callChangePassApi(userId,oldPass,newPass,confPass,this);
    }
    @Override
    public void PostViewProfileApi(String userId) {
        myProfileInteractor.PostViewProfileApi(userId,this);
    }
    @Override
    public void onDestroy() {
        // After this, every listener callback below sees a null view and does nothing, including
        // callbacks from calls still in flight.
        myProfileView = null;
    }

    @Override
    public void onSuccess() {
        if (myProfileView != null){
            myProfileView.navigateToHome();
        }
    }

    @Override
    public void onError() {
        if (myProfileView != null){

        }
    }

    @Override
    public void showToastMsg(String message) {
        if (myProfileView != null){
            myProfileView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (myProfileView != null){
            myProfileView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (myProfileView != null){
            myProfileView.hideProgress();
        }
    }

    @Override
    public void responseChangePass(String response) {
        if (myProfileView != null){
            myProfileView.responseChangePass(response);
        }
    }

    @Override
    public void sendPostData(ProfileModel.ResponseBean.DataBean bean) {
        if (myProfileView != null){
            myProfileView.sendPostData(bean);
        }
    }
}
