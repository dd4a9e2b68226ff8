/*
 * Robolectric tests that drive the news tab of MainActivity end to end: loading categories into
 * tabs, each category page's banner and paged list, the detail screen with its view count and
 * likes, and the share sheet's responses. openNewsTab stores the opened MainActivity in main, and
 * tabs() and page() read that field, so every test that uses them calls openNewsTab first. The
 * private helpers wrap common steps: waiting for a number of adapter rows, reading a TextView's
 * text, fetching a row view, and building a drag gesture from MotionEvents.
 */
package org.jy.driving.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.module.db_module.NewsDetailModule;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.jy.driving.wxapi.WXEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The news tab from the main screen: categories, a category's banner and list, the detail screen, sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Set only by openNewsTab; tabs() and page() call findViewById on it, so using them before
     * openNewsTab throws a NullPointerException.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test starts from the state Robo.backend sets up.
     */
    @Before
    public void backend() {
        Robo.backend();
    }

    @Test
    public void categoriesBecomeTabsAndAFailedLoadOffersARetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here so it can be restored at 602 before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openNewsTab();
        View noData = main.findViewById(R.id.news_tab_no_data);
        Robo.waitFor("the retry panel", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals("网络出现问题啦，数据加载失败", text(noData, R.id.no_data_common_tv));
        // No tabs after the failed load shows that no category was added from it.
        assertEquals(0, tabs().getTabCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        noData.findViewById(R.id.no_data_common_button).performClick();
        // The retry click at 603 has to bring in all three categories; tabs 0 and 2 are then
        // checked by the text of their custom views.
        Robo.waitFor("the tabs", () -> tabs().getTabCount() == 3);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("学车资讯", text(tabs().getTabAt(0).getCustomView(), R.id.tab_news_tv));
        assertEquals("政策法规", text(tabs().getTabAt(2).getCustomView(), R.id.tab_news_tv));
        // The pager has one page per tab.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.news_vp)).getAdapter().getCount());
    }

    @Test
    public void aCategoryShowsItsBannerAndPagesItsListByTen() {
        openNewsTab();
        View page = page(0);
        RecyclerView rv = page.findViewById(R.id.news_pager_rv);
        waitForRows(rv, 10);
        RollPagerView banner = page.findViewById(R.id.news_pager_roll_pager);
        // the banner comes by its own request
        Robo.waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);
        // getRealCount is the number of banner items, 2 here, not the looping count the adapter
        // reports to its pager.
        assertEquals(2, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());

        // pinned first, then newest first; 0, 1 or 3 pictures
        View pinned = row(rv, 0);
        assertEquals("夜间行车灯光使用指南", text(pinned, R.id.item_news_title));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.item_news_stick).getVisibility());
        assertEquals("128人浏览", text(pinned, R.id.item_news_browse));
        assertEquals("2018-05-05", text(pinned, R.id.item_news_time));
        assertEquals(View.GONE, pinned.findViewById(R.id.item_news_down).getVisibility());
        // Row 2 is read through item_news1_* ids, so it uses a different row layout than rows 0
        // and 6.
        View one = row(rv, 2);
        assertEquals("学员体检流程说明", text(one, R.id.item_news1_title));
        assertEquals(View.GONE, one.findViewById(R.id.item_news1_stick).getVisibility());
        View three = row(rv, 6);
        assertEquals("科目三路考常见扣分项汇总", text(three, R.id.item_news_title));
        assertEquals(View.VISIBLE, three.findViewById(R.id.item_news_down).getVisibility());

        SuperSwipeRefreshLayout srl = page.findViewById(R.id.news_pager_srl);
        NestedScrollView nsv = page.findViewById(R.id.news_pager_roll_nsv);
        // the page undoes the first scroll after it comes into view
        nsv.scrollTo(0, 100);
        // Scrolling to the content's full height puts the scroll view at its bottom, where the
        // upward swipe at 641 can load the next page.
        nsv.scrollTo(0, nsv.getChildAt(0).getHeight());
        swipe(srl, -600);
        // Going from 10 to 12 rows means the second page held only two items; row 11 is its last.
        waitForRows(rv, 12);
        assertEquals("驾校报名须知：这些材料要提前准备", text(row(rv, 11), R.id.item_news1_title));
        // a short page was the last one
        nsv.scrollTo(0, nsv.getChildAt(0).getHeight());
        swipe(srl, -600);
        assertEquals("没有更多数据...", text(srl, R.id.footer_text_view));

        nsv.scrollTo(0, 0);
        // A downward pull from the top refreshes the list, and the count drops back to 10 rather
        // than growing.
        swipe(srl, 600);
        waitForRows(rv, 10);

        // a category without banners hides the banner
        tabs().getTabAt(1).select();
        View second = page(1);
        RecyclerView rv2 = second.findViewById(R.id.news_pager_rv);
        waitForRows(rv2, 3);
        assertEquals(View.GONE, second.findViewById(R.id.news_pager_roll_pager).getVisibility());
    }

    @Test
    public void aPageTheSystemRecreatesKeepsItsCategory() {
        // A bare AppCompatActivity hosts the fragment, so only the fragment's own saved state can
        // carry the category through recreate().
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewsPagerFragment(3, "政策法规"), "page").commitNow();
        host.recreate();
        View page = host.get().getSupportFragmentManager().findFragmentByTag("page").getView();
        RollPagerView banner = page.findViewById(R.id.news_pager_roll_pager);
        Robo.waitFor("the banner", () -> Robo.idleAndCheck(() -> banner.getVisibility() == View.VISIBLE, 100));
        banner.performItemClick(0);
        // The detail's title extra must equal the category name given to the constructor before
        // the recreate.
        assertEquals("政策法规", Robo.nextStarted(NewsDetailActivity.class).getStringExtra(NewsDetailActivity.TITLE_TAG));
    }

    @Test
    public void aRowOrALinkedBannerOpensTheDetailWhichCountsTheViewAndTakesLikes() {
        openNewsTab();
        View page = page(0);
        RecyclerView rv = page.findViewById(R.id.news_pager_rv);
        waitForRows(rv, 10);

        RollPagerView banner = page.findViewById(R.id.news_pager_roll_pager);
        Robo.waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);
        banner.performItemClick(1);
        // Banner item 1 starts nothing. Robolectric's getNextStartedActivity also removes the
        // intent it returns from the queue, so item 0's intent is read fresh at 686.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        banner.performItemClick(0);
        assertEquals(3, Robo.nextStarted(NewsDetailActivity.class).getIntExtra(NewsDetailActivity.ID_TAG, 0));

        row(rv, 0).performClick();
        Intent intent = Robo.nextStarted(NewsDetailActivity.class);
        assertEquals(5, intent.getIntExtra(NewsDetailActivity.ID_TAG, 0));
        // The detail screen is opened with the very intent the row click produced, id 5.
        NewsDetailActivity detail = Robo.open(NewsDetailActivity.class, intent);
        assertEquals("学车资讯", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView web = detail.findViewById(R.id.news_detail_web);
        // String.valueOf turns a null URL into "null", so the check is just false before the first
        // load instead of throwing.
        Robo.waitFor("the page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/news/page/5"));
        TextView like = detail.findViewById(R.id.news_detail_like);
        assertEquals("点赞 0", like.getText().toString());

        // liking needs a session
        like.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so Robo.nextStarted at 701 can
        // still take and check it.
        Robo.waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robo.nextStarted(LoginActivity.class);
        Robo.loggedIn();
        // The same click, now with a session, records the like instead of opening login.
        like.performClick();
        Robo.waitFor("the like", () -> like.getText().toString().equals("已赞 1"));
        assertTrue(like.isSelected());
        // A second click takes the like back, which restores both the text and the unselected
        // state.
        like.performClick();
        Robo.waitFor("the like taken back", () -> like.getText().toString().equals("点赞 0"));
        assertFalse(like.isSelected());

        // the view is counted in the list
        ((NestedScrollView) page.findViewById(R.id.news_pager_roll_nsv)).scrollTo(0, 0);
        swipe(page.findViewById(R.id.news_pager_srl), 600);
        // The pinned row read 128 views before the detail was opened; after the refresh it must
        // read 129.
        Robo.waitFor("the new count", () -> Robo.idleAndCheck(
                () -> "129人浏览".equals(text(row(rv, 0), R.id.item_news_browse)), 100));
    }

    @Test
    public void sharingSaysAMissingAppAndTheResult() {
        Robo.loggedIn();
        openNewsTab();
        RecyclerView rv = page(0).findViewById(R.id.news_pager_rv);
        waitForRows(rv, 10);
        row(rv, 0).performClick();
        NewsDetailActivity detail = Robo.open(NewsDetailActivity.class, Robo.nextStarted(NewsDetailActivity.class));
        WebView web = detail.findViewById(R.id.news_detail_web);
        // Any loaded URL counts as the detail being ready before sharing.
        Robo.waitFor("the detail", () -> shadowOf(web).getLastLoadedUrl() != null);
        detail.findViewById(R.id.news_detail_share).performClick();
        Intent share = Robo.nextStarted(WXEntryActivity.class);
        // The share intent carries the opened article as a NewsDetailModule under "content_web".
        assertEquals("夜间行车灯光使用指南", ((NewsDetailModule) share.getSerializableExtra("content_web")).getTitle());

        WXEntryActivity sheet = Robo.open(WXEntryActivity.class, share);
        sheet.onResp(resp(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
        // A new sheet is opened for each case, since the one before it is already finishing, as
        // 734 shows.
        sheet = Robo.open(WXEntryActivity.class, share);
        sheet.onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        sheet = Robo.open(WXEntryActivity.class, share);
        sheet.onResp(resp(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // no WeChat and no Weibo app on this device
        sheet = Robo.open(WXEntryActivity.class, share);
        // With neither client installed on the Robolectric device, each share button shows a toast
        // and closes the sheet.
        sheet.findViewById(R.id.share_session).performClick();
        assertEquals("请您先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
        sheet = Robo.open(WXEntryActivity.class, share);
        sheet.findViewById(R.id.share_sina).performClick();
        assertEquals("请您先安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    private void openNewsTab() {
        main = Robo.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The permission prompt is dismissed before the news tab is clicked.
        Robo.dismissPermissionRequest();
        main.findViewById(R.id.main_tab_news).performClick();
    }

    private TabLayout tabs() {
        return main.findViewById(R.id.news_tab);
    }

    /** The page of the category at this tab position, once the tabs are in. */
    private View page(int position) {
        // The tab count is waited for first, since the pager's adapter only has pages once the
        // categories are in.
        Robo.waitFor("the tabs", () -> tabs().getTabCount() == 3);
        ViewPager vp = main.findViewById(R.id.news_vp);
        Robo.waitFor("the page", () -> {
            // The fragment is asked for again at 771 to return its view once the condition has
            // held.
            Fragment fragment = (Fragment) vp.getAdapter().instantiateItem(vp, position);
            return fragment.getView() != null;
        });
        return ((Fragment) vp.getAdapter().instantiateItem(vp, position)).getView();
    }

    private static void waitForRows(RecyclerView rv, int count) {
        Robo.waitFor(count + " rows", () -> Robo.idleAndCheck(() -> rv.getAdapter().getItemCount() == count, 100));
        // The extra idle gives rows time to be laid out; findViewHolderForAdapterPosition returns
        // null for a position with no bound holder, and row() would then throw.
        Robo.idleFor(500);
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag down (dy > 0, pull to refresh) or up (dy < 0, load more) across the view. */
    private static void swipe(View view, int dy) {
        Robo.idleFor(300);
        // MotionEvent times use the uptime clock, and all events share this down time.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart cover dy in equal steps; for dy = -600 each step goes 60 px
            // up, reaching y - 600 at t + 100 before the ACTION_UP at t + 120.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static SendMessageToWX.Resp resp(int errCode) {
        // Only errCode is set, which is all onResp is given to decide its toast.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }
}
