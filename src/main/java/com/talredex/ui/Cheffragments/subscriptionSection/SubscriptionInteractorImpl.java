/*
 * Sends the plan-list and save-subscription requests asynchronously with Retrofit and turns each
 * response into listener calls. A status of "1" means success and "0" means failure, in which case
 * the server message is shown. Both methods share the data map and error flag, reassigning them on
 * every call. Each request calls showProgress before it is sent and hideProgress exactly once when
 * it completes.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.SaveSubscriptionModel;
import com.talredex.restModels.responseModel.SubscriptionModel;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionInteractorImpl implements SubscriptionInteractor
{
    /**
     * Set on every completed response to record whether that response failed; both requests write
     * the same flag.
     */
    private boolean error = false;
    /**
     * Reassigned to a new map on each call rather than cleared, so a request already enqueued
     * keeps the map it was given.
     */
    private Map<String, String> data;

    @Override
    public void getSubscription(String selfId, final SubscriptionInteractor.OnSubscriptionFinishedListener listener)
    {
        data = new HashMap<>();
        data.put("user_id", selfId);
        listener.showProgress();
        // The instance of RestApis.retrofit built by create sends the map as the request payload;
        // on Android, Retrofit runs these callbacks on the main thread, so listener calls may
        // update views.
        RestApis.retrofit.create(RestApis.class).getSubscriptionViaJson(data).enqueue(new Callback<SubscriptionModel>() {
            @Override
            public void onResponse(Call<SubscriptionModel> call, Response<SubscriptionModel> response) {
                listener.hideProgress();
                try
                {
                    // Retrofit returns a null body for unsuccessful HTTP codes. That case only
                    // shows a generic toast and does not call onError.
                    if (response.body() != null)
                    {
                        SubscriptionModel.ResponseBean successProfile = response.body().getResponse();
                        // Converting the status to a string lets the comparison work whatever
                        // numeric or string type the model uses. A status other than "0" or "1"
                        // triggers no callback at all.
                        String status = String.valueOf(successProfile.getStatus());
                        String login_response = successProfile.getMessage();
                        Util.showLog("subscription status response is", login_response);
                        if (status.equals("0"))
                        {
                            listener.showToastMsg(login_response);
                            error = true;
                            listener.onError();

                        } else if (status.equals("1"))
                        {
                            error = false;
                            listener.subscriptionResData(successProfile);
                        }
                    } else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();

                }
            }

            // Called for connection failures or unparsable responses; here hideProgress comes last
            // instead of first.
            @Override
            public void onFailure(Call<SubscriptionModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });

    }

    /**
     * Sends the user, plan, amount, payment transaction id and end date under the keys the server
     * expects.
     */
    @Override
    public void saveSubscription(String selfId, String planId, String payment, String id, String selDate, final SubscriptionInteractor.OnSubscriptionFinishedListener listener)
    {
        data = new HashMap<>();
        data.put("user_id", selfId);
        data.put("plan_id", planId);
        data.put("amount", payment);
        data.put("transaction_id", id);
        data.put("end_date", selDate);
        listener.showProgress();
        RestApis.retrofit.create(RestApis.class).saveSubscriptionViaJson(data).enqueue(new Callback<SaveSubscriptionModel>() {
            @Override
            public void onResponse(Call<SaveSubscriptionModel> call, Response<SaveSubscriptionModel> response) {
                listener.hideProgress();
                try
                {
                    if (response.body() != null)
                    {
                        SaveSubscriptionModel.ResponseBean successProfile = response.body().getResponse();
                        String status = String.valueOf(successProfile.getStatus());
                        String login_response = successProfile.getMessage();
                        Util.showLog("save subscription status response is", login_response);
                        if (status.equals("0"))
                        {
                            listener.showToastMsg(login_response);
                            error = true;
                            listener.onError();

                        } else if (status.equals("1"))
                        {
                            // On success the server message is shown before onSuccess, which leads
                            // the fragment to pop its back stack.
                            listener.showToastMsg(login_response);
                            error = false;
                            listener.onSuccess();

                        }
                    }
                    else {
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();

                }
            }

            @Override
            public void onFailure(Call<SaveSubscriptionModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                listener.hideProgress();
            }
        });

    }
}
