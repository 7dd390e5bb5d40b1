/*
 * Callbacks the join-us presenter uses to update the screen with messages, progress, the page
 * details and a success reset.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

import com.talredex.restModels.responseModel.JoinOurTeamModel;

public interface JoinUsView {
    void toastShow(String msg);
    void navigateToHome();
    void showProgress();
    void hideProgress();
    void sendJoinUsDetail(JoinOurTeamModel.ResponseBean.DataBean list);
}
