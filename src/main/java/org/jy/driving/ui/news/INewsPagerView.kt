/*
 * Callbacks a news list page receives: banner entries and news items, either of which may be null.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.ui.IBaseView

interface INewsPagerView: IBaseView {
    fun showAdvs(result: List<NewsBannerModule>?)
    fun showNews(result: List<NewsListModule>?)
}
