/*
 * Screen-side callbacks the presenter drives: loading dialog, toasts, showing loaded profile data,
 * and repainting the favourite badge.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

import com.talredex.restModels.responseModel.ProfileModel;

public interface ChefDetailProfileView {
    void showProgress();

    void hideProgress();

    void toastShow(String txt);

    void sendPostToHome(ProfileModel.ResponseBean.DataBean dataBean);

    void responseFavUnFavChef();
}
