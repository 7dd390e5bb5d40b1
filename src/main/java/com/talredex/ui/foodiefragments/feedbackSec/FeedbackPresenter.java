/*
 * Presenter contract the feedback screen calls to submit feedback and to release its view.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

public interface FeedbackPresenter {
    void onDestroy();

    void postFeedback(String userId, String feedback);
}
