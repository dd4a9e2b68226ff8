/*
 * View callbacks taking lists of AdvsModule, InstitutionModule and RegionModule items, one
 * CityModule, and a no-argument showUpdate; implementers receive data rather than fetch it.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.ui.IBaseView;

public interface IHomeView extends IBaseView {
  void showAdvs(List<AdvsModule> listBean);

  void showShop(List<InstitutionModule> instList);

  void showRegion(List<RegionModule> regionList);

  void showUpdate();

  void showCityCode(CityModule city);
}
