package com.facebook;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the Facebook SDK's AccessToken: proof of a sign-in, carrying the signed-in account's
// Graph "me" fields. The stand-in never declines a permission.
public class AccessToken {

    private static AccessToken currentAccessToken;

    final JSONObject account;

    /**
     * The SDK's constructor takes a token string, app id and user id, not an account object.
     */
    public AccessToken(JSONObject account) {
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Set<String> getDeclinedPermissions() {
        return new HashSet<>();
    }
}
