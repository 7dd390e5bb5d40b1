/*
 * Connects the fragment to the interactor. Requests are forwarded with the presenter itself as the
 * listener, and callbacks reach the view only while it is attached. After onDestroy sets the view
 * to null, every callback that arrives later is silently dropped.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

import com.talredex.restModels.responseModel.SubscriptionModel;

public class SubscriptionPresenterImpl implements SubscriptionPresenter,SubscriptionInteractor.OnSubscriptionFinishedListener
{
    private SubscriptionView subscriptionView;
    private SubscriptionInteractor subscriptionInteractor;

    public SubscriptionPresenterImpl(SubscriptionView subscriptionView)
    {
        this.subscriptionView = subscriptionView;
        // Each presenter creates its own interactor, so the presenter and interactor share a
        // lifetime.
        this.subscriptionInteractor=new SubscriptionInteractorImpl();
    }

    @Override
    public void getSubscription(String selfId)
    {
        subscriptionInteractor.getSubscription(selfId,this);
    }

    @Override
    public void saveSubscription(String selfId, String planId, String payment, String id, String selDate)
    {
        subscriptionInteractor.saveSubscription(selfId,planId,payment,id,selDate,this);
    }

    @Override
    public void onDestroy()
    {
        subscriptionView = null;

    }

    @Override
    public void onSuccess()
    {
        if (subscriptionView != null)
        {
            subscriptionView.resSaveSubsSuccess();
        }
    }
    /**
     * Errors are not forwarded. The user sees only toasts the interactor sends before onError, and
     * its exception path sends none.
     */
    @Override
    public void onError() {
    }

    @Override
    public void showToastMsg(String msg)
    {
        if (subscriptionView != null)
        {
            subscriptionView.toastShow(msg);
        }
    }

    @Override
    public void showProgress()
    {
        // Without braces, the null check guards only the single call that follows it.
        if (subscriptionView != null)

            subscriptionView.showProgress();
    }

    @Override
    public void hideProgress()
    {
        if (subscriptionView != null)
            subscriptionView.hideProgress();
    }

    @Override
    public void subscriptionResData(SubscriptionModel.ResponseBean responseBean)
    {
        if (subscriptionView != null)
        {
            subscriptionView.subscriptionResData(responseBean);
        }
    }
}
