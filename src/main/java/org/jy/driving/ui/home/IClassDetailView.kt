/*
 * View contract that ClassDetailActivity implements to receive a loaded class detail.
 */
package org.jy.driving.ui.home

import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.ui.IBaseView

interface IClassDetailView : IBaseView {

    fun showClassDetail(result: ClassDetailModule?)
}
