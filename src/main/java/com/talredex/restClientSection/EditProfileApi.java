/*
 * Updates a chef profile at editChef/{user_id} in two ways. One is a multipart call that uploads a
 * file with text parts; the other is a form-encoded call for text-only edits. Both overloads hit
 * the same path with user_id substituted, so callers pick one by whether they have a file.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.EditProfileModel;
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
import retrofit2.http.Path;

public interface EditProfileApi {
    /**
     * Built once as an implicit static field, with converters tried in the order added. In the
     * multipart overload, each HashMap key names a part whose content is its RequestBody, and the
     * file part is sent as given.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    //edit chef profile API with file upload
    @Multipart
    @POST("editChef/{user_id}")
    Call<EditProfileModel> editProfileViaJSON(@Path("user_id") String id, @PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);

    //edit chef profile API
    @FormUrlEncoded
    @POST("editChef/{user_id}")
    Call<EditProfileModel> editProfileViaJSON(@Path("user_id") String id, @FieldMap Map<String, String> map);
}
