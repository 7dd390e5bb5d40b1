/*
 * Requests from the view go out through the interactor, and results come back on the listener
 * methods, each forwarded to the matching AddDishView method. The presenter keeps no state beyond
 * the view and interactor references. Concurrent requests therefore share one listener, and their
 * callbacks arrive in whatever order the interactor sends them. Every forward checks the view for
 * null first.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.TimeSlotModel;

import java.util.List;

/**
 * Hands the dish form requests to an AddDishInteractorImpl, passing itself as the listener, and
 * relays the callbacks to the view.
 */
public class AddDishPresenterImpl implements AddDishPresenter, AddDishInteractor.OnAddDishFinishedListener {
    /**
     * Set once in the constructor. The null checks below keep callbacks from failing when a null
     * view was passed in.
     */
    private AddDishView addDishView;
    private AddDishInteractor addDishInteractor;

    public AddDishPresenterImpl(AddDishView addDishView) {
        this.addDishView = addDishView;
        // Built here rather than injected, so replacing the interactor with another implementation
        // means changing this constructor.
        addDishInteractor = new AddDishInteractorImpl();
    }

    @Override
    public void getCategoryData() {
        // Results return through sendCategoryData below.
        addDishInteractor.getCategoryData(this);
    }

    @Override
    public void getDishDetail(String dishId) {
        // The detail and its image URL come back through sendDishDetail.
        addDishInteractor.getDishDetail(dishId, this);
    }

    @Override
    public void getCuisineData() {
        addDishInteractor.getCuisineData(this);
    }

    @Override
    public void addDishServiceData(String userId, String dishName, String suppDis, String categoryId,
                                   String price, String currencyId, String longDesc, String shortDesc,
                                   String ingrData, String startDateService, String endDateService,
                                   String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ,
                                   String glutenStatusServ, String foodTypService, String promotionServ, String courseServ, String fromTimServ,
                                   String toTimeServ, String daysOfWeekServ, String picturePath, List<TimeSlotModel> section) {
        // Forwards every argument unchanged and in the same order, with this appended as the
        // listener.
        addDishInteractor.addDishServiceData(userId, dishName, suppDis, categoryId, price, currencyId, longDesc, shortDesc,
                ingrData, startDateService, endDateService, preOrderTimService, preOrderSerType, cuisIdServ, otherCuisServ,
                glutenStatusServ, foodTypService, promotionServ, courseServ, fromTimServ, toTimeServ, daysOfWeekServ,
                picturePath, section, this);
    }

    @Override
    public void editDishServiceData(String serviceId, String dishName, String suppDis, String categoryId, String price, String currencyId,
                                    String longDesc, String shortDesc, String ingrData, String startDateService, String endDateService,
                                    String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ, String glutenStatusServ,
                                    String foodTypService, String promotionServ, String courseServ, String fromTimServ, String toTimeServ,
                                    String daysOfWeekServ, String picturePath) {
        // The same pass-through as add, but without a time-slot list.
        addDishInteractor.editDishServiceData(serviceId, dishName, suppDis, categoryId, price, currencyId, longDesc, shortDesc,
                ingrData, startDateService, endDateService, preOrderTimService, preOrderSerType, cuisIdServ, otherCuisServ,
                glutenStatusServ, foodTypService, promotionServ, courseServ, fromTimServ, toTimeServ, daysOfWeekServ,
                picturePath, this);
    }

    @Override
    public void showProgress() {
        if (addDishView != null) {
            addDishView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (addDishView != null) {
            addDishView.hideProgress();
        }
    }

    @Override
    public void showToastMsg(String msg) {
        if (addDishView != null) {
            // The listener's showToastMsg maps to the view's toastShow.
            addDishView.toastShow(msg);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {
        if (addDishView != null) {
            // Both add and edit report success here, so either one ends by navigating home.
            addDishView.navigateToHome();
        }
    }

    @Override
    public void sendDishDetail(DishDetailModel.ResponseBean.DataBean dataBean, String imageOriginalUrl) {
        if (addDishView != null) {
            // Passes the URL on untouched; this presenter does no image handling.
            addDishView.sendDishDetailData(dataBean, imageOriginalUrl);
        }
    }

    @Override
    public void sendCategoryData(List<CategoryModel.ResponseBean.DataBean> categoryList) {
        if (addDishView != null) {
            // Passes the same list reference the interactor sent, so the view and the interactor
            // share one list object.
            addDishView.sendCategoryData(categoryList);
        }
    }

    @Override
    public void sendCuisineData(List<CuisineModel.ResponseBean.DataBean> cuisineList) {
        if (addDishView != null) {
            // The same pass-through as for categories.
            addDishView.sendCuisineData(cuisineList);
        }
    }
}
