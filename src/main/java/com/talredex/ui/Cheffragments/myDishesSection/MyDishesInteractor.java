/*
 * Contract between the presenter and the network layer: it fetches a filtered dish list or deletes
 * a dish, and reports progress, the list, errors and messages through OnMyDishesFinishedListener
 * callbacks.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

import com.talredex.restModels.responseModel.ChefDishesModel;

import java.util.List;

public interface MyDishesInteractor {
    interface OnMyDishesFinishedListener {
        void onSuccess();

        void onError(String errorMsg);

        void showToastMsg(String msg);

        void showProgress();

        void hideProgress();

        void sendDishListToHome(List<ChefDishesModel.ResponseBean.DataBean> dishList, String baseUrl);
    }

    void callMyDishesApi(String user_id, String name, String category, String price, OnMyDishesFinishedListener listener);

    void deleteDish(String dish_id, String user_id, OnMyDishesFinishedListener listener);

}
