// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps.model;

/** A marker on a map; changes redraw the map, remove takes it off. */
public final class Marker {
    private final MarkerOptions mOptions;
    private final Runnable mOnChange;
    private float mRotateAngle;
    private boolean mInfoWindowShown;
    private boolean mRemoved;

    /** {@code onChange} redraws the map the marker is on. */
    public Marker(MarkerOptions options, Runnable onChange) {
        mOptions = options;
        mOnChange = onChange;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public void setPosition(LatLng position) {
        mOptions.position = position;
        mOnChange.run();
    }

    /** Degrees the icon is turned anticlockwise. */
    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        mRotateAngle = rotateAngle;
        mOnChange.run();
    }

    public String getTitle() {
        return mOptions.title;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }

    public BitmapDescriptor getIcon() {
        return mOptions.icon;
    }

    public float getAnchorU() {
        return mOptions.anchorU;
    }

    public float getAnchorV() {
        return mOptions.anchorV;
    }

    /** Shows the title and snippet in a bubble above the marker. */
    public void showInfoWindow() {
        mInfoWindowShown = true;
        mOnChange.run();
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void remove() {
        mRemoved = true;
        mOnChange.run();
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    /** Takes the marker off the map and lets go of its image. */
    public void destroy() {
        remove();
    }
}
