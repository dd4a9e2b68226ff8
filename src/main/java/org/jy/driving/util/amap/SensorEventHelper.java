/*
 * Each rotation-vector event becomes a heading. The rotation matrix gives the azimuth, the display
 * rotation is added, and the result is normalised to 0 to 360. mAngle and mLastTime hold the last
 * heading actually applied and when it was applied; both the time throttle and the change
 * threshold are measured against them. The marker can be swapped at any time, and events keep
 * arriving until unRegisterSensorListener is called.
 */
package org.jy.driving.util.amap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the location marker with the phone's compass heading. Listens to the rotation-vector
 * sensor between registerSensorListener() and unRegisterSensorListener(); at most every 100 ms,
 * and only for a change of 3 degrees or more, the current marker is turned so that it points the
 * way the top of the screen faces.
 */
public class SensorEventHelper implements SensorEventListener {
    private static final int TIME_SENSOR = 100;
    private static final float MIN_CHANGE = 3f;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientation = new float[3];
    private long mLastTime;
    private float mAngle;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no rotation-vector sensor, mSensor stays null and registering
        // or unregistering does nothing.
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    /** The marker to turn; null stops turning. */
    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The 100 ms are counted from the last applied turn, since mLastTime is only set below.
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR
                || System.currentTimeMillis() - mLastTime < TIME_SENSOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        SensorManager.getOrientation(mRotationMatrix, mOrientation);
        // azimuth: degrees clockwise from north, corrected for the screen's own rotation
        float heading = (float) Math.toDegrees(mOrientation[0]) + getScreenRotationAngle();
        // Brings any sum into 0 to 360. An azimuth of -100 plus 90 is -10, which gives 350.
        heading = (heading % 360 + 360) % 360;
        float change = Math.abs(heading - mAngle);
        // Takes the shorter way round. From 359 to 1 the raw change is 358, but the real one is 2,
        // which is under the threshold.
        if (Math.min(change, 360 - change) < MIN_CHANGE) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mAngle = heading;
        if (mMarker != null) {
            // the marker's rotate angle turns the icon anticlockwise
            mMarker.setRotateAngle(360 - heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Read on every accepted event, so turning the device to landscape takes effect on the next
     * event.
     */
    private int getScreenRotationAngle() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
