/*
 * Declares the data calls behind the cart and checkout screens: loading a logged user's or a
 * guest's cart, adding items, fetching countries, inserting an order and looking up a coupon. Each
 * call takes the same OnCartLoggedUserFinishedListener and reports back through the matching
 * callback on it. That listener also carries the progress, success and toast callbacks for the
 * request.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;

public interface AddCartInteractor {

    //callbacks for cart, country, coupon and order results...
    interface OnCartLoggedUserFinishedListener {

        /**
         * Receives the logged user's cart data.
         */
        void addCartResponse(CartLoggedUserModel.ResponseBean.DataBean dataBean);

        /**
         * Takes a message for the case where the cart holds nothing.
         */
        void onCartEmpty(String msg);

        /**
         * Receives the new order's details; AddAddressFragment forwards its order id to
         * ConfirmationFragment.
         */
        void sendInsertOrderRes(InsertOrderResModel.ResponseBean.DataBean.OrderDetailBean orderDetailBean);

        void couponCodeResponse(CouponDetailCodeModel.ResponseBean.DataBean data);

        /**
         * Receives the country data; each country entry carries the state names that the checkout
         * screen lists.
         */
        void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean);

        void showProgress();

        void onSuccess();

        void hideProgress();

        void showToastMsg(String msg);
    }

    /*
     * Load the logged user's cart and get response
     */
    void addCartLoggedUser(final String user_id, final OnCartLoggedUserFinishedListener listener);

    /*
     * Call getCartForGuest API and get response
     */
    void getCartForGuestUser(final String user_id, final String cartId, final OnCartLoggedUserFinishedListener listener);

    /*
     * Call addToCart API for the logged user and get response
     */
    void addToCart(final String user_id, final String cart_data, final String defaultCurrency,
                   final OnCartLoggedUserFinishedListener listener);

    /*
     * Load the country list and get response
     */
    void getCountryList(final OnCartLoggedUserFinishedListener listener);

    /*
     * Call insertOrder API and get response
     */
    void insertOrder(final String user_id, final String chef_Detail, final String cart_id,
                     final String address, final String city, final String country, final String state,
                     final String contact, final String pincode, final String coupon_detail,
                     final String currency, final String redeem_point, final String payment_date,
                     final String first_name, final String last_name, final String email,
                     final String amount, final OnCartLoggedUserFinishedListener listener);

    /*
     * Call getCouponDetailByCode API and get response
     */
    void getCouponDetailByCode(final String coupon_code, final String coupon_detail,
                               final OnCartLoggedUserFinishedListener listener);
}
