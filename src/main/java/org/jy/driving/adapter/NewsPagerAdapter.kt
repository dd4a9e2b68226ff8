/*
 * Supplies a view pager with one NewsPagerFragment per NewsTypesModule in the list, building each
 * page from that entry's id and name.
 */
package org.jy.driving.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.ui.news.NewsPagerFragment
import org.jy.driving.util.LogUtil

class NewsPagerAdapter : FragmentStatePagerAdapter {
    /**
     * Both getCount and getItem dereference this with !!, so it must be set through the
     * two-argument constructor before the pager asks for pages.
     */
    private var types :List<NewsTypesModule>? = null

    constructor(fm :FragmentManager) : super(fm)

    constructor(fm :FragmentManager, types :List<NewsTypesModule>) : this(fm){
        this.types = types
    }

    override fun getItem(position: Int): Fragment {
        val id = types!![position].id
        val name = types!![position].name
        val fragment = NewsPagerFragment(id , name)
        LogUtil.d("news_pager_item", position.toString())
        return fragment
    }

    override fun getCount(): Int = types!!.size
}
