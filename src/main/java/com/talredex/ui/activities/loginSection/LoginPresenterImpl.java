/*
 * Presenter for the login screen that passes normal login, Facebook login and forgot-password
 * requests to a LoginInteractorImpl it creates. It passes itself to the interactor as the
 * completion listener. The interactor reports results through the listener methods below, which
 * pass them on to the view. Each of those relays first checks that loginView is non-null.
 * onDestroy clears the view reference, so any result that arrives after the screen is gone is
 * dropped instead of reaching a dead view.
 */
package com.talredex.ui.activities.loginSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener {
    private LoginInteractor loginInteractor;
    private LoginView loginView;

    /**
     * The view is held until onDestroy; each presenter builds its own interactor here, so requests
     * from different screens do not share one.
     */
    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        loginInteractor = new LoginInteractorImpl();
    }

    @Override
    public void loginUser(String username, String password, String deviceToken, String deviceType, String login_type) {
        if (loginView != null) {
        }
        // Passing this as the listener is what routes the interactor's results back into
        // onSuccess, showProgress, sendLoginDataToHome and the other callbacks below.
        loginInteractor.loginUser(username, password, deviceToken, deviceType, login_type, this);
    }

    @Override
    public void fbLoginFoodieUser(String server_user_type, String fb_access_token, String device_type, String device_token) {
        loginInteractor.fbLoginFoodieUser(server_user_type, fb_access_token, device_type, device_token, this);
    }

    @Override
    public void forgotPassCall(String email) {
        loginInteractor.forgotPassCall(email, this);
    }

    @Override
    public void onDestroy() {
        // After this, every callback below does nothing, because each one checks for a null view
        // before using it.
        loginView = null;

    }

    @Override
    public void onSuccess() {
        if (loginView != null) {
            // Success only triggers navigation; the logged-in user's data reaches the view
            // separately through sendLoginDataToHome or sendFBLoginDataToHome.
            loginView.navigateToHome();

        }

    }

    @Override
    public void onError() {
        if (loginView != null) {
        }
    }

    @Override
    public void showToastMsg(String message) {
        if (loginView != null) {
            loginView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (loginView != null) {
            loginView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (loginView != null) {
            loginView.hideProgress();
        }
    }

    @Override
    public void forgotPassSuccess() {
        if (loginView != null) {
            loginView.forgotPassSuccess();
        }
    }

    @Override
    public void sendLoginDataToHome(LoginModel.ResponseBean.DataBean dataBean) {
        if (loginView != null) {
            loginView.sendLoginDataToHome(dataBean);
        }
    }

    @Override
    public void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginModel) {
        if (loginView != null) {
            loginView.sendFBLoginDataToHome(loginModel);
        }
    }
}
