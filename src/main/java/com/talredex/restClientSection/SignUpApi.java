/*
 * Retrofit service with its own Retrofit instance on the same base URL, offering two ways to post
 * to the signup endpoint.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;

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

public interface SignUpApi
{


    /**
     * Uses a default Gson converter, which, unlike the lenient one in RestApis, rejects malformed
     * JSON.
     */
    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.restaurant.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @POST("userSignup.json")
    @Multipart
    Call<ResSignUpModelNew> signUpViaJSON(@PartMap() Map<String, RequestBody> map,
                                          @Part MultipartBody.Part file);

    /**
     * Same endpoint as signUpViaJSON but sends form-encoded fields with no file part.
     */
    @POST("userSignup.json")
    @FormUrlEncoded
    Call<ResSignUpModelNew> foodieSignUpViaJSON(@FieldMap Map<String, String> map);


}
