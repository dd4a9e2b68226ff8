/*
 * Wraps LearnIconMidActivity.onLearnIconMidActivityRunnable3039 as a Runnable, casting the stored
 * target each time run executes.
 */
package org.jy.driving.ui.train;

final class LearnIconMidActivityRunnable
        implements Runnable {
    private final Object target;

    private final void invoke() {
        ((LearnIconMidActivity) this.target).onLearnIconMidActivityRunnable3039();
    }

    public LearnIconMidActivityRunnable(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        invoke();
    }
}
