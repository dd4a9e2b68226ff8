// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps.model;

/** How the device's own position shows on the map; each setter returns this style. */
public final class MyLocationStyle {
    private boolean mShowMyLocation = true;

    /** The camera-follow mode; the stand-in map's camera never follows, whatever the mode. */
    public MyLocationStyle myLocationType(int type) {
        // The type is dropped rather than stored. In the AMap SDK the style keeps it and gives it
        // back from getMyLocationType.
        return this;
    }

    /** Whether the map draws a dot at the device's position. */
    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return mShowMyLocation;
    }
}
