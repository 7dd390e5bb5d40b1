/*
 * Callbacks the presenter uses to drive the dishes screen: progress, the dish list with its image
 * base URL, error text and toast messages.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

import com.talredex.restModels.responseModel.ChefDishesModel;

import java.util.List;

public interface MyDishesView {
    void onError(String errorMsg);

    void toastShow(String msg);

    void showProgress();

    void hideProgress();

    void sendDishListToHome(List<ChefDishesModel.ResponseBean.DataBean> dishList,String base_url);
}
