/*
 * Connects the add-to-cart screen to its request layer. Each screen request is forwarded to the
 * interactor with the presenter itself as the listener. Each result from the interactor is
 * forwarded to the view, but only while a view is attached. After onDestroy detaches the view,
 * late responses are silently dropped.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;

public class AddCartPresenterImpl implements AddCartPresenter, AddCartInteractor.OnCartLoggedUserFinishedListener {

    /**
     * Set in the constructor and cleared by onDestroy. Every callback below checks it for null
     * before using it.
     */
    private AddCartView addCartView;

    private AddCartInteractor addCartInteractor;

    public AddCartPresenterImpl(AddCartView addCartView) {
        this.addCartView = addCartView;
        // Each presenter creates its own interactor, so its request map and error flag are not
        // shared with other presenters.
        addCartInteractor = new AddCartInteractorImpl();
    }

    @Override
    public void getCountryList() {
        // The presenter passes itself as the listener, so the country list comes back through
        // countryResList below.
        addCartInteractor.getCountryList(this);
    }

    @Override
    public void getCouponDetailByCode(String couponCode, String categoryId) {
        addCartInteractor.getCouponDetailByCode(couponCode, categoryId, this);
    }

    @Override
    public void getCartForGuestUser(String cartData, String defaultCurrency) {
        addCartInteractor.getCartForGuestUser(cartData, defaultCurrency, this);
    }

    @Override
    public void addCartLoggedUser(String user_id) {
        addCartInteractor.addCartLoggedUser(user_id, this);
    }

    @Override
    public void addToCart(String user_id, String cartData, String defaultCurrency) {
        addCartInteractor.addToCart(user_id, cartData, defaultCurrency, this);
    }

    @Override
    public void insertOrder(String user_id, String chef_detail, String cart_id_arr, String street_address, String city,
                            String country, String state, String phone, String zipcode, String coupon_detail, String currency_type, String applied_loyality_point, String created
            , String first_name, String last_name, String email, String total_payed_amount) {
        // All 17 values are Strings passed in the same order the interactor expects. Swapping two
        // of them would still compile and would send the wrong value under a field name.
        addCartInteractor.insertOrder(user_id, chef_detail, cart_id_arr, street_address, city, country, state, phone,
                zipcode, coupon_detail, currency_type, applied_loyality_point, created, first_name, last_name,
                email, total_payed_amount, this);
    }


    @Override
    public void onDestroy() {
        // Only the view reference is dropped. Requests already enqueued still run, and their
        // callbacks find a null view and do nothing.
        addCartView = null;
    }

    @Override
    public void onSuccess() {
        // The add-to-cart result carries no data, so the view is only told that the call
        // succeeded.
        if (addCartView != null) {
            addCartView.sendAddToCartRes();
        }
    }

    @Override
    public void onCartEmpty(String message) {
        if (addCartView != null) {
            addCartView.onCartEmpty(message);
        }
    }

    @Override
    public void showToastMsg(String message) {
        // Server messages and connection errors both reach the view through toastShow.
        if (addCartView != null) {
            addCartView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (addCartView != null) {
            addCartView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (addCartView != null) {
            addCartView.hideProgress();
        }
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean) {
        if (addCartView != null) {
            addCartView.countryResList(dataBean);
        }
    }

    @Override
    public void sendInsertOrderRes(InsertOrderResModel.ResponseBean.DataBean.OrderDetailBean orderDetailBean) {
        if (addCartView != null) {
            addCartView.sendInsertOrderRes(orderDetailBean);
        }
    }

    @Override
    public void couponCodeResponse(CouponDetailCodeModel.ResponseBean.DataBean dataBean) {
        if (addCartView != null) {
            addCartView.couponCodeResponse(dataBean);
        }
    }

    @Override
    public void addCartResponse(CartLoggedUserModel.ResponseBean.DataBean dataBean) {
        if (addCartView != null) {
            addCartView.addCartResponse(dataBean);
        }
    }
}
