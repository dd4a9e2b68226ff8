/*
 * View contract receiving a CityModule list, or one resolved CityModule.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.ui.IBaseView;

public interface ICityActivity extends IBaseView {
  void showCity(List<CityModule> list);

  void showCityCode(CityModule city);
}
