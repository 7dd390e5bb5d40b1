/*
 * Actions the join-us screen can ask for: post an application, load the page details, and detach
 * on destroy.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

public interface JoinUsPresenter {
    void postJoinUsMsg(String userName, String userEmail, String userPhone, String userTotalExp,
                       String userMsg);
    void onDestroy();
    void getJoinTeamDetail();
}
