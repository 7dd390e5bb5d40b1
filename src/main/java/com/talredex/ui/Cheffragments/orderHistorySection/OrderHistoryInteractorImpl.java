/*
 * Makes the three order history network calls with Retrofit and reports back through the listener
 * passed to each. Chef history and status changes build a new Retrofit whose HTTP client comes
 * from RestClient.okClient with the given email and password, while foodie history uses the shared
 * FoodieRestApis.retrofit. Every call is enqueued, so results arrive later on a Retrofit callback.
 * Each response carries a status, read as a string, where "0" leads to an error path and "1" to
 * the success path, and any exception while handling it is caught and printed.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

import com.talredex.restClientSection.CommonBaseAuthApis;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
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

public class OrderHistoryInteractorImpl implements OrderHistoryInteractor {

    /**
     * Records whether the last finished request failed; each callback below sets it.
     */
    private boolean error = false;
    /**
     * Form fields for the next request: replaced before each foodie history or status-change call
     * and read at once when that call is built.
     */
    private Map<String, String> data;

    @Override
    public void callOrderHistoryApi(String email, String password, OnOrderHistoryFinishedListener listener) {
        // Progress is shown before the request, and every response and failure path below hides it
        // again.
        listener.showProgress();
        apiImlementationCall(email, password, listener);
    }

    private void apiImlementationCall(String email, String password, final OnOrderHistoryFinishedListener listener) {
        // okClient receives the email and password for this one request;
        // NullOnEmptyConverterFactory is added before Gson, so Retrofit asks it first.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/shop/api/users/")
                .client(RestClient.okClient(email, password))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonBaseAuthApis commonBaseAuthApis = retrofit.create(CommonBaseAuthApis.class);
        Call<ChefOrderHistoryModel> call = commonBaseAuthApis.getMyOrderHistoryDataViaJson();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the listener may
        // update views directly.
        call.enqueue(new Callback<ChefOrderHistoryModel>() {

            @Override
            public void onResponse(Call<ChefOrderHistoryModel> call, Response<ChefOrderHistoryModel> response) {
                // Progress is hidden before any parsing, so the dialog closes even if the handling
                // below throws.
                listener.hideProgress();
                try {
                    // A null body, as Retrofit gives for an unsuccessful HTTP code, only produces
                    // the generic cannot-connect toast.
                    if (response.body() != null) {
                        ChefOrderHistoryModel.ResponseBean responseBean = response.body().getResponse();
                        // String.valueOf makes the check work for any getStatus type, e.g. an int
                        // 1 becomes "1"; a status other than "0" or "1" matches neither branch and
                        // the listener gets nothing more.
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("order history response is", message);

                        if (status.equals("0")) {
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            error = false;
                            ChefOrderHistoryModel.ResponseBean.DataBean dataBean = responseBean.getData();
                            // If getData returns null this throws and the catch below runs, so
                            // neither sendChefOrderHistory nor onSuccess is called.
                            listener.sendChefOrderHistory(dataBean.getOrders());
                            listener.onSuccess();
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
            public void onFailure(Call<ChefOrderHistoryModel> call, Throwable t) {
                // Network and parsing failures show the generic cannot-connect toast; here
                // progress is hidden last, unlike in onResponse.
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    @Override
    public void getFoodieOrderHistoryData(String userId, OnOrderHistoryFinishedListener listener) {
        // A new map holding only user_id, so no fields from an earlier status change are sent.
        data = new HashMap<>();
        data.put("user_id", userId);
        listener.showProgress();
        foodieOrderHistoryData(listener);
    }

    private void foodieOrderHistoryData(final OnOrderHistoryFinishedListener listener) {
        // The shared FoodieRestApis.retrofit adds no credentials here; the user_id form field
        // names the account.
        Retrofit retrofit = FoodieRestApis.retrofit;
        FoodieRestApis foodieRestApis = retrofit.create(FoodieRestApis.class);
        Call<UserOrderHistoryModel> call = foodieRestApis.getUserOrderHistoryData(data);
        call.enqueue(new Callback<UserOrderHistoryModel>() {
            @Override
            public void onResponse(Call<UserOrderHistoryModel> call, Response<UserOrderHistoryModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        UserOrderHistoryModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("order history response is", message);

                        if (status.equals("0")) {
                            error = true;
                            listener.onError(message);
                        } else if (status.equals("1")) {
                            error = false;
                            UserOrderHistoryModel.ResponseBean.DataBean dataBean = responseBean.getData();
                            // Completed orders go to the view to be kept for the show button, and
                            // the remaining orders go on to become the on-screen list.
                            listener.sendUserCompletedOrder(dataBean.getCompleted());
                            listener.sendOrderHistoryToHome(dataBean.getOthers());
                            listener.onSuccess();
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
            public void onFailure(Call<UserOrderHistoryModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }

    /*this is for changing order status*/
    @Override
    public void changeOrderStatus(String email, String password, String orderId, String status, OnOrderHistoryFinishedListener listener) {
        // order_id and order_status form the request body, and orderId is also passed as its own
        // argument to the API method.
        data = new HashMap<>();
        data.put("order_id", orderId);
        data.put("order_status", status);
        Util.showLog("order id, status is at impl", status + " " + orderId + " " + email);
        // No showProgress is called for a status change, although its response still calls
        // hideProgress.
        changeOrderStatusApiImpl(orderId, email, password, listener);
    }

    private void changeOrderStatusApiImpl(String orderId, String email, String password, final OnOrderHistoryFinishedListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/shop/api/users/")
                .client(RestClient.okClient(email, password))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonBaseAuthApis baseAuthApis = retrofit.create(CommonBaseAuthApis.class);
        Call<CommonResModel> call = baseAuthApis.changeOrderStatus(orderId, data);
        call.enqueue(new Callback<CommonResModel>() {

            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("change order status response is", message);
                        // A rejected change shows the server message as a toast, not through
                        // onError, so the list and the no-data text stay as they are.
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                        } else if (status.equals("1")) {
                            error = false;
                            listener.onSuccess();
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
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.hideProgress();
            }
        });
    }
}
