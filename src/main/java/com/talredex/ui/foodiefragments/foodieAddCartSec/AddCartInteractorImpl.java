/*
 * Sends the add-to-cart screen's requests to the food REST service and reports each result back
 * through one listener. Each public method stores its request fields in the shared `data` map,
 * then shows progress and enqueues an asynchronous Retrofit call whose endpoint reads that map.
 * The country list is the exception: it uses a separate client and sends no fields. Every callback
 * hides progress, converts the server's status to text and routes on it. Status "1" passes the
 * parsed data on, status "0" passes the server message on, and an empty body or a transport
 * failure shows the generic connection error.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import android.util.Log;

import com.talredex.restClientSection.CountryListApi;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCartInteractorImpl implements AddCartInteractor {
    /**
     * Request body for the call being built. Each public method replaces it with a new map and
     * fills it before the matching helper passes it to the endpoint, so the fields must be in
     * place before the helper runs.
     */
    private Map<String, String> data;
    /**
     * Set to false when a callback sees status "1". Set to true on status "0", on an exception
     * while reading the response, or on a transport failure. It holds the outcome of whichever
     * callback finished last, whatever request that was.
     */
    private boolean error = false;

    @Override
    public void getCartForGuestUser(String cartData, String defaultCurrency, OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        data = new HashMap<>();
        // The cart contents travel as one string under "cart_data" and are not parsed here.
        data.put("cart_data", cartData);
        data.put("default_currency", defaultCurrency);
        Log.e("guest cart data:", data.toString());
        // Progress is shown before the call is enqueued. Every path in the callbacks, including
        // the catch path, reaches hideProgress, so the indicator does not stay on screen.
        onCartLoggedUserFinishedListener.showProgress();
        apiImlementationCall("Guest", onCartLoggedUserFinishedListener);
    }

    @Override
    public void addCartLoggedUser(String user_id, OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        data = new HashMap<>();
        data.put("user_id", user_id);
        Log.e("logged user cart data:", data.toString());
        onCartLoggedUserFinishedListener.showProgress();
        apiImlementationCall("User", onCartLoggedUserFinishedListener);
    }

    private void apiImlementationCall(String userType, final OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        // Only "Guest", in any letter case, selects the guest endpoint. "User" and any other value
        // go to the logged-user endpoint. Both endpoints read the `data` map filled just before
        // this call.
        Call<CartLoggedUserModel> call = userType.equalsIgnoreCase("Guest") ? restApis.cartForGuestUserViaJson(data) : restApis.cartLoggedUserViaJson(data);
        call.enqueue(new Callback<CartLoggedUserModel>() {
            @Override
            public void onResponse(Call<CartLoggedUserModel> call, Response<CartLoggedUserModel> response) {
                // Progress is hidden before parsing, so a response that throws below still closes
                // the indicator.
                onCartLoggedUserFinishedListener.hideProgress();
                try {
                    // Retrofit leaves the body null for a non-2xx HTTP status. That case shows the
                    // generic connection message, not a server message.
                    if (response.body() != null) {
                        CartLoggedUserModel.ResponseBean responseBean = response.body().getResponse();
                        // The status is turned into text before comparing, so a numeric 1 from the
                        // server matches "1". Only "0" and "1" are handled. Any other value
                        // produces no callback after hideProgress.
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("cart logged response is", message);
                        // For this request only, status "0" is treated as an empty cart and sent
                        // to onCartEmpty instead of a toast.
                        if (status.equals("0")) {
                            error = true;
                            onCartLoggedUserFinishedListener.onCartEmpty(message);
                        } else if (status.equals("1")) {
                            error = false;
                            // This local variable shadows the `data` field; the request map is
                            // left untouched.
                            CartLoggedUserModel.ResponseBean.DataBean data = responseBean.getData();
                            onCartLoggedUserFinishedListener.addCartResponse(data);
                        }
                    } else {
                        onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CartLoggedUserModel> call, Throwable t) {
                // Reached when the call cannot complete, for example on a network error or
                // timeout. The toast is shown before progress is hidden.
                Log.e("TAG", "onFailure: " + t.toString());
                onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCartLoggedUserFinishedListener.hideProgress();
            }
        });
    }

    @Override
    public void addToCart(String user_id, String cartData, String defaultCurrency, OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        // Unlike the other requests, this one builds its map and enqueues its call in the same
        // method instead of using a private helper. It sends the user id together with the cart
        // string and currency.
        data = new HashMap<>();
        data.put("user_id", user_id);
        data.put("default_currency", defaultCurrency);
        data.put("cart_data", cartData);
        Log.e("add to cart data:", data.toString());
        onCartLoggedUserFinishedListener.showProgress();
        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<AddToCartModel> call = restApis.addToCartDishViaJson(data);
        call.enqueue(new Callback<AddToCartModel>() {
            @Override
            public void onResponse(Call<AddToCartModel> call, Response<AddToCartModel> response) {
                onCartLoggedUserFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        AddToCartModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("Add To Cart response is", message);
                        // Status "0" shows the server's message. Status "1" calls onSuccess, which
                        // carries no data, so the screen must fetch the cart again if it needs the
                        // new contents.
                        if (status.equals("0")) {
                            onCartLoggedUserFinishedListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                            onCartLoggedUserFinishedListener.onSuccess();
                        }
                    } else {
                        onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<AddToCartModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCartLoggedUserFinishedListener.hideProgress();
            }
        });
    }

    @Override
    public void getCouponDetailByCode(String couponCode, String categoryId, OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        // The coupon is looked up by its code together with a category id. Both are sent as given,
        // without checks.
        data = new HashMap<>();
        data.put("coupon_code", couponCode);
        data.put("category_id", categoryId);
        Log.e("coupon data: ", data.toString());
        onCartLoggedUserFinishedListener.showProgress();
        couponCodeApiImlementationCall(onCartLoggedUserFinishedListener);
    }

    /**
     * Reads the `data` map filled by getCouponDetailByCode, so it must only be called right after
     * that map is built.
     */
    private void couponCodeApiImlementationCall(final OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<CouponDetailCodeModel> call = restApis.couponDetailByCodeViaJson(data);
        call.enqueue(new Callback<CouponDetailCodeModel>() {
            @Override
            public void onResponse(Call<CouponDetailCodeModel> call, Response<CouponDetailCodeModel> response) {
                onCartLoggedUserFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        CouponDetailCodeModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("coupon code response is", message);
                        if (status.equals("0")) {
                            onCartLoggedUserFinishedListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                            // Only the inner data bean is handed on. The status and message are
                            // consumed here.
                            CouponDetailCodeModel.ResponseBean.DataBean data = responseBean.getData();
                            onCartLoggedUserFinishedListener.couponCodeResponse(data);
                        }
                    } else {
                        onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CouponDetailCodeModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCartLoggedUserFinishedListener.hideProgress();
            }
        });
    }

    @Override
    public void insertOrder(String user_id, String chef_detail, String cart_id_arr, String street_address, String city, String country, String state, String phone,
                            String zipcode, String coupon_detail, String currency_type, String applied_loyality_point, String created, String first_name,
                            String last_name, String email, String total_payed_amount, OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        // These 17 keys must match the server's field names exactly. A wrong key is sent as an
        // extra field, and the compiler does not catch it.
        data = new HashMap<>();
        data.put("user_id", user_id);
        data.put("chef_detail", chef_detail);
        data.put("cart_id_arr", cart_id_arr);
        data.put("street_address", street_address);
        data.put("city", city);
        data.put("country", country);
        data.put("state", state);
        data.put("phone", phone);
        data.put("zipcode", zipcode);
        data.put("coupon_detail", coupon_detail);
        data.put("currency_type", currency_type);
        data.put("applied_loyality_point", applied_loyality_point);
        data.put("created", created);
        data.put("first_name", first_name);
        data.put("last_name", last_name);
        data.put("email", email);
        data.put("total_payed_amount", total_payed_amount);
        // The whole map is logged, including name, phone, email and address fields.
        Util.showLog("insert order data is", String.valueOf(data));
        onCartLoggedUserFinishedListener.showProgress();
        insertOrderApiImplementation(onCartLoggedUserFinishedListener);
    }

    private void insertOrderApiImplementation(final OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<InsertOrderResModel> call = restApis.insertOrderViaJson(data);
        call.enqueue(new Callback<InsertOrderResModel>() {
            @Override
            public void onResponse(Call<InsertOrderResModel> call, Response<InsertOrderResModel> response) {
                onCartLoggedUserFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        InsertOrderResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("insert Order response is", message);
                        if (status.equals("0")) {
                            onCartLoggedUserFinishedListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                            InsertOrderResModel.ResponseBean.DataBean data = responseBean.getData();
                            // Only the order detail inside the data bean is passed on. If the data
                            // bean is null, the call throws and lands in the catch below, and the
                            // user sees no message.
                            onCartLoggedUserFinishedListener.sendInsertOrderRes(data.getOrder_detail());
                        }
                    } else {
                        onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<InsertOrderResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                onCartLoggedUserFinishedListener.hideProgress();
            }
        });
    }

    @Override
    public void getCountryList(final OnCartLoggedUserFinishedListener onCartLoggedUserFinishedListener) {
        // Takes no input and builds a separate CountryListApi client, so the shared `data` map is
        // neither read nor replaced.
        onCartLoggedUserFinishedListener.showProgress();
        CountryListApi countryListApi = CountryListApi.retrofit.create(CountryListApi.class);
        Call<CountryListModelNew> call = countryListApi.getCountryDataViaJSON();
        call.enqueue(new Callback<CountryListModelNew>() {
            @Override
            public void onResponse(Call<CountryListModelNew> call, Response<CountryListModelNew> response) {
                onCartLoggedUserFinishedListener.hideProgress();
                try {
                    if (response.body() != null) {
                        CountryListModelNew.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        if (status.equals("0")) {
                            onCartLoggedUserFinishedListener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                            // Reads the same data bean as responseBean.getData(), by going through
                            // the response body again.
                            CountryListModelNew.ResponseBean.DataBean dataBean = response.body().getResponse().getData();
                            onCartLoggedUserFinishedListener.countryResList(dataBean);
                        }
                    } else {
                        onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                }
            }

            @Override
            public void onFailure(Call<CountryListModelNew> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets its own message asking the user to retry. All other failures get
                // the generic connection error.
                if (t instanceof SocketTimeoutException) {
                    onCartLoggedUserFinishedListener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    onCartLoggedUserFinishedListener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                onCartLoggedUserFinishedListener.hideProgress();
            }
        });
    }
}
