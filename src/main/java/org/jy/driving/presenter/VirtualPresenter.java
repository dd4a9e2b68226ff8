package org.jy.driving.presenter;

import org.jy.driving.ui.train.IVirtualView;

/**
 * Presenter for the mock exam's start screen. The paper itself is read from the local question
 * bank by AnswerActivity, so there is nothing to load here.
 */
public class VirtualPresenter extends BasePresenter<IVirtualView> {
}
