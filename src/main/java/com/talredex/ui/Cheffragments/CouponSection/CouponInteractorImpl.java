/*
 * Runs the chef coupon operations (fetch list, add, edit, delete) as asynchronous Retrofit calls
 * and reports each outcome to an OnCouponListFinishedListener. Add and edit first validate the
 * code, type and dates, then copy the fields into a request map held in a field, and finally
 * enqueue the call that reads that map. Every response is decoded the same way. A null body gives
 * a connection-error toast, status "0" means failure and status "1" means success. The error flag
 * is set true on any failure path and false on success.
 */
package com.talredex.ui.Cheffragments.CouponSection;

import android.util.Log;

import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.GetCouponModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponInteractorImpl implements CouponInteractor {
    /**
     * Set true on validation failure, status "0", a caught exception or a network failure, and
     * false on status "1"; a null body or any other status leaves it unchanged.
     */
    private boolean error = false;
    /**
     * Request body for the add call; addCoupon fills it and addCouponApiImplementation reads it,
     * so it must be built before that helper runs.
     */
    private Map<String, String> data;

    @Override
    public void getCouponList(String chefHoodId, final OnCouponListFinishedListener couponListener) {

        // Progress is shown before the request is enqueued; both callbacks hide it again.
        couponListener.showProgress();
        apiImlementationCall(chefHoodId, couponListener);

    }

    /*Get coupons list api implementation*/

    private void apiImlementationCall(String chefHoodId, final OnCouponListFinishedListener couponListener) {

        // The endpoint path is the hood id plus ".json", so an id of "12" requests "12.json".
        Call<GetCouponModel> responsBeanCall = RestApis.retrofit.create(RestApis.class).getCouponListViaJson(chefHoodId + ".json");
        responsBeanCall.enqueue(new Callback<GetCouponModel>() {
            @Override
            public void onResponse(Call<GetCouponModel> call, Response<GetCouponModel> response) {
                // Hidden before decoding so the indicator clears even if the code below throws.
                couponListener.hideProgress();
                try {
                    if (response.body() != null) {
                        GetCouponModel.ResponseBean responseBean = response.body().getResponse();
                        // String.valueOf lets the text comparisons work whatever type getStatus
                        // returns; a status other than "0" or "1" leads to no listener call beyond
                        // hideProgress.
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("coupon response is", message);
                        if (status.equals("0")) {
                            error = true;
                            couponListener.onError(message);
                        } else if (status.equals("1")) {
                            error = false;
                            couponListener.sendCouponListToHome(responseBean.getData());
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx replies, which are reported here
                        // as a generic connection error.
                        couponListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    // An exception while reading the body, such as a null response bean making
                    // getStatus throw, is only printed and flagged, and the listener is told
                    // nothing.
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<GetCouponModel> call, Throwable t) {
                // Reached on network or conversion failure; the user sees the generic connection
                // message, not the throwable's text.
                Util.showLog("TAG", "onFailure: " + t.toString());
                couponListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                couponListener.hideProgress();

            }
        });
    }


    /*Add Coupon Api implementaion*/
    @Override
    public void addCoupon(String chefHoodId, String cook_id, String code, String type, String expire_days, String start_date, String min_order, String max_order, String no_of_use, String value, OnCouponListFinishedListener couponListener) {
        // All three checks must pass; otherwise only the error flag is set, and no progress,
        // message or listener call follows.
        if (Util.isValidCode(code) && Util.isValidpercent(type) && Util.compareDate(start_date, expire_days)) {
            data = new HashMap<>();
            // Here "id" carries the cook id, whereas editCoupon puts the coupon id under the same
            // key.
            data.put("id", cook_id);
            data.put("code", code);
            data.put("type", type);
            // The coupon amount is sent under the key "percent", while "type" carries the value
            // checked by isValidpercent.
            data.put("percent", value);
            data.put("expire", expire_days);
            data.put("start_date", start_date);
            data.put("min_order", min_order);
            data.put("max_order", max_order);
            data.put("no_of_use", no_of_use);
            Log.e("add cop data: ", data.toString());
            couponListener.showProgress();
            // Called only after data is filled, because the helper reads the field rather than
            // taking the map as a parameter.
            addCouponApiImplementation(chefHoodId, couponListener);
        } else {
            error = true;
        }

    }

    private void addCouponApiImplementation(String chefHoodId, final OnCouponListFinishedListener couponListener) {
        // Posts the data map to the hood id plus ".json".
        Call<CommonResModel> responsBeanCall = RestApis.retrofit.create(RestApis.class).addCouponViaJson(chefHoodId + ".json", data);
        responsBeanCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                couponListener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("add coupon response is", message);
                        if (status.equals("0")) {
                            // Both outcomes toast the server message; only status "1" also calls
                            // onAddEditSuccess.
                            couponListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            couponListener.showToastMsg(message);
                            error = false;
                            couponListener.onAddEditSuccess();
                        }
                    } else {
                        couponListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                couponListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                couponListener.hideProgress();
            }
        });
    }

    /**
     * Request body for edit, kept separate from data; editCoupon fills it before
     * editCouponApiImplementation reads it.
     */
    private Map<String, String> editData;

    /*Edit Coupon Api implementaion*/

    @Override
    public void editCoupon(String coupon_id, String code, String type, String expire_days, String start_date, String min_order, String max_order, String no_of_use, String value, OnCouponListFinishedListener couponListener) {
        if (Util.isValidCode(code) && Util.isValidpercent(type) && Util.compareDate(start_date, expire_days)) {
            editData = new HashMap<>();
            // String.valueOf on a String argument gives the text "null" for a null id rather than
            // throwing.
            editData.put("id", String.valueOf(coupon_id));
            editData.put("code", code);
            editData.put("type", type);
            editData.put("percent", value);
            editData.put("expire", expire_days);
            editData.put("start_date", start_date);
            editData.put("min_order", min_order);
            editData.put("max_order", max_order);
            editData.put("no_of_use", no_of_use);
            Log.e("edit coupon data", editData.toString());
            couponListener.showProgress();
            editCouponApiImplementation(coupon_id, couponListener);
        } else {
            error = true;
        }

    }

    private void editCouponApiImplementation(String coupon_id, final OnCouponListFinishedListener couponListener) {
        // The path comes from the coupon id, so "7" becomes "7.json", and editData is the body.
        Call<CommonResModel> responsBeanCall = RestApis.retrofit.create(RestApis.class).editCouponViaJson(coupon_id + ".json", editData);
        responsBeanCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                couponListener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("edit coupon response is", message);
                        if (status.equals("0")) {
                            couponListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            couponListener.showToastMsg(message);
                            error = false;
                            couponListener.onAddEditSuccess();
                        }
                    } else {
                        couponListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                couponListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                couponListener.hideProgress();
            }
        });
    }

    /*Delete Coupon Api implementaion*/

    @Override
    public void deleteCoupon(String coupon_id, final OnCouponListFinishedListener couponListener) {


        // The coupon id forms the path, as in "7.json", and no input is checked before the
        // request.
        Call<CommonResModel> responsBeanCall = RestApis.retrofit.create(RestApis.class).deleteCouponViaJson(coupon_id + ".json");
        responsBeanCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                couponListener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("delete coupon response is", message);
                        // For every status, including values other than "0" and "1", delete toasts
                        // the message and forwards the raw status string before the flag is
                        // updated.
                        couponListener.showToastMsg(message);
                        couponListener.resultDeleteCoupon(status);
                        if (status.equals("0")) {
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                        }
                    } else {
                        couponListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                // As in the other operations, failure shows the generic message and hides progress
                // last.
                Util.showLog("TAG", "onFailure: " + t.toString());
                couponListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                couponListener.hideProgress();
            }
        });
    }
}
