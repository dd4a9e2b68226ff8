/*
 * Declares the single callback a presenter calls once a booking succeeds.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.ui.IBaseView

interface ISubscribingView : IBaseView {
    fun bespeakSuccess()
}
