/*
 * Sends the food home screen's network requests through Retrofit and reports each outcome to an
 * OnFoodHomeFinishedListener. The requests cover dishes by category or promotion, the favourite
 * list, favourite changes, cart add, delete and edit, and subscription. Each public method builds
 * a new request map in the shared data field, calls showProgress, then calls a private helper. The
 * helper creates a FoodieRestApis proxy, passes it the map and enqueues the call, so the public
 * method returns before any result arrives. Each callback hides progress, then branches on the
 * reply's status text, "0" for a server-side error and "1" for success. A null body or a transport
 * failure produces a toast instead.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import android.util.Log;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodHomeFoodInteractorImpl implements FoodHomeFoodInteractor {

    /**
     * Request fields for the call being built. Each public entry method replaces this field with a
     * new map and at once calls its helper, which hands the map to the FoodieRestApis method. The
     * helper must therefore run after the map is filled and before another entry method replaces
     * it.
     */
    private Map<String, String> data;
    /**
     * Outcome of the most recent completed callback. It is true after a status "0" reply, a caught
     * parsing exception or a transport failure, and false after a status "1" reply.
     */
    private boolean error = false;

    @Override
    public void getDishByCategory(String search, String catID, String customerUserId, String sortType,
                                  String serviceRange, String glutenStatus, String course,
                                  String dishName, Boolean isPromotion, String savedLatitude,
                                  String savedLongitude, OnFoodHomeFinishedListener listener) {
        // A fresh map for each request keeps fields of an earlier request, such as cart_id or
        // dish_id, out of this one.
        data = new HashMap<>();
        // The currency is fixed to "US" here, whereas addToCartDish takes it as a parameter.
        data.put("default_currency", "US");
        data.put("user_id", customerUserId);
        data.put("search", search);
        data.put("category_id", catID);
        data.put("sort_type", sortType);
        data.put("service_range", serviceRange);
        data.put("gluten_status", glutenStatus);
        data.put("course", course);
        data.put("filter_by_dish_name", dishName);
        data.put("latitude", savedLatitude);
        data.put("longitude", savedLongitude);
        Log.e("dish category data: ", data.toString());
        // Progress is shown before the call is enqueued. Every callback path below calls
        // hideProgress: first in onResponse, last in onFailure.
        listener.showProgress();
        // isPromotion picks both the endpoint and the response model, and both branches send the
        // same field map.
        getDishByCatApiImplementation(isPromotion, listener);
    }

    private void getDishByCatApiImplementation(final Boolean isPromotion, final FoodHomeFoodInteractor.OnFoodHomeFinishedListener listener) {
        // A new proxy is created from the shared FoodieRestApis.retrofit instance for every
        // request.
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        // isPromotion is unboxed here, so a null Boolean throws NullPointerException after
        // showProgress has run and before any call is made.
        if (isPromotion) {
            Call<PromotionModel> call = api.getDishByPromotionViaJson(data);
            call.enqueue(new Callback<PromotionModel>() {
                @Override
                public void onResponse(Call<PromotionModel> call, Response<PromotionModel> response) {
                    // Hiding comes before any parsing, so the indicator is cleared even when the
                    // code inside the try block throws.
                    listener.hideProgress();
                    try {
                        // Retrofit leaves the body null for non-2xx HTTP codes, and those replies
                        // get only the generic toast.
                        if (response.body() != null) {
                            PromotionModel.ResponseBean responseBean =
                                    response.body().getResponse();
                            // String.valueOf turns the status into text so it can be compared with
                            // "0" and "1"; for example, an int status of 1 becomes "1". Any other
                            // status value produces no listener call beyond hideProgress.
                            String status = String.valueOf(responseBean.getStatus());
                            String message = responseBean.getMessage();
                            Util.showLog("get Dish by category response is", message);
                            // On this endpoint, status "0" opens the subscribe dialog with the
                            // server's message rather than calling onError.
                            if (status.equals("0")) {
                                error = true;
                                listener.showSubscribeDialog(message);
                            } else if (status.equals("1")) {
                                error = false;
                                // The listener only takes category dish beans, so each promotion
                                // bean is copied field by field into a new DishByCategoryModel
                                // bean. A field added to both models must also be copied here, or
                                // it reaches the listener unset.
                                List<DishByCategoryModel.ResponseBean.DataBean> dishByCatList =
                                        new ArrayList<>();
                                List<PromotionModel.ResponseBean.DataBean> responseList =
                                        responseBean.getData();
                                // Promotion dishes are mapped onto the category dish bean
                                for (int i = 0; i < responseList.size(); i++) {
                                    PromotionModel.ResponseBean.DataBean resBean =
                                            responseList.get(i);
                                    DishByCategoryModel.ResponseBean.DataBean dataBean = new
                                            DishByCategoryModel.ResponseBean.DataBean();
                                    dataBean.setDish_id(resBean.getDish_id());
                                    dataBean.setChef_id(resBean.getChef_id());
                                    dataBean.setChef_name(resBean.getChef_name());
                                    dataBean.setChef_image(resBean.getChef_image());
                                    dataBean.setDelivery_status(resBean.getDelivery_status());
                                    dataBean.setMin_order_for_delivery(resBean.getMin_order_for_delivery());
                                    dataBean.setChef_lat(resBean.getChef_lat());
                                    dataBean.setChef_lon(resBean.getChef_lon());
                                    dataBean.setDish_name(resBean.getDish_name());
                                    dataBean.setDish_price(resBean.getDish_price());
                                    dataBean.setDish_currency(resBean.getDish_currency());
                                    dataBean.setDish_rating(resBean.getDish_rating());
                                    dataBean.setDish_image(resBean.getDish_image());
                                    dataBean.setDish_food_type(resBean.getDish_food_type());
                                    dataBean.setDish_short_description(resBean.getDish_short_description());
                                    dataBean.setIs_my_favorite(resBean.isIs_my_favorite());
                                    dataBean.setIs_already_added_into_cart(resBean.isIs_already_added_into_cart());
                                    dataBean.setAdd_quantity_in_cart(resBean.getAdd_quantity_in_cart());
                                    dataBean.setCart_id(resBean.getCart_id());
                                    dishByCatList.add(dataBean);
                                    resBean.getAdd_quantity_in_cart();
                                }
                                // This path reads no cart total. The listener receives the literal
                                // text "promotion" in the count argument, and that text is the
                                // only way it can tell this path from the category path.
                                String cartCount = "promotion";
                                listener.sendDishList(dishByCatList, cartCount);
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
                public void onFailure(Call<PromotionModel> call, Throwable t) {
                    // Covers failures where no HTTP response could be read, such as no connection,
                    // a timeout or a body that cannot be converted.
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                    error = true;
                    listener.hideProgress();
                }
            });
        } else {
            // The category path sends the same field map as the promotion path, including latitude
            // and longitude.
            Call<DishByCategoryModel> call = api.getDishByCategoryViaJson(data);
            call.enqueue(new Callback<DishByCategoryModel>() {
                @Override
                public void onResponse(Call<DishByCategoryModel> call, Response<DishByCategoryModel> response) {
                    listener.hideProgress();
                    try {
                        if (response.body() != null) {
                            DishByCategoryModel.ResponseBean responseBean =
                                    response.body().getResponse();
                            String status = String.valueOf(responseBean.getStatus());
                            String message = responseBean.getMessage();
                            Util.showLog("get Dish by category response is", message);
                            // equalsIgnoreCase behaves the same as equals for "0" and "1", so
                            // these checks match those of the promotion branch.
                            if (status.equalsIgnoreCase("0")) {
                                error = true;
                                listener.showSubscribeDialog(message);
                            } else if (status.equalsIgnoreCase("1")) {
                                error = false;
                                // Status "1" replies are expected to carry cart_basic_detail. If
                                // it is null, the call below throws, the exception is caught, and
                                // no list is delivered.
                                DishByCategoryModel.ResponseBean.CartBasicDetailBean
                                        basicDetailBean = responseBean.getCart_basic_detail();
                                // The cart total becomes text for the listener; for example, a
                                // total of 3 is passed as "3".
                                String cartCount = String.valueOf(basicDetailBean.
                                        getTotal_dish_count_in_cart());
                                // The server's data list is passed through as is, with no copying.
                                listener.sendDishList(responseBean.getData(), cartCount);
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
                public void onFailure(Call<DishByCategoryModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                    error = true;
                    listener.hideProgress();
                }
            });
        }
    }

    @Override
    public void getFavDishList(String customerUserId, final OnFoodHomeFinishedListener listener) {
        // String.valueOf on a String returns the same text, except that a null id becomes the
        // four-character text "null". Other entry methods put a null id into the map directly.
        data = new HashMap<>();
        data.put("user_id", String.valueOf(customerUserId));
        listener.showProgress();
        favDishApi(listener);
    }

    /**
     * Follows the same enqueue, hide-progress and status pattern as the dish request, using the
     * favourite list endpoint.
     */
    private void favDishApi(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<FoodieFavDishModel> call = api.getFavDishListViaJson(data);
        call.enqueue(new Callback<FoodieFavDishModel>() {
            @Override
            public void onResponse(Call<FoodieFavDishModel> call, Response<FoodieFavDishModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        FoodieFavDishModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("get fav Dish response is", message);
                        // Here status "0" goes to onError, unlike the dish endpoints, which open
                        // the subscribe dialog.
                        if (status.equals("0")) {
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            error = false;
                            // The favourite beans go to the listener unchanged.
                            listener.sendFavDishList(responseBean.getData());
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
            public void onFailure(Call<FoodieFavDishModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void addFavUnFavDish(String customerUserId, String dishId, OnFoodHomeFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", customerUserId);
        // The same two fields are sent whichever way the favourite state changes; this side does
        // not pass the current state.
        data.put("dish_id", dishId);
        listener.showProgress();
        favUnFavDishImplementation(listener);
    }

    private void favUnFavDishImplementation(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        // Replies use the shared CommonResModel, which carries only a status and a message.
        Call<CommonResModel> call = api.setUserFavUnFavDish(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("set fav un fav Dish response is", message);
                        if (status.equals("0")) {
                            // Both status branches toast the server message first. Status "0" also
                            // passes the message to onError, so the listener receives it twice.
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            // The success callback carries no data, because the common reply model
                            // holds only status and message.
                            listener.favOrUnFavDishRes();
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
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void addToCartDish(String customerUserId, String defaultCurrency,
                              String json, OnFoodHomeFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", customerUserId);
        data.put("default_currency", defaultCurrency);
        // The caller's JSON text is sent as the value of the single cart_data field, and this
        // class does not parse or check it.
        data.put("cart_data", json);
        Log.e("cart data: ", data.toString());
        listener.showProgress();
        addToCartApiImplementation(listener);
    }

    private void addToCartApiImplementation(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<AddToCartModel> call = api.addToCartDishViaJson(data);
        call.enqueue(new Callback<AddToCartModel>() {
            @Override
            public void onResponse(Call<AddToCartModel> call, Response<AddToCartModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        AddToCartModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("Add To Cart response is", message);
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            // The reply's data object is handed over unchanged after the success
                            // toast.
                            listener.sendAddToCartRes(responseBean.getData());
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
            public void onFailure(Call<AddToCartModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void deleteCartDish(String customerUserId, String cartId,
                               OnFoodHomeFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", customerUserId);
        // Only the user and cart ids are sent; the cart line is identified by cartId alone.
        data.put("cart_id", cartId);
        Log.e("delete cart data: ", data.toString());
        listener.showProgress();
        deleteCartApiImplementation(listener);
    }

    private void deleteCartApiImplementation(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<DeleteCartModel> call = api.deleteFromCartDishViaJson(data);
        call.enqueue(new Callback<DeleteCartModel>() {
            @Override
            public void onResponse(Call<DeleteCartModel> call, Response<DeleteCartModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        DeleteCartModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("Delete from Cart response is", message);
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            // On success, only the nested cart_basic_detail reaches the listener.
                            // If getData() returns null, the exception is caught below and the
                            // listener receives nothing.
                            listener.sendDeleteCartRes(responseBean.getData().getCart_basic_detail());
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
            public void onFailure(Call<DeleteCartModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                // This failure path shows fixed text instead of Util.errorUnableToConnectServer(),
                // which the other requests use.
                listener.showToastMsg("Respose failed");
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void editCartDish(String customerUserId, String cartId, String quantity,
                             OnFoodHomeFinishedListener listener) {
        data = new HashMap<>();
        data.put("user_id", customerUserId);
        data.put("cart_id", cartId);
        // The quantity is sent as given, with no range or number check on this side.
        data.put("quantity", quantity);
        Log.e("edit cart data: ", data.toString());
        listener.showProgress();
        editCartApiImplementation(listener);
    }

    private void editCartApiImplementation(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<EditCartModel> call = api.editFromCartDishViaJson(data);
        call.enqueue(new Callback<EditCartModel>() {
            @Override
            public void onResponse(Call<EditCartModel> call, Response<EditCartModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        EditCartModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("edit from Cart response is", message);
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            // A successful edit shows no toast, unlike add and delete, and only
                            // the listener callback reports it.
                            error = false;
                            listener.editCartResponse(responseBean.getData());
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
            public void onFailure(Call<EditCartModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void setSubscribe(String chef_location, String catId,
                             String customerEmail, String firstName,
                             String lastName, OnFoodHomeFinishedListener listener) {
        Util.showLog("subscribe data is",chef_location + " " + catId + " " +
                customerEmail + " " + firstName + "   " + lastName);
        data = new HashMap<>();
        // The chef_location argument is sent under the subscriber_location key.
        data.put("subscriber_location", chef_location);
        data.put("category_id", catId);
        data.put("subscriber_email", customerEmail);
        data.put("first_name", firstName);
        data.put("last_name", lastName);
        listener.showProgress();
        subscribeApiImplementation(listener);
    }

    /**
     * Uses the same CommonResModel reply as the favourite change; status "1" ends in onSuccess
     * with no data.
     */
    private void subscribeApiImplementation(final OnFoodHomeFinishedListener listener) {
        FoodieRestApis api = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<CommonResModel> call = api.subscribeViaJson(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("subscribe response is", message);
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            listener.onSuccess();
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
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }
}
