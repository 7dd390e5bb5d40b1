/*
 * Checks the account-edit form, posts it to the profile endpoint, and also fetches the country
 * list, reporting every outcome through the caller's OnFoodUpdateAccFinishedListener.
 * editUserProfileData validates the fields, stores them in the shared data map and then calls
 * editUserAccData, which sends that map. The request map is therefore only filled after validation
 * has passed, and it must be in place before editUserAccData runs. Both requests are enqueued with
 * Retrofit. Their callbacks hide the progress indicator, read a status of "0" or "1" from the
 * body, and forward either a message and onError or the parsed data to the listener.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import com.talredex.restClientSection.CountryListApi;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodieUpdateAccountIntImpl implements FoodieUpdateAccountInt {
    private boolean error = false;
    /**
     * Form fields for the pending edit request, keyed by the server's parameter names; a new map
     * replaces it on each valid submission and editUserAccData reads it.
     */
    Map<String, String> data;
    private ArrayList<ResSignUpModelNew> resSignUpList = new ArrayList<>();
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> resCountryList = new ArrayList<>();

    @Override
    public void editUserProfileData(String userId , String fName, String LName, String phone, String address2, String address,String city, String country, String state,String zipCode, OnFoodUpdateAccFinishedListener listener) {
        // Checks run in a fixed order (first name, last name, phone, street address, city, zip
        // code) and stop at the first failure. A failure calls onError with no message and sends
        // no request, so any message the user sees has to come from the view side.
        if (!Util.validateFName(fName)) {
            listener.onError();
            error = true;
        }else if (!Util.validateLName(LName)) {
            listener.onError();
            error = true;
        }else if (!Util.isValidMobileNumber(phone)) {
            listener.onError();
            error = true;
        }else if (!Util.validateAddress(address)) {
            listener.onError();
            error = true;
        }else if (!Util.validateCity(city)) {
            listener.onError();
            error = true;
        }else if (!Util.validateZipCode(zipCode)) {
            listener.onError();
            error = true;
        }  else{
            // The map is rebuilt on every valid call, so values from an earlier edit do not carry
            // over into this request.
            data = new HashMap<String, String>();
            data.put("user_id",userId);
            data.put("first_name", fName);
            data.put("last_name", LName);
            data.put("contact",phone);
            data.put("street_address" ,address);
            data.put("city" , city);
            data.put("country" , country);
            data.put("state" ,state);
            data.put("pincode" ,zipCode);
            Util.showLog("edit user account request", String.valueOf(data));
            // Progress is shown only once validation has passed; the response or failure callback
            // hides it again.
            listener.showProgress();
            editUserAccData(userId,listener);
        }
    }
    private void editUserAccData(String userId,OnFoodUpdateAccFinishedListener listener) {
        //API Object
        FoodieRestApis apiService = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        // The user id becomes a path segment with ".json" appended, so user "42" is sent as
        // "42.json", and the body is the field map built above.
        apiService.editUserAccDataViaJson(userId+ ".json",data).enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                // Hiding progress first means the indicator closes on every server response,
                // whether it reports success, reports failure or throws while parsing.
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        UserProfileModel.ResponseBean resLoginModel = response.body().getResponse();
                        // The status is compared as text after String.valueOf, so a numeric 1
                        // becomes "1". A status other than "0" or "1" produces no further listener
                        // call.
                        String status = String.valueOf(resLoginModel.getStatus());
                        String message = resLoginModel.getMessage();
                        Util.showLog("foodie update account response is", message);

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            // The updated profile data is handed to the listener before onSuccess,
                            // so the view has it before it moves on.
                            listener.editUserAccResponse(resLoginModel.getData());
                            listener.onSuccess();
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx replies. That case only shows a
                        // toast and does not call onError.
                        listener.showToastMsg( "Response is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets its own retry message, and every other transport failure shows
                // the shared connection-error text.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg( "Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

    @Override
    public void getCountryList( OnFoodUpdateAccFinishedListener listener) {
        // Progress is shown before the call is enqueued. onResponse or onFailure hides it.
        listener.showProgress();
        //API Object
        CountryListApi apiService = CountryListApi.retrofit.create(CountryListApi.class);
        apiService.getCountryDataViaJSON().enqueue(new Callback<CountryListModelNew>() {
            @Override
            public void onResponse(Call<CountryListModelNew> call, Response<CountryListModelNew> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        CountryListModelNew.ResponseBean resLoginModel = response.body().getResponse();
                        String status = String.valueOf(resLoginModel.getStatus());
                        String message = resLoginModel.getMessage();

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            // On success the country data goes straight to the listener with no
                            // toast. A "0" status shows the server's message and reports an error.
                            listener.countryResList(response.body().getResponse().getData());
                        }
                    } else {
                        // A null body, such as a non-2xx reply, shows a fixed message and does not
                        // call onError.
                        listener.showToastMsg("unable to connect to server");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }

            }

            @Override
            public void onFailure(Call<CountryListModelNew> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg( "Socket Time out. Please try again.");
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
