/*
 * Runs the dashboard's Retrofit calls asynchronously and reports each outcome to the caller's
 * listener. The delivery status call posts the user id and an active or inactive flag and shows
 * progress around the request. On a status 0 or 1 reply it toasts the server message and calls
 * responseActiveStatus. The profile call picks its endpoint from the user type and hands the
 * returned data to sendUserProfileData or sendPostData. The shared data map is rebuilt by each
 * public method before its request is made.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

import android.util.Log;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.ProfileApi;
import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.ChefDeliveryStatusModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardInteractorImpl implements DashboardInteractor {
    private boolean error = false;

    /**
     * Request fields, replaced by each public method; apiImlementationCall reads this field, so
     * PostViewProfileApi must fill it first.
     */
    private Map<String, String> data;


    @Override
    public void callChefDeliveryStatus(String userId, String deliveryStatus, final OnDashboardFinishedListener
            listener) {

        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("flag", deliveryStatus);

        Log.e("delivery status: ",data.toString());
        listener.showProgress();
        RestApis restCall = RestApis.retrofit.create(RestApis.class);
        // The path segment is the user id with .json appended, for example 42.json, and the map
        // carries user_id and flag.
        Call<ChefDeliveryStatusModel> call = restCall.getChefDeliveryStatus(userId + ".json", data);
        call.enqueue(new Callback<ChefDeliveryStatusModel>() {
            @Override
            public void onResponse(Call<ChefDeliveryStatusModel> call, Response<ChefDeliveryStatusModel> response) {
                 // Progress is hidden before the reply is parsed, so it closes even when parsing
                 // throws.
                 listener.hideProgress();
                try {
                    if (response.body() != null) {
                        ChefDeliveryStatusModel.ResponseBean response_body = response.body().getResponse();
                        // The status is compared as text, so only values rendering as 0 or 1 are
                        // handled; any other status shows nothing and calls nothing further.
                        String delivery_status = String.valueOf(response_body.getStatus());
                        String delivery_msg = response_body.getMessage();
                        Util.showLog("delivery status response is", delivery_msg);
                        // Both 0 and 1 report through responseActiveStatus; only 1 also calls
                        // onSuccess.
                        if (delivery_status.equals("0")) {
                            listener.showToastMsg(delivery_msg);
                            error = true;
                            listener.responseActiveStatus(delivery_status);
                        } else if (delivery_status.equals("1")) {
                            listener.showToastMsg(delivery_msg);
                            error = false;
                            listener.responseActiveStatus(delivery_status);
                            listener.onSuccess();
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-success HTTP status, gets the
                        // generic connection message.
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ChefDeliveryStatusModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                // On failure the listener gets the toast and onError before progress is hidden.
                listener.hideProgress();
            }
        });
    }

    @Override
    public void PostViewProfileApi(String userId, String userType,
                                   final OnDashboardFinishedListener listener) {

        // Only user_id goes into the map; userType only selects the endpoint.
        data = new HashMap<>();
        data.put("user_id", userId);
        Util.showLog("profile api call","data");
        apiImlementationCall(userId,userType,listener);
    }

    private void apiImlementationCall(String userId, String userType, final OnDashboardFinishedListener listener) {
        // A null userType, or any type other than User (such as Restaurant), takes the ProfileApi
        // branch.
        if(userType!= null && userType.equalsIgnoreCase("User")){
            Util.showLog("profile api call","user data");
            FoodieRestApis call = FoodieRestApis.retrofit.create(FoodieRestApis.class);
            // The User endpoint also takes the user id with .json as a path segment.
            Call<UserProfileModel> model = call.getUserProfileData(userId + ".json", data);
            model.enqueue(new Callback<UserProfileModel>() {
                @Override
                public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                    // Profile calls make no progress callbacks, and a null body produces no
                    // callback at all.
                    try {
                        if (response.body() != null) {
                            UserProfileModel.ResponseBean response_body = response.body().getResponse();
                            String status = String.valueOf(response_body.getStatus());
                            String message = response_body.getMessage();
                            Util.showLog("profile response is", message);
                            // Status 0 gives onError, 1 passes the data to sendUserProfileData,
                            // and any other value does nothing.
                            if (status.equals("0")) {
                                error = true;
                                listener.onError();
                            } else if (status.equals("1")) {
                                error = false;
                                listener.sendUserProfileData(response_body.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                        listener.onError();
                    }
                }

                @Override
                public void onFailure(Call<UserProfileModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    error = true;
                    listener.onError();
                }
            });
        }else{
            ProfileApi restCall = ProfileApi.retrofit.create(ProfileApi.class);
            // This endpoint takes only the map, with no user id path segment.
            Call<ProfileModel> model = restCall.getProfileDataViaJson(data);
            model.enqueue(new Callback<ProfileModel>() {
                @Override
                public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                    try {
                        if (response.body() != null) {
                            ProfileModel.ResponseBean response_body = response.body().getResponse();
                            String status = String.valueOf(response_body.getStatus());
                            String message = response_body.getMessage();
                            Util.showLog("profile response is", message);
                            // Status handling matches the User branch, but the data goes to
                            // sendPostData.
                            if (status.equals("0")) {
                                error = true;
                                listener.onError();
                            } else if (status.equals("1")) {
                                error = false;
                                listener.sendPostData(response_body.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                        listener.onError();
                    }
                }

                @Override
                public void onFailure(Call<ProfileModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    error = true;
                    listener.onError();
                }
            });
        }
    }


}
