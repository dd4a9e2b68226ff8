/*
 * Callbacks a presenter uses to push a school's profile, its comments and tags, a like result or a
 * load failure to the school home screen.
 */
package org.jy.driving.ui.train;

import java.util.List;

import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;

/**
 * 驾校首页
 */

public interface ISchoolView extends BaseView {

    void showSchool(SchoolModule schoolBean);

    void showError();

    void postLike();

    void showComments(List<SchoolCommentModule> comments);

    void showTags(List<TagModule> tags);
}
