/*
 * Callbacks a dish add-and-edit screen implements: progress and toast control, navigation home,
 * and delivery of the loaded dish detail with its image URL, the category list and the cuisine
 * list.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;

import java.util.List;

public interface AddDishView {
    void showProgress();

    void hideProgress();

    void navigateToHome();

    void toastShow(String message);


    void sendDishDetailData(DishDetailModel.ResponseBean.DataBean dataBean, String imageOriginalUrl);

    void sendCategoryData(List<CategoryModel.ResponseBean.DataBean> categoryList);

    void sendCuisineData(List<CuisineModel.ResponseBean.DataBean> cuisineList);
}
