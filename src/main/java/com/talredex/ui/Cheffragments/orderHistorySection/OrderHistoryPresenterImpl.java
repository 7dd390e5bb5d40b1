/*
 * Sits between the fragment and OrderHistoryInteractorImpl. It forwards each request to the
 * interactor with itself as the listener, then relays every listener callback to the view. Each
 * relay checks that the view is still attached, so once onDestroy clears it, results of requests
 * still in flight are dropped without effect.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;

import java.util.List;

public class OrderHistoryPresenterImpl implements OrderHistoryPresenter, OrderHistoryInteractor.OnOrderHistoryFinishedListener {

    private OrderHistoryView orderHistoryView;
    private OrderHistoryInteractor orderHistoryInteractor;

    public OrderHistoryPresenterImpl(OrderHistoryView view) {
        this.orderHistoryView = view;
        // Each presenter creates its own interactor, so the interactor's data map and error flag
        // belong to one screen only.
        this.orderHistoryInteractor = new OrderHistoryInteractorImpl();
    }

    /*this is for changing order status*/
    @Override
    public void changeOrderStatus(String email, String password, String orderId, String status) {
        orderHistoryInteractor.changeOrderStatus(email, password, orderId, status, this);
    }

    @Override
    public void callOrderHistoryApi(String email, String password) {
        orderHistoryInteractor.callOrderHistoryApi(email, password, this);
    }

    @Override
    public void getFoodieOrderHistoryData(String userId) {
        orderHistoryInteractor.getFoodieOrderHistoryData(userId, this);
    }

    @Override
    public void onDestroy() {
        // The pending callbacks hold only this presenter, so clearing the reference also lets the
        // fragment be collected while a request is still running.
        orderHistoryView = null;
    }

    @Override
    public void onSuccess() {
        // Success needs no further action: the data callbacks called just before have already
        // updated the view.
        if (orderHistoryView != null) {

        }
    }

    @Override
    public void onError(String message) {
        // Reached when the server answers status "0" for a history request.
        if (orderHistoryView != null) {
            orderHistoryView.onOrderHistoryError(message);
        }
    }

    @Override
    public void showToastMsg(String message) {
        if (orderHistoryView != null) {
            orderHistoryView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (orderHistoryView != null) {
            orderHistoryView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (orderHistoryView != null) {
            orderHistoryView.hideProgress();
        }
    }

    @Override
    public void sendUserCompletedOrder(List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> beanList) {
        if (orderHistoryView != null) {
            orderHistoryView.sendUserCompletedOrder(beanList);
        }
    }

    @Override
    public void sendChefOrderHistory(List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> ordersBeanList) {
        if (orderHistoryView != null) {
            orderHistoryView.sendChefOrderHistory(ordersBeanList);
        }
    }

    @Override
    public void sendOrderHistoryToHome(List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> othersBeanList) {
        if (orderHistoryView != null) {
            orderHistoryView.sendOrderHistoryToHome(othersBeanList);
        }
    }
}
