/*
 * Sends a chef's dish to a REST backend through Retrofit, either creating it as a multipart upload
 * or editing it as multipart or plain form data, and fetches one dish's details plus the category
 * and cuisine lists. Each method builds its request, enqueues it asynchronously and reports back
 * only through the OnAddDishFinishedListener it receives: progress, toast messages, and then an
 * error, a success or the parsed data. Every response is read the same way, where a status of "0"
 * means the server rejected the request and "1" means success. The error field is shared by all
 * requests on one instance, so it holds whichever callback finished last.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import android.util.Log;

import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.AddDishModel;
import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.TimeSlotModel;
import com.talredex.utilities.RetrofitUtils;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDishInteractorImpl implements AddDishInteractor {
    private static final String MEDIA_TYPE_JPG_VALUE = "image/jpg";
    public static final MediaType MEDIA_TYPE_IMAGE_JPG = MediaType.parse("image/jpg");
    /**
     * Plain form fields for an edit without a new image; editDishServiceData replaces it with a
     * fresh map on each such call and hands it to the two-argument editDishViaJson.
     */
    Map<String, String> simpleData;
    /**
     * Outcome of the last finished callback: true after status "0", an exception while reading the
     * body, or a network failure; false after status "1"; left unchanged when the body is null.
     */
    private boolean error = false;

    /**
     * Creates a dish by wrapping each text argument as a RequestBody under its server field name
     * and adding the optional picture as a file part. The section list of time slots is not read
     * here; the time window and weekdays travel as the single strings fromTimServ, toTimeServ and
     * daysOfWeekServ. showProgress runs before the request is enqueued, and the callback calls
     * hideProgress on every outcome.
     */
    @Override
    public void addDishServiceData(String userId, String dishName, String suppDis, String categoryId,
                                   String price, String currencyId, String longDesc, String shortDesc,
                                   String ingrData, String startDateService, String endDateService,
                                   String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ,
                                   String glutenStatusServ, String foodTypService, String promotionServ, String courseServ, String fromTimServ,
                                   String toTimeServ, String daysOfWeekServ, String picturePath, List<TimeSlotModel> section, AddDishInteractor.OnAddDishFinishedListener listener) {
        Util.showLog("day of week", daysOfWeekServ);


        listener.showProgress();

        // A RestApis implementation is created from the shared retrofit instance on every call;
        // each request method in this class repeats this step.
        RestApis apis = RestApis.retrofit.create(RestApis.class);

        MultipartBody.Part image = null;


        // A null or blank path such as "   " leaves image null, and that null is what gets passed
        // to addDishViaJson.
        if (picturePath != null && !picturePath.trim().isEmpty()) {
            Util.showLog("picture path is ", "" + picturePath);

            // The part is named "image" and built from the file at picturePath by
            // RetrofitUtils.createFilePart using the PNG media type constant.
            image = RetrofitUtils.createFilePart("image", picturePath, RetrofitUtils.MEDIA_TYPE_IMAGE_PNG);
        }

        // Each argument becomes its own text part; the map keys below decide the field names the
        // server sees, so renaming a key changes the request.
        RequestBody userIdBody = RetrofitUtils.createPartFromString(userId);
        RequestBody dishNameBody = RetrofitUtils.createPartFromString(dishName);
        RequestBody supDishBody = RetrofitUtils.createPartFromString(suppDis);
        RequestBody categroyIdBody = RetrofitUtils.createPartFromString(categoryId);
        RequestBody costPriceBody = RetrofitUtils.createPartFromString(price);
        RequestBody currencyIdBody = RetrofitUtils.createPartFromString(currencyId);
        RequestBody longDescriptionBody = RetrofitUtils.createPartFromString(longDesc);
        RequestBody shortDescriptionBody = RetrofitUtils.createPartFromString(shortDesc);
        RequestBody ingredientsServicBody = RetrofitUtils.createPartFromString(ingrData);
        RequestBody startDateServBody = RetrofitUtils.createPartFromString(startDateService);
        RequestBody endDateServBody = RetrofitUtils.createPartFromString(endDateService);
        RequestBody preOrderTimeServBody = RetrofitUtils.createPartFromString(preOrderTimService);
        RequestBody preOrderTyptServBody = RetrofitUtils.createPartFromString(preOrderSerType);
        RequestBody cuisServBody = RetrofitUtils.createPartFromString(cuisIdServ);
        RequestBody otherCuisinServBody = RetrofitUtils.createPartFromString(otherCuisServ);
        RequestBody glutenStatusServBody = RetrofitUtils.createPartFromString(glutenStatusServ);
        RequestBody foodTypeServBody = RetrofitUtils.createPartFromString(foodTypService);
        RequestBody promotionServBody = RetrofitUtils.createPartFromString(promotionServ);
        RequestBody courseServBody = RetrofitUtils.createPartFromString(courseServ);
        RequestBody dayOfWeekServBody = RetrofitUtils.createPartFromString(daysOfWeekServ);
        RequestBody fromTimeServBody = RetrofitUtils.createPartFromString(fromTimServ);
        RequestBody toTimeServBody = RetrofitUtils.createPartFromString(toTimeServ);


        // Text fields sent as multipart parts next to the image
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdBody);
        map.put("dish_name", dishNameBody);
        map.put("supporting_dish", supDishBody);
        map.put("category_id", categroyIdBody);
        map.put("price", costPriceBody);
        map.put("currency", currencyIdBody);
        map.put("long_description", longDescriptionBody);
        map.put("short_description", shortDescriptionBody);
        map.put("ingredients", ingredientsServicBody);
        map.put("service_start_date", startDateServBody);
        map.put("service_end_date", endDateServBody);
        map.put("pre_order_time", preOrderTimeServBody);
        map.put("pre_order_type", preOrderTyptServBody);
        map.put("cuisine_id", cuisServBody);
        map.put("other_cuisine", otherCuisinServBody);
        map.put("gluten_status", glutenStatusServBody);
        map.put("food_type", foodTypeServBody);
        map.put("promotion", promotionServBody);
        map.put("course", courseServBody);
        // These keys use array-style form naming, yet each carries only the one string passed in.
        map.put("from_time[]", fromTimeServBody);
        map.put("to_time[]", toTimeServBody);
        map.put("days_of_week[]", dayOfWeekServBody);


        // The call combines the text-part map with the optional image part; Retrofit later
        // delivers onResponse or onFailure on the Android main thread, so the listener can update
        // the UI directly.
        final Call<AddDishModel> requestCall = apis.addDishViaJson(map, image);

        requestCall.enqueue(new Callback<AddDishModel>() {
            @Override
            public void onResponse(Call<AddDishModel> call, retrofit2.Response<AddDishModel> response) {
                // Progress is hidden first, so it disappears whatever the body holds, including
                // when reading it throws below.
                listener.hideProgress();

                try {

                    // A null body, as Retrofit gives for a non-2xx reply whose content sits in
                    // errorBody, only shows the generic connection message; neither onError nor
                    // onSuccess runs then.
                    if (response.body() != null) {
                        AddDishModel.ResponseBean generalResModel = response.body().getResponse();
                        // String.valueOf turns the status into text for comparison: a status of 1
                        // becomes "1" and takes the success branch. A value other than "0" or "1"
                        // matches neither branch, so no listener call beyond hideProgress happens.
                        String status = String.valueOf(generalResModel.getStatus());
                        String message = generalResModel.getMessage();

                        Util.showLog("add diah response is", message);
                        // Status "0" is a rejection: the server's message is shown as a toast and
                        // the listener is told of the error.
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            listener.onSuccess();
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }

                } catch (Exception e) {
                    // A null ResponseBean or any other exception thrown while reading the body
                    // ends here and is reported through onError without a toast.
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }


            }

            @Override
            public void onFailure(Call<AddDishModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());

                // A timeout gets its own retry hint; every other failure, such as no connectivity,
                // shows the generic message from Util.errorUnableToConnectServer.
                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else
                    listener.showToastMsg(Util.errorUnableToConnectServer());

                error = true;
                listener.onError();
                // Unlike onResponse, progress is hidden last, after onError has run.
                listener.hideProgress();
            }
        });
    }


    /**
     * Loads one dish for editing, using dishId plus ".json" as the path argument, so dish 42
     * becomes "42.json". This method does not call showProgress, yet its callback calls
     * hideProgress on every outcome, so showing the indicator is left to the caller.
     */
    @Override
    public void getDishDetail(String dishId, AddDishInteractor.OnAddDishFinishedListener listener) {

        RestApis apis = RestApis.retrofit.create(RestApis.class);
        final Call<DishDetailModel> requestCall = apis.getDishDetailViaJson(dishId + ".json");
        requestCall.enqueue(new Callback<DishDetailModel>() {
            @Override
            public void onResponse(Call<DishDetailModel> call, Response<DishDetailModel> response) {
                listener.hideProgress();

                try {

                    if (response.body() != null) {
                        DishDetailModel.ResponseBean generalResModel = response.body().getResponse();
                        String status = String.valueOf(generalResModel.getStatus());
                        String message = generalResModel.getMessage();
                        // The original image URL comes from the response envelope, not the data
                        // bean, and is passed to sendDishDetail together with that bean.
                        String imageOriginalUrl = generalResModel.getOriginal_url();

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.sendDishDetail(generalResModel.getData(), imageOriginalUrl);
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
            public void onFailure(Call<DishDetailModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());

                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else
                    listener.showToastMsg(Util.errorUnableToConnectServer());

                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }


    /**
     * Fetches the category list with the same status handling as the other requests; status "1"
     * passes getData() to sendCategoryData.
     */
    @Override
    public void getCategoryData(final AddDishInteractor.OnAddDishFinishedListener listener) {

        listener.showProgress();

        RestApis apis = RestApis.retrofit.create(RestApis.class);
        final Call<CategoryModel> requestCall = apis.getCategoryDataViaJSON();
        requestCall.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                listener.hideProgress();

                try {

                    if (response.body() != null) {
                        CategoryModel.ResponseBean generalResModel = response.body().getResponse();
                        String status = String.valueOf(generalResModel.getStatus());
                        String message = generalResModel.getMessage();

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.sendCategoryData(generalResModel.getData());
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

            // Same failure handling as every request here: a timeout-specific or generic toast,
            // error set, onError, then hideProgress.
            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());

                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else
                    listener.showToastMsg(Util.errorUnableToConnectServer());

                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }

    /**
     * Fetches the cuisine list, mirroring getCategoryData but delivering getData() through
     * sendCuisineData.
     */
    @Override
    public void getCuisineData(final AddDishInteractor.OnAddDishFinishedListener listener) {

        listener.showProgress();

        RestApis apis = RestApis.retrofit.create(RestApis.class);
        final Call<CuisineModel> requestCall = apis.getCuisineDataViaJSON();
        requestCall.enqueue(new Callback<CuisineModel>() {
            @Override
            public void onResponse(Call<CuisineModel> call, Response<CuisineModel> response) {
                listener.hideProgress();

                try {

                    if (response.body() != null) {
                        CuisineModel.ResponseBean generalResModel = response.body().getResponse();
                        String status = String.valueOf(generalResModel.getStatus());
                        String message = generalResModel.getMessage();

                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.sendCuisineData(generalResModel.getData());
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
            public void onFailure(Call<CuisineModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());

                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else
                    listener.showToastMsg(Util.errorUnableToConnectServer());

                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }


    /**
     * Updates an existing dish identified by serviceId, sending the same fields as
     * addDishServiceData. The request shape depends on the picture path: with a new picture, a
     * multipart request carries the text parts and the image; without one, the fields go as a
     * plain string map.
     */
    @Override
    public void editDishServiceData(String serviceId, String dishName, String suppDis, String categoryId, String price, String currencyId,
                                    String longDesc, String shortDesc, String ingrData, String startDateService, String endDateService,
                                    String preOrderTimService, String preOrderSerType, String cuisIdServ, String otherCuisServ, String glutenStatusServ,
                                    String foodTypService, String promotionServ, String courseServ, String fromTimServ, String toTimeServ,
                                    String daysOfWeekServ, String picturePath, AddDishInteractor.OnAddDishFinishedListener listener) {
        listener.showProgress();

        RestApis apis = RestApis.retrofit.create(RestApis.class);

        MultipartBody.Part image = null;


        if (picturePath != null && !picturePath.trim().isEmpty()) {
            Util.showLog("picture path is ", "" + picturePath);

            image = RetrofitUtils.createFilePart("image", picturePath, RetrofitUtils.MEDIA_TYPE_IMAGE_PNG);
        }

        RequestBody serviceIdBody = RetrofitUtils.createPartFromString(serviceId);
        RequestBody dishNameBody = RetrofitUtils.createPartFromString(dishName);
        RequestBody supDishBody = RetrofitUtils.createPartFromString(suppDis);
        RequestBody categroyIdBody = RetrofitUtils.createPartFromString(categoryId);
        RequestBody costPriceBody = RetrofitUtils.createPartFromString(price);
        RequestBody currencyIdBody = RetrofitUtils.createPartFromString(currencyId);
        RequestBody longDescriptionBody = RetrofitUtils.createPartFromString(longDesc);
        RequestBody shortDescriptionBody = RetrofitUtils.createPartFromString(shortDesc);
        RequestBody ingredientsServicBody = RetrofitUtils.createPartFromString(ingrData);
        RequestBody startDateServBody = RetrofitUtils.createPartFromString(startDateService);
        RequestBody endDateServBody = RetrofitUtils.createPartFromString(endDateService);
        RequestBody preOrderTimeServBody = RetrofitUtils.createPartFromString(preOrderTimService);
        RequestBody preOrderTyptServBody = RetrofitUtils.createPartFromString(preOrderSerType);
        RequestBody cuisServBody = RetrofitUtils.createPartFromString(cuisIdServ);
        RequestBody otherCuisinServBody = RetrofitUtils.createPartFromString(otherCuisServ);
        RequestBody glutenStatusServBody = RetrofitUtils.createPartFromString(glutenStatusServ);
        RequestBody foodTypeServBody = RetrofitUtils.createPartFromString(foodTypService);
        RequestBody promotionServBody = RetrofitUtils.createPartFromString(promotionServ);
        RequestBody courseServBody = RetrofitUtils.createPartFromString(courseServ);
        RequestBody fromTimeServBody = RetrofitUtils.createPartFromString(fromTimServ);
        RequestBody toTimeServBody = RetrofitUtils.createPartFromString(toTimeServ);
        RequestBody dayOfWeekServBody = RetrofitUtils.createPartFromString(daysOfWeekServ);


        // Text fields sent as multipart parts next to the image
        Map<String, RequestBody> map = new HashMap<>();
        // The dish's own id goes under "id" here, where the create request sends "user_id".
        map.put("id", serviceIdBody);
        map.put("dish_name", dishNameBody);
        map.put("supporting_dish", supDishBody);
        map.put("category_id", categroyIdBody);
        map.put("price", costPriceBody);
        map.put("currency", currencyIdBody);
        map.put("long_description", longDescriptionBody);
        map.put("short_description", shortDescriptionBody);
        map.put("ingredients", ingredientsServicBody);
        map.put("service_start_date", startDateServBody);
        map.put("service_end_date", endDateServBody);
        map.put("pre_order_time", preOrderTimeServBody);
        map.put("pre_order_type", preOrderTyptServBody);
        map.put("cuisine_id", cuisServBody);
        map.put("other_cuisine", otherCuisinServBody);
        map.put("gluten_status", glutenStatusServBody);
        map.put("food_type", foodTypeServBody);
        map.put("promotion", promotionServBody);
        map.put("course", courseServBody);
        map.put("from_time[]", fromTimeServBody);
        map.put("to_time[]", toTimeServBody);
        map.put("days_of_week[]", dayOfWeekServBody);


        // Declared final and assigned in exactly one of the two branches below before it is
        // enqueued.
        final Call<CommonResModel> requestCall;


        // Path argument for both editDishViaJson overloads; serviceId "17" gives "17.json".
        String id = serviceId + ".json";
        // Without a new image the fields are sent as plain form data
        if (image == null) {
            Log.e("image not send", "edit");
            // A fresh map on each call, so values from an earlier edit never carry into this one.
            simpleData = new HashMap<>();
            simpleData.put("id", serviceId);
            simpleData.put("dish_name", dishName);
            simpleData.put("supporting_dish", suppDis);
            simpleData.put("category_id", categoryId);
            simpleData.put("price", price);
            simpleData.put("currency", currencyId);
            simpleData.put("long_description", longDesc);
            simpleData.put("short_description", shortDesc);
            simpleData.put("ingredients", ingrData);
            simpleData.put("service_start_date", startDateService);
            simpleData.put("service_end_date", endDateService);
            simpleData.put("pre_order_time", preOrderTimService);
            simpleData.put("pre_order_type", preOrderSerType);
            simpleData.put("cuisine_id", cuisIdServ);
            simpleData.put("other_cuisine", otherCuisServ);
            simpleData.put("gluten_status", glutenStatusServ);
            simpleData.put("food_type", foodTypService);
            simpleData.put("promotion", promotionServ);
            simpleData.put("course", courseServ);
            simpleData.put("from_time[]", fromTimServ);
            simpleData.put("to_time[]", toTimeServ);
            simpleData.put("days_of_week[]", daysOfWeekServ);
            // This branch sends an explicit empty "image" value and attaches no file.
            simpleData.put("image", "");
            Log.e("edit dish data: ", simpleData.toString());
            requestCall = apis.editDishViaJson(id, simpleData);
        } else {
            // With a new picture, the multipart text map and the image part are sent together.
            requestCall = apis.editDishViaJson(id, map, image);
        }

        requestCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, retrofit2.Response<CommonResModel> response) {
                listener.hideProgress();

                try {

                    if (response.body() != null) {
                        CommonResModel.ResponseBean generalResModel = response.body().getResponse();
                        String status = String.valueOf(generalResModel.getStatus());
                        String message = generalResModel.getMessage();

                        // Same status handling as addDishServiceData: "0" shows the message and
                        // reports onError, "1" shows the message and reports onSuccess.
                        Util.showLog("edit dish response is", message);
                        if (status.equals("0")) {
                            listener.showToastMsg(message);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            listener.showToastMsg(message);
                            error = false;
                            listener.onSuccess();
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
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());

                if (t instanceof SocketTimeoutException) {
                    listener.showToastMsg("Socket Time out. Please try again.");
                } else
                    listener.showToastMsg(Util.errorUnableToConnectServer());

                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }
}
