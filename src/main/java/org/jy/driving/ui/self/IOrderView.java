/*
 * Callback that hands a list of order records to the view.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.ui.IBaseView;

public interface IOrderView extends IBaseView {
    void showOrder(List<OrderModule> records);
}
