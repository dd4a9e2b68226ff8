/*
 * Checks that CityActivity hands the chosen city back to its caller, whether tapped in the list
 * the stub backend serves or taken from the device's position through the Located helpers. Both
 * paths end in assertPicked, which reads the finish, the result code and the id and name extras.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The city picker: the served cities, or the city the device is in. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    @Before
    public void backend() {
        // Started before each test; the picker fetches its city list from it.
        Robo.backend();
    }

    @Test
    public void pickedCityGoesBack() {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        RecyclerView list = city.findViewById(R.id.location_rv);
        // Three rows are served; row 1 is 无锡市.
        Robo.waitFor("the cities", () -> Robo.idleAndCheck(() -> list.getChildCount() == 3, 50));
        // With no position granted the header stays at 定位中.
        assertEquals("定位中", ((TextView) city.findViewById(R.id.location_city)).getText().toString());
        TextView wuxi = (TextView) list.getChildAt(1).findViewById(R.id.city_item_name);
        assertEquals("无锡市", wuxi.getText().toString());
        list.getChildAt(1).performClick();
        assertPicked(city, "320200", "无锡市");
    }

    @Test
    @Config(shadows = Located.InWuxi.class)
    public void locatedCityGoesBack() {
        // Grants location and sets a position; the InWuxi shadow geocodes it to 无锡市, which the
        // header then shows and can be tapped.
        Located.at(31.50, 120.20);
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        TextView located = city.findViewById(R.id.location_city);
        Robo.waitFor("the located city", () -> located.getText().toString().equals("无锡市"));
        located.performClick();
        assertPicked(city, "320200", "无锡市");
    }

    private static void assertPicked(Activity city, String id, String name) {
        // A pick finishes the picker with CityActivity.ResultCode, the code its caller checks,
        // plus both the city id and its name.
        assertTrue(city.isFinishing());
        assertEquals(CityActivity.ResultCode, shadowOf(city).getResultCode());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals(id, result.getStringExtra(CityActivity.CITY_ID));
        assertEquals(name, result.getStringExtra(CityActivity.CITY_NAME));
    }
}
