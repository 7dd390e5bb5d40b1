/*
 * Declares login, logout, blog list, order history and order status endpoints without a Retrofit
 * instance of its own. Their relative paths resolve against the base URL of whichever Retrofit
 * creates the proxy. The blog list and history calls are POSTs with no parameters, so they go out
 * with an empty body.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.BlogListModel;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.LoginModel;
import com.talredex.restModels.responseModel.LogoutModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommonBaseAuthApis {

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, or a null key or value,
     * with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("login.json")
    Call<LoginModel> getLoginDataViaJson(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("logout.json")
    Call<LogoutModel> logoutUserViaJson(@FieldMap Map<String, String> map);

    //get blog list API
    @POST("blogList.json")
    Call<BlogListModel> getBlogListViaJson();

    //get order history API
    @POST("myOrderHistory.json")
    Call<ChefOrderHistoryModel> getMyOrderHistoryDataViaJson();

    //get change status API
    @FormUrlEncoded
    @POST("changeOrderStatus/{order_id}.json")
    Call<CommonResModel> changeOrderStatus(@Path("order_id") String order,
                                           @FieldMap Map<String, String> map);

}
