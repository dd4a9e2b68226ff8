/*
 * Shows the detail of one driving-lesson order so the student can rate the coach and submit a
 * written comment. The order id arrives as an intent extra; onCreate asks the presenter for the
 * order detail, and the presenter calls back showOrderDetail, which fills the coach views and only
 * then wires up the rating, submit and phone listeners. Submitting goes through the presenter,
 * whose postComment callback closes the screen. Tapping the coach's phone number goes through the
 * call-permission flow, ending in onGetCallPermission, which dials coachMobile.
 */
package org.jy.driving.ui.self;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import java.util.HashMap;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.presenter.SubmitCommentPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.RatingBarView;

public class SubmitCommentActivity extends BaseActivity<ISubmitCommentView, SubmitCommentPresenter> implements ISubmitCommentView {

    @BindView(R.id.reservation_item_head)
    ImageView mReservationItemHead;
    @BindView(R.id.reservation_item_name)
    TextView mReservationItemName;
    @BindView(R.id.reservation_item_star)
    RatingBar mReservationItemStar;
    @BindView(R.id.reservation_item_phone)
    TextView mReservationItemPhone;
    @BindView(R.id.reservation_item_course)
    TextView mReservationItemCourse;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.self_submit_star)
    RatingBarView mSelfSubmitStar;
    /**
     * Star count sent on submit; it stays 3.0 unless the user changes the stars.
     */
    private float mRating = 3.0f;
    private static final String ORDER_ID = "orderId";
    /**
     * Filled from the order detail and read later when the dial intent is built.
     */
    private String coachMobile = "";
    /**
     * Turns a subject number 1–4 into its Chinese numeral for the course label; other numbers have
     * no entry.
     */
    private HashMap<Integer, String> toChina = new HashMap<Integer, String>() {
        {
            put(1, "一");
            put(2, "二");
            put(3, "三");
            put(4, "四");
        }
    };

    /**
     * Entry point for callers; the id is stored under ORDER_ID, which onCreate reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "发表评论";
    }

    @Override
    public SubmitCommentPresenter createPresenter() {
        return new SubmitCommentPresenter();
    }

    @Override
    public ISubmitCommentView createViewer() {
        return this;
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
        // The layout is set and the views bound before the base class's onCreate runs.
        setContentView(R.layout.activity_submit_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra(ORDER_ID);
        // The detail request is only sent for a non-empty id; with an empty id the views keep
        // their layout defaults.
        if (!orderId.isEmpty()) {
            mPresenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void showOrderDetail(OrderDetailModule result) {
        coachMobile = result.getPhone();
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mReservationItemHead, result.getPhoto(), R.drawable.coach_avatar_default);
        mReservationItemName.setText(result.getCoachName());
        mReservationItemStar.setRating(result.getOverall());
        mReservationItemPhone.setText(result.getPhone());
        // Builds three lines: study time, "科目" plus the numeral, and project name; for example
        // subject 2 gives "科目二".
        mReservationItemCourse.setText(result.getStudyTime() + "\n" + "科目" + toChina.get(Integer.valueOf(result.getSubject())) + "\n" + result.getProjectName());
        // The listeners are attached only once the detail exists, so the button and the phone
        // number do nothing before it loads.
        mSelfSubmitStar.setOnRatingChangeListener(ratingCount -> mRating = ratingCount);
        // The float rating is cast to int, which drops any fraction: 3.5 becomes 3.
        mSubmitButton.setOnClickListener(v -> mPresenter.postEvaluate(result.getEvaluateId(), (int) mRating, result.getSubject(), mSubmitTv.getText().toString()));
        mReservationItemPhone.setOnClickListener(v -> {
            // Only dial when a full 11-digit mobile number is shown
            if (mReservationItemPhone.getText().length() == 11) {
                checkCallPermission();
            }
        });
    }

    @Override
    public void postComment() {
        finish();
    }

    @Override
    public void onGetCallPermission() {
        // Dials only after the base class has handled the permission grant.
        super.onGetCallPermission();

        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + coachMobile);
            intent.setData(data);
            // From Android M on, CALL_PHONE is a runtime permission and is checked again before
            // dialing; on older versions it is granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        }
    }
}
