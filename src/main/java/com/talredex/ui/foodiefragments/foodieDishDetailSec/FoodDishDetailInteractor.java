/*
 * Defines the contract between the dish-detail presenter and its network layer. Each of the six
 * request methods takes the caller's data plus a listener. Results come back only through that
 * listener's callbacks: progress on and off, a message to show, an error signal, or a typed
 * payload for the request that finished.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;

public interface FoodDishDetailInteractor {
    /**
     * Receives every outcome of a request. showProgress and hideProgress bracket the call, and
     * each request has its own success callback carrying its reply data.
     */
    interface OnDishDetailFinishedListener{
        void showProgress();
        void hideProgress();
        void showToastMsg(String msg);
        void onError();
        void onAddRevSuccess();
        void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean);
        void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cart_basic_detail);
        void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean data);
        void sendDishDetail(FoodieDishDetailModel.ResponseBean.DataBean dataBean);
        void sendFavUnFavDishResponse();
    }

    void getDishDetail(String userId, String dishId, OnDishDetailFinishedListener listener);
    void addReview(String userId, String dishId, String rating,String description, OnDishDetailFinishedListener listener);
    /**
     * In the implementation, the first argument is sent under the key user_id, whatever it is
     * called here.
     */
    void addToCartDish(String restaurantId, String currencyCode, String cart_data, OnDishDetailFinishedListener listener);
    void deleteCartDish(String userId, String cart_id, OnDishDetailFinishedListener listener);
    void editCartDish(String user_id, String cart_id, String defQuantity, OnDishDetailFinishedListener listener);
    void addFavUnFavDish(String userId, String dish_id,OnDishDetailFinishedListener listener);
}
