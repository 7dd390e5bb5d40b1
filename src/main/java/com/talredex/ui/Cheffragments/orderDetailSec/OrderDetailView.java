/*
 * Callbacks the order-detail fragment implements to show progress, messages and the fetched order
 * data.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

import com.talredex.restModels.responseModel.ChefOrderDetailModel;

public interface OrderDetailView {

    void navigateToHome();

    void showProgress();

    void hideProgress();

    void toastShow(String message);

    void viewOrderResList(ChefOrderDetailModel.ResponseBean.DataBean dataBean);

}
