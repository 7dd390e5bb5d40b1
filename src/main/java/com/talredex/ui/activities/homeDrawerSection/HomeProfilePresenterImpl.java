/*
 * Sits between HomeProfileView and HomeProfileInteractorImpl. Each action method forwards to the
 * interactor with the presenter itself as the listener, and each listener method forwards the
 * result to the view. Every forward to the view is guarded by a null check, because onDestroy
 * clears the view while requests may still be in flight.
 */
package com.talredex.ui.activities.homeDrawerSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserProfileModel;

import java.util.List;

public class HomeProfilePresenterImpl implements HomeProfilePresenter,  HomeProfileInteractor.OnHomeFinishedListener{
    private HomeProfileView dashboardView;
    private HomeProfileInteractor dashboardInteractor;

    public HomeProfilePresenterImpl(HomeProfileView dashboardView) {
        this.dashboardView = dashboardView;
        // Each presenter creates its own interactor, so the interactor's request maps are never
        // shared between presenters.
        this.dashboardInteractor = new HomeProfileInteractorImpl();
    }

    @Override
    public void callPostApi(String user_id, String user_mode) {
        dashboardInteractor.PostViewProfileApi(user_id, user_mode, this);
    }

    @Override
    public void callLogoutApi(String user_id, String authKey, String authPwd) {
        dashboardInteractor.callLogoutApi(user_id, authKey, authPwd, this);
    }

    @Override
    public void fbLoginFoodieUser(String first_name, String last_name, String fb_id, String email) {
        dashboardInteractor.fbLoginFoodieUser(first_name, last_name, fb_id, email, this);
    }

    @Override
    public void onDestroy() {
        // After this, results from requests still pending are dropped silently. The view cannot be
        // re-attached, since it is set only in the constructor.
        dashboardView = null;
    }


    @Override
    public void onSuccess() {
        if(dashboardView!=null){
            // onSuccess is fired only by a successful logout, so it maps straight to the
            // post-logout navigation.
            dashboardView.navigateToHomeAfterLogout();
        }
    }

    @Override
    public void onError() {
        if(dashboardView!=null){
        }
    }

    @Override
    public void showToastMsg(String errorMsg) {
        if(dashboardView!=null){
            // Toasts come either from the server's logout message or from the generic
            // connect-failure text.
            dashboardView.toastShow(errorMsg);
        }
    }

    @Override
    public void showProgress() {
        if(dashboardView!=null){
            dashboardView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if(dashboardView!=null){
            dashboardView.hideProgress();
        }
    }

    @Override
    public void getUnReadNotification(String user_id) {
        dashboardInteractor.getUnReadNotification(user_id,this);
    }

    @Override
    public void sendUnReadNotificationRes(int total, List<UnReadNotificationModel.ResponseBean.DataBean> dataList) {
        if(dashboardView!=null){
            dashboardView.sendUnReadNotificationRes(total,dataList);
        }
    }

    @Override
    public void sendPostData(ProfileModel.ResponseBean.DataBean data) {
        if(dashboardView!=null){
            // Profile data for any mode other than "user" is passed on under the view's
            // sendPostToHome name.
            dashboardView.sendPostToHome(data);
        }
    }

    @Override
    public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean data) {
        if(dashboardView!=null){
            dashboardView.sendUserProfileData(data);
        }
    }

    @Override
    public void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginDetail) {
        if(dashboardView!=null){
            dashboardView.sendFBLoginDataToHome(loginDetail);
        }
    }
}
