// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps.model;

/** A circle on a map, as given by its options. */
public final class Circle {
    private final CircleOptions mOptions;

    public Circle(CircleOptions options) {
        mOptions = options;
    }

    public LatLng getCenter() {
        return mOptions.center;
    }

    /** Radius in metres. */
    public double getRadius() {
        return mOptions.radius;
    }

    public float getStrokeWidth() {
        return mOptions.strokeWidth;
    }

    public int getStrokeColor() {
        return mOptions.strokeColor;
    }

    public int getFillColor() {
        return mOptions.fillColor;
    }
}
