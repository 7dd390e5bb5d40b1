/*
 * Defines the callbacks the add-to-cart presenter uses to drive its screen: progress on and off,
 * toast and empty-cart messages, and the parsed result of each request. Each result method
 * receives only the data bean from a successful response.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;

public interface AddCartView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the server's message when the cart request returns status "0".
     */
    void onCartEmpty(String msg);

    void toastShow(String msg);

    /**
     * Receives the country data when the country list request returns status "1".
     */
    void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean);

    void sendInsertOrderRes(InsertOrderResModel.ResponseBean.DataBean.OrderDetailBean orderDetailBean);

    void couponCodeResponse(CouponDetailCodeModel.ResponseBean.DataBean dataBean);

    void addCartResponse(CartLoggedUserModel.ResponseBean.DataBean dataBean);

    /**
     * Called when addToCart has put the dishes kept on the phone into the logged user's cart.
     */
    void sendAddToCartRes();
}
