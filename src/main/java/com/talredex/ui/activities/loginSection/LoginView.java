/*
 * Callbacks a login screen implements so the presenter can show messages and progress, open home,
 * pass normal or Facebook login data, and confirm password reset.
 */
package com.talredex.ui.activities.loginSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;

public interface LoginView {
    void toastShow(String message);

    void showProgress();

    void hideProgress();

    void navigateToHome();

    void sendLoginDataToHome(LoginModel.ResponseBean.DataBean message);
    void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginModel);

    void forgotPassSuccess();
}
