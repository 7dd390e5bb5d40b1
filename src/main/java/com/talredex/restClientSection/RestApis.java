/*
 * Declares a Retrofit service in which each abstract method describes one POST request. A shared
 * lenient Gson instance and a Retrofit instance are built once as interface constants. Relative
 * paths resolve against the users base URL, and {name} segments are filled from @Path arguments.
 * The body is URL-encoded form fields from a map, multipart parts, or empty. Retrofit can generate
 * an implementation from the retrofit field. Each returned Call is then executed or enqueued once
 * to send the request and convert the reply into the declared model type.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.AddDishModel;
import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.ChangePasswordModel;
import com.talredex.restModels.responseModel.ChefDeliveryStatusModel;
import com.talredex.restModels.responseModel.ChefDishesModel;
import com.talredex.restModels.responseModel.ChefOrderDetailModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.GetCouponModel;
import com.talredex.restModels.responseModel.LatLngAddressModel;
import com.talredex.restModels.responseModel.SaveSubscriptionModel;
import com.talredex.restModels.responseModel.SubscriptionModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface RestApis
{
    /**
     * Lenient mode lets this parser accept slightly malformed JSON, such as unquoted names or
     * single-quoted strings, instead of throwing while a response is converted.
     */
    Gson gson = new GsonBuilder()
            .setLenient().create();


    /**
     * Retrofit offers each response type to converter factories in the order they were added, so
     * NullOnEmptyConverterFactory is asked before the Gson factory. The base URL ends in a slash
     * so that relative paths such as changePassword.json are appended after users/.
     */
    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.restaurant.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();


    //Forgot Password and Change Password API's

    @POST("changePassword.json")
    @FormUrlEncoded
    Call<ChangePasswordModel> changePasswordViaJson(@FieldMap Map<String, String> map);

    @POST("forgotPassword.json")
    @FormUrlEncoded
    Call<CommonResModel> forgotPasswordViaJson(@FieldMap Map<String, String> map);

    /**
     * Sends a POST with no body; the dish id is URL-encoded into the path, so "12" requests
     * getDishDetails/12.json.
     */
    @POST("getDishDetails/{dish_id}.json")
    Call<DishDetailModel> getDishDetailViaJson(@Path("dish_id") String dish_id);

    /**
     * Same endpoint as getChefOrderDetailViaJson below; only the model the reply is converted into
     * differs.
     */
    @POST("getOrderDetails/{order_id}.json")
    @FormUrlEncoded
    Call<CommonResModel> getOrderDetailViaJson(@Path("order_id") String order_id, @FieldMap Map<String, String> map);

    @POST("chefDishes/{user_id}")
    @FormUrlEncoded
    Call<ChefDishesModel> getChefDishesViaJson(@Path("user_id") String user_id, @FieldMap Map<String, String> map);

    /**
     * The Java parameter is named user_id, but Retrofit binds it by the annotation, so it fills
     * the chef_id placeholder.
     */
    @POST("chefdeliverystatusforinactive/{chef_id}")
    @FormUrlEncoded
    Call<ChefDeliveryStatusModel> getChefDeliveryStatus(@Path("chef_id") String user_id, @FieldMap Map<String, String> map);


    @POST("getCuisines.json")
    Call<CuisineModel> getCuisineDataViaJSON();

    @POST("getCategories.json")
    Call<CategoryModel> getCategoryDataViaJSON();

    /**
     * An absolute URL here replaces the base URL for this call only; the map entries travel as
     * form fields in the request body, not as query parameters.
     */
    @POST("https://maps.googleapis.com/maps/api/geocode/json?")
    @FormUrlEncoded
    Call<LatLngAddressModel> getLatLngAddressViaJson(@FieldMap Map<String, String> map);

    @POST("addDish.json")
    @Multipart
    Call<AddDishModel> addDishViaJson(@PartMap() Map<String, RequestBody> map,
                                      @Part MultipartBody.Part file);


    /**
     * Both editDishViaJson overloads hit the same path: this one sends multipart parts plus a file
     * part, and the next sends only form fields with no file part.
     */
    @POST("editDish/{dish_id}")
    @Multipart
    Call<CommonResModel> editDishViaJson(@Path("dish_id") String dish_id,
                                         @PartMap() Map<String, RequestBody> map,
                                         @Part MultipartBody.Part file);

    @POST("editDish/{dish_id}")
    @FormUrlEncoded
    Call<CommonResModel> editDishViaJson(@Path("dish_id") String dish_id,
                                         @FieldMap Map<String, String> map);

    @POST("deleteDish/{dish_id}")
    @FormUrlEncoded
    Call<CommonResModel> deleteDishViaJson(@Path("dish_id") String dish_id,
                                           @FieldMap Map<String, String> map);

    @POST("getOrderDetails/{order_id}.json")
    @FormUrlEncoded
    Call<ChefOrderDetailModel> getChefOrderDetailViaJson(@Path("order_id") String order_id,
                                                         @FieldMap Map<String, String> map);

    @POST("subscription.json")
    @FormUrlEncoded
    Call<SubscriptionModel> getSubscriptionViaJson(@FieldMap Map<String, String> map);

    @POST("chefPaypalSubscriptionSave.json")
    @FormUrlEncoded
    Call<SaveSubscriptionModel> saveSubscriptionViaJson(@FieldMap Map<String, String> map);

    @POST("addCoupan/{chef_id}")
    @FormUrlEncoded
    Call<CommonResModel> addCouponViaJson(@Path("chef_id") String chef_id, @FieldMap Map<String, String> map);

    /**
     * Bodiless POST whose only input is the chef id in the path.
     */
    @POST("getAllCoupans/{chef_id}")
    Call<GetCouponModel> getCouponListViaJson(@Path("chef_id") String chef_id);

    @POST("editCoupan/{coupan_id}")
    @FormUrlEncoded
    Call<CommonResModel> editCouponViaJson(@Path("coupan_id") String coupan_id, @FieldMap Map<String, String> map);

    @POST("deleteCoupan/{coupan_id}")
    Call<CommonResModel> deleteCouponViaJson(@Path("coupan_id") String coupan_id);
}
