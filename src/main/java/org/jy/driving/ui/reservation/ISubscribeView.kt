/*
 * Declares the callbacks through which a presenter hands a booking screen nullable coach and time
 * lists, and reports a token error.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.ui.IBaseView

interface ISubscribeView : IBaseView {
    fun showCoachs(result: List<SchoolModule.CoachsBean>?)
    fun showTimes(result: List<TimeModule>?)

    fun errorToken()
}
