package com.google.android.gms.location;

// Stand-in for Play services' LocationSettingsRequest: the location requests whose settings are
// to be checked.
public class LocationSettingsRequest {

    public static final class Builder {

        /**
         * Drops the request, which Play services keeps for the check.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
