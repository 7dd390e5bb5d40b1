/*
 * Posts a field map to chefDishes/{user_id}, with the id substituted into the path, and parses the
 * reply as ChefDishesModel. The Retrofit field is implicitly static and final, so it is built
 * once, when the interface is first used.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.ChefDishesModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChefDishesApi {
    /**
     * NullOnEmptyConverterFactory is added first, so Retrofit offers each response body to it
     * before Gson.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    //get chef dishes api
    @FormUrlEncoded
    @POST("chefDishes/{user_id}")
    Call<ChefDishesModel> getChefDishesViaJson(@Path("user_id") String user_id, @FieldMap Map<String, String> map);
}
