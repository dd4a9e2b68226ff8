package org.jy.driving.ui.train;

import org.jy.driving.base.mvp.BaseView;

/**
 * 图标速记
 */

public interface ILearnIconView extends BaseView {

}
