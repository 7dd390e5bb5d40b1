/*
 * Sits between CouponListView and CouponInteractorImpl. Requests from the screen go straight to
 * the interactor with this presenter as the listener. Each listener callback is forwarded to the
 * view method of the same name, except that showToastMsg becomes toastShow. onDestroy nulls the
 * view reference and every forwarder checks for null, so replies that arrive after the screen is
 * gone are dropped.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import com.talredex.restModels.responseModel.GetCouponForUserModel;

import java.util.List;

public class CouponPresenterImpl implements CouponPresenter , CouponInteractor.OnCouponListFinishedListener {

    private CouponListView couponListView;
    private CouponInteractor couponInteractor;

    public CouponPresenterImpl(CouponListView couponListView) {
        this.couponListView = couponListView;
        // Each presenter creates its own interactor, so the interactor's request map and error
        // flag belong to this one screen.
        couponInteractor = new CouponInteractorImpl();
    }

    @Override
    public void getCouponListData(String user_id) {
        couponInteractor.getCouponList(user_id,this);
    }


    @Override
    public void deleteCoupon( String couponId) {
        couponInteractor.deleteCoupon(couponId,this);
    }


    @Override
    public void onDestroy() {
        couponListView = null;
    }

    @Override
    public void onAddEditSuccess() {
        if (couponListView != null) {
            couponListView.onAddEditSuccess();
        }
    }

    @Override
    public void onError(String message) {
        if (couponListView != null) {
            couponListView.onError(message);
        }
    }

    @Override
    public void showToastMsg(String message) {
        if (couponListView != null) {
            couponListView.toastShow(message);
        }
    }

    @Override
    public void showProgress() {
        if (couponListView != null) {
            couponListView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (couponListView != null) {
            couponListView.hideProgress();
        }
    }

    @Override
    public void sendCouponListToHome(List<GetCouponForUserModel.ResponseBean.DataBean> couponList) {

        if (couponListView != null) {
            couponListView.sendCouponListToHome(couponList);
        }
    }

    @Override
    public void resultDeleteCoupon(String msg) {
        if (couponListView != null) {
            couponListView.resultDeleteCoupon( msg);
        }
    }
}
