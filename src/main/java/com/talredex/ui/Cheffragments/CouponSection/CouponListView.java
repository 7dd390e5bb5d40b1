/*
 * Screen-side contract the coupon presenter drives: progress display, delivery of the fetched
 * list, toasts, add or edit success, the delete result and error messages.
 */
package com.talredex.ui.Cheffragments.CouponSection;

import com.talredex.restModels.responseModel.GetCouponModel;

import java.util.List;

public interface CouponListView {
    public void showProgress();

    public void hideProgress();

    public void sendCouponListToHome(List<GetCouponModel.ResponseBean.DataBean> dataBeans);

    public void toastShow(String message);

    public void onAddEditSuccess();

    public void resultDeleteCoupon(String result);

    public void onError(String error);
}
