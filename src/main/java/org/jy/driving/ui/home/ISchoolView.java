/*
 * View callbacks receiving one SchoolModule, a TagModule list and a SchoolCommentModule list, plus
 * two no-argument calls, showError and postLike.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.ui.IBaseView;

public interface ISchoolView extends IBaseView {
  void showSchool(SchoolModule school);

  void showError();

  void showTags(List<TagModule> tags);

  void showComments(List<SchoolCommentModule> comments);

  void postLike();
}
