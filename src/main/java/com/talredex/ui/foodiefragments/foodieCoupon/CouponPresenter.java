/*
 * Screen-facing calls to load or delete coupons and to detach the view.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

public interface CouponPresenter {

    void getCouponListData( String user_id);

    void deleteCoupon( String couponId);

    public void onDestroy();
}
