/*
 * Defines the data layer for order history: each call takes a listener that gets the progress,
 * error, toast and result callbacks once its request finishes.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;

import java.util.List;

public interface OrderHistoryInteractor {

    /**
     * The presenter implements these callbacks and relays each one to the view.
     */
    interface OnOrderHistoryFinishedListener {
        void showProgress();

        void hideProgress();

        void onSuccess();

        void onError(String message);

        void showToastMsg(String message);

        void sendChefOrderHistory(List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> ordersBeanList);

        void sendUserCompletedOrder(List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> beanList);

        void sendOrderHistoryToHome(List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> othersBeanList);
    }

    /**
     * Fetches the chef history with the given credentials; results arrive through
     * sendChefOrderHistory.
     */
    void callOrderHistoryApi(String email, String password, OnOrderHistoryFinishedListener listener);

    void getFoodieOrderHistoryData(String userId, OnOrderHistoryFinishedListener listener);

    /**
     * Sends a new status for one order; on success only onSuccess follows, and no list is
     * returned.
     */
    void changeOrderStatus(String email, String password, String orderId, String status, OnOrderHistoryFinishedListener listener);
}
