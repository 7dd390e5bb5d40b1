/*
 * Sends the dish-detail screen's requests through Retrofit and reports each outcome to the
 * listener. Each public method puts its arguments into the shared data map, calls showProgress and
 * then calls a private helper. The helper creates the FoodieRestApis service, passes it that map
 * and enqueues the call. In onResponse, progress is hidden first and the body's status is turned
 * into a string. "0" shows the server message and signals an error, "1" sends the payload to the
 * matching listener method, and a null body shows a fixed message. The error flag is set on every
 * path.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

import androidx.annotation.NonNull;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodDishDetailInteractorImpl implements FoodDishDetailInteractor {
    /**
     * Holds whether the latest reply failed: set to true on every failure path and to false on
     * status "1".
     */
    private boolean error = false;
    /**
     * The request body for the next call. Each public method replaces it with a new map just
     * before calling its helper, which reads it at that moment. Filling the map and calling the
     * helper must therefore stay together and in that order.
     */
    private Map<String, String> data;

    @Override
    public void getDishDetail(String userId, String dishId, OnDishDetailFinishedListener listener) {
        data = new HashMap<>();
        // String.valueOf on a null String yields the text "null", so a missing user id is sent as
        // that word.
        data.put("user_id", String.valueOf(userId));
        data.put("dish_id", dishId);
        // Shown before the request starts. Both callbacks below hide it again, so every path ends
        // with progress hidden.
        listener.showProgress();
        dishDetailApiImplementation(listener);
    }

    private void dishDetailApiImplementation(final FoodDishDetailInteractor.OnDishDetailFinishedListener listener) {
        // enqueue runs the request asynchronously, so this method returns at once and results come
        // only through the callback.
        FoodieRestApis.retrofit.create(FoodieRestApis.class).getUserDishDetailData(data)
                .enqueue(new Callback<FoodieDishDetailModel>() {
                    @Override
                    public void onResponse(@NonNull Call<FoodieDishDetailModel> call, @NonNull Response<FoodieDishDetailModel> response) {
                        // Hidden before any parsing, so progress closes even when the code below
                        // throws.
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                FoodieDishDetailModel.ResponseBean model = response.body().getResponse();
                                // Comparing as text works whatever type getStatus returns: a
                                // status of 1 becomes "1" and takes the success branch. Any other
                                // value, for example 2, matches neither branch, so only
                                // hideProgress reaches the listener.
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("user dish detail response is", message);
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                    listener.onError();
                                } else if (status.equals("1")) {
                                    error = false;
                                    // This local shadows the data field; it holds the reply
                                    // payload, not the request map.
                                    FoodieDishDetailModel.ResponseBean.DataBean data = model.getData();
                                    listener.sendDishDetail(data);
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
                    public void onFailure(@NonNull Call<FoodieDishDetailModel> call, @NonNull Throwable t) {
                        // Called for network or conversion failures; here progress is hidden last,
                        // after the message and onError.
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });
    }

    @Override
    public void addReview(String userId, String dishId, String rating, String description, OnDishDetailFinishedListener listener) {
        // The description is checked first, then the rating. If either check fails, onError is
        // called with no message, no progress and no request sent.
        if (Util.validateDescription(description)) {
            if (Util.validateRating(rating)) {
                data = new HashMap<>();
                data.put("user_id", String.valueOf(userId));
                data.put("dish_id", dishId);
                data.put("rating", rating);
                data.put("description", description);
                listener.showProgress();
                // Resolves to the private one-argument overload below, which sends the map just
                // filled.
                addReview(listener);
            } else {
                listener.onError();
                error = true;
            }
        } else {
            listener.onError();
            error = true;
        }
    }

    private void addReview(final FoodDishDetailInteractor.OnDishDetailFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).addReviewViaJson(data)
                .enqueue(new Callback<CommonResModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResModel> call, @NonNull Response<CommonResModel> response) {
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                CommonResModel.ResponseBean model = response.body().getResponse();
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("add review response is", message);
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                    listener.onError();
                                } else if (status.equals("1")) {
                                    listener.showToastMsg(message);
                                    error = false;
                                    listener.onAddRevSuccess();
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
                    public void onFailure(@NonNull Call<CommonResModel> call, @NonNull Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        // Shows a fixed message rather than the shared connection text used by the
                        // other failure paths.
                        listener.showToastMsg("Respose failed");
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });
    }

    @Override
    public void addToCartDish(String userId, String defCurrencyCode, String cart_data, OnDishDetailFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("default_currency", defCurrencyCode);
        data.put("cart_data", cart_data);
        listener.showProgress();
        addToCartApiImplementation(listener);
    }

    private void addToCartApiImplementation(final FoodDishDetailInteractor.OnDishDetailFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).addToCartDishViaJson(data)
                .enqueue(new Callback<AddToCartModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AddToCartModel> call, @NonNull Response<AddToCartModel> response) {
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                AddToCartModel.ResponseBean model = response.body().getResponse();
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("Add To Cart response is", message);
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                    listener.onError();
                                } else if (status.equals("1")) {
                                    listener.showToastMsg(message);
                                    error = false;
                                    // Only the data part of the reply reaches the listener; the
                                    // message has already been shown as a toast.
                                    AddToCartModel.ResponseBean.DataBean data = model.getData();
                                    listener.sendAddToCartRes(data);
                                }
                            } else {
                                // For add, delete, edit and favourite calls, a null body shows
                                // this fixed text instead of the shared connection message.
                                listener.showToastMsg("Unable To Process Your Request");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = true;
                            listener.onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddToCartModel> call, @NonNull Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });
    }

    @Override
    public void deleteCartDish(String userId, String cart_id, OnDishDetailFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("cart_id", cart_id);
        listener.showProgress();
        deleteCartApiImplementation(listener);
    }

    private void deleteCartApiImplementation(final OnDishDetailFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).deleteFromCartDishViaJson(data)
                .enqueue(new Callback<DeleteCartModel>() {
                    @Override
                    public void onResponse(@NonNull Call<DeleteCartModel> call, @NonNull Response<DeleteCartModel> response) {
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                DeleteCartModel.ResponseBean model = response.body().getResponse();
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("Delete from Cart response is", message);
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                    listener.onError();
                                } else if (status.equals("1")) {
                                    listener.showToastMsg(message);
                                    error = false;
                                    DeleteCartModel.ResponseBean.DataBean data = model.getData();
                                    // Only the cart's basic details are passed on. If getData()
                                    // returns null, the NullPointerException is caught below and
                                    // becomes onError.
                                    listener.sendDeleteCartRes(data.getCart_basic_detail());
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
                    public void onFailure(@NonNull Call<DeleteCartModel> call, @NonNull Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });
    }

    @Override
    public void editCartDish(String user_id, String cart_id, String defQuantity, OnDishDetailFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", user_id);
        data.put("cart_id", cart_id);
        // The quantity is sent as the string given, with no check here.
        data.put("quantity", defQuantity);
        listener.showProgress();
        editCartApiImplementation(listener);
    }

    private void editCartApiImplementation(final OnDishDetailFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).editFromCartDishViaJson(data)
                .enqueue(new Callback<EditCartModel>() {
                    @Override
                    public void onResponse(@NonNull Call<EditCartModel> call, @NonNull Response<EditCartModel> response) {
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                EditCartModel.ResponseBean model = response.body().getResponse();
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("edit from Cart response is", message);
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                    listener.onError();
                                } else if (status.equals("1")) {
                                    listener.showToastMsg(message);
                                    error = false;
                                    EditCartModel.ResponseBean.DataBean data = model.getData();
                                    // The full data part of the edit reply goes to the listener,
                                    // unlike the delete path, which passes only a sub-part.
                                    listener.editCartResponse(data);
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
                    public void onFailure(@NonNull Call<EditCartModel> call, @NonNull Throwable t) {
                        Util.showLog("TAG", "onFailure: " + t.toString());
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                        error = true;
                        listener.onError();
                        listener.hideProgress();
                    }
                });
    }

    @Override
    public void addFavUnFavDish(String userId, String dish_id, OnDishDetailFinishedListener listener) {
        // Only the user and dish ids are sent; the reply's message tells the user what happened.
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("dish_id", dish_id);
        listener.showProgress();
        favUnFavDishImplementation(listener);
    }

    private void favUnFavDishImplementation(final OnDishDetailFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).setUserFavUnFavDish(data)
                .enqueue(new Callback<CommonResModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResModel> call, @NonNull Response<CommonResModel> response) {
                        listener.hideProgress();
                        try {
                            if (response.body() != null) {
                                CommonResModel.ResponseBean model = response.body().getResponse();
                                String status = String.valueOf(model.getStatus());
                                String message = model.getMessage();
                                Util.showLog("set fav un fav Dish response is", message);
                                // On this request, status "0", a caught exception and a network
                                // failure only show a message and set the flag. onError is not
                                // called, so the listener learns of a failure only through the
                                // message and hideProgress.
                                if (status.equals("0")) {
                                    listener.showToastMsg(message);
                                    error = true;
                                } else if (status.equals("1")) {
                                    listener.showToastMsg(message);
                                    error = false;
                                    listener.sendFavUnFavDishResponse();
                                }
                            } else {
                                listener.showToastMsg("Unable To Process Your Request");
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
