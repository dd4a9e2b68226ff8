/*
 * Lets the user pick a city, either from a three-column grid filled by the presenter or from a
 * header showing the current located city. Startup requests a location fix and the city list
 * together. A successful fix passes the city name to the presenter. Its answer arrives in
 * showCityCode, which fills the header and makes it tappable. Both ways of choosing put the name
 * and id under CITY_NAME and CITY_ID, set ResultCode and finish.
 */
package org.jy.driving.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.CityAdapter;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.presenter.CityPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.amap.MyAmapUtil;
import org.jy.driving.util.widget.DividerGridItemDecoration;

public class CityActivity extends BaseActivity<ICityActivity, CityPresenter>
        implements ICityActivity {


    @BindView(R.id.location_city)
    TextView mLocationCity;
    @BindView(R.id.location_rv)
    RecyclerView mLocationRv;
    private CityAdapter adapter;
    /**
     * This placeholder shows until a fix and a lookup complete. cityId stays empty unless the
     * lookup returns a city.
     */
    private String cityName = "定位中";
    private String cityId = "";
    /**
     * Both selection paths pass this value to setResult.
     */
    public static final int ResultCode = 1000;

    public static final String CITY_NAME = "city_name";
    public static final String CITY_ID = "city_id";

    private String longitude = "118.79476";
    private String latitude = "32.039113";


    @Override
    public String getMyTitle() {
        return "选择城市";
    }

    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    public ICityActivity createViewer() {
        return this;
    }

    @Override
    protected boolean needShowBackIcon() {
        return true;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        mLocationCity.setText(cityName);
        // Location starts before the list is set up. The listener can fire at any later time and
        // calls into mPresenter.
        MyAmapUtil.getInstance().Local(mLocationListener);

        mLocationRv.setLayoutManager(new GridLayoutManager(this,3));
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(this);
        mLocationRv.addItemDecoration(itemDecoration);

        if(adapter == null){
            adapter = new CityAdapter();
        }
        mLocationRv.setAdapter(adapter);

        // The list comes back through showCity.
        mPresenter.getCity();

        // The adapter must pass the city name at args[0] and the id at args[1]. Both are cast to
        // String, and a different type there throws ClassCastException.
        adapter.setOnItemClickListener((position, args)->{
            Intent intent = new Intent();
            intent.putExtra(CITY_NAME,(String)args[0]);
            intent.putExtra(CITY_ID,(String)args[1]);
            setResult(ResultCode,intent);
            finish();
        });


    }

    @Override
    public void showCity(List<CityModule> result) {
        // The whole data set is replaced and the entire grid is redrawn.
        adapter.setData(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCityCode(CityModule result) {
        // A null lookup keeps the current values. For example, if the fix gave a city name and the
        // lookup returned null, the header shows the located name and the returned id is "".
        cityName = result != null ? result.getName() : cityName;
        cityId = result != null ? result.getId() : cityId;
        mLocationCity.setText(cityName);
        // The header becomes tappable only after a lookup result arrives. It returns cityName and
        // cityId as they are at tap time.
        mLocationCity.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(CITY_NAME,cityName);
            intent.putExtra(CITY_ID,cityId);
            setResult(ResultCode,intent);
            finish();
        });
    }

    /**
     * The first successful fix is taken: its city is looked up and the locator is stopped, so there
     * is no repeated lookup.
     */
    private AMapLocationListener mLocationListener = aMapLocation -> {
        // A null or failed fix is ignored and the locator keeps running, so a later successful fix
        // can still be taken.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // The name is stored before the lookup, so showCityCode can fall back to it when the
        // lookup returns null.
        cityName = aMapLocation.getCity();
        longitude = String.valueOf(aMapLocation.getLongitude());
        latitude = String.valueOf(aMapLocation.getLatitude());

        mPresenter.getCityCode(cityName);
        LogUtil.d("local2",cityName+ ":"+latitude + ":"+longitude);
        MyAmapUtil.getInstance().stopLocation();
    };


}
