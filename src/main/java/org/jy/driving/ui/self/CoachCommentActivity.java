/*
 * Shows a form where a student rates and comments on one coach. start puts the coach id into the
 * intent, and onCreate reads it and asks the presenter for that coach's details. showCoachDetail
 * fills the header views and pre-fills the comment box. Only then does it attach the star listener
 * and the submit click handler, so this code gives the button no handler before details arrive. On
 * submit, the rating kept in mRating and the typed text go to the presenter; postComment then sets
 * a result code and closes the screen.
 */
package org.jy.driving.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import java.util.HashMap;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.presenter.CoachCommentPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.RatingBarView;

public class CoachCommentActivity extends BaseActivity<ICoachCommentView, CoachCommentPresenter> implements ICoachCommentView {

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
    EditText mSubmitTv;
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.submit_tip)
    TextView mSubmitTip;
    @BindView(R.id.self_submit_star)
    RatingBarView mSelfSubmitStar;

    /**
     * Rating sent if the user never touches the star widget; it is cast to int on submit, so any
     * fraction is dropped.
     */
    private float mRating = 3f;
    private String coachId;

    /**
     * Text pre-filled into the comment box once coach details are shown; the user can edit or
     * replace it before submitting.
     */
    private String textDefault = "教练服务态度好，教学认真，对待学员有耐心~";

    public static final String COACH_ID = "coachId";

    private HashMap<Integer, String> toChina = new HashMap<Integer, String>() {{
        put(1, "一");
        put(2, "二");
        put(3, "三");
        put(4, "四");
    }};

    /**
     * Callers open this screen through this method, passing the coach id under the COACH_ID extra
     * that onCreate reads back.
     */
    public static void start(Context context, String coachId) {
        Intent starter = new Intent(context, CoachCommentActivity.class);
        starter.putExtra(COACH_ID, coachId);
        context.startActivity(starter);
    }

    @Override
    public String getMyTitle() {
        return "发表评论";
    }

    @Override
    public CoachCommentPresenter createPresenter() {
        return new CoachCommentPresenter();
    }

    @Override
    public ICoachCommentView createViewer() {

        return this;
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
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // already non-null when the base class runs its own setup.
        setContentView(R.layout.activity_submit_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mSubmitTip.setVisibility(View.VISIBLE);
        coachId = getIntent().getStringExtra(COACH_ID);

        // An empty id skips the detail request, leaving the header blank and the submit button
        // without the handler set in showCoachDetail.
        if (!coachId.isEmpty()) {
            mPresenter.getCoachDetail(coachId);
        }

    }

    @Override
    public void showCoachDetail(SelfReservationModule result) {

        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mReservationItemHead, result.getPhoto(), R.drawable.coach_avatar_default);

        mReservationItemName.setText(result.getCoachName());
        // getOverall is cast to float because RatingBar.setRating takes a float.
        mReservationItemStar.setRating((float) result.getOverall());

        mReservationItemPhone.setText(result.getMobile());

        // Two lines: schedule date and times separated by a space, then the schedule name.
        mReservationItemCourse.setText(result.getScheduleDate() + " " + result.getTimes() + "\n" + result.getScheduleName());

        mSubmitTv.setText(textDefault);
        // Puts the cursor after the default text, ready for appending.
        mSubmitTv.setSelection(textDefault.length());

        mSelfSubmitStar.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float v) {
                // Keeps the latest star value; it is read only when the submit button is clicked.
                mRating = v;
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The (int) cast truncates, so a rating of 4.5 is sent as 4.
                mPresenter.postEvaluate(coachId, (int) mRating, mSubmitTv.getText().toString());
            }
        });
    }

    @Override
    public void postComment() {
        // The result code comes from DateCoachActivity's companion, so the launching screen can
        // tell that a comment was posted.
        setResult(DateCoachActivity.Companion.getShowDateCode());
        finish();
    }
}
