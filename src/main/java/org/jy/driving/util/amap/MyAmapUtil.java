/*
 * Wraps one AMap location client behind a lazily created singleton. Callers call init with a
 * Context to create the client, then Local to attach a listener, set high-accuracy mode and start
 * locating. Local returns that same client, so callers can stop or destroy it through the static
 * helpers or through the instance methods. The client field is shared state: the instance
 * destroyLocation clears it, while stopLocation only halts updates and keeps it.
 */
package org.jy.driving.util.amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MyAmapUtil {

    private static MyAmapUtil instance;
    private AMapLocationClient mLocationClient = null;

    public void init(Context context) {
        if (mLocationClient == null)
            mLocationClient = new AMapLocationClient(context);
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static MyAmapUtil getInstance() {
        if (instance == null) {
            synchronized (MyAmapUtil.class) {
                if (instance == null) {
                    instance = new MyAmapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to a single fix.
     */
    public AMapLocationClient Local(AMapLocationListener mLocationListener) {
        return Local(mLocationListener, true);
    }

    /**
     * Requires init first; otherwise mLocationClient is null and this call throws a
     * NullPointerException. Each call replaces the earlier listener and builds a new option
     * object.
     */
    public AMapLocationClient Local(AMapLocationListener mLocationListener, boolean onceLocation) {
        mLocationClient.setLocationListener(mLocationListener);
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (onceLocation) {
            mLocationOption.setOnceLocation(true);
        } else {
            mLocationOption.setOnceLocation(false);
            // In continuous mode results arrive every 1000 ms until stopLocation or
            // destroyLocation is called.
            mLocationOption.setInterval(1000);
        }
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        return mLocationClient;
    }

    /**
     * The static variants act only on the client passed in, so destroying through them leaves the
     * singleton's field set.
     */
    public static void stopLocation(AMapLocationClient mLocationClient) {
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    public static void destroyLocation(AMapLocationClient mLocationClient) {
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    /**
     * After onDestroy the client field is cleared, so the next init creates a new client before
     * Local is called again.
     */
    public void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public void stopLocation() {
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }
}
