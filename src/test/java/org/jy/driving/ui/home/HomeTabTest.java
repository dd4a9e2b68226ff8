/*
 * Covers the home tab of the main screen against the stub backend: the banner pages and info tiles
 * that open web pages, the call permission answer, the school list with its sort orders, paging
 * and refresh, and the city and region filters. Each test builds main screens through mainScreen,
 * which keeps their controllers so the @After method can destroy them. Waits go through
 * assertList, which polls until the list shows an exact row count with a given school on top, and
 * text, which reads a field of a laid-out row. The city comes from the location the Located
 * helpers set up, or from a pick made in CityActivity.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.stub.Backend;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4, the home tab: banners, the city, the school list, the info pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Kept for its baseUrl, which the expected banner URLs are built on.
     */
    private Backend backend;
    private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    @Before
    public void backend() {
        backend = Robo.backend();
        Tap.ready();
    }

    /** The main screen stays subscribed to the app's events until it is destroyed. */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> screen : mainScreens) {
            screen.pause().stop().destroy();
        }
    }

    private MainActivity mainScreen() {
        // setup takes the screen to resumed, so it starts loading at once.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        mainScreens.add(screen);
        return screen.get();
    }

    @Test
    public void bannersAndInfoPagesOpenTheirPages() {
        MainActivity main = mainScreen();
        RollPagerView banner = main.findViewById(R.id.home_roll_pager);
        // LoopPagerAdapter wraps its pages for endless scrolling; getRealCount is the number of
        // banners actually served, 3 here.
        Robo.waitFor("the banners", () -> Robo.idleAndCheck(() -> banner.getAdapter() != null
                && ((LoopPagerAdapter) banner.getAdapter()).getRealCount() == 3, 50));
        Robo.dismissPermissionRequest();
        // The RollPagerView's first child is its ViewPager, whose children are the banner pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // Each started intent is taken off the application's queue, so every click is judged
            // alone; null means the banner opened nothing.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                opened.add(next.getStringExtra("url"));
            }
        }
        // Sorting frees the check from the order in which the pager laid out its pages.
        opened.sort(null);
        // the second banner has no page: tapping it opens nothing
        assertEquals(2, opened.size());
        assertEquals(backend.baseUrl() + "course/ad/4", opened.get(0));
        assertEquals(backend.baseUrl() + "course/ad/6", opened.get(1));
        HomeWebViewActivity page = Robo.open(HomeWebViewActivity.class,
                new Intent(main, HomeWebViewActivity.class).putExtra("url", opened.get(0)));
        // The web page screen loads exactly the url it was given.
        assertEquals(opened.get(0), shadowOf((WebView) page.findViewById(R.id.home_webview)).getLastLoadedUrl());

        // The three info tiles open fixed pages under the app's site path.
        Tap.on(main.findViewById(R.id.home_experience));
        assertTrue(Robo.nextStarted(HomeWebViewActivity.class).getStringExtra("url").endsWith("/app/vi/bt.html"));
        Tap.on(main.findViewById(R.id.home_study));
        assertTrue(Robo.nextStarted(HomeWebViewActivity.class).getStringExtra("url").endsWith("/app/vi/xueche.html"));
        Tap.on(main.findViewById(R.id.home_problem));
        assertTrue(Robo.nextStarted(HomeWebViewActivity.class).getStringExtra("url").endsWith("/app/vi/wenti.html"));
    }

    @Test
    public void aCancelledCallPermissionRequestSaysNothingARefusalSaysSo() {
        MainActivity main = mainScreen();
        // the home tab's requests overlap: Android cancels the call permission's (code 1) with an empty answer
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        // An empty answer brings no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A real refusal of CALL_PHONE does.
        assertEquals("请允许拨打电话权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schoolListSortsPagesRefreshesAndOpensASchool() {
        MainActivity main = mainScreen();
        Robo.dismissPermissionRequest();
        RecyclerView rv = main.findViewById(R.id.home_rv);
        SuperSwipeRefreshLayout swipe = main.findViewById(R.id.home_swipe);
        // no location permission: the code's own city
        assertList(main, 10, "秦淮驾校");
        // The city label carries two trailing spaces after the name.
        assertEquals("南京市  ", ((TextView) main.findViewById(R.id.iv_left)).getText().toString());
        // With no position there is nothing to measure a distance from, so the field is empty.
        assertEquals("", text(rv, 0, R.id.home_item_distance));

        // Load-more adds page 2's two schools.
        Swipe.push(swipe);
        assertList(main, 12, "秦淮驾校");
        assertEquals("金陵驾校", text(rv, 11, R.id.home_item_name));

        // a new order after a load-more starts again at page 1
        Tap.on(main.findViewById(R.id.shop_price));
        assertList(main, 10, "颐和驾校");
        // Under price order the cheapest school leads and one without a price, 面议, comes last.
        assertEquals("¥3580", text(rv, 0, R.id.home_item_price));
        // The chosen sort's label turns to the tab_text_pre colour.
        assertEquals(ContextCompat.getColor(main, R.color.tab_text_pre),
                ((TextView) main.findViewById(R.id.shop_price_tv)).getCurrentTextColor());
        Swipe.push(swipe);
        assertList(main, 12, "颐和驾校");
        assertEquals("面议", text(rv, 11, R.id.home_item_price));

        Tap.on(main.findViewById(R.id.shop_evaluation));
        // Evaluation order puts 秦淮驾校 first, as the default does.
        assertList(main, 10, "秦淮驾校");
        Swipe.push(swipe);
        assertList(main, 12, "秦淮驾校");
        // Pulling down refreshes back to page 1 alone.
        Swipe.pull(swipe);
        assertList(main, 10, "秦淮驾校");

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 opens SchoolActivity with its school code.
        assertEquals("32010004", Robo.nextStarted(SchoolActivity.class).getStringExtra("in_scode"));
    }

    @Test
    public void pickedCityAndItsRegions() {
        MainActivity main = mainScreen();
        assertList(main, 10, "秦淮驾校");
        Tap.on(main.findViewById(R.id.iv_left));
        // The city label starts CityActivity for a result; the test runs that picker with the same
        // intent and hands its result back to the main screen.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        CityActivity city = Robo.open(CityActivity.class, pick.intent);
        RecyclerView cities = city.findViewById(R.id.location_rv);
        Robo.waitFor("the cities", () -> Robo.idleAndCheck(() -> cities.getChildCount() == 3, 50));
        cities.getChildAt(1).performClick();
        shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        assertEquals("无锡市  ", ((TextView) main.findViewById(R.id.iv_left)).getText().toString());
        // The new city is searched and 2 schools come back.
        assertList(main, 2, "太湖驾校");
        RecyclerView regions = openRegions(main, 3);
        assertEquals("", ((TextView) regions.getChildAt(0).findViewById(R.id.city_item_name)).getText().toString());
        assertEquals("新吴区", ((TextView) regions.getChildAt(2).findViewById(R.id.city_item_name)).getText().toString());
        // Picking 新吴区 narrows the list to one school and puts the region's name on the bar.
        regions.getChildAt(2).performClick();
        assertList(main, 1, "蠡湖驾校");
        assertEquals("新吴区", ((TextView) main.findViewById(R.id.shop_site_tv)).getText().toString());

        // the blank first entry is every region
        RecyclerView again = openRegions(main, 3);
        again.getChildAt(0).performClick();
        assertList(main, 2, "太湖驾校");
    }

    @Test
    @Config(shadows = Located.InWuxi.class)
    public void locatedCityIsSearchedAndDistancesShown() {
        // With the InWuxi shadow the geocoder answers 无锡市, so that city is searched and distances
        // are measured from this position.
        Located.at(31.53, 120.34);
        MainActivity main = mainScreen();
        assertList(main, 2, "太湖驾校");
        RecyclerView rv = main.findViewById(R.id.home_rv);
        assertEquals("5.8km", text(rv, 0, R.id.home_item_distance));
        // Distance order puts the nearest school, 蠡湖驾校 at 0.9 km, on top.
        Tap.on(main.findViewById(R.id.shop_distance));
        assertList(main, 2, "蠡湖驾校");
        assertEquals("0.9km", text(rv, 0, R.id.home_item_distance));
    }

    @Test
    public void withoutAFixTheCodesOwnCityIsSearched() {
        // Permissions are granted and the location client is reset, but the GPS provider's last
        // known location is then cleared, so the app has no position and searches its own city,
        // 南京市.
        Located.at(31.53, 120.34);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity main = mainScreen();
        assertList(main, 10, "秦淮驾校");
        assertEquals("南京市  ", ((TextView) main.findViewById(R.id.iv_left)).getText().toString());
    }

    /** The region popup once it lists {@code rows} entries (the city's regions may still be on their way). */
    private static RecyclerView openRegions(MainActivity main, int rows) {
        // A one-element array lets the lambda hand out the list, as a captured local must stay
        // effectively final.
        RecyclerView[] list = new RecyclerView[1];
        Robo.waitFor("the regions", () -> {
            // Every attempt taps the region bar again.
            Tap.on(main.findViewById(R.id.shop_site));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            list[0] = popup.getContentView().findViewById(R.id.class_pop_recyclerview);
            if (Robo.idleAndCheck(() -> list[0].getChildCount() == rows, 50)) {
                return true;
            }
            // On a miss the popup is dismissed so the next tap opens a new one with the regions
            // that may have arrived since.
            popup.dismiss();
            return false;
        });
        return list[0];
    }

    /** Waits until the list shows {@code rows} schools, {@code first} on top. */
    private static void assertList(MainActivity main, int rows, String first) {
        RecyclerView rv = main.findViewById(R.id.home_rv);
        // Both the item count and the child count must equal rows, so every row is laid out and
        // text finds a holder for row 0.
        Robo.waitFor(rows + " schools, " + first + " first", () -> Robo.idleAndCheck(() -> rv.getAdapter() != null
                && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows
                && first.equals(text(rv, 0, R.id.home_item_name)), 50));
    }

    private static String text(RecyclerView rv, int row, int id) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
        // Null when row is not laid out, which fails the comparisons that use it instead of
        // throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
