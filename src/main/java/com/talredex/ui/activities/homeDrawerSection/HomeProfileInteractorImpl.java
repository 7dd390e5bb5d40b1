/*
 * Sends unread-notification, profile, logout and fb login requests with Retrofit, and turns each
 * reply into a call on the caller's OnHomeFinishedListener. Each public method fills a field map
 * and then hands off to a private method that creates the API proxy and enqueues the call, so
 * every result arrives later in an asynchronous callback. Replies are read the same way: status 0
 * becomes onError, and status 1 passes the parsed data on. Exceptions while reading and transport
 * failures also become onError. Logout keeps its own map and builds its own Retrofit client from
 * the caller's credentials.
 */
package com.talredex.ui.activities.homeDrawerSection;

import com.talredex.restClientSection.CommonBaseAuthApis;
import com.talredex.restClientSection.FoodieLoginApi;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.ProfileApi;
import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LogoutModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserProfileModel;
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

/**
 * The presenter creates one instance of this class, and every call made on that instance reuses
 * the map fields below.
 */
public class HomeProfileInteractorImpl implements  HomeProfileInteractor{
    private boolean error = false;
    /**
     * data is replaced by every notification, profile and fb login call and is passed to the proxy
     * within that same call, so each request carries the map its own call built. logData is used
     * only by logout, so a logout never picks up another request's fields.
     */
    private Map<String, String> data, logData;

    @Override
    public void getUnReadNotification(String user_id, OnHomeFinishedListener onHomeFinishedListener) {
        // A fresh map is made instead of clearing the old one, so a map already handed to an
        // earlier request is not altered.
        data = new HashMap<>();
        data.put("user_id", user_id);
        unReadNotificationApiImplementation(onHomeFinishedListener);
    }

    private void unReadNotificationApiImplementation(OnHomeFinishedListener onHomeFinishedListener) {
        Util.showLog("profile api call", "user data");
        FoodieRestApis retrofitVideo =
                FoodieRestApis.retrofit.create(FoodieRestApis.class);
        // The request is only queued here. The method returns at once, and the reply reaches
        // onResponse or onFailure later.
        retrofitVideo.getUnreadNotificationViaJson(data).enqueue(new Callback<UnReadNotificationModel>() {
            @Override
            public void onResponse(Call<UnReadNotificationModel> call, Response<UnReadNotificationModel> response) {
                try {
                    // A reply with no parsed body, such as one with an error HTTP status, gets the
                    // generic connect-failure toast rather than onError.
                    if (response.body() != null) {
                        UnReadNotificationModel.ResponseBean resp = response.body().getResponse();
                        int status = resp.getStatus();
                        String statusStr = String.valueOf(status);
                        String message = "";

                        if (resp.getMessage() != null) {
                            message = resp.getMessage();
                        }
                        Util.showLog("unread notification ", response.body().getResponse().toString());
                        // Status is compared as text, so status 1 becomes "1". Any value other
                        // than 0 or 1 falls through both branches, and the listener hears nothing.
                        if (statusStr.equals("0")) {
                            error = true;
                            onHomeFinishedListener.onError();
                        } else if (statusStr.equals("1")) {
                            error = false;
                            // The total arrives as a string: "5" becomes 5, while a null or
                            // non-numeric value throws and ends in the catch below as onError.
                            onHomeFinishedListener.sendUnReadNotificationRes(Integer.parseInt(resp.getTotal_notification()),resp.getData());
                        }

                    } else {
                        onHomeFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null getResponse() or a bad
                    // number, is reported as onError without a toast.
                    e.printStackTrace();
                    error = true;
                    onHomeFinishedListener.onError();
                }
            }

            @Override
            public void onFailure(Call<UnReadNotificationModel> call, Throwable t) {
                // Transport failures, such as no network, a timeout or an unparsable body, are
                // only logged and passed on as onError. No toast is shown here, unlike in logout.
                Util.showLog("Retrofit failure ", t.toString());
                error = true;
                onHomeFinishedListener.onError();
            }
        });
    }


    @Override
    public void PostViewProfileApi(String user_id, String user_mode, OnHomeFinishedListener onHomeFinishedListener) {
        // Only user_id goes in the body. user_mode decides which API is hit and is not sent.
        data = new HashMap<>();
        data.put("user_id", user_id);
        Util.showLog("profile api call", "data");
        apiImlementationCall(user_id, user_mode, onHomeFinishedListener);
    }

    private void apiImlementationCall(String user_id, String user_mode, OnHomeFinishedListener onHomeFinishedListener) {
        // user_mode must not be null. A case-insensitive "user" (for example "User") goes to the
        // user-profile endpoint, and every other value goes to ProfileApi.
        if (user_mode.equalsIgnoreCase("user")) {
            Util.showLog("profile api call", "user data");
            FoodieRestApis retrofitVideo =
                    FoodieRestApis.retrofit.create(FoodieRestApis.class);
            // The id is also put into the path with a ".json" suffix, so user_id "42" gives
            // "42.json", while data still carries user_id in the body.
            retrofitVideo.getUserProfileData(user_id + ".json", data).enqueue(new Callback<UserProfileModel>() {
                @Override
                public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                    try {
                        // In this branch a null body leads to no listener call at all.
                        if (response.body() != null) {
                            UserProfileModel.ResponseBean resp = response.body().getResponse();
                            int status = resp.getStatus();
                            String statusStr = String.valueOf(status);
                            String message = resp.getMessage();
                            Util.showLog("profile response is", message);
                            if (statusStr.equals("0")) {
                                error = true;
                                onHomeFinishedListener.onError();
                            } else if (statusStr.equals("1")) {
                                error = false;
                                onHomeFinishedListener.sendUserProfileData(resp.getData());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                        onHomeFinishedListener.onError();
                    }
                }

                @Override
                public void onFailure(Call<UserProfileModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    error = true;
                    onHomeFinishedListener.onError();
                }
            });
        } else {
            // Any mode other than "user" reads from ProfileApi and reports through sendPostData
            // instead of sendUserProfileData, so the listener tells the two profile kinds apart by
            // which method fires.
            ProfileApi retrofitVideo = ProfileApi.retrofit.create(ProfileApi.class);
            retrofitVideo.getProfileDataViaJson(data).enqueue(new Callback<ProfileModel>() {
                @Override
                public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                    try {
                        // As in the user branch, a null body here produces no listener call.
                        if (response.body() != null) {
                            ProfileModel.ResponseBean resp = response.body().getResponse();
                            int status = resp.getStatus();
                            String statusStr = String.valueOf(status);
                            String message = resp.getMessage();
                            Util.showLog("profile response is", message);
                            if (statusStr.equals("0")) {
                                error = true;
                                onHomeFinishedListener.onError();
                            } else if (statusStr.equals("1")) {
                                error = false;
                                onHomeFinishedListener.sendPostData(resp.getData());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                        onHomeFinishedListener.onError();
                    }
                }

                @Override
                public void onFailure(Call<ProfileModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    error = true;
                    onHomeFinishedListener.onError();
                }
            });
        }
    }

    @Override
    public void callLogoutApi(String user_id, String authKey, String authPwd, OnHomeFinishedListener onHomeFinishedListener) {
        logData = new HashMap<>();
        logData.put("user_id", user_id);
        // Only logout drives the progress indicator. It is shown before the request, so every
        // outcome below has to hide it again.
        onHomeFinishedListener.showProgress();
        callLogoutApiImplementation(authKey, authPwd, onHomeFinishedListener);
    }

    private void callLogoutApiImplementation(String authKey, String authPwd, OnHomeFinishedListener onHomeFinishedListener) {
        // A new Retrofit instance is built for each logout so the OkHttp client can carry this
        // caller's authKey and authPwd. NullOnEmptyConverterFactory is registered before Gson, and
        // Retrofit asks converters in the order they were added, so it sees each body first.
        CommonBaseAuthApis retrofitVideo = new Retrofit.Builder()
                .baseUrl("https://api.restaurant.example/restaurant/api/users/")
                .client(RestClient.okClient(authKey, authPwd))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonBaseAuthApis.class);
        retrofitVideo.logoutUserViaJson(logData).enqueue(new Callback<LogoutModel>() {
            @Override
            public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                // Progress is hidden before any parsing, so it goes away even when reading the
                // body throws.
                onHomeFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        LogoutModel.ResponseBean resp = response.body().getResponse();
                        int status = resp.getStatus();
                        String statusStr = String.valueOf(status);
                        String message = resp.getMessage();
                        Util.showLog("logout response ", response.body().getResponse().toString());
                        Util.showLog("logout response is", String.valueOf(status));

                        // Both statuses toast the server's message. Status 0 then reports onError
                        // and status 1 reports onSuccess, the only place in this class that calls
                        // onSuccess.
                        if (statusStr.equals("0")) {
                            onHomeFinishedListener.showToastMsg(message);
                            error = true;
                            onHomeFinishedListener.onError();
                        } else if (statusStr.equals("1")) {
                            onHomeFinishedListener.showToastMsg(message);
                            error = false;
                            onHomeFinishedListener.onSuccess();
                        }

                    } else {
                        // A missing body gets only the connect-failure toast, with neither onError
                        // nor onSuccess.
                        onHomeFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    onHomeFinishedListener.onError();
                }
            }

            @Override
            public void onFailure(Call<LogoutModel> call, Throwable t) {
                // On failure the order is toast, onError, then hideProgress, which is the reverse
                // of onResponse, where progress is hidden first.
                Util.showLog("Retrofit failure ", t.toString());
                onHomeFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onHomeFinishedListener.onError();
                onHomeFinishedListener.hideProgress();
            }
        });
    }

    @Override
    public void fbLoginFoodieUser(String first_name, String last_name, String fb_id, String email, OnHomeFinishedListener onHomeFinishedListener) {
        // Each call replaces data with these four fields, so no user_id from an earlier profile or
        // notification call is sent along.
        data = new HashMap<>();
        data.put("first_name", first_name);
        data.put("last_name", last_name);
        data.put("fb_id", fb_id);
        data.put("email", email);

        Util.showLog(" fb login data values", data.toString());

        fbFoodieLoginUser(onHomeFinishedListener);
    }

    private void fbFoodieLoginUser(OnHomeFinishedListener onHomeFinishedListener) {
        FoodieLoginApi retrofitVideo =
                FoodieLoginApi.retrofit.create(FoodieLoginApi.class);
        // This request goes through FoodieLoginApi, a different proxy from the one the profile and
        // notification calls use.
        retrofitVideo.getFBLoginDataViaJson(data).enqueue(new Callback<FBLoginModel>() {
            @Override
            public void onResponse(Call<FBLoginModel> call, Response<FBLoginModel> response) {
                try {
                    if (response.body() != null) {
                        FBLoginModel.ResponseBean resp = response.body().getResponse();
                        int status = resp.getStatus();
                        String statusStr = String.valueOf(status);
                        String message = resp.getMessage();
                        Util.showLog("login response ", response.body().getResponse().toString());
                        Util.showLog("login response is", String.valueOf(status));
                        if (statusStr.equals("0")) {
                            error = true;
                            onHomeFinishedListener.onError();
                        } else if (statusStr.equals("1")) {
                            error = false;
                            // Only the login_detail part of the data reaches the listener. A null
                            // data object throws here and is reported through the catch as
                            // onError.
                            onHomeFinishedListener.sendFBLoginDataToHome(resp.getData().getLogin_detail());
                        }

                    } else {
                        onHomeFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    onHomeFinishedListener.onError();
                }
            }

            // As with notifications, a failure shows no toast and only reports onError.
            @Override
            public void onFailure(Call<FBLoginModel> call, Throwable t) {
                Util.showLog("Retrofit failure ", t.toString());
                error = true;
                onHomeFinishedListener.onError();

            }
        });
    }
}
