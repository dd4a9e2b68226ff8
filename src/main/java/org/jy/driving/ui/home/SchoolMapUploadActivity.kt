/*
 * Shows a navigation chooser that plans a route from the user's current position to the school
 * coordinates given in start(). onCreate reads the coordinates and asks MyAmapUtil for a location.
 * The listener's onLocationChanged then calls startMap, which wires all the buttons. Until that
 * first callback, taps on the map buttons do nothing. The AMap button sends GCJ-02 coordinates as
 * they are, while the Baidu button first converts the destination to BD-09. A successful launch
 * closes this screen, and a missing app only shows a toast.
 */
package org.jy.driving.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import kotlinx.android.synthetic.main.activity_school_map_upload.*
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView
import org.jy.driving.util.CoordinateConvert
import org.jy.driving.util.amap.MyAmapUtil

class SchoolMapUploadActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView {

    override fun getMyTitle(): String {
        return ""
    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    override fun needTranslucentStatusBar(): Boolean {
        return false
    }

    companion object {
        /**
         * Extra keys: the values are written as Float in start() and read back with getFloatExtra
         * in onCreate.
         */
        private val LATITUDE = "latitude"
        private val LONGITUDE = "longitude"

        fun start(context: Context,longitude: Float,latitude:Float) {
            val intent = Intent(context, SchoolMapUploadActivity::class.java)
            intent.putExtra(LONGITUDE,longitude)
            intent.putExtra(LATITUDE,latitude)
            context.startActivity(intent)
        }
    }

    //默认终点坐标
    private var longitude = 118.794760f
    /**
     * These fields keep their default values when the intent carries no coordinates, because they
     * are passed as the fallback to getFloatExtra.
     */
    private var latitude = 32.039112f

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_school_map_upload)
        super.onCreate(savedInstanceState)
        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        longitude = intent.getFloatExtra(LONGITUDE,longitude)
        latitude = intent.getFloatExtra(LATITUDE,latitude)
        // Starts the location request. Every button listener is set only from mLocationListener,
        // so this call is what makes the screen interactive.
        MyAmapUtil.getInstance().Local(mLocationListener)
    }

    /**
     * slatitude and slongitude are the current position from AMap and become the route origin. The
     * fields latitude and longitude are the destination.
     */
    private fun startMap(slatitude: Double, slongitude: Double,cityName:String) {
        map_amap.setOnClickListener {
            /**
             * 起点为当前定位，终点为学校经纬度(参数名 dlat  dlon)
             */
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            val uri = Uri.parse(
                "androidamap://route/plan/?sid=BGVIS1&slat=" + slatitude + "&slon=" + slongitude +
                        "&sname=A&did=BGVIS2&dlat=" + latitude + "&dlon=" + longitude +
                        "&dname=B&dev=0&t=2"
            )
            intent.data = uri
            try {
                startActivity(intent)
                // finish runs only after startActivity returns, so when the app is missing the
                // exception skips it and the chooser stays open to show the toast.
                finish()
            } catch (e: ActivityNotFoundException) {
                showToast("请先安装高德地图")
            }
        }

        //GCJ-02 （即国测局、火星坐标系）===》  百度坐标系BD-09
        val baiduLatLng = CoordinateConvert.gcj02_To_Bd09(latitude, longitude)
        map_baidu.setOnClickListener {
            val i1 = Intent()
            // cityName is the city from the location callback and fills the region parameter. The
            // origin uses the unconverted location values.
            i1.data =
                    Uri.parse("baidumap://map/direction?region=$cityName&origin=$slatitude,$slongitude&destination=${baiduLatLng[0]},${baiduLatLng[1]}&mode=walking")

            try {
                startActivity(i1)  //启动调用
                finish()
            } catch (e: ActivityNotFoundException) {
                showToast("请先安装百度地图")
            }
        }

        //点击空白区域退出
        map_view.setOnClickListener {
            finish()
        }
        //导航取消
        map_cancel.setOnClickListener {
            finish()
        }
    }

    /**
     * Each location callback runs startMap again, which replaces every button listener with one
     * that uses the newest position.
     */
    private val mLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation) {
            startMap(aMapLocation.latitude, aMapLocation.longitude,aMapLocation.city)
        }
    }
}
