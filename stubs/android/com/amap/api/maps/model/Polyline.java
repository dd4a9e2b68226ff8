// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps.model;

import java.util.Collections;
import java.util.List;

/** A line through points on a map; remove takes it off. */
public final class Polyline {
    private final PolylineOptions mOptions;
    private final Runnable mOnChange;
    private boolean mRemoved;

    /** {@code onChange} redraws the map the line is on. */
    public Polyline(PolylineOptions options, Runnable onChange) {
        mOptions = options;
        mOnChange = onChange;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(mOptions.points);
    }

    public float getWidth() {
        return mOptions.width;
    }

    public int getColor() {
        return mOptions.color;
    }

    public void remove() {
        mRemoved = true;
        mOnChange.run();
    }

    public boolean isRemoved() {
        return mRemoved;
    }
}
