/*
 * Callbacks the presenter uses to drive the order-detail screen: navigation, toasts, progress and
 * the loaded order data.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

import com.talredex.restModels.responseModel.FoodieViewOrderModel;

public interface ViewOrderListView {

    void navigateToHome();

    void toastShow(String msg);

    void showProgress();

    void hideProgress();

    void viewOrderResList(FoodieViewOrderModel.ResponseBean.DataBean dataBean);

}
