/*
 * Posts a field map to foodieRegisterWithFb.json and parses the reply as FBLoginModel, through a
 * Retrofit built once in this interface.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FoodieLoginApi {
    /**
     * NullOnEmptyConverterFactory comes first and plain Gson second; that order decides which
     * converter handles a response.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    //FB login register foodie API
    @FormUrlEncoded
    @POST("foodieRegisterWithFb.json")
    Call<FBLoginModel> getFBLoginDataViaJson(@FieldMap Map<String, String> map);
}
