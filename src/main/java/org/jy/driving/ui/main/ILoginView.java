/*
 * Callbacks a login screen receives: success with user data and a message, or failure text.
 */
package org.jy.driving.ui.main;

import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.UserModule;

public interface ILoginView extends BaseView {

    void onLoginSuccess(UserModule module,String message);

    void onLoginFail(String msg);
}
