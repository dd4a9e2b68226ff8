// Stand-in for the AMap search SDK (com.amap.api.services): only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** One stretch of a walk: the points it goes through, its length (m) and time (s). */
public class WalkStep {
    private final List<LatLonPoint> mPolyline;
    private final float mDistance;
    private final float mDuration;

    WalkStep(List<LatLonPoint> polyline, float distance, float duration) {
        mPolyline = polyline;
        mDistance = distance;
        mDuration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }

    public float getDistance() {
        return mDistance;
    }

    public float getDuration() {
        return mDuration;
    }
}
