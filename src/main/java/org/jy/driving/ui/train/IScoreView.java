package org.jy.driving.ui.train;

import org.jy.driving.base.mvp.BaseView;

/**
 * 模拟考试成绩
 */

public interface IScoreView extends BaseView {

}
