package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for the Maps SDK's MapView: a plain empty view (the app only declares a field of it).
public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }
}
