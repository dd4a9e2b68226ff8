/*
 * Favorites callbacks: LikeActivity shows schools through showSchool and coaches through
 * showCoach, each using its own adapter.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.ui.IBaseView;

public interface ILikeView extends IBaseView{
    void showSchool(List<InstitutionModule> schools);
    void showCoach(List<SchoolModule.CoachsBean> schools);
}
