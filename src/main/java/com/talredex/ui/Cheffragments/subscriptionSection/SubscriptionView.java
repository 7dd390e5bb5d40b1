/*
 * Screen callbacks the presenter drives: toasts, the progress dialog, showing the plan list, and
 * leaving after a successful save.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

import com.talredex.restModels.responseModel.SubscriptionModel;

public interface SubscriptionView
{
    void toastShow(String msg);

    void showProgress();

    void hideProgress();

    void subscriptionResData(SubscriptionModel.ResponseBean responseBean);

    void resSaveSubsSuccess();
}
