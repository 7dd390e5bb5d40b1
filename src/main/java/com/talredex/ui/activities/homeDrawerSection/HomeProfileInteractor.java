/*
 * Declares the network operations the home screen's presenter starts, and each one takes the
 * listener that later receives its outcome. The calls return at once. Results come back through
 * OnHomeFinishedListener, which has generic success, error, toast and progress hooks plus one
 * typed method for each kind of reply.
 */
package com.talredex.ui.activities.homeDrawerSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserProfileModel;

import java.util.List;

public interface HomeProfileInteractor {
    void PostViewProfileApi(String user_id, String user_mode, OnHomeFinishedListener onHomeFinishedListener);
    void callLogoutApi(String user_id, String authKey, String authPwd, OnHomeFinishedListener onHomeFinishedListener);
    void fbLoginFoodieUser(String first_name, String last_name, String fb_id, String email, OnHomeFinishedListener onHomeFinishedListener);
    void getUnReadNotification(String user_id, OnHomeFinishedListener onHomeFinishedListener) ;
    /**
     * In the shown implementation, showProgress and hideProgress fire only around logout, and
     * onSuccess fires only for a successful logout.
     */
    interface OnHomeFinishedListener {
        void onSuccess();
        void onError();
        void showToastMsg(String errorMsg);
        void showProgress();
        void hideProgress();
        void sendUnReadNotificationRes(int total, List<UnReadNotificationModel.ResponseBean.DataBean> dataList);
        void sendPostData(ProfileModel.ResponseBean.DataBean data);
        void sendUserProfileData(UserProfileModel.ResponseBean.DataBean data);
        void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean data);
    }
}
