/*
 * View contract for the practice home screen; the presenter supplies the advertisement list.
 */
package org.jy.driving.ui.train;

import java.util.List;

import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.AdvsModule;

/**
 * 名词解释：练车首页
 *
 */

public interface ITrainView extends BaseView {

   void showAdvs(List<AdvsModule> advs);

}
