package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

// Stand-in for Play services' PlaceBuffer: the answer to a place look-up. The app only reads one in
// a callback it never registers; the stand-in has no attributions.
public class PlaceBuffer {

    private final Status status;
    private final List<Place> places;

    public PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public CharSequence getAttributions() {
        return null;
    }
}
