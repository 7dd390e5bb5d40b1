/*
 * Sends the e-mail login, Facebook login and forgot-password requests with Retrofit and turns each
 * reply into OnLoginFinishedListener calls. Each public method fills the shared data map and calls
 * showProgress, and then a private helper builds the call from that map and enqueues it. Each
 * callback hides the progress and branches on the reply's status: "1" means success and "0" means
 * failure with a message. The error field records the outcome of the latest reply.
 */
package com.talredex.ui.activities.loginSection;

import com.talredex.restClientSection.CommonBaseAuthApis;
import com.talredex.restClientSection.FoodieLoginApi;
import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginInteractorImpl implements LoginInteractor {

    /**
     * The request body shared by all three operations; each public method replaces it, and the
     * helper reads it right away when building the call.
     */
    private Map<String, String> data;
    private boolean error = false;

    @Override
    public void loginUser(String t_email, String t_pass, String role, String def_curr, String firebaseID, OnLoginFinishedListener listener) {
        data = new HashMap<>();
        data.put("email", t_email);
        data.put("password", t_pass);
        data.put("role", role);
        data.put("default_currency", def_curr);
        data.put("device_token", firebaseID);

        // the password is left out of the log
        Map<String, String> logData = new HashMap<>(data);
        logData.remove("password");
        Util.showLog("login data values", logData.toString());

        listener.showProgress();
        LoginUser(t_email, t_pass, listener);
    }

    private void LoginUser(String username, String password, final OnLoginFinishedListener listener) {
        // Builds a new Retrofit instance for each login because RestClient.okClient makes the
        // OkHttp client from this user's username and password; NullOnEmptyConverterFactory is
        // added before Gson, so Retrofit offers it each response body first.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://live.restaurant-app.example/restaurant/api/users/")
                .client(RestClient.okClient(username, password))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final CommonBaseAuthApis commonBaseAPis = retrofit.create(CommonBaseAuthApis.class);
        Call<LoginModel> loginResponseCall = commonBaseAPis.getLoginDataViaJson(data);
        loginResponseCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {


                // Progress is hidden before parsing, so every outcome below, exceptions included,
                // leaves it closed.
                listener.hideProgress();
                try {


                    // An empty body only shows the connection toast; onError is not called in that
                    // case.
                    if (response.body() != null) {
                        String statusStr = null;
                        String msgStr = null;
                        LoginModel.ResponseBean loginResModel = response.body().getResponse();

                        // The status is compared as text, so 0 and 1 match whatever type getStatus
                        // returns; any other value leads to no further callback.
                        statusStr = String.valueOf(loginResModel.getStatus());
                        if (loginResModel.getMessage() != null) {
                            msgStr = loginResModel.getMessage();
                        }

                        // Status "0" shows the server message when there is one and reports
                        // onError.
                        if (statusStr.equals("0")) {
                            if (msgStr != null) {
                                listener.showToastMsg(msgStr);
                            }
                            error = true;

                            listener.onError();

                        } else if (statusStr.equals("1")) {

                            listener.showToastMsg(msgStr);
                            error = false;
                            // Status "1" hands the user data to the listener, which saves it and
                            // moves on.
                            listener.sendLoginDataToHome(loginResModel.getData());
                        }

                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());     // API response is null
                    }
                } catch (Exception e) {
                    // An exception while reading the reply, such as a missing response object, is
                    // reported through onError without a toast.
                    e.printStackTrace();
                    error = true;

                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // On a network or conversion failure it shows the toast, reports onError and then
                // hides the progress.
                Util.showLog("Retrofit failure ", t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;

                listener.onError();
                listener.hideProgress();

            }
        });
    }

    @Override
    public void fbLoginFoodieUser(String firstName, String lastName, String fbId, String email,OnLoginFinishedListener listener) {
        data = new HashMap<>();
        data.put("first_name", firstName);
        data.put("last_name", lastName);
        data.put("fb_id", fbId);
        data.put("email", email);

        // No password is part of this body, so all of its fields are logged.
        Util.showLog(" fb login data values", data.toString());

        listener.showProgress();
        fbFoodieLoginUser(listener);
    }

    private void fbFoodieLoginUser(final OnLoginFinishedListener listener) {
         // Uses the static FoodieLoginApi.retrofit instance rather than a client built for the
         // user.
         final FoodieLoginApi foodieLoginApi = FoodieLoginApi.retrofit.create(FoodieLoginApi.class);
        final Call<FBLoginModel> fbLoginResponseCall = foodieLoginApi.getFBLoginDataViaJson(data);
        fbLoginResponseCall.enqueue(new Callback<FBLoginModel>() {
            @Override
            public void onResponse(Call<FBLoginModel> call, Response<FBLoginModel> response) {


                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        String statusStr = null;
                        String msgStr = null;
                        FBLoginModel.ResponseBean loginResModel = response.body().getResponse();

                        statusStr = String.valueOf(loginResModel.getStatus());
                        if (loginResModel.getMessage() != null) {
                            msgStr = loginResModel.getMessage();
                        }

                        if (statusStr.equals("0")) {
                            if (msgStr != null) {
                                listener.showToastMsg(msgStr);
                            }
                            error = true;

                            listener.onError();

                        } else if (statusStr.equals("1")) {

                            listener.showToastMsg(msgStr);
                            error = false;
                            // Only the login_detail part of the reply data reaches the listener.
                            listener.sendFBLoginDataToHome(loginResModel.getData().getLogin_detail());
                        }

                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());     // API response is null
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;

                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<FBLoginModel> call, Throwable t) {
                Util.showLog("Retrofit failure ", t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;

                listener.onError();
                listener.hideProgress();

            }
        });
    }

    @Override
    public void forgotPassCall(String forgotEmail, OnLoginFinishedListener listener) {
        data = new HashMap<>();
        // The body holds only the e-mail address.
        data.put("email", forgotEmail);
        listener.showProgress();

        callForgotApiImplementation(listener);
    }

    private void callForgotApiImplementation(final OnLoginFinishedListener listener) {

        // Uses the static RestApis.retrofit instance.
        final RestApis restApis = RestApis.retrofit.create(RestApis.class);
        final Call<CommonResModel> commResponseCall = restApis.forgotPasswordViaJson(data);
        commResponseCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {

                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        String resStatus, resMessage;
                        CommonResModel.ResponseBean commonResModel = response.body().getResponse();

                        resStatus = String.valueOf(commonResModel.getStatus());
                        resMessage = commonResModel.getMessage();

                        Util.showLog("forgot pass response ", response.body().getResponse().toString());

                        // Status "0" shows the message and reports onError; "1" calls
                        // forgotPassSuccess with no toast.
                        if (resStatus.equals("0")) {
                            listener.showToastMsg(resMessage);
                            error = true;
                            listener.onError();
                        } else if (resStatus.equals("1")) {
                            error = false;
                            listener.forgotPassSuccess();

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
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("Retrofit failure ", t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;

                listener.onError();
                listener.hideProgress();
            }
        });
    }

}
