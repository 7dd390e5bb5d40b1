/*
 * Presenter that connects the order-detail view with OrderDetailInterfaceImpl, passing itself as
 * the interactor's listener. Each callback is forwarded only while the view reference is non-null.
 * onDestroy clears that reference, so a response that arrives after the fragment's view is gone is
 * dropped. A successful response is forwarded as viewOrderResList and then navigateToHome.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

import com.talredex.restModels.responseModel.ChefOrderDetailModel;

public class OrderDetailPresenterImpl implements OrderDetailPresenter, OrderDetailInterface.OnChefOrderDetailFinishedListener {

    private OrderDetailView viewOrderListView;
    private OrderDetailInterface viewOrderListInterface;


    public OrderDetailPresenterImpl(OrderDetailView viewOrderListView) {
        this.viewOrderListView = viewOrderListView;
        this.viewOrderListInterface = new OrderDetailInterfaceImpl();
    }


    @Override
    public void getOrderDetailList(String userId, String orderId, String notificationId) {
        // Passing this is what routes every interactor callback through the null checks below.
        viewOrderListInterface.getOrderDetailList(userId, orderId, notificationId, this);
    }

    @Override
    public void onDestroy() {
        // Once this is cleared, in-flight responses reach none of the view methods.
        viewOrderListView = null;
    }

    @Override
    public void onSuccess() {
        if (viewOrderListView != null) {
            viewOrderListView.navigateToHome();
        }
    }

    @Override
    public void onError() {
        if (viewOrderListView != null) {

        }
    }

    @Override
    public void showToastMsg(String message) {
        if (viewOrderListView != null) {
            viewOrderListView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (viewOrderListView != null) {
            viewOrderListView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (viewOrderListView != null) {
            viewOrderListView.hideProgress();
        }
    }

    @Override
    public void viewOrderResList(ChefOrderDetailModel.ResponseBean.DataBean dataBean) {
        if (viewOrderListView != null) {
            viewOrderListView.viewOrderResList(dataBean);
        }
    }
}
