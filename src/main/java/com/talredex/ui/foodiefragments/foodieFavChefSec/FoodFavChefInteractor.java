/*
 * Contract for the work behind the favourite-chef screen: loading a user's favourite chefs, and
 * toggling one chef's favourite state. Each reports back asynchronously through the listener
 * passed in.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

import com.talredex.restModels.responseModel.FoodieFavChefModel;

import java.util.List;

public interface FoodFavChefInteractor {

    interface OnFoodFavChefFinishedListener {
        void showProgress();

        void hideProgress();

        void showToastMsg(String msg);

        void sendFavChefList(List<FoodieFavChefModel.ResponseBean.DataBean> dataBeanArrayList);

        void onError(String error);

        /**
         * In the shown implementation this is called only after a toggle request succeeds, never
         * after a list load.
         */
        void onFavUnFavSuccess();

    }

    void getFavChefList(String userid, FoodFavChefInteractor.OnFoodFavChefFinishedListener onFinishedListener);
    void favUnFavChef(String userId, String chefId, FoodFavChefInteractor.OnFoodFavChefFinishedListener onFinishedListener);
}
