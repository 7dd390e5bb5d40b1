/*
 * Callback-style contract for the dish form's data work. Each request takes an
 * OnAddDishFinishedListener and reports back through it. The reports are progress, toast, error
 * and success signals, plus typed payloads for dish detail, categories and cuisines. Add and edit
 * take the same long run of form strings in the same order. Add starts with a user id and also
 * takes the time-slot list; edit starts with a service id and takes no slots.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.TimeSlotModel;

import java.util.List;

public interface AddDishInteractor {

    /**
     * One listener type serves every request, so onSuccess and onError give no hint of which call
     * finished.
     */
    interface OnAddDishFinishedListener {
        void showProgress();
        void hideProgress();
        void showToastMsg(String msg);
        void onError();
        void onSuccess();
        /**
         * The image URL comes beside the detail bean rather than inside it.
         */
        void sendDishDetail(DishDetailModel.ResponseBean.DataBean dataBean, String imageOriginalUrl);
        void sendCategoryData(List<CategoryModel.ResponseBean.DataBean> categoryList);
        void sendCuisineData(List<CuisineModel.ResponseBean.DataBean> cuisineList);
    }

    /**
     * All values are Strings, including price and ids. Because so many neighbouring parameters
     * share the String type, a swapped argument still compiles and sends a value to the wrong
     * place.
     */
    void addDishServiceData(String userId, String dishName, String suppDis, String categoryId,
                            String price, String currencyId, String longDesc, String shortDesc,
                            String ingrData, String startDateService, String endDateService,
                            String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ,
                            String glutenStatusServ, String foodTypService, String promotionServ, String courseServ, String fromTimServ,
                            String toTimeServ, String daysOfWeekServ, String picturePath, List<TimeSlotModel> section, OnAddDishFinishedListener listener);

    void getDishDetail(String dishId, OnAddDishFinishedListener listener);

    void getCategoryData(OnAddDishFinishedListener listener);

    void getCuisineData(OnAddDishFinishedListener listener);

    void editDishServiceData(String serviceId, String dishName, String suppDis, String categoryId, String price, String currencyId,
                             String longDesc, String shortDesc, String ingrData, String startDateService, String endDateService,
                             String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ, String glutenStatusServ,
                             String foodTypService, String promotionServ, String courseServ, String fromTimServ, String toTimeServ,
                             String daysOfWeekServ, String picturePath, OnAddDishFinishedListener listener);
}
