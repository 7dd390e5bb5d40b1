/*
 * Declares the data layer behind the food home presenter: one request method per call, each taking
 * string arguments and an OnFoodHomeFinishedListener. Results, progress and errors come back only
 * through that listener.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;

import java.util.List;

public interface FoodHomeFoodInteractor {

    /**
     * Every argument is text except favDishOnly, a boxed Boolean that may be null.
     */
    void getDishByCategory(String userId, String companyId, String search, String orderId, String offset,
                           String limit, String latitude, String longitude, Boolean favDishOnly,
                           String cuisineId, String type, OnFoodHomeFinishedListener listener);

    void getFavDishList(String user_id, OnFoodHomeFinishedListener listener);

    void addFavUnFavDish(String userId, String dishId, OnFoodHomeFinishedListener listener);

    /**
     * FoodieFavDishFragment hands its presenter's addToCartDish this kind of text: a JSON array of
     * dish_id and quantity objects.
     */
    void addToCartDish(String userId, String userCurrency, String dishData, OnFoodHomeFinishedListener listener);

    void editCartDish(String userId, String dishData, String qantity, OnFoodHomeFinishedListener listener);

    void deleteCartDish(String userId, String dishId, OnFoodHomeFinishedListener listener);

    void setSubscribe(String user_id, String planId, String paymentType, String configType,
                      String subscriptionId, OnFoodHomeFinishedListener listener);

    /**
     * Most callbacks share a name and parameters with FoodHomeFoodView methods, so results can be
     * passed through unchanged; showToastMsg and onError correspond to toastShow and
     * responseFailError.
     */
    interface OnFoodHomeFinishedListener {

        void onSuccess();

        void showProgress();

        void hideProgress();

        void onError(String login_url);

        void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dishModelList, String dishId);

        void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> promotionModelList);

        void favOrUnFavDishRes();

        void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishModelList);

        void showToastMsg(String msg);

        void editCartResponse(EditCartModel.ResponseBean.DataBean dishModel);

        void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean cartBasicData);

        /**
         * Only the cart summary is passed on; FoodieFavDishFragment reads the remaining total dish
         * count from it.
         */
        void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicData);

        void showSubscribeDialog(String success);
    }
}
