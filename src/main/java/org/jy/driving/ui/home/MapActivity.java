/*
 * Shows one place on an AMap map. start() packs coordinates, a name and an address into intent
 * extras, and onCreate reads them back, centers the camera there and adds a single marker whose
 * info window shows the name and address. Tapping the navigation layout opens
 * SchoolMapUploadActivity with the same coordinates. The MapView's lifecycle is forwarded from the
 * activity's own callbacks, which rely on onCreate having assigned mMapView.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.IBaseView;
import org.jy.driving.util.LogUtil;

public class MapActivity extends BaseActivity<IBaseView, BasePresenter> implements IBaseView {
  private static final String LONGITUDE   = "longitude";
  private static final String LATITUDE    = "latitude";
  private static final String SCHOOL_NAME = "school_name";
  private static final String SCHOOL_ADDRESS = "school_address";

  /**
   * Fallback coordinates, used only when the intent carries no such extra; as floats they keep
   * about seven significant digits, and passed coordinates are rounded the same way.
   */
  private float longitude = (float) 118.79476;
  private float latitude = (float) 32.039112;
  private String name = "";
  private String address = "";
  private MapView mMapView = null;
  private AMap    aMap     = null;
  private LinearLayout locationNav = null;

  /**
   * The only place the extra keys are written; onCreate reads them back under the same keys, so
   * both sides must change together.
   */
  public static void start(Context context, float longitude, float latitude, String name, String address) {
    Intent starter = new Intent(context, MapActivity.class);
    starter.putExtra(LONGITUDE, longitude);
    starter.putExtra(LATITUDE, latitude);
    starter.putExtra(SCHOOL_NAME, name);
    starter.putExtra(SCHOOL_ADDRESS, address);
    context.startActivity(starter);
  }

  @Override
  public String getMyTitle() {
    return "\u4f4d\u7f6e";
  }

  @Override
  protected int getLeftDrawableResId() {
    return R.drawable.icon_back;
  }

  @Override
  public BasePresenter createPresenter() {
    return new BasePresenter<>();
  }

  @Override
  public IBaseView createViewer() {
    return this;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with the
    // content view in place; keep that order.
    setContentView(R.layout.activity_map);
    super.onCreate(savedInstanceState);
    longitude = getIntent().getFloatExtra(LONGITUDE, longitude);
    latitude = getIntent().getFloatExtra(LATITUDE, latitude);
    // Unlike the floats these have no fallback: a missing extra yields null, replacing the
    // empty-string defaults, and the marker then gets a null title or snippet.
    name = getIntent().getStringExtra(SCHOOL_NAME);
    address = getIntent().getStringExtra(SCHOOL_ADDRESS);
    LogUtil.d("address", longitude + ":" + latitude);
    // LatLng takes latitude first, then longitude; swapping them would put the marker at another
    // point.
    LatLng latLng = new LatLng(latitude, longitude);
    //获取地图控件引用
    mMapView = (MapView) findViewById(R.id.map);
    //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
    mMapView.onCreate(savedInstanceState);
    //初始化地图控制器对象
    if (aMap == null) {
      aMap = mMapView.getMap();
    }
    if (aMap != null) {
      // Zoom level 18 with zero tilt and zero bearing, centered on the target point.
      aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0)));
      aMap.clear();
      Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
              .icon(BitmapDescriptorFactory.defaultMarker(240.0F))
              .title(name)
              .snippet(address));
      // Opens the info window at once so the name and address show without tapping the marker.
      marker.showInfoWindow();
    }

    locationNav = (LinearLayout) findViewById(R.id.location_nav);
    locationNav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the coordinates read in onCreate, or the fallbacks, not wherever the user has
        // panned the map.
        SchoolMapUploadActivity.Companion.start(MapActivity.this, longitude, latitude);

      }
    });
  }

  private AMapLocationListener mLocationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation moveLng) {

    }
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
    //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    mMapView.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    mMapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    mMapView.onSaveInstanceState(outState);
  }
}
