/*
 * Declares the two server calls behind the dashboard, the profile fetch and the chef delivery
 * status update, and the listener through which their results, errors, progress and messages come
 * back.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;

public interface DashboardInteractor {
        void PostViewProfileApi(String userId, String userType, OnDashboardFinishedListener
                listener);
        void callChefDeliveryStatus(String userId, String deliveryStatus, OnDashboardFinishedListener
                listener);

       interface OnDashboardFinishedListener {
            //message to server fails
            void onError();
            void showProgress();
            void hideProgress();
            void showToastMsg(String msg);
            void onSuccess();
            /**
             * sendPostData carries profiles for non-User types; sendUserProfileData carries User
             * profiles.
             */
            void sendPostData(ProfileModel.ResponseBean.DataBean data);
            void sendUserProfileData(UserProfileModel.ResponseBean.DataBean data);
            void responseActiveStatus(String status);


        }
}
