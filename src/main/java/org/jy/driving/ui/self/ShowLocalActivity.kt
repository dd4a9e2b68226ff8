/*
 * Shows scheduled cars and buses in two 2-column grids, filled when the presenter calls back
 * showScheduleCar and showScheduleBus after the two queries started in initView. Tapping a car
 * opens LocationActivity with that item's value. Tapping a bus either opens LocationActivity or,
 * for a phone tap, saves the number in phone and runs the inherited checkCallPermission.
 * onGetCallPermission then dials whatever phone holds, so that field is the state shared between
 * the click handler and the permission callback.
 */
package org.jy.driving.ui.self

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import kotlinx.android.synthetic.main.activity_show_local.*
import org.jy.driving.R
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.adapter.ScheduleBusAdapter
import org.jy.driving.adapter.ScheduleCarAdapter
import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.presenter.ShowLocalPresenter
import org.jy.driving.ui.BaseActivity

class ShowLocalActivity : BaseActivity<IShowLocalView, ShowLocalPresenter>(), IShowLocalView {
    override fun getMyTitle(): String = "车辆位置查询"
    override fun createPresenter(): ShowLocalPresenter = ShowLocalPresenter()
    override fun createViewer(): IShowLocalView = this@ShowLocalActivity
    override fun getLeftDrawableResId(): Int = R.drawable.icon_back
    var carAdapter = ScheduleCarAdapter()
    var busAdapter = ScheduleBusAdapter()
    /**
     * Last bus phone number tapped. It is written before checkCallPermission so that
     * onGetCallPermission can read it later.
     */
    var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_show_local)
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        local_car_rv.layoutManager = GridLayoutManager(this, 2)
        local_car_rv.adapter = carAdapter
        local_bus_rv.layoutManager = GridLayoutManager(this, 2)
        local_bus_rv.adapter = busAdapter
        // The queries start only after both adapters are attached, so results delivered to the
        // show callbacks land in adapters already bound to their lists.
        mPresenter.getScheduleCar()
        mPresenter.getScheduleBus()
        busAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, vararg args: Any?) {
                // args[0] tells whether the phone number or the location was tapped
                if ("phone" == (args[0] as String)) {
                    // For phone taps, args[1] carries the number. It is kept in a field because
                    // the call itself happens later, in onGetCallPermission.
                    phone = args[1] as String
                    checkCallPermission()
                    return
                }
                // Any other tag opens the location screen with args[1].
                LocationActivity.start(this@ShowLocalActivity, args[1] as String)
            }
        })
        carAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, vararg args: Any?) {
                // Car items pass their value in args[0], not args[1] as bus items do.
                LocationActivity.start(this@ShowLocalActivity, args[0] as String)
            }
        })
    }

    override fun showScheduleCar(result: List<ScheduleCarModule>?) {
        // A null or empty list hides the grid and shows the no-data view. One or more items show
        // the grid instead.
        if (result != null && result.size >= 1) {
            local_car_rv.visibility = View.VISIBLE
            local_car_no_data.visibility = View.GONE
        }else{
            local_car_rv.visibility = View.GONE
            local_car_no_data.visibility = View.VISIBLE
        }
        // setData runs in both branches, so the adapter is updated on empty results too.
        carAdapter.setData(result)
        carAdapter.notifyDataSetChanged()
    }

    override fun showScheduleBus(result: List<ScheduleBusModule>?) {
        // Unlike the car list, an empty bus result hides the bus heading and grid and shows no
        // placeholder.
        if (result != null && result.size >= 1) {
            local_bus_desc.visibility = View.VISIBLE
            local_bus_rv.visibility = View.VISIBLE
        }else{
            local_bus_desc.visibility = View.GONE
            local_bus_rv.visibility = View.GONE
        }
        busAdapter.setData(result)
        busAdapter.notifyDataSetChanged()
    }

    override fun onGetCallPermission() {
        super.onGetCallPermission()
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        // From API 23, CALL_PHONE is a runtime permission, so it is checked again here and nothing
        // happens if it is missing. Earlier versions grant it at install, so the call starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
    }
}
