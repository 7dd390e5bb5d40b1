package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

// Stand-in for Play services' LocationSettingsResult: the outcome of a settings check.
public class LocationSettingsResult {

    private final Status status;
    private final LocationSettingsStates locationSettingsStates;

    public LocationSettingsResult(Status status, LocationSettingsStates locationSettingsStates) {
        this.status = status;
        this.locationSettingsStates = locationSettingsStates;
    }

    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}
