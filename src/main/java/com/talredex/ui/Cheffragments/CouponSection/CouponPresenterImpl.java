/*
 * Sits between a CouponListView and a CouponInteractorImpl it creates itself. View-facing requests
 * pass to the interactor with this presenter as the listener, and listener callbacks are relayed
 * back to the view. After onDestroy clears the view, the null checks drop any callback that a
 * pending request delivers later.
 */
package com.talredex.ui.Cheffragments.CouponSection;

import com.talredex.restModels.responseModel.GetCouponModel;

import java.util.List;

public class CouponPresenterImpl implements CouponPresenter, CouponInteractor.OnCouponListFinishedListener {
    private CouponListView couponListView;
    private CouponInteractor couponInteractor;

    public CouponPresenterImpl(CouponListView couponListView) {
        this.couponListView = couponListView;
        // Created here rather than passed in, so each presenter has its own interactor and its own
        // request maps.
        couponInteractor= new CouponInteractorImpl();
    }

    @Override
    public void getCouponListData(String chefHoodId) {
        couponInteractor.getCouponList(chefHoodId, this);
    }

    @Override
    public void addCoupon(String chefHoodId, String cook_id, String code, String type, String expire_days, String start_date, String min_order, String max_order, String no_of_use, String value) {
        couponInteractor.addCoupon(chefHoodId,cook_id, code, type, expire_days, start_date, min_order, max_order, no_of_use,value, this);
    }

    @Override
    public void editCoupon(String coupon_id, String code, String type, String expire_days, String start_date, String min_order, String max_order, String no_of_use, String value) {
        couponInteractor.editCoupon(coupon_id, code, type, expire_days, start_date, min_order, max_order, no_of_use,value, this);

    }

    @Override
    public void deleteCoupon(String coupon_id) {
        couponInteractor.deleteCoupon(coupon_id, this);
    }

    @Override
    public void onDestroy() {
        // Pending requests are not cancelled; their callbacks still reach this presenter, but the
        // null checks stop them from touching the view.
        couponListView=null;

    }

    @Override
    public void onAddEditSuccess() {
        if(couponListView!=null){
            couponListView.onAddEditSuccess();
        }

    }

    @Override
    public void onError(String message) {
        if(couponListView!=null){
            couponListView.onError(message);
        }

    }

    @Override
    public void showToastMsg(String message) {
        if(couponListView!=null){
            // The listener's showToastMsg maps onto the view's toastShow.
            couponListView.toastShow(message);
        }

    }

    @Override
    public void showProgress() {
        if(couponListView!=null){
            couponListView.showProgress();
        }


    }

    @Override
    public void hideProgress() {
        if(couponListView!=null){
            couponListView.hideProgress();
        }

    }

    @Override
    public void sendCouponListToHome(List<GetCouponModel.ResponseBean.DataBean> dataBeans) {
        if(couponListView!=null){
            couponListView.sendCouponListToHome(dataBeans);
        }


    }

    @Override
    public void resultDeleteCoupon(String message) {
        if(couponListView!=null){
            // The value is the raw status string from the delete response, not its message.
            couponListView.resultDeleteCoupon(message);
        }


    }
}
