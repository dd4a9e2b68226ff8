/*
 * Gives a test device a position: at grants the location permissions, sets a GPS last known
 * location and rebuilds the app's single location client on the current Application. InWuxi,
 * installed through @Config(shadows = ...), supplies the geocoder Robolectric lacks, so that
 * position resolves to a city name.
 */
package org.jy.driving.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jy.driving.util.amap.MyAmapUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device that knows where it is: a GPS fix the app may read, and (with {@link InWuxi}) the city it lies in. */
final class Located {
    /**
     * Only static helpers; no instances.
     */
    private Located() {
    }

    static void at(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Timestamped with the current time as the GPS provider's last known location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // the app keeps one location client per process, made with the first test's Application
        try {
            // MyAmapUtil's static "instance" is set to null so getInstance builds a new client on
            // this test's Application instead of reusing the one made with the first test's.
            Field instance = MyAmapUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once.
            throw new AssertionError(e);
        }
        MyAmapUtil.getInstance().init(app);
    }

    /** The geocoding service a phone has and Robolectric lacks: every position lies in 无锡市. */
    @Implements(Geocoder.class)
    public static class InWuxi {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets the app's geocoder check pass.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("无锡市");
            return Collections.singletonList(address);
        }
    }
}
