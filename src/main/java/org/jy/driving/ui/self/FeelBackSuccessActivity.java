/*
 * Shows a simple screen with a title, a back icon and one button that sends the user home. It uses
 * a plain BasePresenter with no screen-specific logic, and keeps its ButterKnife Unbinder so the
 * bindings can be released in onDestroy.
 */
package org.jy.driving.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.IBaseView;

public class FeelBackSuccessActivity extends BaseActivity<IBaseView, BasePresenter> implements IBaseView {
    private Unbinder unbinder;
    @BindView(R.id.bespeak_back)
    Button mBespeakBack;

    /**
     * Starts this screen from any Context without passing extras.
     */
    public static void star(Context context) {
        Intent intent = new Intent(context, FeelBackSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "在线预约";
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public IBaseView createViewer() {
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
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feelback_success);
        // Binding happens before super.onCreate, and the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound button after the base class has run its own teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.bespeak_back)
    public void onViewClicked(View view) {
        // Only bespeak_back is wired to this handler. It posts "jump_home" on the default EventBus
        // and closes the screen, the same action as the no-data button in CourseActivity.
        switch (view.getId()) {
            case R.id.bespeak_back:
                EventBus.getDefault().post("jump_home");
                finish();
                break;
        }
    }
}
