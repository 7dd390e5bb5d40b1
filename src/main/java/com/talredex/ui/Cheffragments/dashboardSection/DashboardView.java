/*
 * Lists the callbacks the dashboard presenter uses to show toasts and progress, and to hand over
 * profile data and the delivery status.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;

public interface DashboardView {

	void toastShow(String msg);

	void showProgress();

	void hideProgress();

	public void sendPostToHome(ProfileModel.ResponseBean.DataBean profileModel);

	public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean userProfile);

	public void responseActiveStatus(String delStatus);

}
