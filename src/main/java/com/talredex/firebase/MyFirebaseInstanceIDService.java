/*
 * Keeps the device's push registration token cached in shared preferences under the key
 * device_token. The platform calls onTokenRefresh when a new token is issued, which overwrites the
 * cache. Other code calls the static getDeviceToken, which returns the cached value and asks
 * FirebaseInstanceId only when the cache is empty.
 */
package com.talredex.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    CustomSharePrefManager customSharePrefManager;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Util.showLog("refreshtoken: ", refreshedToken);

        customSharePrefManager = new CustomSharePrefManager(this);
        customSharePrefManager.setStringPref("device_token", refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }

    public static String getDeviceToken(Context context) {
        String token;
        CustomSharePrefManager customSharePrefManager = new CustomSharePrefManager(context);
        token = customSharePrefManager.getStringPref("device_token");
        // Null and empty both count as missing. getToken can itself return null before a token
        // exists; that null is then cached, so the next call tries again.
        if (TextUtils.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
            customSharePrefManager.setStringPref("device_token", token);
        }
        return token;
    }
}
