/*
 * Sends sign-up and country-list requests through Retrofit and reports their results to an
 * OnSignUpFinishedListener. callSignUpService wraps each form value as a multipart text part in a
 * map keyed by the server's field names, adds an optional picture file part, and enqueues the
 * call. getCountryList enqueues a request with no parameters. Both show progress before sending,
 * then in their callbacks hide it and branch on the response status, "1" for success and "0" for
 * failure, and the error field records the latest outcome.
 */
package com.talredex.ui.activities.chefSignUpSection;

import com.talredex.restClientSection.CountryListApi;
import com.talredex.restClientSection.SignUpApi;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.utilities.RetrofitUtils;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpInteractorImpl implements SignUpInteractor {
    private static final String MEDIA_TYPE_JPG_VALUE = "image/jpg";
    public static final MediaType MEDIA_TYPE_IMAGE_JPG =
            MediaType.parse(MEDIA_TYPE_JPG_VALUE);

    Map<String, String> data;

    private boolean error = false;
    private ArrayList<ResSignUpModelNew> resSignUpList;
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> resCountryList;

    public SignUpInteractorImpl() {
        resSignUpList = new ArrayList<>();
        resCountryList = new ArrayList<>();
    }

    @Override
    public void callSignUpService(String fristName, String lastName, String email, String password,
                                  String confirm_password, String contact, String picture, String street_address,
                                  String chef_status, String chef_status_date, String days, String take_pic, String openingtime, String closeingtime,
                                  String desc, String city, String country, String state,
                                  String day_state, String distance, String pincode, String role,
                                  String device_token, final OnSignUpFinishedListener listener) {
        // Progress is shown before the request is built; each callback below must hide it again.
        listener.showProgress();
        SignUpApi signUpRestClient = SignUpApi.retrofit.create(SignUpApi.class);
        final MultipartBody.Part image;
        // A picture part is built only for a non-blank path and is sent as a part named picture
        // with the PNG media type from RetrofitUtils; otherwise image stays null.
        if (picture != null && !picture.trim().isEmpty()) {
            Util.showLog("picture path is ", picture);
            image = RetrofitUtils.createFilePart("picture", picture, RetrofitUtils.MEDIA_TYPE_IMAGE_PNG);
        } else {
            image = null;
        }
        Util.showLog("image profile issss", String.valueOf(image));
        RequestBody USER = RetrofitUtils.createPartFromString(fristName);
        RequestBody E = RetrofitUtils.createPartFromString(email);
        RequestBody Pass = RetrofitUtils.createPartFromString(password);
        RequestBody ConPass = RetrofitUtils.createPartFromString(confirm_password);
        RequestBody Phone = RetrofitUtils.createPartFromString(contact);
        RequestBody StArea = RetrofitUtils.createPartFromString(street_address);
        // Several parameters go out under different server keys: chef_status as min_order,
        // chef_status_date as start_date, day_state as delivery_status, distance as delivery_miles
        // and days as days_of_week.
        RequestBody MinOdr = RetrofitUtils.createPartFromString(chef_status);
        RequestBody StartDate = RetrofitUtils.createPartFromString(chef_status_date);
        RequestBody FoodPic = RetrofitUtils.createPartFromString(take_pic);
        RequestBody Description = RetrofitUtils.createPartFromString(desc);
        RequestBody UserCity = RetrofitUtils.createPartFromString(city);
        RequestBody Count = RetrofitUtils.createPartFromString(country);
        RequestBody State = RetrofitUtils.createPartFromString(state);
        RequestBody DayState = RetrofitUtils.createPartFromString(day_state);
        RequestBody Dis = RetrofitUtils.createPartFromString(distance);
        RequestBody ZipCode = RetrofitUtils.createPartFromString(pincode);
        RequestBody Role = RetrofitUtils.createPartFromString(role);
        RequestBody regId = RetrofitUtils.createPartFromString(device_token);
        RequestBody daysss = RetrofitUtils.createPartFromString(days);
        RequestBody oppeninggtime = RetrofitUtils.createPartFromString(openingtime);
        RequestBody closetime = RetrofitUtils.createPartFromString(closeingtime);
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("first_name", USER);
        map.put("email", E);
        map.put("password", Pass);
        map.put("confirm_password", ConPass);
        map.put("contact", Phone);
        map.put("street_address", StArea);
        map.put("min_order", MinOdr);
        map.put("start_date", StartDate);
        map.put("take_pic", FoodPic);
        map.put("description", Description);
        map.put("city", UserCity);
        map.put("country", Count);
        map.put("state", State);
        map.put("delivery_status", DayState);
        map.put("delivery_miles", Dis);
        map.put("pincode", ZipCode);
        map.put("role", Role);
        map.put("device_token", regId);
        map.put("days_of_week", daysss);
        map.put("opening_from", oppeninggtime);
        map.put("opening_to", closetime);
        // enqueue returns at once, and the callbacks below deliver the outcome later.
        Call<ResSignUpModelNew> call = signUpRestClient.signUpViaJSON(map, image);
        call.enqueue(new Callback<ResSignUpModelNew>() {
            @Override
            public void onResponse(Call<ResSignUpModelNew> call, Response<ResSignUpModelNew> response) {
                // Progress is hidden before the body is inspected, so it clears on every response
                // path, including the exception path.
                listener.hideProgress();
                try {
                    ResSignUpModelNew resSignUpModelNew;
                    if (response.body() != null) {
                        resSignUpModelNew = response.body();
                        ResSignUpModelNew.ResponseSignUpBean responseBean = resSignUpModelNew.getResponse();
                        // The status is compared as text, so a numeric or string 0 or 1 behaves
                        // the same; any other value ends the callback with no listener call beyond
                        // hiding progress.
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("sign up response is", message);
                        // For status "0", the server's message is shown and then onError is
                        // called.
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            // The returned data reaches signUpResponse before onSuccess is called,
                            // so the listener already holds the user data when it handles success.
                            String userIddd = String.valueOf(responseBean.getData().getUser_id());
                            Util.showLog("user id is...", userIddd);
                            listener.signUpResponse(responseBean.getData(), message);
                            listener.onSuccess();
                        }
                    } else {
                        // An empty body, as Retrofit gives for a non-success HTTP status, only
                        // shows a connection message; onError is not called on this path.
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    // A missing response bean or data object throws inside the try and is handled
                    // as an error.
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ResSignUpModelNew> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                // A timeout gets its own message, and any other failure shows the generic
                // connection message.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else {
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error = true;
                listener.onError();
                // On failure, progress is hidden after onError runs, whereas onResponse hides it
                // first.
                listener.hideProgress();
            }
        });

    }

    @Override
    public void getCountryList(final OnSignUpFinishedListener listener) {
        listener.showProgress();
        CountryListApi countryListApi = CountryListApi.retrofit.create(CountryListApi.class);
        Call<CountryListModelNew> call = countryListApi.getCountryDataViaJSON();
        call.enqueue(new Callback<CountryListModelNew>() {
            @Override
            public void onResponse(Call<CountryListModelNew> call, Response<CountryListModelNew> response) {
                listener.hideProgress();
                try {
                    CountryListModelNew countryListModelNew;
                    if (response.body() != null) {
                        countryListModelNew = response.body();
                        CountryListModelNew.ResponseBean responseBean = countryListModelNew.getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        responseBean.getMessage();
                        // Status "0" calls onError without a message, and status "1" passes the
                        // data bean to countryResList; any other status, or a null body, makes no
                        // listener call beyond hiding progress.
                        if (status.equals("0")) {
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.countryResList(response.body().getResponse().getData());
                        }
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
                // Only a timeout shows a message here; other failures reach the listener through
                // onError alone.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                }
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }
}
