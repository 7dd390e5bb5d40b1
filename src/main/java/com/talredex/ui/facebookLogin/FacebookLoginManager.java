/*
 * Wraps the Facebook SDK login flow. The constructor initialises the SDK and registers a callback
 * on the shared LoginManager, and callLoginwithRead starts a login. The host activity must pass
 * its onActivityResult through so the CallbackManager can deliver the outcome. On success the
 * access token drives a Graph "me" request whose fields are copied into a SocilaData and handed to
 * the SocialLoginListner. Cancellation is only logged, and errors are logged and shown as a toast.
 * The context serves both as the listener and, for login, as an Activity.
 */
package com.talredex.ui.facebookLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talredex.ui.facebookLogin.model.SocilaData;
import com.talredex.utilities.Util;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class FacebookLoginManager {


    /**
     * Created in facebookInit and fed by onActivityResult; the registered callback fires only for
     * results routed through it.
     */
    private CallbackManager callbackManager;
    private Context context;
    private SocialLoginListner socialLoginListner;
    private ProgressDialog dialog;

    public FacebookLoginManager(Context context) {
        this.context = context;
        // The cast throws ClassCastException at construction if the context does not implement
        // SocialLoginListner.
        setSocialLoginListner((SocialLoginListner) context);
        facebookInit();
    }

    public void setSocialLoginListner(SocialLoginListner socialLoginListner) {
        this.socialLoginListner = socialLoginListner;
    }

    private void facebookInit() {

        // The SDK must be set up before the CallbackManager is created and before any LoginManager
        // use, which is why facebookInit runs in the constructor.
        FacebookSdk.sdkInitialize(context);
        callbackManager = CallbackManager.Factory.create();


        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookLogin(loginResult);

            }

            @Override
            public void onCancel() {

                Util.showLog("login cancel", "by user");
            }

            @Override
            public void onError(FacebookException e) {
                Util.showLog("Error in login ", e.getMessage());
                Toast.makeText(context, e.getMessage() + " error", Toast.LENGTH_SHORT).show();

            }


        });


    }

    /**
     * Must be called from the host activity's own onActivityResult; otherwise the login result
     * never reaches the callback registered in facebookInit.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    private void handleFacebookLogin(LoginResult loginResult) {

        Set<String> deniedPermissions = loginResult.getAccessToken().getDeclinedPermissions();

        String str_declined_permissions[] = new String[deniedPermissions.size()];

        str_declined_permissions = deniedPermissions.toArray(str_declined_permissions);

            AccessToken accessToken = loginResult.getAccessToken();
            // The Graph request runs asynchronously. Its callback either shows a toast with the
            // Graph error message or passes a filled SocilaData to the listener.
            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {


                            if (response.getError() != null) {

                                String errorMessage = response.getError().getErrorMessage();
                                Toast.makeText(context, "Facebook Error" + "\n" + errorMessage, Toast.LENGTH_SHORT).show();
                            } else {
                                SocilaData socilaData = new SocilaData();
                                String url = "";
                                // optString yields an empty string for a missing key, so absent
                                // fields such as email arrive as "" rather than null.
                                socilaData.setId(object.optString("id"));
                                String id = object.optString("id");
                                URL imageURL = null;
                                try {
                                    // The picture address is built from the user id against the
                                    // Graph picture endpoint with type=large. If building the URL
                                    // throws, url stays "" and an empty picture is stored.
                                    imageURL = new URL("https://graph.facebook.com/" + id + "/picture?type=large");
                                    url = "https://graph.facebook.com/" + id + "/picture?type=large";
                                    Log.i("profile_pic",
                                            imageURL + "");
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                                socilaData.setPicture(url);
                                socilaData.setEmail(object.optString("email"));
                                socilaData.setName(object.optString("name"));
                                socilaData.setFirstname(object.optString("first_name"));
                                socilaData.setLastname(object.optString("last_name"));
                                // "F" marks the login source on the SocilaData.
                                socilaData.setLoginfrom("F");

                                // setSocialLoginListner can replace the listener with null, and in
                                // that case the result is dropped.
                                if (socialLoginListner != null) {
                                    socialLoginListner.facebookLoginSuccess(socilaData);
                                }

                            }
                        }
                    });

            Bundle parameters = new Bundle();
            // Only these fields are requested, so any other key read from the response object
            // would come back empty.
            parameters.putString("fields", "id,name,first_name,last_name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }


    public void callLoginwithRead(List<String> permissionsList) {

        // A null list starts no login at all; the context is cast to Activity here because the SDK
        // login needs one.
        if (permissionsList != null) {
            LoginManager.getInstance().logInWithReadPermissions((Activity) context, permissionsList);
        }
    }


    public void callLogout() {

        LoginManager.getInstance().logOut();
    }

    public interface SocialLoginListner {

        public void facebookLoginSuccess(SocilaData socilaData);
    }


}
