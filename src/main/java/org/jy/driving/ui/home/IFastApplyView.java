/*
 * View callbacks receiving a UserInfoModule and an ApplyInfoModule, plus a no-argument
 * successApply call.
 */
package org.jy.driving.ui.home;

import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.IBaseView;

public interface IFastApplyView extends IBaseView {
  void showUserInfo(UserInfoModule userInfo);

  void showApplyInfo(ApplyInfoModule applyInfo);

  void successApply();
}
