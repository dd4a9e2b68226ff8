/*
 * Converts dp to pixels using the density from the given Context's resources. The int cast
 * truncates toward zero, so negative values do not round symmetrically, e.g. -1.2dp at density 1
 * gives 0.
 */
package org.jy.driving.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for the screen density, rounded to the nearest pixel (140dp at density 3 is
     * 420px).
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
