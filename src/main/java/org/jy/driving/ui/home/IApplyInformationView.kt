/*
 * View contract for receiving the result of an apply order.
 */
package org.jy.driving.ui.home

import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.ui.IBaseView

interface IApplyInformationView : IBaseView {
    fun showOrder(result: ApplyOrderModule?)
}
