/*
 * View-facing contract for the dish form: the same requests as AddDishInteractor without the
 * listener parameter, since AddDishPresenterImpl supplies itself as the listener.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import com.talredex.restModels.responseModel.TimeSlotModel;

import java.util.List;

public interface AddDishPresenter {

    void getCategoryData();

    void getDishDetail(String dishId);

    void getCuisineData();

    /**
     * Parameters must match AddDishInteractor.addDishServiceData one for one. A reordering still
     * compiles but sends values to the wrong place.
     */
    void addDishServiceData(String userId, String dishName, String suppDis, String categoryId,
                            String price, String currencyId, String longDesc, String shortDesc,
                            String ingrData, String startDateService, String endDateService,
                            String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ,
                            String glutenStatusServ, String foodTypService, String promotionServ, String courseServ, String fromTimServ,
                            String toTimeServ, String daysOfWeekServ, String picturePath, List<TimeSlotModel> section);

    /**
     * Takes serviceId in place of userId and has no time-slot list, so this call cannot change
     * slots during an edit.
     */
    void editDishServiceData(String serviceId, String dishName, String suppDis, String categoryId, String price, String currencyId,
                             String longDesc, String shortDesc, String ingrData, String startDateService, String endDateService,
                             String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ, String glutenStatusServ,
                             String foodTypService, String promotionServ, String courseServ, String fromTimServ, String toTimeServ,
                             String daysOfWeekServ, String picturePath);
}
