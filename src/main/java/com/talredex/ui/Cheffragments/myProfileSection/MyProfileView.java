/*
 * Callbacks the profile screen implements so the presenter can show progress, messages, the
 * password-change result and loaded profile data.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

import com.talredex.restModels.responseModel.ProfileModel;

public interface MyProfileView {

    void navigateToHome();

    void showProgress();

    void hideProgress();

    void toastShow(String message);

    void responseChangePass(String message);

    void sendPostData(ProfileModel.ResponseBean.DataBean dataBean);

}
