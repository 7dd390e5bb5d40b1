/*
 * Sends an order-detail request from the view to a ViewOrderListInterfaceImpl made in the
 * constructor and passes itself as the callback listener. It then hands each callback back to the
 * view: navigation on success, toast messages, the progress indicator and the loaded order data.
 * After onDestroy clears the view, every relay checks for null, so callbacks that arrive later are
 * dropped.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

import com.talredex.restModels.responseModel.FoodieViewOrderModel;

public class ViewOrderListPresenterImpl implements ViewOrderListPresenter, ViewOrderListInterface.OnFoodieViewOrderFinishedListener {

    private ViewOrderListInterface viewOrderListInterface;
    private ViewOrderListView viewOrderListView;

    public ViewOrderListPresenterImpl(ViewOrderListView viewOrderListView) {
        this.viewOrderListView = viewOrderListView;
        viewOrderListInterface = new ViewOrderListInterfaceImpl();
    }

    @Override
    public void viewOrderDetailList(String token, String orderStatus, String tempCartId) {
        // Passing this as the listener means the results come back through onSuccess,
        // showToastMsg, the progress methods and viewOrderResList below.
        viewOrderListInterface.viewOrderDetailList(token,orderStatus,tempCartId,this);
    }

    @Override
    public void onDestroy() {
        // Once this is null, any callback still pending becomes a no-op instead of reaching a
        // destroyed view.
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
    }

    @Override
    public void showToastMsg(String msg) {
        if (viewOrderListView != null) {
            viewOrderListView.toastShow(msg);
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
    public void viewOrderResList(FoodieViewOrderModel.ResponseBean.DataBean dataBean) {
        if (viewOrderListView != null) {
            viewOrderListView.viewOrderResList(dataBean);
        }
    }

}
