/*
 * Marker view contract for the answer screen; adds nothing to BaseView.
 */
package org.jy.driving.ui.train;

import org.jy.driving.base.mvp.BaseView;

public interface IAnswerView extends BaseView {

}
