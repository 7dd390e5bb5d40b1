/*
 * Sends the profile screen's four requests with Retrofit and reports to the listener passed in.
 * Each public method puts the form fields into the shared data map and then enqueues a call built
 * from that map, so the map must be filled first. Every reply is read the same way: a null body
 * gives only a toast, status "0" gives an error, status "1" gives the success path, and an
 * exception while reading gives onError. A network failure gives onError and then hideProgress.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

import android.util.Log;

import com.talredex.base.BaseActivity;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restClientSection.ProfileApi;
import com.talredex.restClientSection.RestApis;
import com.talredex.restModels.responseModel.ChangePasswordModel;
import com.talredex.restModels.responseModel.ChefDeliveryStatusModel;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileInteractorImpl implements MyProfileInteractor {
    /**
     * Replaced by each public method. The private call builders and the change-password reply
     * handler read it.
     */
    private Map<String, String> data;
    /**
     * Set to true after any failure and to false after status "1".
     */
    private boolean error = false;

    @Override
    public void callChangePassApi(int userId, String oldPass, String newPass, String confPass, OnMyProfileFinishedListener listioner) {
        // If a Util check fails, onError fires without a progress dialog and nothing is sent.
        if (Util.isValidPassword(oldPass) &&
                Util.isValidNewPassword(newPass) &&
                Util.isConfirmPassword(newPass, confPass)) {
            data = new HashMap<>();
            data.put("id", String.valueOf(userId));
            data.put("old_password", oldPass);
            data.put("new_password", newPass);
            data.put("confirm_password", confPass);
            listioner.showProgress();
            // The one-argument overload posts the change-password map.
            apiImlementationCall(listioner);
        } else {
            listioner.onError();
            error = true;
        }
    }

    private void apiImlementationCall(final OnMyProfileFinishedListener listioner) {
        Call<ChangePasswordModel> call = RestApis.retrofit.create(RestApis.class).changePasswordViaJson(data);
        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                // Hidden first, so the loader closes whatever the reply holds.
                listioner.hideProgress();
                ChangePasswordModel.ResponseBean responseBean;
                try {
                    if (response.body() != null) {
                        responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("change pass response is", message);
                        // On status "0", both onError and responseChangePass fire, so the
                        // listener's password handler runs for a failed change as well as a
                        // successful one.
                        if (status.equals("0")) {
                            listioner.showToastMsg(message);
                            error = true;
                            listioner.onError();
                            listioner.responseChangePass(message);
                            return;
                        } else if (status.equals("1")) {
                            listioner.showToastMsg(message);
                            error = false;
                            // The new password is read from data when the reply arrives, and
                            // becomes the value the fragment checks old passwords against.
                            new CustomSharePrefManager(BaseActivity.baseAppCompatActivity).setStringPref("password", data.get("new_password"));
                            listioner.responseChangePass(message);
                        }
                    } else {
                        listioner.showToastMsg("Response is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listioner.onError();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listioner.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listioner.onError();
                listioner.hideProgress();
            }
        });
    }

    @Override
    public void favUnFavDish(String userId, String dishId, OnMyProfileFinishedListener listioner) {
        data = new HashMap<>();
        data.put("user_id", userId);
        data.put("dish_id", dishId);
        listioner.showProgress();
        addFavUnFavDish(listioner);
    }

    private void addFavUnFavDish(final OnMyProfileFinishedListener listioner) {
        // This request uses FoodieRestApis, unlike the other three.
        Call<CommonResModel> call = FoodieRestApis.retrofit.create(FoodieRestApis.class).setUserFavUnFavDish(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listioner.hideProgress();
                CommonResModel.ResponseBean responseBean;
                try {
                    if (response.body() != null) {
                        responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("fav unfav dish response is", message);
                        if (status.equals("0")) {
                            listioner.showToastMsg(message);
                            error = true;
                            listioner.onError();
                            return;
                        } else if (status.equals("1")) {
                            listioner.showToastMsg(message);
                            error = false;
                        }
                    } else {
                        listioner.showToastMsg("Unable To Process Your Request");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listioner.onError();
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listioner.showToastMsg("Respose failed");
                error = true;
                listioner.onError();
                listioner.hideProgress();
            }
        });
    }

    @Override
    public void callChefDeliveryStatus(String userId, String status, OnMyProfileFinishedListener listioner) {
        data = new HashMap<>();
        data.put("user_id", userId);
        // flag carries the fragment's prepared status, "active" or "inactive".
        data.put("flag", status);
        Log.e("delivery status: ", data.toString());
        listioner.showProgress();

        // The first argument is the user id with ".json" appended, so id 42 gives "42.json". The
        // map is sent as well.
        Call<ChefDeliveryStatusModel> call = RestApis.retrofit.create(RestApis.class).getChefDeliveryStatus(userId + ".json", data);
        call.enqueue(new Callback<ChefDeliveryStatusModel>() {
            @Override
            public void onResponse(Call<ChefDeliveryStatusModel> call, Response<ChefDeliveryStatusModel> response) {
                listioner.hideProgress();
                ChefDeliveryStatusModel.ResponseBean responseBean;
                try {
                    if (response.body() != null) {
                        responseBean = response.body().getResponse();
                        String status = String.valueOf(responseBean.getStatus());
                        String message = responseBean.getMessage();
                        Util.showLog("delivery status response is", message);
                        if (status.equals("0")) {
                            listioner.showToastMsg(message);
                            error = true;
                            listioner.onError();
                            return;
                        } else if (status.equals("1")) {
                            listioner.showToastMsg(message);
                            error = false;
                            // Only this request calls onSuccess.
                            listioner.onSuccess();
                        }
                    } else {
                        listioner.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listioner.onError();
                }

            }

            @Override
            public void onFailure(Call<ChefDeliveryStatusModel> call, Throwable t) {
                Util.showLog("TAG", "onFailure: " + t.toString());
                listioner.showToastMsg(Util.errorUnableToConnectServer());
                error = true;
                listioner.onError();
                listioner.hideProgress();
            }
        });
    }

    @Override
    public void PostViewProfileApi(String id, OnMyProfileFinishedListener listioner) {
        data = new HashMap<>();
        data.put("user_id", id);
        Util.showLog("profile api call", "data");
        listioner.showProgress();
        // The two-argument overload posts the profile map.
        apiImlementationCall(id, listioner);

    }

    private void apiImlementationCall(String id, final OnMyProfileFinishedListener listioner) {
        Call<ProfileModel> call = ProfileApi.retrofit.create(ProfileApi.class).getProfileDataViaJson(data);
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                listioner.hideProgress();
                ProfileModel.ResponseBean responseBody = null;
                try {
                    if (response.body() != null) {
                        responseBody = response.body().getResponse();
                        String status = String.valueOf(responseBody.getStatus());
                        Util.showLog("profile response is", responseBody.getMessage());
                        // Status "0" gives onError with no toast.
                        if (status.equals("0")) {
                            error = true;
                            listioner.onError();
                            return;
                        } else if (status.equals("1")) {
                            error = false;
                            // The fragment receives the data bean through sendPostData and redraws
                            // from it.
                            listioner.sendPostData(responseBody.getData());
                        }
                    } else {
                        listioner.showToastMsg(Util.errorUnableToConnectServer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    listioner.onError();

                }

            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                // A network failure here shows no toast, unlike the other three requests.
                Util.showLog("TAG", "onFailure: " + t.toString());
                error = true;
                listioner.onError();
                listioner.hideProgress();
            }
        });
    }

}
