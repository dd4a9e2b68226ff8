// Stand-in for the AMap location SDK (com.amap.api.location): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A device fix with the city it lies in; with no fix, latitude and longitude are 0 and the error
 * code says why.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No provider had a fix, or the app may not read the position. */
    public static final int ERROR_CODE_NO_FIX = 1;

    private final String mCity;
    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(Location fix, String city) {
        super(fix);
        mCity = city;
        mErrorCode = LOCATION_SUCCESS;
        mErrorInfo = "success";
    }

    AMapLocation(String errorInfo) {
        super("lbs");
        mCity = "";
        // Every failure gets this one code here, while the AMap SDK reports separate codes for
        // causes such as a missing permission.
        mErrorCode = ERROR_CODE_NO_FIX;
        mErrorInfo = errorInfo;
    }

    /** The city of the fix; empty when it could not be found. */
    public String getCity() {
        return mCity;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
