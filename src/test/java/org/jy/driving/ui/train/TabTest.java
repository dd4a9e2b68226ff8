/*
 * Robolectric tests that walk the 学车 tab through the app's own activities against the backend Robo
 * provides. One test waits for the banner ads to load, then checks that an ad without a page
 * starts nothing and an ad with one opens HomeWebViewActivity at the backend's URL. The other taps
 * from the tab into the road-sign categories, then into a category, its kinds, a kind's grid and
 * the big-image carousel, and finally opens an accident diagram as an HTML page. Each test builds
 * its own MainActivity through Train.tab(), and Train's helpers idle the main looper after every
 * tap.
 */
package org.jy.driving.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.main.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The 学车 tab's banner ads and the road signs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TabTest {
    private String baseUrl;

    @Before
    public void backend() {
        // Read before each test so the expected ad URL matches the backend address of this run.
        baseUrl = Robo.backend().baseUrl();
    }

    @Test
    public void bannerAdsOpenTheirPage() {
        MainActivity main = Train.tab();
        // the home tab, made first and hidden, has an fm_title too
        View trainTab = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        // With both tabs added to main_content, the lookup returns the fragment added last, the
        // train tab, so its title is the one read.
        assertEquals("学车", Train.text(trainTab, R.id.fm_title));
        RollPagerView banner = main.findViewById(R.id.train_roll_pager);
        // The ads arrive from the backend asynchronously, and the pager has no adapter until they
        // do.
        Robo.waitFor("the ads", () -> banner.getAdapter() != null);
        // Three ads are served: item 0 has a page and item 1 has none.
        assertEquals(3, ((HomeRollPagerAdapter) banner.getAdapter()).getRealCount());
        // the second ad has no page
        banner.performItemClick(1);
        // getNextStartedActivity also takes the intent off the queue, so the next check sees only
        // what item 0 starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        banner.performItemClick(0);
        Intent page = Robo.nextStarted(HomeWebViewActivity.class);
        // The page URL is the backend base plus the ad's path, passed in the "url" extra.
        assertEquals(baseUrl + "course/ad/1", page.getStringExtra("url"));
    }

    @Test
    public void roadSignsFromTheCategoriesToTheCarousel() {
        // Row 4 of the tab's train_rv_4 list is the road-sign entry.
        Train.tap((RecyclerView) Train.tab().findViewById(R.id.train_rv_4), 4);
        // LearnIconActivity serves two levels: the list of categories here, and the kinds of one
        // category after the next tap.
        LearnIconActivity signs = Train.follow(LearnIconActivity.class);
        assertEquals("图标速记", Train.text(signs, R.id.title));
        RecyclerView categories = signs.findViewById(R.id.learn_icon_rv);
        View first = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("交通标志大全", Train.text(first, R.id.item_learn_icon_name));
        // The trailing space is part of the text the app shows, so the exact match needs it.
        assertEquals("9张图片 ", Train.text(first, R.id.item_learn_icon_num));

        Train.tap(categories, 0);
        LearnIconActivity all = Train.follow(LearnIconActivity.class);
        assertEquals("交通标志大全", Train.text(all, R.id.title));
        RecyclerView kinds = all.findViewById(R.id.learn_icon_rv);
        View prohibitions = kinds.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("02.禁令标志", Train.text(prohibitions, R.id.item_learn_icon_name));
        // Rows at the kinds level show no arrow.
        assertEquals(View.GONE, prohibitions.findViewById(R.id.item_learn_icon_arrow).getVisibility());

        Train.tap(kinds, 1);
        LearnIconMidActivity mid = Train.follow(LearnIconMidActivity.class);
        assertEquals("禁令标志", Train.text(mid, R.id.title));
        RecyclerView grid = mid.findViewById(R.id.learn_icon_mid_rv);
        assertEquals("禁止通行", Train.text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.mid_icon_item_des));
        Train.tap(grid, 1);
        LearnIconBigActivity big = Train.follow(LearnIconBigActivity.class);
        // The title is position + 1 over the count: tapping position 1 of 3 shows "2/3".
        assertEquals("2/3", Train.text(big, R.id.title));
        RecyclerView carousel = big.findViewById(R.id.big_icon_rv);
        assertEquals("禁止通行", Train.text(carousel.findViewHolderForAdapterPosition(1).itemView, R.id.big_icon_item_name));
        carousel.scrollToPosition(2);
        // Gives the carousel's scroll handling time to run, so the title moves from "2/3" to "3/3"
        // for position 2.
        Robo.idleFor(100);
        assertEquals("3/3", Train.text(big, R.id.title));

        // the accident diagrams open as pages
        Train.tap(categories, 3);
        LearnIconMidActivity accidents = Train.follow(LearnIconMidActivity.class);
        Train.tap(accidents, R.id.learn_icon_mid_rv, 0);
        BigIconWebViewActivity diagram = Train.follow(BigIconWebViewActivity.class);
        assertEquals("追尾", Train.text(diagram, R.id.title));
        // The diagram is loaded as HTML data, not a URL, so the check reads what the WebView
        // shadow recorded for loadDataWithBaseURL.
        assertTrue(shadowOf((android.webkit.WebView) diagram.findViewById(R.id.home_webview)).getLastLoadDataWithBaseURL().data
                .contains("后车负全部责任"));
    }
}
