/*
 * Same two callbacks as ISelfView, for a view that shows user info and an upload result.
 */
package org.jy.driving.ui.self;

import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.UserInfoModule;

public interface IUserView extends BaseView {
    void showUserInfo(UserInfoModule module);
    void showUpLoadSuccess(String module);
}
