/*
 * Callbacks that show one order's details and report that its comment was posted.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.ui.IBaseView;

public interface ISubmitCommentView extends IBaseView {
    void showOrderDetail(OrderDetailModule detail);
    void postComment();
}
