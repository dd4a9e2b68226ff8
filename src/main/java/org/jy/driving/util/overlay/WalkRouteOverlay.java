/*
 * Draws one walking path on a map. The constructor converts the endpoints and the line width once.
 * addToMap builds a polyline from the start point, through every step's points in order, to the
 * end point, and then adds the two markers. The Polyline and Markers it gets back are kept so that
 * removeFromMap can take exactly these off again.
 */
package org.jy.driving.util.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking route on the map: a line through the points of the path's steps, with a marker at its start
 * and one at its end. addToMap draws it, removeFromMap takes it off.
 */
public class WalkRouteOverlay {
    private static final int WALK_COLOR = 0xFF2E9E4F;
    /**
     * Marker hues in degrees: 120 is green and 0 is red.
     */
    private static final float START_HUE = 120f;
    private static final float END_HUE = 0f;

    private final AMap mAMap;
    private final WalkPath mWalkPath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final float mLineWidth;
    private final List<Marker> mMarkers = new ArrayList<>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        mWalkPath = path;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        // 4 dp in pixels, for example 12 px at density 3.
        mLineWidth = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** Draws the line and the start and end markers, taking off what this overlay drew before. */
    public void addToMap() {
        // Clears first, so calling addToMap twice leaves one route, not two.
        removeFromMap();
        if (mAMap == null) {
            return;
        }
        PolylineOptions line = new PolylineOptions().width(mLineWidth).color(WALK_COLOR);
        // The start and end points are added around the step points, so the line reaches them even
        // where the path's own points lie apart from them.
        line.add(mStartPoint);
        for (WalkStep step : mWalkPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                line.add(toLatLng(point));
            }
        }
        line.add(mEndPoint);
        mPolyline = mAMap.addPolyline(line);
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStartPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(START_HUE))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEndPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(END_HUE))));
    }

    /** Takes the line and markers this overlay drew off the map. */
    public void removeFromMap() {
        // Calling this again, or before addToMap, finds nothing to remove and does nothing.
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
