/*
 * Shows a vehicle's live position on a map next to the phone's own position and draws a walking
 * route between them. The device number comes from the intent extra that start sets. On each
 * resume a Socket.IO connection sends that number, and every "messageevent" payload, parsed with
 * Gson, replaces the vehicle marker and starts an asynchronous walk route search from the last own
 * fix to the vehicle. The map's own location callback keeps the own coordinates and marker
 * current, and onWalkRouteSearched swaps the drawn route. Pausing disconnects the socket and
 * clears both first-time flags, so the camera recentres after the next resume.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkRouteResult
import com.google.gson.Gson

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.util.Arrays

import kotlinx.android.synthetic.main.activity_location.*

import org.jy.driving.R
import org.jy.driving.module.db_module.LocationSocketModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView
import org.jy.driving.util.LogUtil
import org.jy.driving.util.amap.SensorEventHelper
import org.jy.driving.util.overlay.WalkRouteOverlay

/**
 * Acts as its own view and as the listener for route search and own location callbacks; the
 * presenter is a plain BasePresenter.
 */
class LocationActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView, RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener {

    private var aMap: AMap? = null
    /**
     * False until the first own fix since the last pause; that fix creates the own marker and
     * centres the camera, while later fixes only move and rotate it.
     */
    private var mFirstFix: Boolean = false
    /**
     * Ensures the camera jumps to the vehicle only for the first vehicle position received after
     * each resume.
     */
    private var mFirstTarget: Boolean = false
    private var mLocMarker: Marker? = null
    private var mRouteSearch: RouteSearch? = null
    private var mWalkRouteResult: WalkRouteResult? = null
    private var mSensorHelper: SensorEventHelper? = null
    private var mCircle: Circle? = null
    private var walkRouteOverlay: WalkRouteOverlay? = null
    private var mMapView: MapView? = null

    private var devnum: String = ""
    // the socket server's address is a setting: the "driving.locationSocket" system property when set
    private var socket: Socket = IO.socket(System.getProperty("driving.locationSocket", "https://location-server.example"))
    /**
     * The vehicle pair and the own pair both start at the same coordinates and keep them until
     * real values arrive, so an early route search uses these defaults.
     */
    private var longitude = 118.794760 // 车辆经度
    private var latitude = 32.039113 // 车辆纬度
    private var selfLongitude = 118.794760 // 本机经度
    private var selfLatitude = 32.039113 // 本机纬度
    /**
     * Holds at most one vehicle marker; each new position removes the old one before adding
     * another.
     */
    private var marker: Marker? = null // 车辆位置标记

    override fun getMyTitle(): String {
        return "车辆位置查询"
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    /**
     * The layout is set before super.onCreate, so the base class runs with the content view in
     * place; the MapView must receive onCreate before its map is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_location)
        super.onCreate(savedInstanceState)
        location_map.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Reads the device number under the same key that start writes.
        devnum = intent.getStringExtra(DEV_NUM)
        // The null check keeps setUpMap to a single run per map instance.
        if (aMap == null) {
            aMap = location_map.map
            setUpMap()
        }
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setRouteSearchListener(this)

        mSensorHelper = SensorEventHelper(this)
        if (mSensorHelper != null) {
            mSensorHelper!!.registerSensorListener()
        }
    }

    /**
     * Listeners fire on the socket's thread, so all map work in "messageevent" is posted to the UI
     * thread. On every connect, devnum is emitted as "sendDevnum". Only the first argument of a
     * message is parsed, and messages whose data is null are ignored.
     */
    private fun connect() {
        socket.connect()
        socket.on(Socket.EVENT_CONNECT, Emitter.Listener {
            socket.emit("sendDevnum", devnum)
            LogUtil.d("socketIO1", devnum)
        }).on("messageevent", Emitter.Listener {
            LogUtil.d("socketIO2", Arrays.toString(it))
            val m = Gson().fromJson(it[0].toString(), LocationSocketModule::class.java)
            if (m.data != null) runOnUiThread {
                longitude = m.data.longitude// 获取经度
                latitude = m.data.latitude// 获取纬度
                val target = LatLng(latitude, longitude, false)
                LogUtil.d("socketIO2", target.latitude.toString() + ":" + target.longitude.toString())
                if (aMap != null) {
                    if (!mFirstTarget) {
                        mFirstTarget = true
                        // Centres on the vehicle at zoom 10 with no tilt and no bearing.
                        aMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(target, 10f, 0f, 0f)))
                    }
                    if (marker != null) {
                        marker!!.remove()
                    }
                    marker = aMap!!.addMarker(MarkerOptions().position(target)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)))
                    // Replays the last stored own fix, so the own marker and coordinates are
                    // refreshed before the route search starts; a null fix changes nothing.
                    onMyLocationChange(aMapLocation)
                    // Route runs from the phone to the vehicle; the result arrives later in
                    // onWalkRouteSearched.
                    val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(selfLatitude, selfLongitude), LatLonPoint(latitude, longitude))
                    val query = RouteSearch.WalkRouteQuery(fromAndTo)
                    mRouteSearch!!.calculateWalkRouteAsyn(query)// 异步路径规划步行模式查询
                }
            }
        }).on("event", Emitter.Listener {
            LogUtil.d("socketIO3", Arrays.toString(it))
        }).on(Socket.EVENT_DISCONNECT, Emitter.Listener {
            LogUtil.d("socketIO4", Arrays.toString(it))
        })
    }

    /**
     * off() removes every listener before disconnecting, so the next connect() in onResume does
     * not stack duplicate handlers.
     */
    private fun disconnect() {
        socket.off()
        socket.disconnect()
    }

    /**
     * Turns on the map's built-in locating but hides its own indicator, so only the custom marker
     * from addMarker is shown; fixes are delivered to onMyLocationChange.
     */
    private fun setUpMap() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.showMyLocation(false)
        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.isMyLocationEnabled = true

        aMap!!.setOnMyLocationChangeListener(this)
    }

    private var aMapLocation: Location? = null

    override fun onMyLocationChange(amapLocation: Location?) {
        // Kept so the socket handler can reuse the latest fix.
        aMapLocation = amapLocation // 定位回调监听
        if (amapLocation != null) {

            selfLongitude = amapLocation.longitude
            selfLatitude = amapLocation.latitude

            val location = LatLng(amapLocation.latitude,
                    amapLocation.longitude)
            if (!mFirstFix) {
                mFirstFix = true
                // The first fix also hands the marker to the sensor helper, which rotates it.
                addMarker(location)// 添加定位图标
                mSensorHelper?.setCurrentMarker(mLocMarker)// 定位图标旋转
                if (aMap != null) aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10f))
            } else {
                // Later fixes reuse the marker created on the first fix and set its rotation to
                // the current camera bearing.
                mLocMarker!!.position = location
                val bearing = aMap?.cameraPosition!!.bearing
                LogUtil.d("socketIO6", bearing.toString())
                mLocMarker!!.rotateAngle = bearing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        location_map.onResume()
        connect()
        if (mSensorHelper != null) {
            mSensorHelper!!.registerSensorListener()
        }
    }

    /**
     * The sensor helper is released and dropped here. Resetting both flags makes the next resume
     * recentre on the first own fix and the first vehicle position again.
     */
    override fun onPause() {
        super.onPause()
        if (mSensorHelper != null) {
            mSensorHelper!!.unRegisterSensorListener()
            mSensorHelper!!.setCurrentMarker(null)
            mSensorHelper = null
        }
        location_map.onPause()
        disconnect()
        mFirstFix = false
        mFirstTarget = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocMarker) {
            mLocMarker!!.destroy()
        }
        location_map.onDestroy()
        // Disconnects again here as well as in onPause; off() and disconnect() are simply
        // repeated.
        disconnect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        location_map.onSaveInstanceState(outState)
    }

    override fun onDriveRouteSearched(p0: DriveRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    /**
     * Only the first path of a non-empty result is drawn. The previous overlay is removed first,
     * so at most one route is shown. A null or empty result leaves the current route in place, and
     * rCode is only logged.
     */
    override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {
        LogUtil.d("socketIO7", rCode.toString())
        if (result != null && result.paths != null && result.paths.size > 0) {
            mWalkRouteResult = result
            val walkPath = mWalkRouteResult!!.paths[0] as WalkPath
            if (walkRouteOverlay != null) {
                walkRouteOverlay!!.removeFromMap()
            }
            walkRouteOverlay = WalkRouteOverlay(this, aMap, walkPath,
                    mWalkRouteResult!!.startPos,
                    mWalkRouteResult!!.targetPos)
            walkRouteOverlay!!.addToMap()
        }
    }

    /**
     * Draws a circle with a 1-pixel outline in the companion colours and keeps the newest one in
     * mCircle.
     */
    private fun addCircle(latlng: LatLng, radius: Double) {
        val options = CircleOptions()
        options.strokeWidth(1f)
        options.fillColor(FILL_COLOR)
        options.strokeColor(STROKE_COLOR)
        options.center(latlng)
        options.radius(radius)
        mCircle = aMap!!.addCircle(options)
    }

    /**
     * Returns early if a marker exists, so only one own marker is ever created. The 0.5/0.5 anchor
     * centres the icon on the position. If the map is absent, the marker stays null.
     */
    private fun addMarker(latlng: LatLng) {
        if (mLocMarker != null) {
            return
        }
        val options = MarkerOptions()
        val icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_map_gps_locked))
        options.icon(icon)
        options.anchor(0.5f, 0.5f)
        options.position(latlng)
        mLocMarker = if (aMap != null) aMap!!.addMarker(options) else null
    }

    companion object {
        /**
         * Extra key shared by start and initView; the two colours are a mostly opaque blue outline
         * (alpha 180) and a nearly transparent fill (alpha 10).
         */
        private var DEV_NUM = "devnum"
        private var STROKE_COLOR = Color.argb(180, 3, 145, 255)
        private var FILL_COLOR = Color.argb(10, 0, 0, 180)

        /**
         * Opens this screen for the given device number.
         */
        fun start(context: Context, devnum: String) {
            val intent = Intent(context, LocationActivity::class.java)
            intent.putExtra(DEV_NUM, devnum)
            context.startActivity(intent)
        }
    }
}
