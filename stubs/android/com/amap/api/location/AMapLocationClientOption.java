// Stand-in for the AMap location SDK (com.amap.api.location): only the members this app calls.
package com.amap.api.location;

/** How an AMapLocationClient locates; each setter returns this option. */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** GPS and network positions, whichever is newer (the client's only way). */
        Hight_Accuracy
    }

    private boolean mOnceLocation;
    private long mInterval = 2000;

    /**
     * The mode is ignored here, while the AMap SDK locates by the mode given; this stub always
     * reads both GPS and network.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** One fix after startLocation instead of one every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    /** Milliseconds between fixes when not once. */
    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    /** Take the newest fix there is rather than wait for a fresh one; the client always does. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public long getInterval() {
        return mInterval;
    }
}
