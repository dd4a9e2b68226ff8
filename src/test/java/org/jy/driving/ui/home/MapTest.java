/*
 * Drives the map screens under Robolectric. MapActivity is started from a bare host with a
 * longitude, latitude, name and address, and its camera is checked. Its navigation button must
 * then start SchoolMapUploadActivity with the same coordinates. That sheet is also opened on its
 * own, with a shadowed location and a package manager that knows only a Baidu Maps activity, so
 * the AMap choice must fail with a toast and the Baidu choice must build a route link. A last test
 * opens BigImageActivity with two image URLs under the stub backend's base URL.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.Arrays;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.stub.Backend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A place on the map, then the route handed to a map app; the yard photos. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Set fresh before each test; its base URL builds the image addresses in yardPhotosPage.
     */
    private Backend backend;

    @Before
    public void backend() {
        backend = Robo.backend();
    }

    @Test
    public void mapShowsThePlaceAndNavigationHandsItOn() {
        // Longitude comes before latitude: 120.30 is read back below as the camera target's
        // longitude and 31.57 as its latitude.
        MapActivity.start(host(), 120.30f, 31.57f, "太湖驾校", "太湖路1号");
        MapActivity map = Robo.open(MapActivity.class, Robo.nextStarted(MapActivity.class));
        CameraPosition camera = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition();
        assertEquals(31.57, camera.target.latitude, 1e-4);
        assertEquals(120.30, camera.target.longitude, 1e-4);
        // The zoom must be exactly 18, with no tolerance.
        assertEquals(18f, camera.zoom, 0f);

        map.findViewById(R.id.location_nav).performClick();
        Intent nav = Robo.nextStarted(SchoolMapUploadActivity.class);
        // The extras are floats read with a default of 0, so a missing extra fails the 1e-4
        // tolerance instead of throwing.
        assertEquals(120.30f, nav.getFloatExtra("longitude", 0), 1e-4f);
        assertEquals(31.57f, nav.getFloatExtra("latitude", 0), 1e-4f);
    }

    @Test
    @Config(shadows = Located.InWuxi.class)
    public void routeGoesToBaiduMapsFromHereAndAMapIsMissing() {
        // The position the shadow reports; it shows up as origin=31.5,120.2 in the route asserted
        // below.
        Located.at(31.50, 120.20);
        // With activity checking on, an intent that no registered activity can handle is not
        // quietly recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only Baidu Maps is made resolvable, through a VIEW/DEFAULT filter for the baidumap
        // scheme on its navigation activity; nothing is registered for AMap.
        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Navi");
        IntentFilter baiduLinks = new IntentFilter(Intent.ACTION_VIEW);
        baiduLinks.addCategory(Intent.CATEGORY_DEFAULT);
        baiduLinks.addDataScheme("baidumap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(baidu);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(baidu, baiduLinks);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SchoolMapUploadActivity.class)
                .putExtra("longitude", 120.30f).putExtra("latitude", 31.57f);
        SchoolMapUploadActivity sheet = Robo.open(SchoolMapUploadActivity.class, start);
        // Lets queued start-up work on the sheet run before the clicks.
        Robo.idleFor(100);

        sheet.findViewById(R.id.map_amap).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        // A failed choice leaves the sheet open, so another map can still be picked.
        assertFalse(sheet.isFinishing());

        sheet.findViewById(R.id.map_baidu).performClick();
        String route = shadowOf(sheet).getNextStartedActivity().getDataString();
        // Only the prefix and suffix are pinned; the destination between them is not checked.
        assertTrue(route, route.startsWith("baidumap://map/direction?region=无锡市&origin=31.5,120.2&destination="));
        assertTrue(route, route.endsWith("&mode=walking"));
        // A successful hand-off closes the sheet.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void yardPhotosPage() {
        BigImageActivity.Companion.start(host(), Arrays.asList(
                backend.baseUrl() + "home/img/yard.png", backend.baseUrl() + "home/img/school.png"));
        BigImageActivity photos = Robo.open(BigImageActivity.class, Robo.nextStarted(BigImageActivity.class));
        RollPagerView pager = photos.findViewById(R.id.image_roll_pager);
        // getRealCount counts the two images, not the virtual pages of the looping pager.
        assertEquals(2, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
    }

    /**
     * A bare, fully set-up activity for the screens' static start helpers to launch from.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
