/*
 * Callback contract for a dish detail screen. Implementers receive show and hide progress calls,
 * toast text and the loaded dish data, plus signals after a review or favourite change and the
 * reply payloads of the add-to-cart, delete-from-cart and edit-cart requests.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;

public interface FoodDishDetailView
{
    void showProgress();

    void hideProgress();

    void toastShow(String message);

    void sendDishDetail(FoodieDishDetailModel.ResponseBean.DataBean dishDetail);

    void onAddRevSuccess();

    void sendFavUnFavDishResponse();

    void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean responseBody);

    void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean);

    void editCartResponse(EditCartModel.ResponseBean.DataBean responseBean);
}
