/*
 * Binds an ISelfScoreView to the base presenter and adds no requests of its own.
 */
package org.jy.driving.presenter

import org.jy.driving.ui.self.ISelfScoreView

class SelfScorePresenter : BasePresenter<ISelfScoreView>() {

}
