/*
 * Exercises the coach screens against the stub backend: the coach list of one school, loaded ten
 * at a time, and a coach's detail with paged reviews, the favourite icon and the call button.
 * Load-more is triggered by pushing the swipe layout, and each wait polls the adapter's item count
 * through count. Favourites need a login, and a second detail screen for the same coach shows
 * whether the server kept the change.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A school's coaches page by page, a coach's detail with paged reviews, favourite and call. */
@RunWith(RobolectricTestRunner.class)
public class CoachTest {
    @Before
    public void backend() {
        Robo.backend();
        Tap.ready();
    }

    @Test
    public void coachListPagesAndOpensACoach() {
        // The school's code travels in the "in_scode" extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CoachListActivity.class).putExtra("in_scode", "32010001");
        CoachListActivity list = Robo.open(CoachListActivity.class, start);
        RecyclerView rv = list.findViewById(R.id.coach_rv);
        // The first page holds 10 coaches.
        Robo.waitFor("the first page of coaches", () -> Robo.idleAndCheck(() -> count(rv) == 10, 250));

        // Pushing the swipe layout asks for the next page, which holds 2, 12 in all.
        Swipe.push((SuperSwipeRefreshLayout) list.findViewById(R.id.coach_list_swipe));
        Robo.waitFor("the second page", () -> count(rv) == 12);
        Swipe.push((SuperSwipeRefreshLayout) list.findViewById(R.id.coach_list_swipe));
        // The second page came back short, so a further push must add nothing; 500 ms of idling
        // leaves time for any request to land.
        Robo.idleFor(500);
        assertEquals("no third page is asked for", 12, count(rv));

        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // goes back to the top first.
        rv.scrollToPosition(0);
        Robo.idleFor(100);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("C32010001", Robo.nextStarted(CoachDetailActivity.class).getStringExtra("coach_num"));
    }

    @Test
    public void coachDetailReviewsFavouriteAndCall() {
        Robo.loggedIn();
        // With CALL_PHONE granted, the call button can start ACTION_CALL without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CoachDetailActivity detail = open("C32010001");
        RecyclerView rv = detail.findViewById(R.id.coach_detail_rv);
        Robo.waitFor("the coach and the first reviews", () -> Robo.idleAndCheck(() -> count(rv) == 10, 250));
        assertEquals("王教练", ((TextView) detail.findViewById(R.id.school_coach_name)).getText().toString());
        // Licence class and years of teaching share one view on two lines.
        assertEquals("C2\n3年", ((TextView) detail.findViewById(R.id.school_coach_des)).getText().toString());
        Swipe.push((SuperSwipeRefreshLayout) detail.findViewById(R.id.coach_detail_swipe));
        // The second page adds one review.
        Robo.waitFor("the second page of reviews", () -> count(rv) == 11);

        // the server answers a like with data: the reply must reach the screen and flip the icon
        ImageView like = detail.findViewById(R.id.school_coach_like);
        like.performClick();
        Robo.waitFor("the like", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.coach_like_on);
        // A fresh screen for the same coach has to show the favourite as the server kept it, not
        // as the first screen left it.
        CoachDetailActivity again = open("C32010001");
        ImageView likeAgain = again.findViewById(R.id.school_coach_like);
        Robo.waitFor("the kept favourite", () -> Robo.idleAndCheck(
                () -> shadowOf(likeAgain.getDrawable()).getCreatedFromResId() == R.drawable.coach_like_on, 250));
        likeAgain.performClick();
        // Tapping again drops the favourite and the icon turns off.
        Robo.waitFor("the dropped favourite", () -> shadowOf(likeAgain.getDrawable()).getCreatedFromResId() == R.drawable.coach_like_off);

        Tap.on(again.findViewById(R.id.reservation_tel));
        Intent call = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void anEmptyFurtherPageOfReviewsKeepsTheList() {
        // 朱教练 has exactly one full page of 10 reviews: the next page comes back empty
        CoachDetailActivity detail = open("C32020002");
        RecyclerView rv = detail.findViewById(R.id.coach_detail_rv);
        Robo.waitFor("the ten reviews", () -> Robo.idleAndCheck(() -> count(rv) == 10, 250));
        Swipe.push((SuperSwipeRefreshLayout) detail.findViewById(R.id.coach_detail_swipe));
        View noData = detail.findViewById(R.id.no_data);
        View loading = detail.findViewById(R.id.footer_pb_view);
        // Either outcome ends the wait, no_data shown or the loading footer gone, so the
        // assertions below decide which it was.
        Robo.waitFor("the empty page", () -> Robo.idleAndCheck(() -> noData.isShown() || !loading.isShown(), 250));
        assertEquals("the no-data view (\"暂无评价~\") stays GONE over the reviews", View.GONE, noData.getVisibility());
        // The empty page leaves the ten reviews in place.
        assertEquals(10, count(rv));
    }

    @Test
    public void aCoachWithoutReviewsAndALikeWithoutLogin() {
        CoachDetailActivity detail = open("C32020001");
        // A coach with no reviews shows the no_data view.
        Robo.waitFor("the coach", () -> Robo.idleAndCheck(() -> detail.findViewById(R.id.no_data).isShown(), 250));
        assertEquals("暂无评价~", ((TextView) detail.findViewById(R.id.no_data_tv)).getText().toString());
        ImageView like = detail.findViewById(R.id.school_coach_like);
        like.performClick();
        // Without a login the like is refused with a toast and the icon stays off.
        Robo.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.coach_like_off, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    private static CoachDetailActivity open(String coachNum) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class).putExtra("coach_num", coachNum);
        return Robolectric.buildActivity(CoachDetailActivity.class, start).setup().get();
    }

    private static int count(RecyclerView rv) {
        // An adapter not yet set counts as 0, so polling may start right after the screen is
        // built.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
