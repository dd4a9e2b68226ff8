/*
 * Callbacks for a version check: show the update details, or report an error.
 */
package org.jy.driving.ui.main;

import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.UpdateVersionModule;

public interface ISplashView extends BaseView {



    void showUpdate(UpdateVersionModule verBen);


    void upDateError();
}
