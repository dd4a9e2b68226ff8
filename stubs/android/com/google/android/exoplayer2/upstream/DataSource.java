// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    /** Says how media bytes are fetched. */
    interface Factory {
    }
}
