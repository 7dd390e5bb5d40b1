package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

// Stand-in for the Maps SDK's CameraUpdateFactory. Without a rendered map there is no zoom that fits
// bounds, so a bounds move centres on them and keeps the zoom.
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Size and padding are ignored; the Maps SDK fits the bounds with them.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds.getCenter(), null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
