/*
 * Requests the fragment makes to load plans and save a paid subscription, plus detaching the view.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

public interface SubscriptionPresenter
{
    void getSubscription(String selfId);
    void saveSubscription(String selfId,String planId,String payment,String id,String selDate);
    void onDestroy();
}
