/*
 * Fetches one order's detail over Retrofit. It builds a form map of the user, order and
 * notification ids, shows progress, then queues an asynchronous call. The callback hides progress
 * and reacts to the response status: "1" delivers the data and then success, "0" shows the server
 * message and then an error. A network failure shows a timeout or connection message and reports
 * an error.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.ChefOrderDetailModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailInterfaceImpl implements OrderDetailInterface{

    private boolean error = false;
    /**
     * Rebuilt on every request and read right away when the call is created inside the same
     * method, so each call sends its own values.
     */
    Map<String, String> data;


    @Override
    public void getOrderDetailList(String userId, String orderId, String notificationId, OnChefOrderDetailFinishedListener onChefOrderDetailFinishedListener) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("order_id", orderId);
        data.put("notification_id", notificationId);
        // Progress is shown before the call is queued; the success and failure paths both hide it
        // again.
        onChefOrderDetailFinishedListener.showProgress();
        viewOrderListApiImplementation(orderId, onChefOrderDetailFinishedListener);
    }

    private void viewOrderListApiImplementation(String orderId, final OnChefOrderDetailFinishedListener listener) {
        // The order id goes into the request twice: once as its own argument and once inside the
        // form map.
        RestApis.retrofit.create(RestApis.class)
                .getChefOrderDetailViaJson(orderId, data)
                .enqueue(new Callback<ChefOrderDetailModel>() {
                    @Override
                    public void onResponse(Call<ChefOrderDetailModel> call, Response<ChefOrderDetailModel> response) {
                        // Hiding progress first means the dialog is dismissed on every response
                        // path, including the exception path below.
                        listener.hideProgress();
                        try {
                            if (null != response.body()) {

                                ChefOrderDetailModel.ResponseBean responseBean = response.body().getResponse();
                                // String.valueOf makes the comparison below work on text, so a
                                // status of 1 becomes "1".
                                String status = String.valueOf(responseBean.getStatus());
                                String msg = responseBean.getMessage();
                                Util.showLog("Order detail response is", msg);


                                // A status other than "0" or "1" triggers neither the error nor
                                // the success callback.
                                if (status.equals("0")) {
                                    listener.showToastMsg(msg);
                                    error = true;
                                    listener.onError();
                                }else if (status.equals("1")) {
                                    error = false;
                                    listener.viewOrderResList(responseBean.getData());
                                    listener.onSuccess();
                                }

                            } else {
                                // Retrofit leaves body() null for unsuccessful HTTP responses;
                                // that case shows a generic connection message but calls neither
                                // onError nor onSuccess.
                                listener.showToastMsg(Util.errorUnableToConnectServer());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = true;
                            listener.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChefOrderDetailModel> call, Throwable t) {
                        Util.showLog("onFailure..", t.toString());
                        // Timeouts get their own retry message; every other failure shows the
                        // generic connection message.
                        if (t instanceof SocketTimeoutException) {
                            listener.showToastMsg("Socket Time out. Please try again.");
                        }else {
                            listener.showToastMsg(Util.errorUnableToConnectServer());
                        }
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });

    }

}
