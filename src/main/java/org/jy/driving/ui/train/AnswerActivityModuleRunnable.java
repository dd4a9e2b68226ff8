/*
 * Captures an activity and an AnswerModule at construction, then when run hands that module to
 * AnswerActivity.onAnswerActivityModuleRunnable14348, casting both fields at run time.
 */
package org.jy.driving.ui.train;

import org.jy.driving.module.sqlite_module.AnswerModule;

final class AnswerActivityModuleRunnable
        implements Runnable {
    /**
     * Held as Object and cast to AnswerModule only in invoke, so a wrong type surfaces when run
     * executes.
     */
    private final Object module;
    private final Object target;

    private final void invoke() {
        ((AnswerActivity) this.target).onAnswerActivityModuleRunnable14348((AnswerModule) this.module);
    }

    public AnswerActivityModuleRunnable(Object target, Object module) {
        this.target = target;
        this.module = module;
    }

    @Override
    public final void run() {
        invoke();
    }
}
