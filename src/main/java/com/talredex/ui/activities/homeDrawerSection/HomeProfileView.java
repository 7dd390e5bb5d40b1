/*
 * Screen-side operations the presenter drives: showing progress and toasts, navigating after
 * logout, and receiving each parsed reply. The presenter calls them only while the view is
 * attached, and only from the interactor's request callbacks.
 */
package com.talredex.ui.activities.homeDrawerSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserProfileModel;

import java.util.List;

public interface HomeProfileView {
    void navigateToHomeAfterLogout();
    void showProgress();
    void hideProgress();
    void sendUnReadNotificationRes(int total, List<UnReadNotificationModel.ResponseBean.DataBean> dataList);
    void toastShow(String errorMsg);
    void sendPostToHome(ProfileModel.ResponseBean.DataBean data);
    void sendUserProfileData(UserProfileModel.ResponseBean.DataBean data);
    void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginDetail);
}
