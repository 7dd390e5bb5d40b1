/*
 * Contract for the network layer that loads plans and saves a paid subscription, reporting each
 * result through a listener.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

import com.talredex.restModels.responseModel.SubscriptionModel;

public interface SubscriptionInteractor
{
    /**
     * Callbacks the implementation invokes from network responses, in place of return values.
     */
    interface OnSubscriptionFinishedListener
    {

        void showToastMsg(String message);

        void onSuccess();

        void onError();

        void showProgress();

        void hideProgress();

        void subscriptionResData(SubscriptionModel.ResponseBean responseBean);
    }
     void getSubscription(String selfId, SubscriptionInteractor.OnSubscriptionFinishedListener onSubscriptionFinishedListener);
     void saveSubscription(String selfId, String planId, String payment, String id, String selDate, SubscriptionInteractor.OnSubscriptionFinishedListener onSubscriptionFinishedListener);
}
