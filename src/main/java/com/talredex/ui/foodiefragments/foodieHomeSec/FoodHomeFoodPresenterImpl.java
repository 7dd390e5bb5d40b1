/*
 * Passes each screen request on to an interactor the presenter builds for itself, and hands the
 * results back to the screen. The presenter registers itself as the listener on every interactor
 * call, so results come back through the OnFoodHomeFinishedListener methods further down. Those
 * methods send each result to the matching FoodHomeFoodView method. The only state they share is
 * the view reference, which onDestroy clears, so every callback checks it for null before use.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;

import java.util.List;

public class FoodHomeFoodPresenterImpl implements FoodHomeFoodPresenter, FoodHomeFoodInteractor.OnFoodHomeFinishedListener {

    /**
     * Set once in the constructor and set to null only by onDestroy; each callback below checks it
     * before use.
     */
    private FoodHomeFoodView foodHomeFoodView;
    private FoodHomeFoodInteractor foodHomeFoodInteractor;

    public FoodHomeFoodPresenterImpl(FoodHomeFoodView foodHomeFoodView) {
        this.foodHomeFoodView = foodHomeFoodView;
        // Each presenter owns its own interactor, built here rather than passed in, and never
        // replaced.
        foodHomeFoodInteractor = new FoodHomeFoodInteractorImpl();
    }

    @Override
    public void deleteCartDish(String cart_id, String item_id) {
        // Passing this as the listener means the outcome returns through the callback methods
        // below, not as a return value.
        foodHomeFoodInteractor.deleteCartDish(cart_id, item_id, this);
    }

    @Override
    public void editCartDish(String item_id, String cart_id, String quantity) {
        // The argument order here is item_id then cart_id, the reverse of deleteCartDish; both are
        // forwarded in the order received.
        foodHomeFoodInteractor.editCartDish(item_id, cart_id, quantity, this);
    }

    @Override
    public void addToCartDish(String user_id, String dish_id, String quantity) {
        foodHomeFoodInteractor.addToCartDish(user_id, dish_id, quantity, this);
    }

    @Override
    public void getFavDishList(String user_id) {
        foodHomeFoodInteractor.getFavDishList(user_id, this);
    }

    @Override
    public void addFavUnFavDish(String user_id, String dish_id) {
        foodHomeFoodInteractor.addFavUnFavDish(user_id, dish_id, this);
    }

    @Override
    public void getDishByCategory(String categoryId, String subCategoryId, String restaurantId, String cityId, String latitude, String longitude, String instant, String isScheduleOrder, Boolean isVeg, String sortBy, String page) {
        // All eleven filters, including the page string and the boxed isVeg flag, are forwarded
        // unchanged; no check or default is applied here.
        foodHomeFoodInteractor.getDishByCategory(categoryId, subCategoryId, restaurantId, cityId,
                latitude, longitude, instant, isScheduleOrder, isVeg, sortBy, page, this);

    }


    @Override
    public void onDestroy() {
        // Only the view is released; the interactor is not told, so requests already in flight can
        // still call back, and the null checks below then drop their results.
        foodHomeFoodView = null;
    }

    @Override
    public void setSubscribe(String user_id, String restaurant_id, String plan_id, String start_date, String end_date) {
        foodHomeFoodInteractor.setSubscribe(user_id, restaurant_id,
                plan_id, start_date, end_date, this);
    }

    @Override
    public void onError(String message) {
        // Skips the call when onDestroy has already run, so late failures go nowhere.
        if (foodHomeFoodView != null) {
            foodHomeFoodView.responseFailError(message);
        }
    }

    @Override
    public void onSuccess() {
        if (foodHomeFoodView != null) {
            // A generic success from the interactor becomes navigation to the home screen.
            foodHomeFoodView.navigateToHome();
        }
    }

    @Override
    public void showToastMsg(String message) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.hideProgress();
        }
    }

    @Override
    public void showSubscribeDialog(String message) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.showSubscribeDialog(message);
        }
    }


    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> dataBeanList) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.sendPromotionDishList(dataBeanList);
        }
    }

    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.editCartResponse(dataBean);
        }
    }

    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dataBeanList, String isScheduleOrder) {
        if (foodHomeFoodView != null) {
            // The isScheduleOrder value that comes with the result is passed on to the view
            // together with the list.
            foodHomeFoodView.sendDishList(dataBeanList, isScheduleOrder);
        }
    }

    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishDataBeanList) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.sendFavDishList(favDishDataBeanList);
        }
    }

    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean dataBean) {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.sendAddToCartRes(dataBean);
        }
    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean dataBean) {
        if (foodHomeFoodView != null) {
            // Only the nested cart summary from the delete response reaches the view.
            foodHomeFoodView.sendDeleteCartRes(dataBean);
        }
    }

    @Override
    public void favOrUnFavDishRes() {
        if (foodHomeFoodView != null) {
            foodHomeFoodView.favOrUnFavDishRes();
        }
    }

}
