/*
 * Shows the about layout under the title 关于我们 with a back icon whose click finishes the activity,
 * using a plain BasePresenter with the activity itself as the view.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;

import org.jy.driving.R;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;

public class AboutActivity extends BaseActivity <BaseView,BasePresenter>implements BaseView {
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter <>(this);
    }

    @Override
    public BaseView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "关于我们";
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with this
        // content view already in place.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }
}
