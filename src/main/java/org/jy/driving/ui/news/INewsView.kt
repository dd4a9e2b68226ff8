/*
 * Callbacks for the news tab bar: a list of news types, or a load failure.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.ui.IBaseView

interface INewsView: IBaseView {
    fun errorTab()
    fun showTab(result: List<NewsTypesModule>?)
}
