/*
 * Fixed array of four tag background drawables, picked by index 0 to 3.
 */
package org.jy.driving.util;

import org.jy.driving.R;

public class TagsBgUtil {
    public static final int[] tags = new int[]{
            R.drawable.shape_tag_view_green,
            R.drawable.shape_tag_view_grey,
            R.drawable.shape_tag_view_red,
            R.drawable.shape_tag_view_yellow
    };
}
