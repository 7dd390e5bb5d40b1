/*
 * Sends a chef's edited profile fields, optionally with a picture file, to the server and fetches
 * the country list, each as an asynchronous Retrofit call whose outcome goes to the
 * OnEditProfileFinishedListener passed in. editProfileData wraps the fields as multipart text
 * parts, adding an image part when a picture path is given, and sends a plain string map with an
 * empty picture when the path is null. Both response callbacks hide the progress shown at the
 * start, then treat status "1" as success and status "0" as a toast followed by onError. Transport
 * failures show a timeout or generic connection message and also end in onError.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import android.util.Log;

import com.talredex.restClientSection.CountryListApi;
import com.talredex.restClientSection.EditProfileApi;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.utilities.RetrofitUtils;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileInteractorImpl implements EditProfileInteractor {
    /**
     * Set true on every failure path and false on status "1" in both requests, so it holds the
     * outcome of whichever callback ran last.
     */
    private boolean error = false;
    private ArrayList<ResSignUpModelNew> resSignUpList = new ArrayList<ResSignUpModelNew>();
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> resCountryList = new ArrayList<>();

    /**
     * Rebuilt on each call made without a picture path; it keeps the string map of the most recent
     * such request.
     */
    Map<String, String> simpleData;

    @Override
    public void editProfileData(String user_id, String first_name, String last_name, String email, String contact, String picturePath,
                                String street_address, String min_order, String start_date, String daysOfWeek, String picture, String opening_from,
                                String opening_to, String description, String city, String country,
                                String state, String delivery_status, String delivery_miles, OnEditProfileFinishedListener listener) {
        // Progress is shown before the request is built; each callback below hides it again, on
        // success and failure alike.
        listener.showProgress();
        // A fresh service proxy is created from the Retrofit instance held by EditProfileApi on
        // every call.
        EditProfileApi editProfileApi = EditProfileApi.retrofit.create(EditProfileApi.class);
        Call<EditProfileModel> call;

        //body parts
        MultipartBody.Part fileUpload = null;
        String mediaType = RetrofitUtils.MEDIA_TYPE_IMAGE_PNG;

        // A whitespace-only path fails the trimmed emptiness check, so no file part is built for
        // it.
        if (picturePath != null && !picturePath.trim().isEmpty()) {
            Util.showLog("picture path is ", picturePath);
            // The file goes under the form name "picture" and is always typed as PNG, whatever the
            // file's extension.
            fileUpload = RetrofitUtils.createFilePart("picture", picturePath, mediaType);
        }
        Util.showLog("image profile issss", String.valueOf(fileUpload));

        // Each value becomes a text RequestBody through RetrofitUtils; these parts are only used
        // by the multipart request below.
        RequestBody user_idRB = RetrofitUtils.createPartFromString(user_id);
        RequestBody first_nameRB = RetrofitUtils.createPartFromString(first_name);
        RequestBody last_nameRB = RetrofitUtils.createPartFromString(last_name);
        RequestBody emailRB = RetrofitUtils.createPartFromString(email);
        RequestBody contactRB = RetrofitUtils.createPartFromString(contact);
        RequestBody street_addressRB = RetrofitUtils.createPartFromString(street_address);
        RequestBody min_OrderRB = RetrofitUtils.createPartFromString(min_order);
        RequestBody start_dateRB = RetrofitUtils.createPartFromString(start_date);
        RequestBody pictureRB = RetrofitUtils.createPartFromString(picture);
        RequestBody descriptionRB = RetrofitUtils.createPartFromString(description);
        RequestBody cityRB = RetrofitUtils.createPartFromString(city);
        RequestBody countryRB = RetrofitUtils.createPartFromString(country);
        RequestBody stateRB = RetrofitUtils.createPartFromString(state);
        RequestBody delivery_statusRB = RetrofitUtils.createPartFromString(delivery_status);
        RequestBody delivery_milesRB = RetrofitUtils.createPartFromString(delivery_miles);
        RequestBody daysOfWeekRB = RetrofitUtils.createPartFromString(daysOfWeek);
        RequestBody opening_fromRB = RetrofitUtils.createPartFromString(opening_from);
        RequestBody opening_toRB = RetrofitUtils.createPartFromString(opening_to);

        // Keys are the server's form field names; the days value is sent as "days_of_week", not
        // under its parameter name.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", user_idRB);
        map.put("first_name", first_nameRB);
        map.put("last_name", last_nameRB);
        map.put("email", emailRB);
        map.put("contact", contactRB);
        map.put("street_address", street_addressRB);
        map.put("min_order", min_OrderRB);
        map.put("start_date", start_dateRB);
        map.put("description", descriptionRB);
        map.put("city", cityRB);
        map.put("country", countryRB);
        map.put("state", stateRB);
        map.put("delivery_status", delivery_statusRB);
        map.put("delivery_miles", delivery_milesRB);
        map.put("days_of_week", daysOfWeekRB);
        map.put("opening_from", opening_fromRB);
        map.put("opening_to", opening_toRB);

        // The user id selects the resource path, e.g. user "42" posts to "42.json".
        String endPoint = user_id + ".json";
        // without a picture the fields are sent as a plain map, otherwise as multipart with the file
        if (picturePath == null) {
            Log.e("image not send", "edit");
            simpleData = new HashMap<>();
            simpleData.put("user_id", user_id);
            simpleData.put("first_name", first_name);
            simpleData.put("last_name", last_name);
            simpleData.put("email", email);
            simpleData.put("contact", contact);
            simpleData.put("street_address", street_address);
            simpleData.put("min_order", min_order);
            simpleData.put("start_date", start_date);

            simpleData.put("description", description);
            simpleData.put("city", city);
            simpleData.put("country", country);
            simpleData.put("state", state);
            simpleData.put("delivery_status", delivery_status);
            simpleData.put("delivery_miles", delivery_miles);
            // In this branch the picture field is always sent as an empty string.
            simpleData.put("picture", "");
            simpleData.put("days_of_week", daysOfWeek);
            simpleData.put("opening_from", opening_from);
            simpleData.put("opening_to", opening_to);

            Log.e("edit profile data: ", simpleData.toString());
            // Overload that takes a plain Map<String, String> instead of multipart parts.
            call = editProfileApi.editProfileViaJSON(endPoint, simpleData);

        } else {

            // Multipart overload: the text parts map plus the file part built above.
            call = editProfileApi.editProfileViaJSON(endPoint, map, fileUpload);
        }

        // enqueue returns at once; the outcome arrives later in one of the two callbacks below.
        call.enqueue(new Callback<EditProfileModel>() {
            @Override
            public void onResponse(Call<EditProfileModel> call, Response<EditProfileModel> response) {
                // Hidden first, so the loading dialog closes whichever branch below runs.
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        EditProfileModel.ResponseBean resEditProfile = response.body().getResponse();
                        Util.showLog("edit profile response is", resEditProfile.getMessage());
                        // The status is compared as text, so it matches whether getStatus yields a
                        // number or a string, e.g. 1 becomes "1"; a status other than "0" or "1"
                        // reaches neither listener method.
                        String strStatus = String.valueOf(resEditProfile.getStatus());
                        String msg = resEditProfile.getMessage();
                        Util.showLog("edit profile response is", msg);
                        if (strStatus.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (strStatus.equals("1")) {
                            listener.showToastMsg(msg);
                            error = false;
                            // Only the data bean is handed on; the message has already been shown
                            // as a toast.
                            listener.onSuccess(resEditProfile.getData());
                        }
                    } else {

                        // Retrofit leaves the body null for unsuccessful HTTP responses, so this
                        // shows the generic connection message without calling onError.
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<EditProfileModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets its own message; every other failure uses the shared
                // connection-error text.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                // Progress is hidden after onError here, the reverse of the order in onResponse.
                listener.hideProgress();
            }
        });

    }

    @Override
    public void getCountryList(final OnEditProfileFinishedListener listener) {
        listener.showProgress();
        CountryListApi editProfileApi = CountryListApi.retrofit.create(CountryListApi.class);
        Call<CountryListModelNew> call = editProfileApi.getCountryDataViaJSON();
        call.enqueue(new Callback<CountryListModelNew>() {
            @Override
            public void onResponse(Call<CountryListModelNew> call, Response<CountryListModelNew> response) {
                listener.hideProgress();
                try {
                    if (response.body() != null) {
                        // This local shadows the field of the same name, so the field is left
                        // unchanged.
                        CountryListModelNew.ResponseBean resCountryList = response.body().getResponse();
                        String strStatus = String.valueOf(resCountryList.getStatus());
                        String msg = resCountryList.getMessage();

                        if (strStatus.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (strStatus.equals("1")) {
                            error = false;
                            listener.countryResList(response.body().getResponse().getData());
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
            public void onFailure(Call<CountryListModelNew> call, Throwable t) {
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
