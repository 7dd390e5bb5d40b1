/*
 * Operations the cart and checkout screen asks for: loading the guest or logged-in cart, adding to
 * the cart, coupon lookup by code and category, the country list, placing an order, and onDestroy.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

public interface AddCartPresenter {

    void getCountryList();

    void getCouponDetailByCode(String couponCode, String categoryId);

    void getCartForGuestUser(String cartData, String defaultCurrency);

    void addCartLoggedUser(String user_id);

    void addToCart(String user_id, String cartData, String defaultCurrency);

    /**
     * All seventeen order fields are positional Strings, so callers must keep exactly this order.
     */
    void insertOrder(String user_id, String chef_detail, String cart_id_arr, String street_address, String city,
                     String country, String state, String phone, String zipcode, String coupon_detail, String currency_type,
                     String applied_loyality_point, String created, String first_name, String last_name, String email,
                     String total_payed_amount);

    void onDestroy();
}
