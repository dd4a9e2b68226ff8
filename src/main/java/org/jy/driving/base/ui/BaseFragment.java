package org.jy.driving.base.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.util.ToastUtils;

/**
 * Fragment side of the Volley screens: the same request helpers as base.ui.BaseActivity.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        mContext = context;
        mActivity = getActivity();
        super.onAttach(context);
    }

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

    /** The fragment's tab title where it is a page of a tab bar (MyTabLayout, FragmentAdapter). */
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().getRequestQueue().cancelAll(this);
    }
}
