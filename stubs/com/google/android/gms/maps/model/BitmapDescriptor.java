package com.google.android.gms.maps.model;

// Stand-in for the Maps SDK's BitmapDescriptor: the image of a marker, kept as its resource id.
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
