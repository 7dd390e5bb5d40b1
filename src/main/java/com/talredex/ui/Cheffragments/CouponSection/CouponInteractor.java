/*
 * Declares the coupon operations behind the presenter: fetch a user's list, add, edit and delete.
 * Each call takes a listener, and results come back through that listener's callbacks for the
 * list, add or edit success, the delete response code, messages, errors and progress.
 */
package com.talredex.ui.Cheffragments.CouponSection;

import com.talredex.restModels.responseModel.GetCouponModel;

import java.util.List;

public interface CouponInteractor {
    void getCouponList(String user_id, CouponInteractor.OnCouponListFinishedListener onCouponListFinishedListener);
    /**
     * The end date comes before the start date; amt is the single amount field used for both
     * percent and fixed coupons.
     */
    void addCoupon(String user_id, String serialNo, String coupon_code, String couponType,
                   String eDate, String sDate, String min_order_amt, String max_order_amt, String no_of_user, String amt, CouponInteractor.OnCouponListFinishedListener onEventListener);
    void editCoupon(String couponId, String coupon_code, String couponType,
                    String eDate, String sDate, String min_order_amt, String max_order_amt, String no_of_user, String amt, CouponInteractor.OnCouponListFinishedListener onEventListener);

    void deleteCoupon(String id, CouponInteractor.OnCouponListFinishedListener onEventListener);

    /**
     * Receives results for every interactor call; its method names mirror the fragment's view
     * callbacks, except that showToastMsg pairs with toastShow.
     */
    interface OnCouponListFinishedListener {
        void sendCouponListToHome(List<GetCouponModel.ResponseBean.DataBean> list);
        void onAddEditSuccess();
        void resultDeleteCoupon(String responseCode);
        void showToastMsg(String msg);
        void onError(String error);
        void showProgress();
        void hideProgress();
    }
}
