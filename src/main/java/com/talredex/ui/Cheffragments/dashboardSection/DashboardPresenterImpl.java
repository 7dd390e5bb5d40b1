/*
 * Connects the chef dashboard screen to its network layer. View requests go to a
 * DashboardInteractorImpl created in the constructor, and this presenter is passed along as the
 * listener for each call. The interactor's callbacks are relayed to the view only while one is
 * attached. Because onDestroy clears the view, a response that arrives later is dropped rather
 * than touching a destroyed screen.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;

public class DashboardPresenterImpl implements DashboardPresenter,
		DashboardInteractor.OnDashboardFinishedListener {

	private DashboardView dashboardView;
	private DashboardInteractor dashboardInteractor;

	/**
	 * The view is held until onDestroy, and each presenter owns its own interactor instance.
	 */
	public DashboardPresenterImpl(DashboardView dashboardView) {
		this.dashboardView = dashboardView;
		dashboardInteractor = new DashboardInteractorImpl();
	}

	@Override
	public void callChefDeliveryStatus(String user_id, String delivery_status) {
		// Passes this presenter so the interactor can report progress, toasts and the new status
		// through responseActiveStatus.
		dashboardInteractor.callChefDeliveryStatus(user_id,delivery_status,this);
	}

	@Override
	public void callPostApi(String user_id, String fname) {
		dashboardInteractor.PostViewProfileApi(user_id, fname,this);
	}

	@Override
	public void onDestroy() {
		// Every callback below null-checks the view, so clearing it here is all that is needed to
		// ignore late responses.
		dashboardView = null;
	}

	@Override
	public void onSuccess() {

		if (dashboardView != null) {

		}
	}

	@Override
	public void onError() {

		if (dashboardView != null) {

		}
	}

	@Override
	public void showToastMsg(String msg) {
		if (dashboardView != null) {
			dashboardView.toastShow(msg);
		}
	}

	@Override
	public void showProgress() {
		if (dashboardView != null) {
			dashboardView.showProgress();
		}
	}

	@Override
	public void hideProgress() {
		if (dashboardView != null) {
			dashboardView.hideProgress();
		}
	}

	@Override
	public void sendPostData(
			ProfileModel.ResponseBean.DataBean profileResModel) {

		if (dashboardView != null) {
			dashboardView.sendPostToHome(profileResModel);
		}
	}


	@Override
	public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean dataBean) {
		if(dashboardView != null){
			dashboardView.sendUserProfileData(dataBean);
		}
	}

	@Override
	public void responseActiveStatus(String delivery_status) {
		if(dashboardView != null){
			dashboardView.responseActiveStatus(delivery_status);
		}
	}
}
