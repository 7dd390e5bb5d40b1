/*
 * Fetches the blog list over Retrofit. getBlogListData shows progress, then builds a new Retrofit
 * instance for each call. The OkHttp client comes from RestClient using the supplied credentials.
 * The request runs asynchronously. The callback hides progress and then routes the result to the
 * listener by the response's status. The field error records whether the last outcome failed.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import com.talredex.restClientSection.CommonBaseAuthApis;
import com.talredex.restModels.responseModel.BlogListModel;
import com.talredex.utilities.NullOnEmptyConverterFactory;
import com.talredex.utilities.RestClient;
import com.talredex.utilities.Util;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BlogListInteractorImpl implements  BlogListInteractor{
    private Map<String, String> data;
    private boolean error = false;


    @Override
    public void getBlogListData(String email, String password, OnBlogFinishedListener listener) {
        listener.showProgress();
        apiImlementationCall(email,password,listener);
    }

    private void apiImlementationCall(String email, String password, final OnBlogFinishedListener listener) {
        // Retrofit tries converter factories in the order they are added, so
        // NullOnEmptyConverterFactory gets each body before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://live.app-host.example/restaurant/api/users/")
                .client(RestClient.okClient(email, password))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonBaseAuthApis api = retrofit.create(CommonBaseAuthApis.class);
        api.getBlogListViaJson().enqueue(new Callback<BlogListModel>() {
            @Override
            public void onResponse(Call<BlogListModel> call, Response<BlogListModel> response) {
                listener.hideProgress();
                // Any exception while reading the body ends in onError with no toast. A missing
                // response object causes an NPE on data.getStatus() and lands here.
                try {
                    if (response.body() != null) {
                        BlogListModel.ResponseBean data = response.body().getResponse();
                        // String.valueOf lets the status be compared as text. "0" is an error and
                        // "1" a success. Any other value hides progress and then makes no further
                        // listener call.
                        String status = String.valueOf(data.getStatus());
                        String msg = data.getMessage();
                        Util.showLog("Blog List response is", msg);
                        if (status.equals("0")) {
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            // The list is delivered before onSuccess, so the view is filled by the
                            // time success is reported.
                            listener.sendBlogListToHome(data.getData(),data.getImage_base_url());
                            listener.onSuccess();
                        }
                    }else{
                        // Retrofit gives a null body for non-2xx replies. That path toasts a
                        // message but calls neither onError nor onSuccess.
                        listener.showToastMsg("Respose is null");
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<BlogListModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg("Respose failed");
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });
    }
}
