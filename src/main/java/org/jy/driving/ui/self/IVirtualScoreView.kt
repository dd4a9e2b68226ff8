/*
 * Declares callbacks for a score query screen: a query failure, or a possibly null result list.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.ui.IBaseView

interface IVirtualScoreView : IBaseView {
    fun queryError()

    fun scoreQuery(result: List<ScoreQueryModule>?)
}
