/*
 * View callback receiving a list of SchoolModule.CoachsBean entries to show.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.ui.IBaseView;

public interface ICoachListView extends IBaseView {
  public void showCoachList(List<SchoolModule.CoachsBean> list);
}
