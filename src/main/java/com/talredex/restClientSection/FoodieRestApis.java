/*
 * Declares the customer-side endpoints: favourites, profile, dish detail, reviews, feedback,
 * subscription, contact and inquiry forms, order history, notifications, categories, promotions,
 * cart, coupons, order placement and tracking. Each method only describes a request. Callers get a
 * proxy from the shared retrofit field, call a method to obtain a Call, then execute or enqueue
 * it. Most calls send a flat string map as form fields, and the two profile calls also put user_id
 * into the path.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.ContactUsModel;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;
import com.talredex.restModels.responseModel.FoodieFavChefModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.FoodieViewOrderModel;
import com.talredex.restModels.responseModel.GetCouponForUserModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;
import com.talredex.restModels.responseModel.JoinOurTeamModel;
import com.talredex.restModels.responseModel.PromotionModel;
import com.talredex.restModels.responseModel.TrackOrderModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Several endpoints share response models, so their parsing must stay compatible. CommonResModel
 * covers the simple actions such as favourites, reviews, feedback, inquiries and referrals.
 * CartLoggedUserModel serves both the logged-in and guest cart calls. UserProfileModel comes back
 * from both reading and editing a profile. getContactDetailViaJson and getJoinOurTeamDataViaJson
 * are POSTs without FormUrlEncoded or parameters, so Retrofit sends them with an empty body.
 */
public interface FoodieRestApis {
    /**
     * Lenient mode lets the converter accept JSON that strict Gson rejects, such as unquoted names
     * or single-quoted strings. This instance is used only by the GsonConverterFactory below.
     */
    Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    /**
     * Created once, when the interface is first initialized, because interface fields are
     * implicitly static and final. It keeps the client that RestClient.okClient() returned at that
     * time. Relative paths resolve against the base URL because it ends with a slash; for example,
     * userProfile/{user_id} with id 42 becomes .../users/userProfile/42. Path values are
     * URL-encoded, so a slash inside an id becomes %2F. NullOnEmptyConverterFactory is registered
     * before Gson, and Retrofit asks factories in that order.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    //set user like,dislike dish
    @FormUrlEncoded
    @POST("favoriteUnfavoriteDish.json")
    Call<CommonResModel> setUserFavUnFavDish(@FieldMap Map<String, String> map);

    //user profile data
    @FormUrlEncoded
    @POST("userProfile/{user_id}")
    Call<UserProfileModel> getUserProfileData(@Path("user_id") String id, @FieldMap Map<String, String> map);

    //user dish detail data
    @FormUrlEncoded
    @POST("dishDetailByDishId.json")
    Call<FoodieDishDetailModel> getUserDishDetailData(@FieldMap Map<String, String> map);

    //add review user with chef
    @FormUrlEncoded
    @POST("addReview.json")
    Call<CommonResModel> addReviewViaJson(@FieldMap Map<String, String> map);

    //give feedback API
    @FormUrlEncoded
    @POST("givefeedback.json")
    Call<CommonResModel> giveFeedbackViaJson(@FieldMap Map<String, String> map);

    //subscribe API
    @FormUrlEncoded
    @POST("SubscribeToTalredex.json")
    Call<CommonResModel> subscribeViaJson(@FieldMap Map<String, String> map);

    //get contact detail Api
    @POST("getsitecontactdetail.json")
    Call<ContactUsModel> getContactDetailViaJson();

    //post inquiry API
    @FormUrlEncoded
    @POST("inquiryForm.json")
    Call<CommonResModel> postInquiryViaJson(@FieldMap Map<String, String> map);

    //get join our team Api
    @POST("joinOurTeam.json")
    Call<JoinOurTeamModel> getJoinOurTeamDataViaJson();

    //post join our team apply message
    @FormUrlEncoded
    @POST("joinOurTeamMessage.json")
    Call<CommonResModel> postJoinMessageViaJson(@FieldMap Map<String, String> map);

    //Api for edit user profile
    @FormUrlEncoded
    @POST("editFoodie/{user_id}")
    Call<UserProfileModel> editUserAccDataViaJson(@Path("user_id") String id, @FieldMap Map<String, String> map);

    //get order history detail Api
    @FormUrlEncoded
    @POST("orderHistory.json")
    Call<UserOrderHistoryModel> getUserOrderHistoryData(@FieldMap Map<String, String> map);

    //get favourite chef list Api
    @FormUrlEncoded
    @POST("myFavouriteChef.json")
    Call<FoodieFavChefModel> getFavChefListViaJson(@FieldMap Map<String, String> map);

    //set user like,dislike chef API
    @FormUrlEncoded
    @POST("favoriteUnfavoriteChef.json")
    Call<CommonResModel> addFavUnFavChefViaJson(@FieldMap Map<String, String> map);

    //get favourite Dish list Api
    @FormUrlEncoded
    @POST("myFavouriteDish.json")
    Call<FoodieFavDishModel> getFavDishListViaJson(@FieldMap Map<String, String> map);

    //get refer API
    @FormUrlEncoded
    @POST("refer.json")
    Call<CommonResModel> referViaJson(@FieldMap Map<String, String> map);

    //get notification
    @FormUrlEncoded
    @POST("getUnReadNotification.json")
    Call<UnReadNotificationModel> getUnreadNotificationViaJson(@FieldMap Map<String, String> map);

    //read notification
    @FormUrlEncoded
    @POST("notificationRead.json")
    Call<CommonResModel> readNotificationViaJson(@FieldMap Map<String, String> map);

    //get dish based on categories dishes API
    @FormUrlEncoded
    @POST("getDishByCategorieId.json")
    Call<DishByCategoryModel> getDishByCategoryViaJson(@FieldMap Map<String, String> map);

    //get dish based on promotions API
    @FormUrlEncoded
    @POST("promotion.json")
    Call<PromotionModel> getDishByPromotionViaJson(@FieldMap Map<String, String> map);

    //get cart for logged user Api
    @FormUrlEncoded
    @POST("cartPageForLoggedUser.json")
    Call<CartLoggedUserModel> cartLoggedUserViaJson(@FieldMap Map<String, String> map);

    //get cart for guest user Api
    @FormUrlEncoded
    @POST("cartPageForGuest.json")
    Call<CartLoggedUserModel> cartForGuestUserViaJson(@FieldMap Map<String, String> map);

    //add dish to cart
    @FormUrlEncoded
    @POST("addToCart.json")
    Call<AddToCartModel> addToCartDishViaJson(@FieldMap Map<String, String> map);

    //delete dish from cart
    @FormUrlEncoded
    @POST("deleteFromCart.json")
    Call<DeleteCartModel> deleteFromCartDishViaJson(@FieldMap Map<String, String> map);

    //edit cart quantity
    @FormUrlEncoded
    @POST("editCartQuantity.json")
    Call<EditCartModel> editFromCartDishViaJson(@FieldMap Map<String, String> map);

    //get list of coupons
    @FormUrlEncoded
    @POST("getCoupons.json")
    Call<GetCouponForUserModel> getCouponsViaJson(@FieldMap Map<String, String> map);

    //get coupon detail by coupon code
    @FormUrlEncoded
    @POST("getCouponDetailByCode.json")
    Call<CouponDetailCodeModel> couponDetailByCodeViaJson(@FieldMap Map<String, String> map);

    //insert order API
    @FormUrlEncoded
    @POST("insertOrder.json")
    Call<InsertOrderResModel> insertOrderViaJson(@FieldMap Map<String, String> map);

    //get user order view  API
    @FormUrlEncoded
    @POST("orderDetailForFoodie.json")
    Call<FoodieViewOrderModel> getFoodieViewOrderViaJson(@FieldMap Map<String, String> map);

    //get track order   API
    @FormUrlEncoded
    @POST("trackOrder.json")
    Call<TrackOrderModel> trackOrderViaJson(@FieldMap Map<String, String> map);
}
