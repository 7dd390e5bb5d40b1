/*
 * Callback that hands a chosen coupon's id and code to another screen.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

public interface CouponApplyListener {
    public void onCouponSelect(String couponID,  String couponCode);
}
