package com.google.android.gms.common;

// Stand-in for Play services' ConnectionResult: why a connection to Play services failed. The
// stand-in client always connects, so none is ever made by it.
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
