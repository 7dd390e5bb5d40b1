/*
 * Callbacks the presenter uses to drive the feedback screen: progress, messages, and the reset
 * after success.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

public interface FeedbackView {

    void navigateToHome();

    void showProgress();

    void hideProgress();

    void toastShow(String msg);
}
