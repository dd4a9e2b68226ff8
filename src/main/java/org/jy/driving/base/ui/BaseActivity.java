package org.jy.driving.base.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.util.ToastUtils;

/**
 * Base of the Volley screens: requests go to the application's queue and every reply reaches
 * loadingData, which the screen overrides and tells apart by type.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected void executeRequest(Request<?> request) {
        request.setTag(this);
        BaseApplication.getInstance().getRequestQueue().add(request);
    }

    protected <T extends BaseModel> Response.Listener<T> responseListener() {
        return this::loadingData;
    }

    protected Response.ErrorListener errorListener() {
        return error -> ToastUtils.showShort("网络错误");
    }

    protected void loadingData(BaseModel model) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().getRequestQueue().cancelAll(this);
    }
}
