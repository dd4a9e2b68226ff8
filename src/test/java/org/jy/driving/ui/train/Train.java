/*
 * Helpers for the train-package tests, built on Robo. They open MainActivity on the 学车 tab, tap
 * views and list rows, follow the activity the app started last, read TextView text, and drive the
 * answer pager and its tip dialog. Every tap goes through click, which idles the main looper
 * afterwards, so work the click posts has run before the test checks anything. Lookups are by
 * resource id and fail with a ClassCastException or NullPointerException when the view is missing
 * or of another kind.
 */
package org.jy.driving.ui.train;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.ui.main.MainActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps through the 学车 screens for the tests of this package. */
final class Train {
    private Train() {
    }

    /** The main screen with the 学车 tab shown. */
    static MainActivity tab() {
        MainActivity main = Robo.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The permission request is dismissed before the tab is tapped.
        Robo.dismissPermissionRequest();
        click(main.findViewById(R.id.main_tab_train));
        return main;
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners take one tap per
     * frame and reopen on the looper.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row or cell at an adapter position. */
    static void tap(RecyclerView list, int position) {
        // Idling first lets a pending layout create the rows; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, and the assert names that position.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        click(holder.itemView);
    }

    static void tap(Activity activity, int listId, int position) {
        tap((RecyclerView) activity.findViewById(listId), position);
    }

    /** Follows the screen the app started last: checks its class and shows it. */
    static <T extends Activity> T follow(Class<T> cls) {
        // nextStarted checks that the started intent targets cls, and open builds that activity
        // with the same intent.
        return Robo.open(cls, Robo.nextStarted(cls));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window from the decor view, so ids outside the content area, such as
        // a title bar, are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Shows question page {@code index} and returns its view. */
    static View page(AnswerActivity answer, int index) {
        ViewPager pager = answer.findViewById(R.id.answer_view_pager);
        // false jumps to the page without smooth scrolling, and the idle lets the pager build that
        // page.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        // Relies on instantiateItem handing back the fragment the pager has already made for
        // index.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView();
    }

    /** Taps option 0..3 (A..D) of a question page. */
    static void pick(View page, int option) {
        tap((RecyclerView) page.findViewById(R.id.answer_item_option), option);
    }

    /** The message of the tip dialog on screen. */
    static String dialogTip() {
        // Takes the dialog shown most recently and reads dialog_tip under its main_layout.
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.main_layout), R.id.dialog_tip);
    }

    /** The tip dialog's left button (the one that acts). */
    static void dialogLeft() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
    }
}
