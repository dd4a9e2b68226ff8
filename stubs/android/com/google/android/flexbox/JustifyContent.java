// Stand-in for com.google.android.flexbox (FlexboxLayout), on the support RecyclerView: only the members this app calls.
package com.google.android.flexbox;

public final class JustifyContent {
    /** Items of a line packed at its start. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
