/*
 * Connects FeedbackView to FeedbackInterfaceImpl: it passes itself as the listener for each
 * submission and forwards the listener callbacks to the view. onDestroy clears the view, and each
 * forward checks for null, so callbacks from a request still in flight are then dropped instead of
 * reaching a gone screen.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

public class FeedbackPresenterImpl implements FeedbackPresenter, FeedbackInterface.OnFeedbackFinishedListener {

    private FeedbackView feedbackView;

    private FeedbackInterface feedbackInterface;


    public FeedbackPresenterImpl(FeedbackView mainView) {
        this.feedbackView = mainView;
        feedbackInterface = new FeedbackInterfaceImpl();
    }


    @Override
    public void postFeedback(String userId, String feedback) {

        feedbackInterface.postFeedback(userId, feedback, this);
    }


    @Override
    public void onDestroy() {
        feedbackView = null;
    }


    @Override
    public void onSuccess() {
        if (feedbackView != null) {
            // Success only clears the input of the shown view.
            feedbackView.navigateToHome();
        }
    }

    @Override
    public void onError() {

        if (feedbackView != null) {

        }
    }


    @Override
    public void showToastMsg(String msg) {
        if (feedbackView != null) {
            feedbackView.toastShow(msg);
        }
    }


    @Override
    public void showProgress() {
        if (feedbackView != null) {
            feedbackView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (feedbackView != null) {
            feedbackView.hideProgress();
        }
    }

}
