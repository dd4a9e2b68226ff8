// Stand-in for the AMap search SDK (com.amap.api.services): only the members this app calls.
package com.amap.api.services.route;

import java.util.List;

/** One way to walk: its steps, total length (m) and time (s). */
public class WalkPath {
    private final List<WalkStep> mSteps;
    private final float mDistance;
    private final long mDuration;

    WalkPath(List<WalkStep> steps) {
        float distance = 0;
        float duration = 0;
        for (WalkStep step : steps) {
            distance += step.getDistance();
            duration += step.getDuration();
        }
        mSteps = steps;
        mDistance = distance;
        mDuration = Math.round(duration);
    }

    public List<WalkStep> getSteps() {
        return mSteps;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getDuration() {
        return mDuration;
    }
}
