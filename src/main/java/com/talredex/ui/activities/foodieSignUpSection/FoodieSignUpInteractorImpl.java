/*
 * Sends the sign-up and country-list requests through Retrofit and reports the outcomes to an
 * OnFoodSignUpFinishedListener. foodSignUpServiceData fills the shared data map, shows progress,
 * then calls registerUser, which posts that map. Both requests are enqueued asynchronously. Each
 * callback path hides the progress indicator and then relays the outcome as toasts, data callbacks
 * or onError.
 */
package com.talredex.ui.activities.foodieSignUpSection;

import com.talredex.restClientSection.CountryListApi;
import com.talredex.restClientSection.SignUpApi;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodieSignUpInteractorImpl implements FoodieSignUpInteractor {
    /**
     * Rebuilt on every submit and read by registerUser, so it must be filled before registerUser
     * runs.
     */
    Map<String, String> data;
    /**
     * Records whether the latest response failed: true on error paths and false on status "1".
     */
    private boolean error =false;
    private ArrayList<ResSignUpModelNew> resSignUpList = new ArrayList<>();
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> resCountryList = new ArrayList<>();

    @Override
    public void foodSignUpServiceData(String fName, String lName, String email, String pass, String conPass, String CountryCode, String streetAdd, String city, String country, String state, String zipCode, String role, String deviceToken , OnFoodSignUpFinishedListener listener) {
        data = new HashMap<>();
        data.put("first_name", fName);
        data.put("last_name", lName);
        data.put("email", email);
        data.put("password", pass);
        data.put("confirm_password", conPass);
        // The CountryCode parameter carries the phone number, which is sent under the "contact"
        // key.
        data.put("contact", CountryCode);
        data.put("street_address", streetAdd);
        data.put("city", city);
        data.put("country", country);
        data.put("state", state);
        data.put("pincode", zipCode);
        data.put("role", role);
        data.put("device_token", deviceToken);
        // Logs only the request keys, so no field values, including the password, reach the log.
        Util.showLog("foodie signup request", String.valueOf(data.keySet()));
        listener.showProgress();
        registerUser(listener);

    }


    @Override
    public void getCountryList(OnFoodSignUpFinishedListener listener) {
        listener.showProgress();
        CountryListApi.retrofit.create(CountryListApi.class).getCountryDataViaJSON().enqueue(new Callback<CountryListModelNew>() {
            @Override
            public void onResponse(Call<CountryListModelNew> call, Response<CountryListModelNew> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CountryListModelNew.ResponseBean successResponse = response.body().getResponse();
                        // The status is compared as a string. Any value other than "0" or "1", or
                        // a null body, only hides the progress indicator.
                        String status = String.valueOf(successResponse.getStatus());
                        String message = successResponse.getMessage();
                        if (status.equals("0")) {
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.countryResList(response.body().getResponse().getData());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<CountryListModelNew> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // Only timeouts produce a toast here. Other failures reach the screen just through
                // onError.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });

    }


    private void registerUser(final OnFoodSignUpFinishedListener listener) {
        SignUpApi.retrofit.create(SignUpApi.class).foodieSignUpViaJSON(data).enqueue(new Callback<ResSignUpModelNew>() {
            @Override
            public void onResponse(Call<ResSignUpModelNew> call, Response<ResSignUpModelNew> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        ResSignUpModelNew.ResponseSignUpBean successResponse = response.body().getResponse();
                        String status = String.valueOf(successResponse.getStatus());
                        String message = successResponse.getMessage();
                        Util.showLog("foodie sign up response is", message);
                        // Both outcomes toast the server message. On status "1" the sign-up data
                        // is delivered before onSuccess, so the activity's dialog is built before
                        // the presenter calls navigateToHome.
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            listener.signUpResponse(successResponse.getData(), message);
                            listener.onSuccess();
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ResSignUpModelNew> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }


}
