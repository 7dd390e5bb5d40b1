/*
 * Screen operations the presenter drives: progress, showing the chef list, toasts, a load-failure
 * message, and a hook after a favourite toggle succeeds.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

import com.talredex.restModels.responseModel.FoodieFavChefModel;

import java.util.List;

public interface FoodFavChefView {

    void showProgress();
    void hideProgress();
    void sendFavChefList(List<FoodieFavChefModel.ResponseBean.DataBean> dataBeanList);
    void toastShow(String msg);
    void responseFailError(String error);
    void onFavUnFavSuccess();
}
