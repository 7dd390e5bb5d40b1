/*
 * Runs the two Retrofit requests of this section asynchronously and turns each reply into listener
 * callbacks. Every request shows progress before it is queued and hides it when it completes. A
 * status of "1" means success and "0" means failure. A null body or a network failure gives a
 * generic "unable to connect" toast.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

import androidx.annotation.NonNull;

import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.ChefDishesModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDishesInteractorImpl implements MyDishesInteractor{
    private Map<String, String> dishdata;
    private boolean error;
    private Map<String, String> data;

    public MyDishesInteractorImpl() {
        this.error = false;
    }

    @Override
    public void callMyDishesApi(String user_id, String name, String category, String price, OnMyDishesFinishedListener listener) {
        // A new map is built on each call and read by apiImlementationCall, so it has to be filled
        // before that call. Filters that are switched off are sent as empty strings.
        dishdata = new HashMap<>();
        dishdata.put("user_id", user_id);
        dishdata.put("filter_by_dish_name", name);
        dishdata.put("filter_by_category", category);
        dishdata.put("filter_by_price", price);
        // Progress is shown before the request is queued and hidden first thing in both onResponse
        // and onFailure, so the dialog closes once the call completes.
        listener.showProgress();
        apiImlementationCall(user_id, listener);
    }

    private void apiImlementationCall(String user_id, OnMyDishesFinishedListener listener) {
        RestApis.retrofit.create(RestApis.class)
                .getChefDishesViaJson(user_id + ".json", dishdata).enqueue(new Callback<ChefDishesModel>() {
            @Override
            public void onResponse(@NonNull Call<ChefDishesModel> call, @NonNull Response<ChefDishesModel> data) {
                listener.hideProgress();
                try {
                    // Retrofit leaves body() null for unsuccessful HTTP responses, and those
                    // produce only the generic toast.
                    if (data.body() != null) {
                        String status, msg, base_url;
                        ChefDishesModel.ResponseBean baseresponse = data.body().getResponse();

                        // The status is turned into a string and compared with "0" and "1"; any
                        // other value produces no view callback.
                        status = String.valueOf(baseresponse.getStatus());
                        msg = baseresponse.getMessage();
                        Util.showLog("chef dish response is", msg);
                        base_url = baseresponse.getOriginal_image_baseurl();
                        if (status.equals("0")) {
                            error = true;
                            listener.onError(msg);
                        } else if (status.equals("1")) {
                            error = false;

                            // The list and the image base URL reach the view before onSuccess is
                            // called.
                            listener.sendDishListToHome(baseresponse.getData(), base_url);
                            listener.onSuccess();
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a missing response bean,
                    // is only logged; progress has already been hidden.
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChefDishesModel> call, @NonNull Throwable t) {
                // Transport or parsing failures end here and show the generic connection message.
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void deleteDish(String dish_id, String user_id, final OnMyDishesFinishedListener listener) {
        // The dish id goes into the request path with ".json" appended, and the user id goes in
        // the map.
        data = new HashMap<>();
        data.put("user_id", user_id);
        listener.showProgress();
        RestApis.retrofit.create(RestApis.class)
                .deleteDishViaJson(dish_id + ".json",data).enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResModel> call, @NonNull Response<CommonResModel> data) {
                listener.hideProgress();
                try {
                    if (data.body() != null) {
                        String status, msg;
                        CommonResModel.ResponseBean baseresponse = data.body().getResponse();

                        status = String.valueOf(baseresponse.getStatus());
                        msg = baseresponse.getMessage();
                        Util.showLog("delete dish response is", msg);

                        // Both outcomes show the server's message as a toast; the dish list is not
                        // refetched here.
                        if (status.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                        } else if (status.equals("1")) {
                            listener.showToastMsg(msg);
                            error = false;
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResModel> call, @NonNull Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

}
