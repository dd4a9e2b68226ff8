/*
 * Tells whether location is on, counting either the GPS or the network provider; without a
 * location service it answers false.
 */
package org.jy.driving.util;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtil {

    /**
     * True when location is switched on: the GPS provider or the network provider is enabled.
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Network location alone counts as on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
