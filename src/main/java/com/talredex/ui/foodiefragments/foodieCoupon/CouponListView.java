/*
 * Screen-side callbacks that the coupon presenter forwards interactor results to;
 * ChooseCouponFragment implements them to show progress, a coupon list, errors and toasts.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import com.talredex.restModels.responseModel.GetCouponForUserModel;

import java.util.List;

public interface CouponListView {


    void onAddEditSuccess();

    void onError(String message);

    void toastShow(String msg);

    void showProgress();

    void hideProgress();

    void sendCouponListToHome(List<GetCouponForUserModel.ResponseBean.DataBean> couponList);

    void resultDeleteCoupon(String msg);
}
