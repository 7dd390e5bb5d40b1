/*
 * Posts a field map to myProfile.json and parses the reply as ProfileModel, through a Retrofit
 * built once in this interface.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProfileApi {

    /**
     * Uses default, non-lenient Gson, unlike FoodieRestApis, with NullOnEmptyConverterFactory
     * consulted first.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    //get profile API
    @FormUrlEncoded
    @POST("myProfile.json")
    Call<ProfileModel> getProfileDataViaJson(@FieldMap Map<String, String> map);
}
