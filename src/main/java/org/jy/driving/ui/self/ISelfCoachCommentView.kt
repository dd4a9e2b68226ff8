/*
 * Declares the callback that hands a possibly null coach comment record to the screen.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.SelfCoachCommentModule
import org.jy.driving.ui.IBaseView

interface ISelfCoachCommentView : IBaseView {
    fun showSelfCoachComment(result: SelfCoachCommentModule?)
}
