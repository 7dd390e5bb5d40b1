/*
 * Callbacks the presenter uses to drive the order history screen: progress, error text, toasts and
 * the three lists from the history responses.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;

import java.util.List;

public interface OrderHistoryView {

    void showProgress();

    void hideProgress();

    void onOrderHistoryError(String message);

    void toastShow(String message);

    /**
     * Receives the completed foodie orders, kept for the show-completed button and not shown in
     * the list.
     */
    void sendUserCompletedOrder(List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> completedBeanList);

    void sendChefOrderHistory(List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> ordersBeanList);

    void sendOrderHistoryToHome(List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> othersBeanList);

}
