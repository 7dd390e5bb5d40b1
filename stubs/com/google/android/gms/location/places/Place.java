package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

// Stand-in for Play services' Place: a place with an address and a position.
public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
