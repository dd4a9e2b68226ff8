/*
 * Walks from the vehicle list to the live map: ShowLocalActivity lists the booked cars and the
 * school bus, a car row starts LocationActivity with that car's devnum, and the map then follows
 * positions pushed by LocationSocketServer. LocationSocketServer.start also sets the system
 * property the app reads for the socket address, so it has to run before the screens open. The
 * map's marker and route overlay are screen fields read through reflection by field, and positions
 * are compared with near.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.jy.driving.ui.self.SelfScreens.row;
import static org.jy.driving.ui.self.SelfScreens.text;
import static org.jy.driving.ui.self.SelfScreens.waitForRows;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.lang.reflect.Field;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.stub.LocationSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The scheduled car and bus, then the car's live position and a walking route to it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLocationTest {

    @Test
    public void scheduledCarOnTheMapFollowsItsMoves() throws Exception {
        SelfScreens.student("2");
        // Started before the screen opens, so the app finds the server's address in the system
        // property.
        LocationSocketServer socketServer = LocationSocketServer.start();
        ShowLocalActivity vehicles = Robo.open(ShowLocalActivity.class, SelfScreens.intent(ShowLocalActivity.class));
        RecyclerView cars = vehicles.findViewById(R.id.local_car_rv);
        RecyclerView buses = vehicles.findViewById(R.id.local_bus_rv);
        waitForRows("the cars of my bookings", cars, 2);
        waitForRows("my school's bus", buses, 1);
        assertEquals("京A5678学", text(row(cars, 0), R.id.car_item_licnum));
        assertEquals("赵师傅", text(row(buses, 0), R.id.bus_item_name));
        assertEquals(View.VISIBLE, row(buses, 0).findViewById(R.id.bus_item_phone).getVisibility());

        Robo.click(row(cars, 0));
        Intent follow = Robo.nextStarted(LocationActivity.class);
        assertEquals("862001000000002", follow.getStringExtra("devnum"));

        // Built through a controller rather than Robo.open, so the test can pause and resume it
        // later.
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, follow).setup();
        LocationActivity map = controller.get();
        MapView mapView = map.findViewById(R.id.location_map);
        // The first position arrives once the screen names its car to the server, and a walking
        // route overlay must be drawn as well.
        Robo.waitFor("the car's position", () -> Robo.idleAndCheck(() -> near(mapView.getMap().getCameraPosition().target, 39.909, 116.397)
                && field(map, "walkRouteOverlay") != null, 100));

        // moveVehicle takes longitude first, while near takes latitude first.
        socketServer.moveVehicle("862001000000002", 116.400, 39.920);
        Robo.waitFor("the car's new position", () -> Robo.idleAndCheck(() -> near(markerAt(map), 39.920, 116.400), 100));
        assertNotNull(field(map, "walkRouteOverlay"));

        // Pausing must drop the socket subscription; followers counts the clients in the car's
        // room.
        controller.pause();
        // a user's pause outlasts the disconnect: the old connection has left before the screen is back
        Robo.waitFor("the paused screen to stop following", () -> socketServer.followers("862001000000002") == 0);
        // After resume the screen must follow the car again, so a move made after it has to reach
        // the marker.
        controller.resume();
        socketServer.moveVehicle("862001000000002", 116.410, 39.930);
        Robo.waitFor("the car's position after a pause", () -> Robo.idleAndCheck(() -> near(markerAt(map), 39.930, 116.410), 100));
        // Ends the lifecycle of the screen.
        controller.pause().stop().destroy();
    }

    private static boolean near(LatLng point, double latitude, double longitude) {
        // A null point, as seen before the first position arrives, counts as not near; the
        // tolerance is 1e-6 degrees on each axis.
        return point != null && Math.abs(point.latitude - latitude) < 1e-6 && Math.abs(point.longitude - longitude) < 1e-6;
    }

    private static LatLng markerAt(LocationActivity map) {
        // The marker is null until the first position is drawn, so the result is null and near
        // returns false.
        Marker marker = (Marker) field(map, "marker");
        return marker == null ? null : marker.getPosition();
    }

    /** The screen's own state (the vehicle marker, the route overlay), which only the map draws. */
    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so a renamed field fails the test.
            throw new AssertionError(e);
        }
    }
}
