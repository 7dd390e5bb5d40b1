package com.google.android.gms.location;

// Stand-in for Play services' LocationSettingsStates: the app only holds it, so it says nothing.
public class LocationSettingsStates {
}
