/*
 * Connects JoinUsView to JoinUsInterfaceImpl, passing itself as the listener on each request.
 * Results are forwarded to the view only while it is attached, and onDestroy detaches it so
 * replies that arrive later are dropped.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

import com.talredex.restModels.responseModel.JoinOurTeamModel;

public class JoinUsPresenterImpl implements JoinUsPresenter , JoinUsInterface.OnJoinUsFinishedListener{
    private JoinUsView joinUsView;
    private JoinUsInterface joinUsInterface;

    public JoinUsPresenterImpl(JoinUsView joinUsView) {
        this.joinUsView = joinUsView;
        this.joinUsInterface = new JoinUsInterfaceImpl();
    }

    @Override
    public void postJoinUsMsg(String userName, String userEmail, String userPhone, String userTotalExp, String userMsg) {
        joinUsInterface.postJoinUsMsg(userName,userEmail,userPhone,userTotalExp,userMsg,this);
    }

    @Override
    public void onDestroy() {
        // Once this is cleared, every forwarding method below becomes a no-op for requests that
        // are still running.
        this.joinUsView = null;
    }

    @Override
    public void getJoinTeamDetail() {
        joinUsInterface.getJoinTeamDetail(this);

    }


    @Override
    public void showProgress() {
        if (joinUsView != null) {
            joinUsView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (joinUsView != null) {
            joinUsView.hideProgress();
        }
    }

    @Override
    public void showToastMsg(String msg) {
        if(joinUsView!=null){
            joinUsView.toastShow(msg);
        }

    }

    /**
     * Success ends with the view's navigateToHome, which in the fragment clears the form fields.
     */
    @Override
    public void onSuccess() {
        if(joinUsView!=null){
            joinUsView.navigateToHome();
        }
    }

    /**
     * Nothing is forwarded; any message for the user has already been sent through showToastMsg.
     */
    @Override
    public void onError() {
    }

    @Override
    public void sendJoinUsDetail(JoinOurTeamModel.ResponseBean.DataBean list) {
        if(joinUsView!=null){
            joinUsView.sendJoinUsDetail(list);
        }
    }
}
