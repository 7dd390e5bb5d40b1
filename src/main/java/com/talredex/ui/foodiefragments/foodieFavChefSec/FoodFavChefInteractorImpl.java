/*
 * Runs the two favourite-chef requests over Retrofit and turns each response into listener calls.
 * Each public method builds a fresh request map in the shared data field, shows progress, then
 * hands off to a private method that enqueues the call. Every callback hides progress. A body
 * whose status is "0" becomes an error for the list or a toast for the toggle, and "1" becomes
 * success. A missing body or a failed connection becomes a toast.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.FoodieFavChefModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodFavChefInteractorImpl implements FoodFavChefInteractor {

    /**
     * Holds the parameters for the call about to be enqueued. Each public call replaces it with a
     * new map, so a request already enqueued keeps its own map.
     */
    private Map<String, String> data;
    private boolean error = false;

    @Override
    public void getFavChefList(String userid, final OnFoodFavChefFinishedListener onFinishedListener) {
        data = new HashMap<>();
        // userid is already a String, so valueOf returns it as it is; a null userid would be sent
        // as the text "null".
        data.put("user_id", String.valueOf(userid));
        // Progress is shown before enqueueing so that every callback path can close it.
        onFinishedListener.showProgress();
        getFavChefList(onFinishedListener);
    }

    private void getFavChefList(final OnFoodFavChefFinishedListener onFinishedListener) {
        // The map must be filled before this line, because it is passed straight into the API call
        // here.
        FoodieRestApis.retrofit.create(FoodieRestApis.class).getFavChefListViaJson(data).
                enqueue(new Callback<FoodieFavChefModel>() {
                    @Override
                    public void onResponse(Call<FoodieFavChefModel> call, Response<FoodieFavChefModel> response) {
                        onFinishedListener.hideProgress();
                        try {
                            if (response.body() != null) {
                                FoodieFavChefModel.ResponseBean responseBean = response.body().getResponse();
                                // Status is turned into text before comparing, so an integer 1
                                // matches "1". Any value other than "0" or "1" leaves the listener
                                // with only the hideProgress call.
                                String status = String.valueOf(responseBean.getStatus());
                                String message = responseBean.getMessage();
                                Util.showLog("get fav chef response is", message);
                                if (status.equals("0")) {
                                    error = true;
                                    onFinishedListener.onError(message);
                                } else if (status.equals("1")) {
                                    error = false;
                                    onFinishedListener.sendFavChefList(responseBean.getData());
                                }
                            } else {
                                onFinishedListener.showToastMsg("Unable To Process Your Request");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<FoodieFavChefModel> call, Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        onFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        // Here progress is hidden after the toast, whereas onResponse hides it
                        // before anything else.
                        onFinishedListener.hideProgress();
                    }
                });
    }

    @Override
    public void favUnFavChef(String userId, String chefId,OnFoodFavChefFinishedListener onFinishedListener) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("chef_id", chefId);
        onFinishedListener.showProgress();
        addFavUnFavChef(onFinishedListener);
    }


    private void addFavUnFavChef(final OnFoodFavChefFinishedListener onFinishedListener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).addFavUnFavChefViaJson(data).
                enqueue(new Callback<CommonResModel>() {
                    @Override
                    public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                        onFinishedListener.hideProgress();
                        try {
                            if (response.body() != null) {
                                CommonResModel.ResponseBean responseBean = response.body().getResponse();
                                String status = String.valueOf(responseBean.getStatus());
                                String message = responseBean.getMessage();
                                Util.showLog("fav unfav chef response is", message);
                                // Both outcomes show the server's message as a toast; only status
                                // "1" also signals success to the listener.
                                if (status.equals("0")) {
                                    onFinishedListener.showToastMsg(message);
                                    error = true;
                                } else if (status.equals("1")) {
                                    onFinishedListener.showToastMsg(message);
                                    error = false;
                                    onFinishedListener.onFavUnFavSuccess();
                                }

                            } else {
                                onFinishedListener.showToastMsg("Unable To Process Your Request");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResModel> call, Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        onFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        onFinishedListener.hideProgress();
                    }
                });
    }
}
