/*
 * View type for the main screen, adding nothing to BaseView.
 */
package org.jy.driving.ui.main;

import org.jy.driving.base.mvp.BaseView;

public interface IMainView extends BaseView {
}
