/*
 * Fetches the country list with a parameterless POST, parsed as CountryListModelNew, through a
 * Retrofit built once as an implicit static field.
 */
package com.talredex.restClientSection;

import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;

public interface CountryListApi {

    /**
     * Converter order matters: NullOnEmptyConverterFactory is asked about each response before the
     * default Gson converter.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://live.restaurant-api.example/restaurant/api/users/")
            .client(RestClient.okClient())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    //get list of countries
    @POST("getCountry.json")
    Call<CountryListModelNew> getCountryDataViaJSON();
}
