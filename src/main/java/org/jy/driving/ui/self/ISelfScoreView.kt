/*
 * Marker view type for the score screen; it adds nothing to the base view.
 */
package org.jy.driving.ui.self

import org.jy.driving.ui.IBaseView

interface ISelfScoreView : IBaseView
