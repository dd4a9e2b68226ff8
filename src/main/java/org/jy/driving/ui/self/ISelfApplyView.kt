/*
 * Declares callbacks for a self apply screen: order listing, refreshing, and results of applying.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.ui.IBaseView

interface ISelfApplyView : IBaseView {
    fun showApplyOrder(result: List<SelfApplyOrderModule>?)

    fun refreshOrder()

    fun applyOrder(result: ApplyOrderModule?)
}
