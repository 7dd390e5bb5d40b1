/*
 * Lists the presenter operations the login screen calls; each takes the matching interactor
 * method's inputs without the listener.
 */
package com.talredex.ui.activities.loginSection;

public interface LoginPresenter {
    void onDestroy();
    void loginUser(String username, String password, String role, String def_curr, String firebaseID);
    void fbLoginFoodieUser(String firstName, String lastName, String fbId,String email);
    void forgotPassCall(String forgotEmail);
}
