/*
 * Declares the single callback a feedback screen receives when a submission succeeds.
 */
package org.jy.driving.ui.self

import org.jy.driving.ui.IBaseView

interface IFeedbackView : IBaseView {
    fun feedbackSuccess()
}
