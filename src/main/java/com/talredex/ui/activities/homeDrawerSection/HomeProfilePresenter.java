/*
 * Actions the home screen asks for: profile, logout, fb login and unread-notification fetches,
 * plus onDestroy to detach the screen.
 */
package com.talredex.ui.activities.homeDrawerSection;

public interface HomeProfilePresenter {
    void callPostApi(String user_id, String user_mode);
    void callLogoutApi(String user_id, String authKey, String authPwd);
    void onDestroy();
    void fbLoginFoodieUser(String first_name, String last_name, String fb_id, String email);
    void getUnReadNotification(String user_id);
}
