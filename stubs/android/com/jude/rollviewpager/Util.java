// Stand-in for com.jude.rollviewpager (RollViewPager library): only the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;

public final class Util {
    private Util() {
    }

    /** dp to whole pixels for the context's screen density, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
