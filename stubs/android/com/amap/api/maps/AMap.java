// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: its camera, markers, circles and lines, which the view draws, and the
 * device's own position. With my-location enabled and the view resumed, the position comes from
 * Android's LocationManager (the newest last known GPS or network fix at once, then its updates)
 * and goes to the OnMyLocationChangeListener.
 */
public class AMap {
    private static final long MY_LOCATION_INTERVAL_MS = 2000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onMyLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private final Runnable mRedraw;
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private boolean mMyLocationEnabled;
    private boolean mResumed;
    private boolean mListening;
    private Location mMyLocation;

    AMap(MapView view) {
        mView = view;
        mRedraw = view::invalidate;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
        mView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /** Takes every marker, circle and line off the map. */
    public void clear() {
        mMarkers.clear();
        mCircles.clear();
        mPolylines.clear();
        mView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mRedraw);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        mCircles.add(circle);
        mView.invalidate();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mRedraw);
        mPolylines.add(polyline);
        mView.invalidate();
        return polyline;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        mView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        updateListening();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    void setResumed(boolean resumed) {
        mResumed = resumed;
        updateListening();
    }

    private void updateListening() {
        boolean listen = mMyLocationEnabled && mResumed;
        if (listen == mListening) {
            return;
        }
        mListening = listen;
        // The position for my-location comes only from Android's LocationManager GPS and network
        // providers in this stub, while the AMap SDK gets it through its own positioning
        // component.
        LocationManager manager = (LocationManager) mView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (!listen) {
            manager.removeUpdates(mLocationListener);
            return;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
                manager.requestLocationUpdates(provider, MY_LOCATION_INTERVAL_MS, 0f, mLocationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device: no position from it
            }
        }
        if (newest != null) {
            Location first = newest;
            mHandler.post(() -> {
                if (mListening) {
                    onMyLocation(first);
                }
            });
        }
    }

    private void onMyLocation(Location location) {
        mMyLocation = location;
        mView.invalidate();
        if (mOnMyLocationChangeListener != null) {
            mOnMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    /** The device's position when the style shows it, else null. */
    Location shownMyLocation() {
        return mMyLocationStyle.isMyLocationShowing() ? mMyLocation : null;
    }

    List<Marker> markers() {
        mMarkers.removeIf(Marker::isRemoved);
        return mMarkers;
    }

    List<Circle> circles() {
        return mCircles;
    }

    List<Polyline> polylines() {
        mPolylines.removeIf(Polyline::isRemoved);
        return mPolylines;
    }
}
