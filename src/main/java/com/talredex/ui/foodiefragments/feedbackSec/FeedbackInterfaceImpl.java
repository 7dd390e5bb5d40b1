/*
 * Sends a feedback entry with Retrofit and maps the outcome onto the listener. postFeedback stores
 * the request body in the shared data field, shows progress, then enqueues the call. The callbacks
 * hide progress and report either the server message with onSuccess or onError, or a connection
 * message.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackInterfaceImpl implements FeedbackInterface {

    private boolean error = false;
    /**
     * Written by postFeedback and read when the call is built, so a second postFeedback before
     * that point would replace the body.
     */
    Map<String, String> data;

    @Override
    public void postFeedback(String userId, String feedback, FeedbackInterface.OnFeedbackFinishedListener onUserFinishedListener) {

        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("feedback", feedback);

        // Progress is shown before enqueueing so that hideProgress in either callback always
        // follows it.
        onUserFinishedListener.showProgress();
        feedbackApiImplementation(onUserFinishedListener);
    }

    private void feedbackApiImplementation(final OnFeedbackFinishedListener onUserFinishedListener) {

        FoodieRestApis apiService =
                FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<CommonResModel> call = apiService.giveFeedbackViaJson(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                onUserFinishedListener.hideProgress();
                try {
                    // Retrofit gives a null body for non-2xx responses; that case only shows the
                    // generic server error, without calling onError.
                    if (response.body() != null) {

                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        // String.valueOf accepts the status whatever its type, so 1 and "1" both
                        // compare as "1". A status other than "0" or "1" gives no toast and no
                        // outcome callback; only the progress is hidden.
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("feedback response is", msg);
                        if (status.equals("0")) {

                            onUserFinishedListener.showToastMsg(msg);

                            error = true;
                            onUserFinishedListener.onError();

                        } else if (status.equals("1")) {
                            onUserFinishedListener.showToastMsg(msg);
                            error = false;
                            onUserFinishedListener.onSuccess();
                        }

                    } else
                        onUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());

                } catch (Exception e) {
                    // Any exception while reading the body, such as a missing response object, is
                    // reported through onError.
                    e.printStackTrace();
                    error = true;
                    onUserFinishedListener.onError();
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // Timeouts get their own retry message; every other failure shows the generic
                // server error.
                if (t instanceof SocketTimeoutException) {
                    onUserFinishedListener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    onUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                }


                error = true;
                onUserFinishedListener.onError();
                onUserFinishedListener.hideProgress();
            }
        });

    }

}
