package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

// Stand-in for Play services' Status: the outcome code of a call. A stand-in status carries no
// resolution, so startResolutionForResult does nothing.
public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Only 0 counts as success; Play services also counts negative codes such as its cached
        // success, -1.
        return statusCode == 0;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
