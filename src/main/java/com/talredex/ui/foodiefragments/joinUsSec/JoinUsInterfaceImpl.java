/*
 * Validates the join-us application, posts it, and loads the join-our-team page content, reporting
 * through the caller's listener. postJoinUsMsg checks the five inputs and, when all of them pass,
 * stores them in the shared data map before calling postJoinUsApiImplementation, which sends that
 * map. Both requests are enqueued with Retrofit. Their callbacks hide progress, read the status as
 * text, and forward either the server's message with onError or the result to the listener.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.JoinOurTeamModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinUsInterfaceImpl implements JoinUsInterface {
    private boolean error = false;
    /**
     * Request fields for the pending post. A new map is built on each valid submission and read by
     * postJoinUsApiImplementation.
     */
    Map<String, String> data;

    @Override
    public void postJoinUsMsg(String userName, String userEmail, String userPhone, String userTotalExp, String userMsg, OnJoinUsFinishedListener listener) {
        // The checks run in the order name, email, phone, message, total experience, and stop at
        // the first failure. Experience is checked last even though it comes before the message in
        // the parameters. A failure only calls onError and sends no request.
        if (!Util.validateUserName(userName)) {
            listener.onError();
            error = true;
        } else if (!Util.isEmailValid(userEmail)) {
            listener.onError();
            error = true;
        } else if (!Util.isValidMobileNumber(userPhone)) {
            listener.onError();
            error = true;
        } else if (!Util.validateDescription(userMsg)) {
            listener.onError();
            error = true;
        } else if (!Util.isValidToTExperience(userTotalExp)) {
            listener.onError();
            error = true;
        } else {
            // The keys are the server's form field names. Experience is sent exactly as the user
            // typed it.
            data = new HashMap<String, String>();
            data.put("name", userName);
            data.put("email", userEmail);
            data.put("phone", userPhone);
            data.put("experience", userTotalExp);
            data.put("message", userMsg);
            // Progress is shown only after validation passes, just before the request is enqueued.
            listener.showProgress();
            postJoinUsApiImplementation(listener);
        }
    }

    private void postJoinUsApiImplementation(OnJoinUsFinishedListener listener) {
        //API Object
        FoodieRestApis apiService = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        apiService.postJoinMessageViaJson(data).enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                // Hiding progress first closes the indicator for every server reply, including
                // ones that throw during parsing.
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean resLoginModel = response.body().getResponse();
                        // The status is compared as text, so a numeric 0 becomes "0". Any status
                        // other than "0" or "1" ends the call with no listener callback.
                        String status = String.valueOf(resLoginModel.getStatus());
                        String message = resLoginModel.getMessage();
                        Util.showLog("join us response is", message);

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            // On success the server's message is shown before onSuccess, which
                            // leads to the form being cleared.
                            listener.showToastMsg(message);
                            error = false;
                            listener.onSuccess();
                        }
                    } else {
                        // A null body, as Retrofit gives for non-2xx replies, shows the
                        // connection-error text but does not call onError.
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets a retry prompt, and other transport failures get the shared
                // connection-error text. Progress is hidden after the error is reported.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

    @Override
    public void getJoinTeamDetail(OnJoinUsFinishedListener listener) {
        // Progress covers the detail fetch, and onResponse or onFailure hides it.
        listener.showProgress();
        //API Object
        FoodieRestApis apiService = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        apiService.getJoinOurTeamDataViaJson().enqueue(new Callback<JoinOurTeamModel>() {
            @Override
            public void onResponse(Call<JoinOurTeamModel> call, Response<JoinOurTeamModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        JoinOurTeamModel.ResponseBean resLoginModel = response.body().getResponse();
                        String status = String.valueOf(resLoginModel.getStatus());
                        String message = resLoginModel.getMessage();
                        Util.showLog("join us response is", message);

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            // On a "1" status the page data goes to the listener without a toast.
                            // A "0" status shows the server's message and reports an error.
                            listener.sendJoinUsDetail(resLoginModel.getData());
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<JoinOurTeamModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

}
