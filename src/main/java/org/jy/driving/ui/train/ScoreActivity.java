/*
 * Shows the result of a mock exam. It uses answer lists saved as JSON in shared preferences under
 * "all" and "wrong", and start and end times passed by start(). onCreate counts answers with
 * status 1, turns that count into a score out of 100, shows a pass stamp at 90 or more, and writes
 * a summary of user, subject, duration and time span. The three buttons open the wrong-answer
 * review or the full review, or restart an exam of the same length in VirtualActivity.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.ScorePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.DateUtil;

/**
 * 模拟考试成绩页
 */
public class ScoreActivity extends BaseActivity<IScoreView, ScorePresenter> implements IScoreView {

    @BindView(R.id.score_wrong)
    LinearLayout mScoreWrong;
    @BindView(R.id.score_back)
    LinearLayout mScoreBack;
    @BindView(R.id.score_stamp)
    ImageView mScoreStamp;
    @BindView(R.id.score_tv)
    TextView mScoreTv;
    @BindView(R.id.score_content)
    TextView mScoreContent;
    @BindView(R.id.score_repeat)
    LinearLayout mScoreRepeat;
    private static final String startTimeTag = "start_time";
    private static final String endTimeTag = "end_time";
    private long startTime;
    private long endTime;
    /**
     * allModules holds every answer of the exam and wrongModules the wrong ones. The size of
     * allModules decides the subject label and which exam a retake starts.
     */
    private ArrayList<AnswerModule> allModules, wrongModules;


    public static void start(Context context, long startTime, long endTime) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra(startTimeTag, startTime);
        intent.putExtra(endTimeTag, endTime);
        context.startActivity(intent);
    }

    @Override
    public ScorePresenter createPresenter() {
        return new ScorePresenter(this);
    }

    @Override
    public IScoreView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "模拟考试";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Gson rebuilds each list from its JSON string, using a TypeToken so the elements come
        // back as AnswerModule objects.
        allModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("all",
                BaseApplication.getInstance()),
                new TypeToken<List<AnswerModule>>() {
                }.getType());

        wrongModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("wrong",
                BaseApplication.getInstance()),
                new TypeToken<List<AnswerModule>>() {
                }.getType());

        startTime = getIntent().getLongExtra(startTimeTag, 0);
        endTime = getIntent().getLongExtra(endTimeTag, 0);

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);

        int rightPoint = 0;
        for (AnswerModule module : allModules) {
            if (module.getStatus() == 1) {
                rightPoint++;
            }
        }

        // Integer math divides first. With 100 questions each is worth 100/100 = 1, so 92 right
        // gives 92; with 50 questions each is worth 2, so 45 right gives 90.
        int score = 100 / (allModules.size()) * rightPoint;        //这里的100表示的是分数，比如如果一个试卷是50道题，相当于每道2分
        //这里判断大于多少分或者什么，盖上章
        if (score >= 90) {
            mScoreStamp.setImageResource(R.drawable.stamp_pass);
        }

        mScoreTv.setText(score + "分");      //设置考试得分

        String subject = "科目一";
        // Fifty questions mark the subject four exam; any other count is labelled subject one.
        if (allModules.size() == 50) {
            subject = "科目四";
        }
        String name = ConfigManager.getStringSharedPreferences("user_name", BaseApplication.getInstance());

        if (name.isEmpty()) {
            name = "游客学员";
        }

        // Duration is shown in whole seconds, e.g. a span of 2,705,000 ms shows 2705秒. It is
        // followed by the start date and time, then the end time.
        mScoreContent.setText(name + "\n小车\n" + subject + "\n" + ((endTime - startTime) / 1000) + "秒\n" + DateUtil.getYMDString(startDate) + DateUtil.getDateHhMm(startDate) + " ~" + DateUtil.getDateHhMm(endDate));
    }


    @OnClick({R.id.score_wrong, R.id.score_repeat, R.id.score_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.score_wrong:
                // The wrong-answer review opens only when at least one wrong answer was saved;
                // otherwise a toast says there is none.
                if (wrongModules.size() >= 1) {
                    AnswerActivity.start(ScoreActivity.this, "模拟考试", 1);
                } else {
                    showToast("您没有错题可以查询");
                }
                break;
            case R.id.score_back:
                AnswerActivity.start(ScoreActivity.this, "模拟考试", 2);
                break;
            case R.id.score_repeat:

                // A 100-question exam restarts with subject tag 1 and id 36, and any other length
                // with tag 4 and id 37. The request code matches the tag, and this screen finishes
                // right after.
                if (allModules.size() == 100) {
                    Intent intentRe = new Intent(ScoreActivity.this, VirtualActivity.class);
                    intentRe.putExtra("subject_tag", 1);
                    intentRe.putExtra("subjectId", 36);
                    startActivityForResult(intentRe, 1);
                } else {
                    Intent intentRe = new Intent(ScoreActivity.this, VirtualActivity.class);
                    intentRe.putExtra("subject_tag", 4);
                    intentRe.putExtra("subjectId", 37);
                    startActivityForResult(intentRe, 4);
                }
                finish();

                break;
        }
    }
}
