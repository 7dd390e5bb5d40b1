/*
 * Declares the request for one order's details and the listener through which progress, the
 * result, messages, success and failure come back.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

import com.talredex.restModels.responseModel.FoodieViewOrderModel;

public interface ViewOrderListInterface {

    /**
     * The three ids are sent in the request as given.
     */
    void viewOrderDetailList(final String userId, final String orderId,final  String notificationId, OnFoodieViewOrderFinishedListener onFoodieViewOrderFinishedListener);

    interface OnFoodieViewOrderFinishedListener{

        void showToastMsg(String msg);
        void viewOrderResList(FoodieViewOrderModel.ResponseBean.DataBean simpleDataBean);
        void showProgress();
        void hideProgress();
        void onSuccess();
        void onError();
    }
}
