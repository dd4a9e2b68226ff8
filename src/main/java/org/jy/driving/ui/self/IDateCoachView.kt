/*
 * Callbacks a date-coach presenter uses to deliver reservation pages and the outcome of a cancel.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.ui.IBaseView

interface IDateCoachView : IBaseView {
    fun showDateCoach(result: List<SelfReservationModule>?)
    fun removeSelfReservation()
    fun removeFail(msg : String)
}
