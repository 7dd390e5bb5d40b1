/*
 * Runs the chef profile screen's network requests with Retrofit and reports each outcome through
 * the listener passed in. Each public method puts a new request map in the shared data field,
 * shows progress and then calls a private helper. That helper reads the field to build and enqueue
 * the call, so the field must be set before the helper runs. When a response arrives, progress is
 * hidden first and the status is then checked: 0 reports an error, and 1 hands on the result or
 * shows the server's message. A missing body shows a toast, and an exception while reading the
 * body goes to onError.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.ProfileApi;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChefDetailProfileInteractorImpl implements ChefDetailProfileInteractor {
    private boolean error = false;
    /**
     * Body of the next request. Each public method puts a new map here instead of changing the old
     * one, so maps given to earlier calls stay as they were.
     */
    private Map<String, String> data;

    @Override
    public void getChefProfileData(String chef_id, OnChefProfileFinishedListener listener) {
        data = new HashMap<>();
        // The profile endpoint takes the chef's ID under the key user_id.
        data.put("user_id", chef_id);
        listener.showProgress();
        apiImlementationCall(listener);
    }

    /**
     * Builds the profile request from data and enqueues it. Later, onResponse or onFailure reports
     * through the listener captured here.
     */
    private void apiImlementationCall(final OnChefProfileFinishedListener listener) {
        ProfileApi profileApi = ProfileApi.retrofit.create(ProfileApi.class);
        Call<ProfileModel> call = profileApi.getProfileDataViaJson(data);
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // Progress is hidden before the body is read, so the dialog closes whatever the
                // body holds.
                listener.hideProgress();
                try {
                    // Retrofit gives a null body for an error HTTP status. That case shows a
                    // connection toast, not onError.
                    if (response.body() != null) {
                        ProfileModel.ResponseBean responseBean = response.body().getResponse();
                        // The status is compared as text. Any value other than 0 or 1 falls
                        // through, and the only thing that happens is that progress is hidden.
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("chef profile response is", msg);
                        if (status.equals("0")) {
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            // Only status 1 passes the profile data bean on to fill the screen.
                            listener.sendPostData(responseBean.getData());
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
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                // Covers network and conversion failures. The order is toast, then onError, then
                // hide progress, which is the reverse of onResponse, where progress is hidden
                // first.
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

    @Override
    public void favUnFavChef(String u_id, String chef_id, OnChefProfileFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", u_id);
        // Only the two IDs are sent. The request holds no wanted favourite state.
        data.put("chef_id", chef_id);
        listener.showProgress();
        addFavUnFavChef(listener);
    }


    private void addFavUnFavChef(final OnChefProfileFinishedListener listener) {
        // The request is built from data at once, inside this method, so the map set by
        // favUnFavChef is the one that is sent.
        Call<CommonResModel> call = FoodieRestApis.retrofit.create(FoodieRestApis.class).addFavUnFavChefViaJson(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("fav unfav chef response is", msg);
                        // On status 0, the server's message is shown before onError.
                        if (status.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            // On success the listener is told first, so the favourite badge
                            // repaints, and then the server's message is shown.
                            listener.responseFavUnFavChef();
                            listener.showToastMsg(msg);
                            error = false;
                        }
                    } else {
                        // A null body here shows fixed text instead of the connection message used
                        // by the profile request.
                        listener.showToastMsg("Unable To Process Your Request");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }


    @Override
    public void favUnFavDish(String u_id, String dishId, OnChefProfileFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", u_id);
        // Dish requests send the dish under the key dish_id along with the user's ID.
        data.put("dish_id", dishId);
        listener.showProgress();
        addFavUnFavDish(listener);
    }

    private void addFavUnFavDish(final OnChefProfileFinishedListener listener) {
        // Same flow as addFavUnFavChef, but sent to the dish endpoint.
        Call<CommonResModel> call = FoodieRestApis.retrofit.create(FoodieRestApis.class).setUserFavUnFavDish(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("fav unfav dish response is", msg);
                        if (status.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            // On dish success only the message is shown. No result callback is
                            // made, so nothing else on screen changes.
                            listener.showToastMsg(msg);
                            error = false;
                        }
                    } else {
                        listener.showToastMsg("Unable To Process Your Request");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                // On a network failure the dish request shows its own fixed toast text, not the
                // shared connection message.
                listener.showToastMsg("Respose failed");
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

}
