// Stand-in for com.google.android.flexbox (FlexboxLayout), on the support RecyclerView: only the members this app calls.
package com.google.android.flexbox;

public final class FlexWrap {
    /** Items that do not fit on a line start the next line. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
