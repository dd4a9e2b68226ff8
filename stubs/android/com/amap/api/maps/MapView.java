// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * Draws its AMap without map tiles: a plain ground with the circles, lines, the device's position and
 * the markers (with their info windows) placed by Web Mercator projection around the camera centre,
 * turned by the camera bearing. Follows the host's lifecycle through onCreate ... onDestroy.
 */
public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";
    private static final double EARTH_CIRCUMFERENCE_M = 40075016.686;

    private final AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mMap = new AMap(this);
    }

    public AMap getMap() {
        return mMap;
    }

    /** Puts back the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(camera[0], camera[1], false), (float) camera[2], (float) camera[3], (float) camera[4])));
        }
    }

    public void onResume() {
        mMap.setResumed(true);
    }

    public void onPause() {
        mMap.setResumed(false);
    }

    /**
     * In this stub onDestroy only stops the location updates and drops the overlays; the AMap SDK
     * also frees the map's rendering resources here.
     */
    public void onDestroy() {
        mMap.setResumed(false);
        mMap.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{
                camera.target.latitude, camera.target.longitude, camera.zoom, camera.tilt, camera.bearing});
    }

    /** Web Mercator position in pixels of a world 256dp * 2^zoom wide. */
    private PointF world(LatLng point, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, point.latitude))));
        double x = (point.longitude + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new PointF((float) x, (float) y);
    }

    private PointF toScreen(LatLng point, CameraPosition camera, double worldSize) {
        PointF p = world(point, worldSize);
        PointF c = world(camera.target, worldSize);
        double dx = p.x - c.x;
        double dy = p.y - c.y;
        // Only the bearing turns the picture here; the camera's tilt is kept and saved but never
        // drawn, unlike the AMap 3D map, which shows the ground tilted.
        double angle = Math.toRadians(-camera.bearing);
        return new PointF((float) (getWidth() / 2f + dx * Math.cos(angle) - dy * Math.sin(angle)),
                (float) (getHeight() / 2f + dx * Math.sin(angle) + dy * Math.cos(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub loads and draws no map tiles, only a flat ground colour under the overlays,
        // whereas the AMap SDK renders its base map beneath them.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        CameraPosition camera = mMap.getCameraPosition();
        double worldSize = 256 * mDensity * Math.pow(2, camera.zoom);

        for (Circle circle : mMap.circles()) {
            PointF c = toScreen(circle.getCenter(), camera, worldSize);
            double metresPerPixel = EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(circle.getCenter().latitude)) / worldSize;
            float radius = (float) (circle.getRadius() / metresPerPixel);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(circle.getStrokeWidth());
            mPaint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, radius, mPaint);
        }

        for (Polyline polyline : mMap.polylines()) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                PointF p = toScreen(point, camera, worldSize);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(polyline.getWidth());
            mPaint.setColor(polyline.getColor());
            canvas.drawPath(path, mPaint);
        }

        Location myLocation = mMap.shownMyLocation();
        if (myLocation != null) {
            PointF p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), camera, worldSize);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * mDensity, mPaint);
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 6 * mDensity, mPaint);
        }

        for (Marker marker : mMap.markers()) {
            if (marker.getPosition() != null) {
                drawMarker(canvas, marker, toScreen(marker.getPosition(), camera, worldSize));
            }
        }
    }

    private void drawMarker(Canvas canvas, Marker marker, PointF p) {
        Bitmap icon = marker.getIcon().getBitmap(getContext());
        float top;
        canvas.save();
        canvas.rotate(-marker.getRotateAngle(), p.x, p.y);
        mPaint.setStyle(Paint.Style.FILL);
        if (icon != null) {
            float left = p.x - icon.getWidth() * marker.getAnchorU();
            top = p.y - icon.getHeight() * marker.getAnchorV();
            canvas.drawBitmap(icon, left, top, mPaint);
        } else {
            // the standard pin: a round head over a point, tip on the position
            float head = 8 * mDensity;
            float centreY = p.y - 3 * head;
            mPaint.setColor(Color.HSVToColor(new float[]{marker.getIcon().getHue(), 0.8f, 0.9f}));
            Path pin = new Path();
            pin.moveTo(p.x, p.y);
            pin.lineTo(p.x - head * 0.8f, centreY + head * 0.6f);
            pin.lineTo(p.x + head * 0.8f, centreY + head * 0.6f);
            pin.close();
            canvas.drawPath(pin, mPaint);
            canvas.drawCircle(p.x, centreY, head, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, centreY, head / 3, mPaint);
            top = centreY - head;
        }
        canvas.restore();
        if (marker.isInfoWindowShown() && (marker.getTitle() != null || marker.getSnippet() != null)) {
            drawInfoWindow(canvas, marker, p.x, top);
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float bottom) {
        float pad = 8 * mDensity;
        mPaint.setTextSize(14 * mDensity);
        mPaint.setFakeBoldText(true);
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        float titleWidth = mPaint.measureText(title);
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(12 * mDensity);
        String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        float width = Math.max(titleWidth, mPaint.measureText(snippet)) + 2 * pad;
        float height = 14 * mDensity + 12 * mDensity + 3 * pad;
        RectF box = new RectF(x - width / 2, bottom - pad - height, x + width / 2, bottom - pad);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, pad / 2, pad / 2, mPaint);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(14 * mDensity);
        mPaint.setFakeBoldText(true);
        canvas.drawText(title, box.left + pad, box.top + pad + 14 * mDensity, mPaint);
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(12 * mDensity);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(snippet, box.left + pad, box.bottom - pad, mPaint);
    }
}
