/*
 * Declares the one callback that delivers a possibly null list of score training records.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.ui.IBaseView

interface IScoreTrainView : IBaseView {
    fun showScoreTrain(result: List<ScoreTrainModule>?)
}
