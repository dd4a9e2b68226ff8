/*
 * View callbacks receiving a TagModule list, plus a no-argument postComment call.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.ui.IBaseView;

public interface ISchoolSubmitView extends IBaseView {
  void showTags(List<TagModule> tags);

  void postComment();
}
