/*
 * Sits between the dish-detail view and FoodDishDetailInteractorImpl. Each request method forwards
 * its arguments to the interactor, passing this presenter as the listener. Each listener callback
 * is relayed to FoodDishDetailView only while the view reference is set. onDestroy clears that
 * reference, so requests already enqueued still finish but their results are dropped.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;

/**
 * Plays both roles: the view calls it as a presenter, and the interactor calls it back as the
 * listener.
 */
public class FoodDishDetailPresenterImpl implements FoodDishDetailPresenter, FoodDishDetailInteractor.OnDishDetailFinishedListener {
    private FoodDishDetailView foodDishDetailView;
    private FoodDishDetailInteractor foodDishDetailInteractor;

    /**
     * Each presenter creates and owns its own interactor, and with it the interactor's shared
     * request map.
     */
    public FoodDishDetailPresenterImpl(FoodDishDetailView foodDishDetailView) {
        this.foodDishDetailView = foodDishDetailView;
        this.foodDishDetailInteractor = new FoodDishDetailInteractorImpl();
    }

    @Override
    public void onDestroy() {
        // Only the view is released; the interactor and any requests in flight are left running.
        foodDishDetailView = null;
    }

    @Override
    public void onAddRevSuccess() {
        if (foodDishDetailView != null) {
            foodDishDetailView.onAddRevSuccess();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void showToastMsg(String msg) {
        if (foodDishDetailView != null) {
            // The listener's showToastMsg maps to the view's toastShow.
            foodDishDetailView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if (foodDishDetailView != null) {
            foodDishDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (foodDishDetailView != null) {
            foodDishDetailView.hideProgress();
        }
    }

    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean) {
        if (foodDishDetailView != null) {
            foodDishDetailView.editCartResponse(dataBean);
        }
    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cart_basic_detail) {
        if (foodDishDetailView != null) {
            // Passes on just the cart basic details that the interactor took from the delete
            // reply.
            foodDishDetailView.sendDeleteCartRes(cart_basic_detail);
        }
    }

    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean data) {
        if (foodDishDetailView != null) {
            foodDishDetailView.sendAddToCartRes(data);
        }
    }

    @Override
    public void sendDishDetail(FoodieDishDetailModel.ResponseBean.DataBean dataBean) {
        if (foodDishDetailView != null) {
            foodDishDetailView.sendDishDetail(dataBean);
        }
    }

    @Override
    public void sendFavUnFavDishResponse() {
        if (foodDishDetailView != null) {
            foodDishDetailView.sendFavUnFavDishResponse();
        }
    }

    @Override
    public void getDishDetail(String userId, String dishId) {
        foodDishDetailInteractor.getDishDetail(userId, dishId, this);
    }

    @Override
    public void addReview(String userId, String dishId, String rating, String description) {
        foodDishDetailInteractor.addReview(userId, dishId, rating,description, this);
    }

    @Override
    public void addToCartDish(String restaurantId, String currencyCode, String cart_data) {
        // Arguments keep their order, so restaurantId lands in the interactor's first slot, which
        // is sent as user_id.
        foodDishDetailInteractor.addToCartDish(restaurantId, currencyCode, cart_data,this);
    }

    @Override
    public void deleteCartDish(String userId, String cart_id) {
        foodDishDetailInteractor.deleteCartDish(userId, cart_id, this);
    }

    @Override
    public void editCartDish(String user_id, String cart_id, String defQuantity) {
        foodDishDetailInteractor.editCartDish(user_id, cart_id, defQuantity,this);
    }
    @Override
    public void addFavUnFavDish(String userId, String dish_id) {
        // Like the other request methods, this returns at once; the outcome arrives later through
        // the callbacks above.
        foodDishDetailInteractor.addFavUnFavDish(userId, dish_id, this);
    }
}
