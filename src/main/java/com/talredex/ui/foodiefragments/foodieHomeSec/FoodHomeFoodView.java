/*
 * Defines what the home food screen must do when the presenter calls it: show or hide progress,
 * show messages, errors or a subscribe dialog, and take fetched dish, favourite, promotion and
 * cart results. The presenter calls these only while it still holds the view.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;

import java.util.List;

public interface FoodHomeFoodView {

    /**
     * Called by the presenter when the interactor reports a generic success.
     */
    void navigateToHome();

    void toastShow(String message);

    /**
     * Receives the failure message from the interactor, passed on unchanged.
     */
    void responseFailError(String message);

    void showProgress();

    void hideProgress();

    void showSubscribeDialog(String message);

    void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> dataBeanList);

    void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean);

    /**
     * Gets the isScheduleOrder value that the interactor sends back with the list.
     */
    void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dataBeanList, String isScheduleOrder);

    void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishDataBeanList);

    void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean dataBean);

    void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean dataBean);

    /**
     * Carries no data; the screen is told only that the favourite toggle finished.
     */
    void favOrUnFavDishRes();

}
