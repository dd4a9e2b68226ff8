/*
 * Confirms a successful booking with two buttons. Going back posts a SubscribeEvent with id 1 on
 * the default EventBus and closes the screen, while the other button opens the self-reservation
 * screen and leaves this one in place. It uses a plain BasePresenter and shows a back icon in the
 * title bar whose click just finishes. Its buttons are bound in onCreate and released in
 * onDestroy.
 */
package org.jy.driving.ui.reservation;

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
import org.jy.driving.event.SubscribeEvent;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.IBaseView;
import org.jy.driving.ui.self.SelfReservationActivity;

public class BespeakSuccessActivity extends BaseActivity <IBaseView,BasePresenter> implements IBaseView {
    @BindView(R.id.bespeak_back)
    Button mBespeakBack;
    @BindView(R.id.bespeak_subscribe)
    Button mBespeakSubscribe;

    private Unbinder unbinder;

    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void star(Context context) {
        Intent intent = new Intent(context, BespeakSuccessActivity.class);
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
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bespeak_success);
        // The unbinder is kept so onDestroy can release the bindings; it must be set before
        // onDestroy runs.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.bespeak_back, R.id.bespeak_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bespeak_back:
                SubscribeEvent subscribeEvent=new SubscribeEvent();
                subscribeEvent.setId(1);
                // Posted before finish, so the event goes out while this activity is still alive.
                EventBus.getDefault().post(subscribeEvent);
                finish();
                break;
            case R.id.bespeak_subscribe:
                SelfReservationActivity.start(this, SelfReservationActivity.class);
                break;
        }
    }
}
