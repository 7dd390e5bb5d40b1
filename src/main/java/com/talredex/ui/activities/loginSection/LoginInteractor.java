/*
 * Defines the login back-end work: each operation takes its inputs plus an
 * OnLoginFinishedListener, and it reports progress, messages, errors and returned user data back
 * through that listener.
 */
package com.talredex.ui.activities.loginSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;

public interface LoginInteractor {

    interface OnLoginFinishedListener {
        void forgotPassSuccess();
        void showProgress();
        void hideProgress();
        void onSuccess();
        void onError();
        void showToastMsg(String msg);
        void sendLoginDataToHome(LoginModel.ResponseBean.DataBean loginDataModel);
        void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginDataModel);
    }

    /**
     * firebaseID is sent to the server as the device token.
     */
    void loginUser(String t_email, String t_pass, String role, String def_curr, String firebaseID, OnLoginFinishedListener listener);
    void fbLoginFoodieUser(String firstName, String lastName, String fbId,String email, OnLoginFinishedListener listener);
    void forgotPassCall(String forgotEmail, OnLoginFinishedListener listener);
}
