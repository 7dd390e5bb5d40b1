/*
 * Contract for the join-us model: posting an application and loading the page's description. Each
 * operation reports back asynchronously through OnJoinUsFinishedListener.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

import com.talredex.restModels.responseModel.JoinOurTeamModel;

public interface JoinUsInterface {
    /**
     * Receives progress, message, success or error, and detail callbacks from the model. The
     * detail data arrives only through sendJoinUsDetail.
     */
    interface OnJoinUsFinishedListener {
        void showProgress();
        void hideProgress();
        void showToastMsg(String msg);
        void onSuccess();
        void onError();
        void sendJoinUsDetail(JoinOurTeamModel.ResponseBean.DataBean list);
    }

     void postJoinUsMsg(String userName, String userEmail, String userPhone, String userTotalExp,
                                  String userMsg, OnJoinUsFinishedListener listener);

     void getJoinTeamDetail(OnJoinUsFinishedListener listener);
}
