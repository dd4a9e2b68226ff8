/*
 * Shows the screen that follows an application, in one of two modes picked by an int extra: 0
 * shows the application-success text and image, and any other value shows a pending-payment
 * notice. start() puts that status in the launching intent. The back key and the back button both
 * post "jump_home" on the default EventBus, open MainActivity and finish. The other button opens
 * SelfApplyActivity. Views are bound in onCreate and released in onDestroy through the kept
 * Unbinder.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.IBaseView;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.self.SelfApplyActivity;

public class ApplySuccessActivity extends BaseActivity<IBaseView, BasePresenter> implements IBaseView {


    private String title = "报名成功";
    private static final String applyStatusTag = "apply_status_tag";
    @BindView(R.id.bespeak_back)
    Button mBespeakBack;
    @BindView(R.id.bespeak_subscribe)
    Button mBespeakSubscribe;
    @BindView(R.id.bespeak_img)
    ImageView mBespeakImg;
    @BindView(R.id.bespeak_text)
    TextView mBespeakText;
    private Unbinder unbinder;

    /**
     * The status is stored under applyStatusTag. 0 selects the success mode, and any other value
     * selects the pending-payment mode.
     */
    public static void start(Context context,int status) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra(applyStatusTag,status);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return title;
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

    /**
     * The back icon does nothing here. Leaving goes through the hardware back key or the back
     * button, and both route home.
     */
    @Override
    public void onLeftBtnClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound and the title field is set before super.onCreate. Anything the base
        // onCreate does with these views or with getMyTitle therefore already sees the chosen
        // mode.
        setContentView(R.layout.activity_bespeak_success);
        unbinder = ButterKnife.bind(this);
        // A missing extra reads as 0, so a launch without a status shows the success mode.
        if(getIntent().getIntExtra(applyStatusTag,0) == 0){
            mBespeakText.setText("您已报名成功，工作人员将在三个工作日内与您联系，请保持电话畅通哦");
            mBespeakBack.setText("返回首页");
            mBespeakSubscribe.setText("报名详情");
            title = "报名成功";
            mBespeakImg.setImageResource(R.drawable.reservation_success);
        }else{
            mBespeakText.setText("您有订单正在等待付款中哦~");
            mBespeakBack.setText("返回首页");
            mBespeakSubscribe.setText("立即付款");
            title = "订单提示";
            mBespeakImg.setImageResource(R.drawable.no_permission);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling from also running after the home route
        // has been started and this screen finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("jump_home");
            MainActivity.star(this);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the ButterKnife bindings: the view fields are cleared and the click
        // listeners are removed. The Unbinder throws if it is called a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.bespeak_back, R.id.bespeak_subscribe})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bespeak_back:
                EventBus.getDefault().post("jump_home");
                MainActivity.star(this);
                finish();
                break;
            case R.id.bespeak_subscribe:
                // This opens SelfApplyActivity in both modes, even though the button label differs
                // between them.
                SelfApplyActivity.start(this,SelfApplyActivity.class);
                break;
        }
    }

}
