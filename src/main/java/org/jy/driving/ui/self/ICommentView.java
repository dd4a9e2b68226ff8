/*
 * Callback through which a presenter hands a list of comments to the view.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.ui.IBaseView;

public interface ICommentView extends IBaseView {
    void showEvaluate(List<CommentModule> detail);
}
