/*
 * Shows the app name followed by the current version, under a title bar with a back arrow, and
 * wires in a plain BasePresenter with this activity as its view.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.AppUtils;

public class VersionActivity extends BaseActivity<BaseView, BasePresenter> implements BaseView {


    @BindView(R.id.version_name)
    TextView mVersionName;

    @Override
    public String getMyTitle() {
        return "版本介绍";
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
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public BaseView createViewer() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so mVersionName is already set when the version
        // text is written after that call.
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mVersionName.setText("苏驾学车"+ AppUtils.getCurrentVersion());
    }
}
