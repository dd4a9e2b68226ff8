/*
 * Callbacks for a news detail screen: the loaded detail and its like state.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.ui.IBaseView

interface INewsDetailView: IBaseView {
    fun showNewsDetail(result: NewsDetailModule?)
    fun likeStatus(like: Boolean)
}
