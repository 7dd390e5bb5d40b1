/*
 * Contract for listing, adding, editing and deleting coupons, with every value passed as a String.
 */
package com.talredex.ui.Cheffragments.CouponSection;

public interface CouponPresenter {

    void getCouponListData(String chefHoodId);

    void addCoupon(String chefHoodId, String cook_id, String code, String type, String expire_days, String start_date,
                   String min_order, String max_order, String no_of_use, String value);

    /**
     * Unlike addCoupon, this takes no chef hood or cook id; the coupon id alone names the target.
     */
    void editCoupon(String coupon_id, String code, String type, String expire_days, String start_date,
                    String min_order, String max_order, String no_of_use, String value);

    void deleteCoupon(String coupon_id);

    void onDestroy();
}
