/*
 * Declares the callback through which a presenter delivers bookable course lists to the screen.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.ui.IBaseView

interface ISubscribeCourseView : IBaseView {

    fun showSubscribeCourse(result: List<SubscribeCourseModule>)
}
