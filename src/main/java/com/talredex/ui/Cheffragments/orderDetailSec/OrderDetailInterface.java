/*
 * Contract between the presenter and the network layer for fetching one order's detail. The
 * listener receives progress changes, messages, the data and the outcome.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

import com.talredex.restModels.responseModel.ChefOrderDetailModel;

public interface OrderDetailInterface {

    interface OnChefOrderDetailFinishedListener {

        void onSuccess();

        void onError();

        void showToastMsg(String message);

        void showProgress();

        void hideProgress();

        void viewOrderResList(ChefOrderDetailModel.ResponseBean.DataBean dataBean);

    }

    /**
     * The implementation calls the listener asynchronously after it returns.
     */
    void getOrderDetailList(String userId, String orderId, String notificationId, OnChefOrderDetailFinishedListener onChefOrderDetailFinishedListener);

}
