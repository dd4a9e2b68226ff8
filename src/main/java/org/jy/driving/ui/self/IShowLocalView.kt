/*
 * Declares two callbacks delivering possibly null lists of car and bus schedule records to one
 * view.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.ui.IBaseView

interface IShowLocalView: IBaseView{
    fun showScheduleCar(result: List<ScheduleCarModule>?)

    fun showScheduleBus(result: List<ScheduleBusModule>?)
}
