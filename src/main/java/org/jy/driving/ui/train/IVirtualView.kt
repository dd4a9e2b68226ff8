/*
 * Declares a view contract that adds no members of its own to IBaseView.
 */
package org.jy.driving.ui.train

import org.jy.driving.ui.IBaseView

interface IVirtualView : IBaseView
