/*
 * View callbacks taking one CoachDetailModule, plus a no-argument postLike call.
 */
package org.jy.driving.ui.home;

import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.ui.IBaseView;

public interface ICoachDetailView extends IBaseView {
  void showCoachDetail(CoachDetailModule coach);

  void postLike();
}
