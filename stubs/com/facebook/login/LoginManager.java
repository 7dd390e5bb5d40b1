package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

// Stand-in for the Facebook SDK's LoginManager: a sign-in service that can't be had here. A login
// answers at once to the registered callback: cancel, unless a test has signed an account in with
// signInForTest; then success with an access token carrying that account.
public class LoginManager {

    private static LoginManager instance;
    private static JSONObject testAccount;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Test-only, never called by the app: the account every following login signs in with, given as
     * the fields the Graph "me" request answers (id, name, first_name, last_name, email). Null signs
     * nobody in again.
     */
    public static void signInForTest(JSONObject account) {
        testAccount = account;
    }

    /**
     * The CallbackManager is ignored. Only the latest registered callback is kept, and it answers.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (testAccount == null) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(testAccount);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }

    /**
     * Only the token is cleared; the SDK's logOut also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
