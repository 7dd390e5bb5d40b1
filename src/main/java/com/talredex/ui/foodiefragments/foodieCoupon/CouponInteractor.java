/*
 * Contract for the layer that fetches or deletes coupons over the network. It reports back through
 * OnCouponListFinishedListener: progress start and end, a coupon list or an error message for a
 * fetch, a status string for a delete, and toast messages for either.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import com.talredex.restModels.responseModel.GetCouponForUserModel;

import java.util.List;

public interface CouponInteractor {
    interface OnCouponListFinishedListener {

        void onAddEditSuccess();

        void onError(String message);

        void showToastMsg(String message);

        void showProgress();

        void hideProgress();

        void sendCouponListToHome(List<GetCouponForUserModel.ResponseBean.DataBean> couponList);

        void resultDeleteCoupon(String msg);

    }

    void getCouponList(String user_id, OnCouponListFinishedListener onCouponListFinishedListener);

    void deleteCoupon(String couponId, OnCouponListFinishedListener onCouponListFinishedListener);


}
