/*
 * Callbacks that show a reservation's coach details and report that a comment was posted.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.ui.IBaseView;

public interface ICoachCommentView extends IBaseView{
    void showCoachDetail(SelfReservationModule detail);
    void postComment();
}
