/*
 * Runs the coupon network calls with Retrofit and turns each reply into listener callbacks.
 * getCouponList signals progress, puts user_id into the shared data map and enqueues an
 * asynchronous request. On the reply it hides progress, then sends status "0" to onError with the
 * server message and status "1" as the data list, while a missing body or a transport failure
 * becomes a toast. deleteCoupon calls an endpoint whose path is built from the coupon id and
 * passes both the message and the status on. Retrofit on Android delivers these callbacks on the
 * main thread, so the listener can update views directly.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import android.util.Log;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.GetCouponForUserModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponInteractorImpl implements CouponInteractor {
    /**
     * getCouponList fills this map and apiImlementationCall reads it, so the two must run in that
     * order; each new fetch replaces the map.
     */
    private Map<String, String> data;
    private boolean error = false;
    private Map<String, String> editData;

    @Override
    public void getCouponList(String user_id, OnCouponListFinishedListener onCouponListFinishedListener) {

        data = new HashMap<>();
        data.put("user_id", user_id);
        Log.e("coupon data: ", data.toString());
        onCouponListFinishedListener.showProgress();
        // The request is built from the data map, not from the user_id argument passed here.
        apiImlementationCall(user_id,onCouponListFinishedListener);
    }

    private void apiImlementationCall(String user_id, OnCouponListFinishedListener onCouponListFinishedListener) {

        FoodieRestApis apiService = FoodieRestApis.retrofit.create(FoodieRestApis.class);

        String url = user_id +".json";

        Call<GetCouponForUserModel> call = apiService.getCouponsViaJson(data);

        call.enqueue(new Callback<GetCouponForUserModel>() {
            @Override
            public void onResponse(Call<GetCouponForUserModel> call, Response<GetCouponForUserModel> response) {
                // Progress is hidden before parsing, so the dialog closes on every reply,
                // including error and malformed ones.
                onCouponListFinishedListener.hideProgress();
                try {

                    if (response.body() != null) {

                        // If the body has no response part, the null access below throws inside
                        // the try and ends in the catch with no message for the user.
                        GetCouponForUserModel.ResponseBean couponList = response.body().getResponse();

                        // The status is compared as text, so a numeric 0 or 1 from getStatus
                        // matches the same way as the strings "0" and "1".
                        String Status = String.valueOf(couponList.getStatus());
                        String message = couponList.getMessage();

                        Util.showLog("coupon response is", message);

                        // Any status other than "0" or "1" triggers no callback and leaves the
                        // screen as it was.
                        if (Status.equals("0")) {
                            error = true;
                            onCouponListFinishedListener.onError(message);
                        } else if (Status.equals("1")) {
                            error = false;
                            onCouponListFinishedListener.sendCouponListToHome(couponList.getData());
                        }
                    } else {
                        // Retrofit leaves the body null for non-success HTTP codes, so these also
                        // end here as the generic unable-to-connect toast.
                        onCouponListFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<GetCouponForUserModel> call, Throwable t) {

                Util.showLog("TAG", "onFailure: " + t.toString());
                // A transport failure, such as no connection or a timeout, shows the toast first
                // and only then hides progress.
                onCouponListFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCouponListFinishedListener.hideProgress();

            }
        });
    }


    @Override
    public void deleteCoupon(String couponId, OnCouponListFinishedListener onCouponListFinishedListener) {
        // Unlike getCouponList, this method sends no showProgress before the request, yet it still
        // sends hideProgress on every reply.
        RestApis apiService = RestApis.retrofit.create(RestApis.class);

        // The path is the coupon id followed by ".json"; for example, id 12 gives "12.json".
        String url = couponId +".json";

        Call<CommonResModel> call = apiService.deleteCouponViaJson(url);

        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                onCouponListFinishedListener.hideProgress();
                try {

                    if (response.body() != null) {

                        CommonResModel.ResponseBean response_delete = response.body().getResponse();

                        String Status = String.valueOf(response_delete.getStatus());
                        String message = response_delete.getMessage();

                        Util.showLog("delete coupon response is", message);

                        // The server message is toasted and the status passed on for every status
                        // value, so the receiver decides what "0" or "1" means.
                        onCouponListFinishedListener.showToastMsg(message);
                        onCouponListFinishedListener.resultDeleteCoupon(Status);

                        if (Status.equals("0")) {
                            error = true;

                        } else if (Status.equals("1")) {
                            error = false;

                        }
                    } else {

                        onCouponListFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {

                Util.showLog("TAG", "onFailure: " + t.toString());
                onCouponListFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCouponListFinishedListener.hideProgress();

            }
        });
    }



}
