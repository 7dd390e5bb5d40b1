/*
 * Contract for the model that sends feedback and reports progress, messages, and success or
 * failure through OnFeedbackFinishedListener.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

public interface FeedbackInterface {

    public interface OnFeedbackFinishedListener {
        void onSuccess();

        void onError();

        void showProgress();

        void hideProgress();

        void showToastMsg(String msg);
    }

    void postFeedback(String userId, String feedback, OnFeedbackFinishedListener onUserFinishedListener);
}
