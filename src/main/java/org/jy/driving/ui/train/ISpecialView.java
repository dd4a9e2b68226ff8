package org.jy.driving.ui.train;

import org.jy.driving.base.mvp.BaseView;

/**
 * 特殊考试
 */

public interface ISpecialView extends BaseView {

}
