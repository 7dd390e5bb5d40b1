package com.facebook;

import android.content.Context;

// Stand-in for the Facebook SDK's FacebookSdk: a sign-in service that can't be had here. There is
// nothing to set up.
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
