/*
 * Sends the view-order request and turns its outcome into listener calls. viewOrderDetailList puts
 * the user, order and notification ids into the data map, shows progress and starts an
 * asynchronous Retrofit call. On status 1 the callback passes the data bean to viewOrderResList
 * and then calls onSuccess. On status 0, a thrown exception or a network failure it calls onError,
 * and status 0 and network failures also show a toast. Any other status, or a null body, ends
 * without onSuccess or onError.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.FoodieViewOrderModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ViewOrderListInterfaceImpl implements ViewOrderListInterface {
    private boolean error = false;
    /**
     * Rebuilt on each call before the request is created, so each request carries the ids passed
     * to that call.
     */
    Map<String, String> data;

    @Override
    public void viewOrderDetailList(String userId, String orderId, String notificationId, OnFoodieViewOrderFinishedListener onFoodieViewOrderFinishedListener) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("order_id", orderId);
        data.put("notification_id", notificationId);
        onFoodieViewOrderFinishedListener.showProgress();
        viewOrderListApiImplementation(onFoodieViewOrderFinishedListener);
    }

    private void viewOrderListApiImplementation(OnFoodieViewOrderFinishedListener onFoodieViewOrderFinishedListener) {
        Retrofit retrofit = null;
        // The shared FoodieRestApis.retrofit instance must already be set up; create builds a new
        // service proxy from it on each call.
        retrofit = FoodieRestApis.retrofit;
        FoodieRestApis service = retrofit.create(FoodieRestApis.class);
        Call<FoodieViewOrderModel> call = service.getFoodieViewOrderViaJson(data);

        call.enqueue(new Callback<FoodieViewOrderModel>() {
            @Override
            public void onResponse(Call<FoodieViewOrderModel> call, Response<FoodieViewOrderModel> response) {
                // Progress is hidden before the body is inspected, so every reply path closes the
                // dialog.
                onFoodieViewOrderFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        FoodieViewOrderModel.ResponseBean apiResponse = response.body().getResponse();
                        // The int status is compared as text: 1 becomes "1" and takes the success
                        // branch.
                        String status = String.valueOf(apiResponse.getStatus());
                        String msg = apiResponse.getMessage();
                        Util.showLog("view Order response is", msg);
                        if (status.equals("0")) {
                            onFoodieViewOrderFinishedListener.showToastMsg(msg);
                            error = true;
                            onFoodieViewOrderFinishedListener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            FoodieViewOrderModel.ResponseBean.DataBean simpleDataBean = apiResponse.getData();
                            // An exception thrown while the listener fills the screen is caught
                            // below and reported through onError, and onSuccess is then skipped.
                            onFoodieViewOrderFinishedListener.viewOrderResList(simpleDataBean);
                            onFoodieViewOrderFinishedListener.onSuccess();
                        }
                    } else {
                        // A null body shows a connection message but calls neither onError nor
                        // onSuccess.
                        onFoodieViewOrderFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    onFoodieViewOrderFinishedListener.onError();
                }
            }

            @Override
            public void onFailure(Call<FoodieViewOrderModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets its own message; every other failure uses the general connection
                // text.
                if (t instanceof SocketTimeoutException) {
                    onFoodieViewOrderFinishedListener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    onFoodieViewOrderFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                onFoodieViewOrderFinishedListener.onError();
                // Here progress is hidden after onError, the reverse of the order in onResponse.
                onFoodieViewOrderFinishedListener.hideProgress();
            }
        });
    }
}
