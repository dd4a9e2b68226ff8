package org.jy.driving.ui.train;

import org.jy.driving.base.mvp.BaseView;

/**
 * 图标速记中间页，也就是详细图标列表页
 */

public interface ILearnIconMidView extends BaseView {

}
