/*
 * Sends the profile-fetch, refer-a-friend and change-password requests through Retrofit and turns
 * each reply into listener callbacks. Each public method first checks its input where needed,
 * fills the shared data map, calls showProgress and then enqueues an asynchronous request whose
 * callback reads that map. The map must therefore be filled before the private call method runs. A
 * reply carries status 0 (rejected: the message is shown and onError fires) or status 1 (accepted:
 * the result is delivered). A null body, a thrown exception or a network failure ends in a toast,
 * onError or both.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

import android.util.Log;

import androidx.annotation.NonNull;

import com.talredex.base.BaseActivity;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.ChangePasswordModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodEditProfileInteractorImpl implements FoodEditProfileInteractor {
    /**
     * Set to true on every rejected check, status 0 reply, exception or network failure, and set
     * to false on a status 1 reply.
     */
    private boolean error = false;
    /**
     * Request parameters shared between a public method and its enqueued call. Each public method
     * replaces this with a new map, and the callbacks read the field when the reply arrives, so
     * they see whichever map was assigned last.
     */
    private Map<String, String> data;

    @Override
    public void getUserProfileData(String userId, final OnFoodEditProfileFinishedListener listener) {
        // The map is built here because apiImlementationCall sends the field rather than a
        // parameter.
        data = new HashMap<>();
        data.put("user_id", userId);
        listener.showProgress();
        apiImlementationCall(userId,listener);

    }

    /**
     * implementation call
     */
    private void apiImlementationCall(String fileId, final OnFoodEditProfileFinishedListener listener) {
        // The user id also forms the path segment, so id 42 becomes "42.json", and the map is
        // passed as the second argument.
        FoodieRestApis.retrofit.create(FoodieRestApis.class).getUserProfileData(fileId + ".json", data).enqueue(new Callback<UserProfileModel>() {

            @Override
            public void onResponse(@NonNull Call<UserProfileModel> call, @NonNull Response<UserProfileModel> response) {
                // Hidden first so the loader closes on every branch below, including the exception
                // path.
                listener.hideProgress();

                try {
                    if (response.body() != null) {
                        UserProfileModel.ResponseBean responseBean = response.body().getResponse();
                        // String.valueOf lets the comparison work whatever type getStatus returns.
                        // A status other than 0 or 1 leads to no callback beyond hideProgress.
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("profile response is", msg);
                        if (status.equals("0")) {
                            //error message
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            error = false;
                            listener.sendUserProfileData(responseBean.getData());
                        }
                    } else {
                        // Retrofit leaves body() null for a non-2xx reply, so that case ends here
                        // with a generic toast and no onError.
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserProfileModel> call, @NonNull Throwable t) {

                Util.showLog("TAG", "onFailure: " + t.toString());
                // On a network failure the toast and onError come before hideProgress, the reverse
                // of the order in onResponse.
                listener.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listener.onError();
                listener.hideProgress();

            }
        });
    }

    @Override
    public void addReferer(String userID, String refererEmail, final OnFoodEditProfileFinishedListener listener) {
        // An invalid address stops here. The listener gets only onError, with no toast, no
        // progress and no request.
        if (!Util.isEmailValid(refererEmail)) {
            listener.onError();
            error = true;
        } else {
            data = new HashMap<>();
            data.put("user_id", String.valueOf(userID));
            data.put("referer_email", refererEmail);
            Log.e("refer data: ", data.toString());
            listener.showProgress();
            // The private overload sends the map that was just stored in data.
            addReferer(listener);
        }
    }

    private void addReferer(final OnFoodEditProfileFinishedListener listener) {
        FoodieRestApis.retrofit.create(FoodieRestApis.class).referViaJson(data).enqueue(new Callback<CommonResModel>() {

            @Override
            public void onResponse(@NonNull Call<CommonResModel> call, @NonNull Response<CommonResModel> response) {
                listener.hideProgress();

                try {
                    if (response.body() != null) {
                        CommonResModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("add referer response is", msg);
                        if (status.equals("0")) {
                            //error message
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                        } else if (status.equals("1")) {
                            // On success the server's message is shown first, and then the
                            // listener is told the referral went through.
                            listener.showToastMsg(msg);
                            error = false;
                            listener.onAddRefererSuccess();
                        }
                    } else {
                        // A null body gives only this toast; neither onError nor
                        // onAddRefererSuccess is called.
                        listener.showToastMsg("Unable To Process Your Request");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResModel> call, @NonNull Throwable t) {

                Util.showLog("TAG", "onFailure: " + t.toString());
                listener.showToastMsg("Respose failed");
                error = true;
                listener.onError();
                listener.hideProgress();

            }
        });
    }

    @Override
    public void callChangePassApi(int userId, String oldPass, String newPass, String confirmPass, final OnFoodEditProfileFinishedListener listener) {

        // The checks run in order, and the first one that fails ends the method with onError
        // alone. For example, a valid old password with a new one that fails isValidNewPassword
        // never reaches the confirm check.
        if (!Util.isValidPassword(oldPass)) {
            listener.onError();
            error = true;
        } else if (!Util.isValidNewPassword(newPass)) {
            listener.onError();
            error = true;
        } else if (!Util.isConfirmPassword(newPass, confirmPass)) {
            listener.onError();
            error = true;
        } else {
            data = new HashMap<>();
            data.put("id", String.valueOf(userId));
            data.put("old_password", oldPass);
            data.put("new_password", newPass);
            data.put("confirm_password", confirmPass);
            listener.showProgress();
            changePassapiImlementationCall(listener);
        }
    }

    /**
     * implementation call change password
     */
    private void changePassapiImlementationCall(final OnFoodEditProfileFinishedListener listener) {

        // Unlike the other two requests, this one goes through RestApis rather than
        // FoodieRestApis.
        RestApis.retrofit.create(RestApis.class).changePasswordViaJson(data).enqueue(new Callback<ChangePasswordModel>() {

            @Override
            public void onResponse(@NonNull Call<ChangePasswordModel> call, @NonNull Response<ChangePasswordModel> response) {
                listener.hideProgress();

                try {
                    if (response.body() != null) {
                        ChangePasswordModel.ResponseBean responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String msg = responseBean.getMessage();
                        Util.showLog("change pass response is", msg);
                        if (status.equals("0")) {
                            //error message
                            listener.showToastMsg(msg);
                            error = true;
                            listener.onError();
                            // responseChangePass is sent on rejection as well as on success, so
                            // the screen's dialog closes either way.
                            listener.responseChangePass(msg);
                        } else if (status.equals("1")) {
                            // Saves the accepted new password under "password", using
                            // BaseActivity.baseAppCompatActivity as the context. The profile
                            // screen compares the typed old password against this value the next
                            // time its dialog opens.
                            new CustomSharePrefManager(BaseActivity.baseAppCompatActivity).setStringPref("password", data.get("new_password"));
                            listener.responseChangePass(msg);
                            listener.showToastMsg(msg);
                            error = false;
                        }
                    } else
                        listener.showToastMsg("Respose is null");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception here, for instance from a null getResponse(), skips
                    // responseChangePass, so the change-password dialog stays open.
                    error = true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangePasswordModel> call, @NonNull Throwable t) {

                Util.showLog("TAG", "onFailure: " + t.toString());
                // A network failure also skips responseChangePass, so this toast is the only
                // feedback the user sees.
                listener.showToastMsg("Respose failed");
                error = true;
                listener.onError();
                listener.hideProgress();

            }
        });
    }



}
