/*
 * Runs a question-answering screen. onCreate loads the question list either from SQL queries
 * through the presenter or from JSON saved in shared preferences, numbers the questions, and hands
 * the same list to a ViewPager of question pages and to a six-column answer-card grid inside a
 * sliding panel. Each answer reported by the pager updates that list, the right and wrong counters
 * and the card grid, and may move to the next page. When the title is the mock-exam title and the
 * questions came from SQL, exam mode shows a submit button and a 45-minute countdown driven by
 * TimeHandler. Submitting saves every question and the wrong answers under the preference keys
 * that onCreate's stored-list modes read back, then opens the score screen.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jy.driving.R;
import org.jy.driving.adapter.AnswerCardAdapter;
import org.jy.driving.adapter.AnswerPager;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.AnswerPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.LogUtil;

/**
 * 练考界面
 * SlidingUpPanelLayout
 * ButterKnife依赖注入
 */
public class AnswerCopyActivity extends BaseActivity<IAnswerView, AnswerPresenter> implements IAnswerView {
    /**
     * Intent extra keys shared by both start methods and onCreate; when the SQL list is present,
     * onCreate ignores the model type.
     */
    private final static String titleString = "answer_title";
    private final static String querySqlString = "answer_query_sql";//ArrayList<String>
    private final static String queryModelString = "answer_query_model";//type
    private AnswerPager answerPager;
    private AnswerCardAdapter adapter;
    @BindView(R.id.answer_top)
    LinearLayout mAnswerTop;
    @BindView(R.id.answer_top_wrong)
    TextView mAnswerTopWrong;
    @BindView(R.id.answer_top_tv_current)
    TextView mAnswerTopTvCurrent;
    @BindView(R.id.answer_top_tv_total)
    TextView mAnswerTopTvTotal;
    @BindView(R.id.answer_top_right)
    TextView mAnswerTopRight;
    @BindView(R.id.answer_top_auto_bt)
    LinearLayout mAnswerTopAutoBt;
    /**
     * The one question list shared by the pager, the card adapter, the counters and submitPaper;
     * its index is the page position, and after onCreate renumbers it each id equals position plus
     * one.
     */
    private ArrayList<AnswerModule> answerModules = new ArrayList<>();
    /**
     * Holds only the modules the pager reported as answered wrongly in this session; submitPaper
     * saves it under the "wrong" key.
     */
    private ArrayList<AnswerModule> answerWrong = new ArrayList<>();
    @BindView(R.id.right_time_tv)
    TextView mRightTimeTv;
    /**
     * Auto-advance switch flipped by the auto button; in exam mode the advance happens whatever
     * its value.
     */
    private boolean nextTopic = true;
    @BindView(R.id.answer_view_pager)
    ViewPager mAnswerViewPager;
    @BindView(R.id.answer_bg)
    View mAnswerBg;
    @BindView(R.id.answer_rv)
    RecyclerView mAnswerRv;
    @BindView(R.id.answer_bg_arrow)
    ImageView mAnswerBgArrow;
    @BindView(R.id.answer_bg_bar)
    LinearLayout mAnswerBgBar;
    @BindView(R.id.answer_sliding)
    SlidingUpPanelLayout mAnswerSliding;
    @BindView(R.id.answer_top_auto)
    TextView mAnswerTopAuto;
    @BindView(R.id.answer_mid_clear)
    TextView mAnswerMidClear;
    @BindView(R.id.answer_mid_wrong)
    TextView mAnswerMidWrong;
    @BindView(R.id.answer_mid_right)
    TextView mAnswerMidRight;
    TimeHandler timeHandler;
    @BindView(R.id.right_btn)
    LinearLayout mRightBtn;
    @BindView(R.id.answer_mid)
    LinearLayout mAnswerMid;
    @BindView(R.id.right_time)
    LinearLayout mRightTime;
    @BindView(R.id.right_submit)
    LinearLayout mRightSubmit;
    /**
     * Main-thread handler used only to delay the page change after an answer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String titleTv = "";
    /**
     * Set when the exam timer starts; the countdown and the score screen both measure from it.
     */
    private long startTime = 0;
    /**
     * True only in exam mode; it is passed to the pager and forces auto-advance.
     */
    private boolean virtual = false;
    /**
     * Maps option indexes 0 to 3 to the letters A to D; selToPos below is the reverse mapping.
     */
    private Map<Integer, String> posToSel = new HashMap<Integer, String>() {
        {
            put(0, "A");
            put(1, "B");
            put(2, "C");
            put(3, "D");
        }
    };
    private Map<String, Integer> selToPos = new HashMap<String, Integer>() {
        {
            put("A", 0);
            put("B", 1);
            put("C", 2);
            put("D", 3);
        }
    };

    /**
     * Builds an intent for AnswerActivity with the title and the query list; onCreate concatenates
     * the results of these queries in list order, and only this launch path can turn on exam mode.
     */
    public static void start(Context context, String title, ArrayList<String> querySql) {
        LogUtils.error("devlog", "sqlList1111111111==" + querySql.size());
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra(titleString, title);
        intent.putStringArrayListExtra(querySqlString, querySql);
        context.startActivity(intent);
    }

    /**
     * Builds an intent carrying a stored-list mode: 1 loads the JSON under "wrong", 2 loads the
     * JSON under "all", and 0 or any other value leaves the list empty.
     */
    public static void start(Context context, String title, int querySqlMod) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra(titleString, title);
        intent.putExtra(queryModelString, querySqlMod);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return titleTv;
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public IAnswerView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        // Uses the same title-plus-SQL test that started the timer, so showHintBack only runs when
        // timeHandler exists.
        if (titleTv.equals("模拟考试") && getIntent().getStringArrayListExtra(querySqlString) != null) {//提示还没交卷，确认离开吗？
            showHintBack();
        } else {
            super.onLeftBtnClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ArrayList<String> sqlList = getIntent().getStringArrayListExtra(querySqlString);
        answerModules.clear();
        if (sqlList == null) {
            int type = getIntent().getIntExtra(queryModelString, 0);
            switch (type) {
                case 0:
                    break;
                case 1://缓存错题
                    answerModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("wrong",
                            BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    break;
                case 2:
                    answerModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("all",
                            BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    // Questions still flagged as unanswered in the saved "all" list are given
                    // status 1 and unflagged, so the tallies below count them as right.
                    for (AnswerModule module : answerModules) {
                        if (module.isCheck()) {
                            module.setStatus(1);
                            module.setCheck(false);//不是还没答的
                        }
                    }
                    break;
            }
        } else {
            for (String sql : sqlList) {
                answerModules.addAll(mPresenter.queryModel_V2(sql));
            }
        }
        // Numbers the questions from 1 so that id equals position plus one; auto-advance depends
        // on this. For example, position 4 gets id 5, and setCurrentItem(5) shows the next
        // question.
        for (int i = 0; i < answerModules.size(); i++) {
            answerModules.get(i).setId(i + 1);
        }
        // A 100-question list shows the full 45 minutes before the first timer tick.
        if (answerModules.size() == 100) {
            mRightTimeTv.setText("45:00");
        }
        titleTv = getIntent().getStringExtra(titleString);
        if (titleTv.equals("模拟考试") && getIntent().getStringArrayListExtra(querySqlString) != null) {
            //显示交卷按钮和开始计时
            mRightBtn.setVisibility(View.VISIBLE);
            mAnswerTopAuto.setText("答完自动下一题");
            mAnswerTopAuto.setClickable(false);
            mAnswerTopAutoBt.setClickable(false);
            mAnswerMidClear.setVisibility(View.GONE);
            virtual = true;

            // Schedules the first tick one second after start; every tick that still has time left
            // schedules the next one.
            timeHandler = new TimeHandler(this);
            startTime = System.currentTimeMillis();
            Message message = timeHandler.obtainMessage(1);
            timeHandler.sendMessageDelayed(message, 1000);
        }
        // The pager is built once and receives the exam flag at construction, so virtual must be
        // settled before this point.
        if (answerPager == null) {
            answerPager = new AnswerPager(getSupportFragmentManager(), virtual);
        }
        answerPager.setData(answerModules);
        mAnswerViewPager.setAdapter(answerPager);
        mAnswerViewPager.setCurrentItem(0);
        mAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("answ", "" + position);
                mAnswerTopTvCurrent.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAnswerSliding.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                LogUtil.d("state", previousState + ":" + newState + ":" + panel.getScrollY());
                // Dragging up from collapsed shows the backdrop, hides the top bar and turns the
                // arrow down; going back to collapsed reverses all four changes.
                if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    mAnswerBg.setVisibility(View.VISIBLE);
                    mAnswerTop.setVisibility(View.GONE);
                    mAnswerBgBar.setBackgroundResource(R.color.transparent);
                    mAnswerBgArrow.setImageResource(R.drawable.arrow_down);
                } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mAnswerTop.setVisibility(View.VISIBLE);
                    mAnswerBg.setVisibility(View.GONE);
                    mAnswerBgBar.setBackgroundResource(R.color.answer_bg);
                    mAnswerBgArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        if (adapter == null) {
            adapter = new AnswerCardAdapter();
        }
        mAnswerRv.setLayoutManager(new GridLayoutManager(this, 6));
        adapter.setData(answerModules);
        mAnswerRv.setAdapter(adapter);
        int rightInitNum = 0;
        int wrongInitNum = 0;
        // Only status 1 counts as right and status 2 as wrong; any other status counts as neither.
        for (AnswerModule module : answerModules) {
            switch (module.getStatus()) {
                case 1:
                    rightInitNum++;
                    break;
                case 2:
                    wrongInitNum++;
                    break;
            }
        }
        mAnswerTopRight.setText(String.valueOf(rightInitNum));
        mAnswerTopWrong.setText(String.valueOf(wrongInitNum));
        mAnswerMidRight.setText(String.valueOf(rightInitNum));
        mAnswerMidWrong.setText(String.valueOf(wrongInitNum));
        mAnswerTopTvCurrent.setText("1");
        mAnswerTopTvTotal.setText("/" + String.valueOf(answerModules.size()));
        // The pager reports the page position, whether the answer was right, and the answered
        // module, which replaces the list entry.
        answerPager.setOnItemClickListener((position, flag, module) -> {
            //上方答案数浮动的逻辑控制
            answerModules.set(position, module);
            if (flag) {
                // The counts are read back from the top TextViews and incremented, so those texts
                // hold the running totals; the middle views mirror them.
                int rightNum = Integer.valueOf(mAnswerTopRight.getText().toString());
                mAnswerTopRight.setText(String.valueOf(rightNum + 1));
                mAnswerMidRight.setText(String.valueOf(rightNum + 1));
            } else {
                int wrongNum = Integer.valueOf(mAnswerTopWrong.getText().toString());
                mAnswerTopWrong.setText(String.valueOf(wrongNum + 1));
                mAnswerMidWrong.setText(String.valueOf(wrongNum + 1));
                answerWrong.add(module);
            }
            adapter.setData(answerModules);
            adapter.notifyDataSetChanged();
            // Because && binds tighter than ||, exam mode always advances; otherwise the page
            // advances only for a right answer, with auto-advance on, and not on the last
            // question, where id equals size. The move happens 300 ms later.
            if (module.getId() < answerModules.size() && flag && nextTopic || virtual) {
                //自动下一题逻辑控制
                handler.postDelayed(() -> {
                    mAnswerViewPager.setCurrentItem(module.getId());
                }, 300);
            }
        });
        // Tapping a card jumps to that question and collapses the panel.
        adapter.setOnItemClickListener((position, args) -> {
            mAnswerViewPager.setCurrentItem(position);
            mAnswerSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
    }


    //right_time 计时,计时结束或确认交卷时进入计分界面,确认离开时关闭界面
    static class TimeHandler extends Handler {
        private long currentTime;
        private WeakReference<AnswerCopyActivity> mActivity;

        public TimeHandler(AnswerCopyActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets the activity be collected; a message that arrives after that
            // is dropped.
            if (mActivity.get() != null) {
                switch (msg.what) {
                    case 1:
                        currentTime = System.currentTimeMillis();
                        // Remaining seconds are 2700 minus whole elapsed seconds. For example, 61
                        // s elapsed gives 2639, shown as "43:59"; seconds are not zero-padded, so
                        // 2695 s elapsed shows "0:5". Below zero the paper is submitted and no
                        // further tick is scheduled.
                        long diffminus = 60 * 45 - (currentTime - mActivity.get().startTime) / 1000;
                        if (mActivity.get().answerModules.size() == 100) {
                            diffminus = 60 * 45 - (currentTime - mActivity.get().startTime) / 1000;
                        } else {
                            diffminus = 60 * 45 - (currentTime - mActivity.get().startTime) / 1000;
                        }
                        if (diffminus < 0) {
                            //时间到,直接交卷
                            mActivity.get().submitPaper();
                        } else {
                            mActivity.get().mRightTimeTv.setText(diffminus / 60 + ":" + diffminus % 60);
                            Message message = mActivity.get().timeHandler.obtainMessage(1);
                            mActivity.get().timeHandler.sendMessageDelayed(message, 1000);
                        }
                        break;
                    case 2://提交
                        mActivity.get().submitPaper();
                        break;
                    case 3://退出
                        mActivity.get().finish();
                        break;
                }
            }
        }
    }


    @OnClick({R.id.right_submit, R.id.answer_top_auto_bt, R.id.answer_mid_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_submit:
                showHintSubmit();
                break;
            case R.id.answer_top_auto_bt:
                // Flipping the switch also swaps the button between its filled and outlined
                // styles.
                nextTopic = !nextTopic;
                mAnswerTopAuto.setBackgroundResource(nextTopic ? R.drawable.solid_radius : R.drawable.white_blue_radius);
                mAnswerTopAuto.setTextColor(ContextCompat.getColor(this, nextTopic ? R.color.white : R.color.answer_right));
                break;
            case R.id.answer_mid_clear:
                if (answerModules != null) {
                    // Clearing resets every module to unanswered. itemStatus gets one slot per
                    // "<br/>"-separated part of the question text minus one, so five parts give
                    // four slots. Setting the adapter on the ViewPager again rebuilds the pages;
                    // the clear button is hidden in exam mode.
                    showTipDialog("确定清空记录并重新开始吗？", true, v -> {
                        for (AnswerModule module : answerModules) {
                            module.setStatus(0);
                            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
                            module.setCheck(true);
                            module.setParsing(false);
                        }
                        adapter.setData(answerModules);
                        adapter.notifyDataSetChanged();
                        answerPager.setData(answerModules);
                        mAnswerViewPager.setAdapter(answerPager);
                        answerPager.notifyDataSetChanged();
                        mAnswerViewPager.setCurrentItem(0);
                        mAnswerTopRight.setText("0");
                        mAnswerTopWrong.setText("0");
                        mAnswerMidRight.setText("0");
                        mAnswerMidWrong.setText("0");
                        mAnswerTopTvCurrent.setText("1");
                        mAnswerSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        disTipDialog();
                    });
                }
                break;
        }
    }

    /**
     * Counts modules still flagged by isCheck, which this screen treats as unanswered.
     */
    private void showHintSubmit() {
        int size = 0;
        for (AnswerModule module : answerModules) {
            if (module.isCheck()) {//没有回答的内容
                size++;
            }
        }
        String msg = "确认提前交卷吗？";
        if (size > 0) {
            msg = "您还有" + size + "道题未答，确认提前交卷吗？";
        }
        // Confirming sends message 2 to timeHandler 100 ms later. The submit button is visible
        // only in exam mode, which is the only mode that creates timeHandler.
        showTipDialog(msg, "确认", 8, 17, true, v -> {
            Message message = timeHandler.obtainMessage(2);
            timeHandler.sendMessageDelayed(message, 100);
            disTipDialog();
        });
    }

    /**
     * Counts modules whose isCheck flag is cleared, which this screen treats as answered.
     */
    private void showHintBack() {//后退键按钮监听
        int size = 0;
        for (AnswerModule module : answerModules) {
            if (!module.isCheck()) {//已经回答了的内容
                size++;
            }
        }
        String msg = "您已经回答了" + size + "道题，确认提前离开吗？";
        // Confirming sends message 3, which makes TimeHandler finish the activity without saving
        // anything.
        showTipDialog(msg, "离开", "留下", 8, 17, true, v -> {
            Message message = timeHandler.obtainMessage(3);
            timeHandler.sendMessageDelayed(message, 100);
            disTipDialog();
        });
    }

    /**
     * Overwrites both stored lists, so modes 1 and 2 of a later launch load this attempt; the
     * score screen receives the start and end times.
     */
    private void submitPaper() {//提交试卷
        ConfigManager.setStringSharedPreferences("all", new Gson().toJson(answerModules), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("wrong", new Gson().toJson(answerWrong), BaseApplication.getInstance());
        ScoreActivity.start(this, startTime, System.currentTimeMillis());
        finish();
    }

}
