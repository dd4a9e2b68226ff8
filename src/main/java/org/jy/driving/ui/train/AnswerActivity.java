/*
 * Runs a question-answering session over a list of AnswerModule questions, loaded either from JSON
 * saved in shared preferences or from the presenter's SQL queries. Each question is shown on one
 * ViewPager page, with a six-column answer card in a sliding panel, and the right and wrong
 * counters are kept in sync as answers arrive through updateAnswer. In the mock-exam mode (title
 * "模拟考试" plus SQL queries), TimeHandler runs a 45-minute countdown, and submitting saves all
 * questions and wrong questions as JSON and opens ScoreActivity. When a subject id is given and
 * the user settings allow it, a Timer periodically shows a dialog that leads to face detection.
 * The returned photo is compressed, written to a temp file and uploaded with the subject id.
 */
package org.jy.driving.ui.train;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.model.BaseSucess;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.net.MultipartRequest;
import org.jy.driving.base.util.BitmapUtils;
import org.jy.driving.base.util.FileUtils;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.FaceDetectActivity;
import org.jy.driving.face.utils.ImageSaveUtil;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.AnswerPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.adapter.AnswerCardAdapter;
import org.jy.driving.adapter.AnswerPager;
import org.jy.driving.ui.examination.api.UploadFaceImageApi;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.LogUtil;

/**
 * 答题页面
 */
public class AnswerActivity extends BaseActivity<IAnswerView, AnswerPresenter> implements IAnswerView {

    /**
     * Request code that onActivityResult matches to recognise the face detection result.
     */
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    @BindView(R.id.answer_sliding)
    SlidingUpPanelLayout mAnswerSliding;
    @BindView(R.id.answer_view_pager)
    ViewPager mAnswerViewPager;
    @BindView(R.id.answer_top_tv_current)
    TextView mAnswerTopTvCurrent;
    @BindView(R.id.answer_top_tv_total)
    TextView mAnswerTopTvTotal;
    @BindView(R.id.answer_top_right)
    TextView mAnswerTopRight;
    @BindView(R.id.answer_top_wrong)
    TextView mAnswerTopWrong;
    @BindView(R.id.answer_top_auto)
    TextView mAnswerTopAuto;
    @BindView(R.id.answer_top_auto_bt)
    LinearLayout mAnswerTopAutoBt;
    @BindView(R.id.answer_top)
    LinearLayout mAnswerTop;
    @BindView(R.id.answer_bg)
    View mAnswerBg;
    @BindView(R.id.answer_mid_right)
    TextView mAnswerMidRight;
    @BindView(R.id.answer_mid_wrong)
    TextView mAnswerMidWrong;
    @BindView(R.id.answer_mid_clear)
    TextView mAnswerMidClear;
    @BindView(R.id.answer_mid)
    LinearLayout mAnswerMid;
    @BindView(R.id.answer_rv)
    RecyclerView mAnswerRv;
    @BindView(R.id.answer_bg_arrow)
    ImageView mAnswerBgArrow;
    @BindView(R.id.answer_bg_bar)
    LinearLayout mAnswerBgBar;
    @BindView(R.id.right_time_tv)
    TextView mRightTimeTv;
    @BindView(R.id.right_time)
    LinearLayout mRightTime;
    @BindView(R.id.right_submit)
    LinearLayout mRightSubmit;
    @BindView(R.id.right_btn)
    LinearLayout mRightBtn;

    private AnswerPager answerPager;
    /**
     * Question list shared by the pager, the answer card and the counters. After onCreate, the
     * item at index i has id i + 1, so ids are 1-based while pager positions are 0-based.
     */
    private ArrayList<AnswerModule> answerModules = new ArrayList<>();
    /**
     * Each wrong answer in updateAnswer is appended here. The list is saved under the "wrong" key
     * on submit and read back by query model 1.
     */
    private ArrayList<AnswerModule> answerWrong = new ArrayList<>();
    /**
     * When true, a right answer moves on to the next question. The answer_top_auto_bt button
     * toggles it.
     */
    private boolean nextTopic = true;
    /**
     * Bound to the main looper so the delayed page advance runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AnswerCardAdapter adapter;
    /**
     * Intent extra keys shared by the two start methods and onCreate.
     */
    private static final String titleString = "answer_title";
    private static final String queryModelString = "answer_query_model";
    private static final String querySqlString = "answer_query_sql";
    private String titleTv = "";
    /**
     * Created only in mock-exam mode. submitConfirmed and exitConfirmed post to it, so they depend
     * on that mode.
     */
    TimeHandler timeHandler;
    /**
     * Set when the exam countdown starts. It is the base for the remaining time and is passed to
     * ScoreActivity on submit.
     */
    private long startTime = 0L;
    /**
     * Mock-exam flag. It is passed to AnswerPager, and it makes updateAnswer advance after every
     * answer, right or wrong.
     */
    private boolean virtual = false;
    private Timer mTimer;

    /**
     * Maps option index 0–3 to the letters A–D. selToPos below is the exact inverse.
     */
    private Map<Integer,String> posToSel = new HashMap<Integer,String>(){
        {
            put(0,"A");
            put(1,"B");
            put(2,"C");
            put(3,"D");
        }
    };

    private Map<String,Integer> selToPos = new HashMap<String,Integer>(){
        {
            put("A",0);
            put("B",1);
            put("C",2);
            put("D",3);
        }
    };


    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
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
    public String getMyTitle() {
        return titleTv;
    }

    /**
     * Forwards to updateAnswer with the same arguments.
     */
    void onAnswerActivityModuleClick13443(int currentPositon, boolean isRight, AnswerModule answerModule) {
        updateAnswer(currentPositon, isRight, answerModule);
    }

    /**
     * The counters are read back from the label text, so the labels must always hold integer
     * strings; onCreate and resetAnswers set them. For example, if the right label shows "3", a
     * right answer writes "4" to both the top and the mid label.
     */
    void updateAnswer(int currentPositon, boolean isRight, AnswerModule answerModule) {
        answerModules.set(currentPositon, answerModule);
        if (isRight) {
            int right = Integer.valueOf(mAnswerTopRight.getText().toString());
            mAnswerTopRight.setText(String.valueOf(right + 1));
            mAnswerMidRight.setText(String.valueOf(right + 1));
        } else {
            int wrong = Integer.valueOf(mAnswerTopWrong.getText().toString());
            mAnswerTopWrong.setText(String.valueOf(wrong + 1));
            mAnswerMidWrong.setText(String.valueOf(wrong + 1));
            answerWrong.add(answerModule);
        }
        adapter.setData(answerModules);
        adapter.notifyDataSetChanged();
        // && binds tighter than ||, so this advances when (id < size and right and nextTopic) or
        // when virtual is set. Because ids are 1-based, the last question has id == size and does
        // not auto-advance outside mock-exam mode. Example: in 100 questions, id 100 answered
        // right stays put.
        if (answerModule.getId() < answerModules.size() && isRight && nextTopic || virtual) {
            handler.postDelayed(new AnswerActivityModuleRunnable(this, answerModule), 300);
        }
    }

    void onAnswerActivityModuleRunnable14348(AnswerModule answerModule) {
        moveToModule(answerModule);
    }

    /**
     * The id is 1-based, so using it as a 0-based page index selects the page after the module's
     * own page.
     */
    void moveToModule(AnswerModule answerModule) {
        mAnswerViewPager.setCurrentItem(answerModule.getId());
    }

    void onAnswerActivityItemClick14463(int pos, Object[] objects) {
        onCardClick(pos, objects);
    }

    /**
     * pos is the card's 0-based position, which matches the pager index. The object array is not
     * read.
     */
    void onCardClick(int pos, Object[] o) {
        mAnswerViewPager.setCurrentItem(pos);
        mAnswerSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    void onAnswerActivityClick17174(View v) {
        resetAnswers(v);
    }

    /**
     * Clears every question's state. setCheck(true) marks the question unanswered, which the
     * counts in showHintBack and showHintSubmit rely on.
     */
    void resetAnswers(View v) {
        for (AnswerModule module : answerModules) {
            module.setStatus(0);
            // The array length is the number of parts from splitting the question text on "<br/>",
            // minus one. For example, "Q<br/>A<br/>B" gives 3 parts and an array of length 2; text
            // with no "<br/>" gives length 0.
            int[] itemStatus = new int[module.getTm().split("<br/>").length-1];
            module.setItemStatus(itemStatus);
            module.setCheck(true);
            module.setParsing(false);
        }
        adapter.setData(answerModules);
        adapter.notifyDataSetChanged();
        // Setting the adapter again makes the ViewPager rebuild its pages from the reset data
        // rather than keeping the old page state.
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
    }

    void onAnswerActivityClick19356(View v) {
        submitConfirmed(v);
    }

    /**
     * Submission goes through TimeHandler message 2 after 100 ms, the same path as the timeout,
     * and the dialog is dismissed right away.
     */
    void submitConfirmed(View v) {
        Message msg = timeHandler.obtainMessage(2);
        timeHandler.sendMessageDelayed(msg, 100);
        disTipDialog();

    }

    void onAnswerActivityClick18897(View v) {
        exitConfirmed(v);
    }

    /**
     * Message 3 finishes the activity through TimeHandler after 100 ms.
     */
    void exitConfirmed(View v) {
        Message msg = timeHandler.obtainMessage(3);
        timeHandler.sendMessageDelayed(msg, 100);
        disTipDialog();
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable; each message is ignored once it is gone. Message 1 is a countdown tick,
     * message 2 submits, and message 3 finishes.
     */
    static class TimeHandler extends Handler {
        private WeakReference<AnswerActivity> mActivity;
        private long currentTime;

        public TimeHandler(AnswerActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() != null) {
                switch (msg.what) {
                    case 1:
                        // The remaining seconds are 2700 minus the whole seconds elapsed since
                        // startTime. Example: 61,500 ms elapsed gives 61 s, so 2639 remain and the
                        // label shows "43:59".
                        currentTime = System.currentTimeMillis();
                        long timetemp = 0;
                        if (mActivity.get().answerModules.size() == 100) {
                            timetemp = (45 * 60 - (currentTime - mActivity.get().startTime) / 1000);
                        } else {
                            timetemp = (45 * 60 - (currentTime - mActivity.get().startTime) / 1000);
                        }
                        // Once time runs out, the paper is submitted and no further tick is
                        // scheduled, which ends the chain.
                        if (timetemp < 0) {
                            mActivity.get().submitPaper();
                            break;
                        }
                        // Minutes and seconds are not zero-padded, so 2645 s shows as "44:5".
                        mActivity.get().mRightTimeTv.setText((long) timetemp / 60 + ":" + (long) timetemp % 60);
                        // Each tick schedules the next one a second later. The chain stops only on
                        // timeout or when the activity is gone.
                        Message temp = mActivity.get().timeHandler.obtainMessage(1);
                        mActivity.get().timeHandler.sendMessageDelayed(temp, 1000);
                        break;
                    case 2:
                        mActivity.get().submitPaper();
                        break;
                    case 3:
                        mActivity.get().finish();
                        break;
                }
            }
        }
    }

    /**
     * Shows the success toast only for a BaseSucess response whose status is 0. Any other response
     * gets only the base handling.
     */
    @Override
    protected void loadingData(BaseModel baseModel) {
        super.loadingData(baseModel);
        if (baseModel instanceof BaseSucess && ((BaseSucess) baseModel).getStatus() == 0) {
            ToastUtils.showShort("验证成功");
        }
    }

    /**
     * Counts questions whose check flag is false as answered. Both resetAnswers and query model 2
     * use a true flag to mean unanswered.
     */
    private void showHintBack() {
        int i = 0;
        for (AnswerModule answerModule : answerModules) {
            if (!answerModule.isCheck()) i++;
        }
        String title1 = "您已经回答了" + i + "道题，确认提前离开吗？";
        showTipDialog(title1, "离开", "留下", 8, Gravity.CENTER, true, new AnswerActivityClick2(this));
    }

    /**
     * Counts questions still flagged as unanswered. When the count is zero, a plain confirmation
     * is shown without a number.
     */
    private void showHintSubmit() {
        int i = 0;
        for (AnswerModule answerModule : answerModules) {
            if (answerModule.isCheck()) i++;
        }
        String title;
        if (i > 0) {
            title = "您还有" + i + "道题未答，确认提前交卷吗？";
        } else {
            title = "确认提前交卷吗？";
        }
        showTipDialog(title, "确认", 8, Gravity.CENTER, true, new AnswerActivityClick1(this));
    }

    /**
     * With query model 1 the wrong-question JSON is loaded, and with 2 the full JSON is loaded;
     * any other value leaves the list empty.
     */
    public static void start(Context context, String name, int queryModel) {
        Intent starter = new Intent(context, AnswerActivity.class);
        starter.putExtra(titleString, name);
        starter.putExtra(queryModelString, queryModel);
        context.startActivity(starter);
    }

    private int mSubjectId;

    /**
     * Passing a subject id other than -1 enables the periodic face check in onCreate.
     */
    public static void start(Context context, String name, ArrayList<String> querySql, int subjectId) {
        Intent starter = new Intent(context, AnswerActivity.class);
        starter.putExtra(titleString, name);
        starter.putExtra("subjectId", subjectId);
        starter.putStringArrayListExtra(querySqlString, querySql);
        context.startActivity(starter);
    }

    /**
     * Overwrites the "all" and "wrong" keys that the queryModel start later reads back, then hands
     * the start and end times to ScoreActivity and closes this screen.
     */
    private void submitPaper() {
        ConfigManager.setStringSharedPreferences("all", new Gson().toJson(answerModules), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("wrong", new Gson().toJson(answerWrong), BaseApplication.getInstance());
        ScoreActivity.start(this, startTime, System.currentTimeMillis());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ArrayList<String> querySql = getIntent().getStringArrayListExtra(querySqlString);
        // The default of -1 means no subject was passed, so the face-check timer is skipped.
        mSubjectId = getIntent().getIntExtra("subjectId", -1);
        //判断是开启中间检测
        if (mSubjectId != -1) {
            // The face check is scheduled only if the middle time is positive, both photograph
            // flags equal 1, and the middle time is under 45 (minutes). The first run and the
            // period are both middleTime × 60,000 ms; for example, 15 gives 900,000 ms.
            if (ConfigManager.getUser().getMiddleTime() > 0
                    && ConfigManager.getUser().getOpenPhotograph() == 1
                    && ConfigManager.getUser().getOpenEndPhotograph() == 1) {
                if (45 > ConfigManager.getUser().getMiddleTime()) {
                    mTimer = new Timer();
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's thread, so it only posts to mHandler.
                            // mIsShow stops a second dialog from being queued until the user taps
                            // OK.
                            if (mIsShow) {
                                mIsShow = false;
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }, ConfigManager.getUser().getMiddleTime() * 60 * 1000, ConfigManager.getUser().getMiddleTime() * 60 * 1000);
                }
            }
        }
        answerModules.clear();
        if (querySql == null) {
            int model = getIntent().getIntExtra(queryModelString, 0);
            switch (model) {
                case 1:
                    // Gson returns null for a missing or empty stored value, so an empty list is
                    // used instead.
                    answerModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("wrong", BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    if (answerModules == null) answerModules = new ArrayList<>();
                    break;
                case 2:
                    answerModules = new Gson().fromJson(ConfigManager.getStringSharedPreferences("all", BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    if (answerModules == null) answerModules = new ArrayList<>();
                    // Every module still flagged unanswered gets status 1 and its flag cleared, so
                    // it is counted in the right total below.
                    for(AnswerModule module : answerModules){
                        if(module.isCheck()){
                            module.setStatus(1);
                            module.setCheck(false);
                        }
                    }
                    break;
            }
        }
        else {
            // The results of each query are appended in the order given, so the question order
            // follows the list.
            for (String sql : querySql) {
                answerModules.addAll(mPresenter.queryModel_V2(sql));
            }
        }
        // Ids are renumbered 1..n whatever the source, and updateAnswer and moveToModule depend on
        // this. An empty list leaves the total label at "/0".
        for (int i = 0; i < answerModules.size(); i++) {
            answerModules.get(i).setId(i + 1);
        }
        // Only a 100-question list gets the 45:00 label up front; other sizes keep the layout's
        // text until the first tick.
        if (answerModules.size() == 100) {
            mRightTimeTv.setText("45:00");
        }
        // The title extra is required, because the equals call below needs it to be non-null.
        titleTv = getIntent().getStringExtra(titleString);
        // Mock-exam mode needs both this title and SQL queries; a list restored by query model
        // keeps practice mode. The countdown's first tick comes one second after startTime.
        if (titleTv.equals("模拟考试") && getIntent().getStringArrayListExtra(querySqlString) != null) {
            mRightBtn.setVisibility(View.VISIBLE);
            mAnswerTopAuto.setText("答完自动下一题");
            mAnswerTopAuto.setClickable(false);
            mAnswerTopAutoBt.setClickable(false);
            mAnswerMidClear.setVisibility(View.GONE);
            virtual = true;
            timeHandler = new TimeHandler(this);
            startTime = System.currentTimeMillis();
            Message temp = timeHandler.obtainMessage(1);
            timeHandler.sendMessageDelayed(temp, 1000);
        }
        // virtual must be settled before this point, because the pager receives the flag only when
        // it is created.
        if (answerPager == null) answerPager = new AnswerPager(getSupportFragmentManager(), virtual);
        answerPager.setData(answerModules);
        mAnswerViewPager.setAdapter(answerPager);
        mAnswerViewPager.setCurrentItem(0);
        mAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("answ", position + "");
                // Page positions are 0-based, while the label is 1-based.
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
                // Only the COLLAPSED→DRAGGING and DRAGGING→COLLAPSED transitions swap the header
                // and overlay. Other transitions leave the views as they are.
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
        // The counters start from the saved statuses: 1 counts as right, 2 as wrong, and anything
        // else as neither. This matters for lists restored by query model 1 or 2.
        int right = 0;
        int wrong = 0;
        for (AnswerModule module : answerModules) {
            switch (module.getStatus()) {
                case 1:
                    right++;
                    break;
                case 2:
                    wrong++;
                    break;
            }
        }
        mAnswerTopRight.setText(String.valueOf(right));
        mAnswerTopWrong.setText(String.valueOf(wrong));
        mAnswerMidRight.setText(String.valueOf(right));
        mAnswerMidWrong.setText(String.valueOf(wrong));
        mAnswerTopTvCurrent.setText("1");
        mAnswerTopTvTotal.setText("/" + String.valueOf(answerModules.size()));
        // The click listeners are attached after all data and labels are ready, so a click cannot
        // reach updateAnswer before the counters hold integers.
        answerPager.setOnItemClickListener(new AnswerActivityModuleClick(this));
        adapter.setOnItemClickListener(new AnswerActivityItemClick(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the periodic face-check task after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code also reaches the else branch and shows the
        // not-counted toast.
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");

            if (mHeadBmp != null) {
                // The previous photo bitmap is recycled before being replaced, so repeated checks
                // do not keep old bitmaps.
                mHeadBmp.recycle();
            }
            //本地压缩
            mHeadBmp = BitmapUtils.compressImage(ImageSaveUtil.loadBitmapFromPath(this, facePath));

            //保存头像
            mFile = new File(FileUtils.TEMP_FOLDER_PATH + "/" + System.currentTimeMillis() + ".jpeg");
            // The file name comes from the current time in milliseconds, so it normally does not
            // exist yet. A write error is only printed, and the upload still runs.
            if (!mFile.exists()) {
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mFile));
                    mHeadBmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            UploadFaceImage();
        } else {
            ToastUtils.showShort("没有验证,不计入有效学时");
        }
    }


    @Override
    public void onErrorCode(BaseMVPModel baseMVPModel) {
        // Error 1005 opens login from the application context, which needs FLAG_ACTIVITY_NEW_TASK
        // because that context is not an activity.
        if (baseMVPModel.getError_code() == 1005) {//没有登录
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }

    }

    @Override
    public void onLeftBtnClick(View v) {
        // In mock-exam mode, back asks for confirmation instead of leaving at once.
        if (titleTv.equals("模拟考试") && getIntent().getStringArrayListExtra(querySqlString) != null) {
            showHintBack();
            return;
        }
        super.onLeftBtnClick(v);
    }

    @OnClick({R.id.right_submit, R.id.answer_top_auto_bt, R.id.answer_mid_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_submit:
                showHintSubmit();
                break;
            case R.id.answer_top_auto_bt:
                // Each tap flips auto-advance and restyles the label to match. In mock-exam mode,
                // onCreate makes the button unclickable.
                nextTopic = !nextTopic;
                mAnswerTopAuto.setBackgroundResource(nextTopic ? R.drawable.solid_radius : R.drawable.white_blue_radius);
                mAnswerTopAuto.setTextColor(ContextCompat.getColor(this, nextTopic ? R.color.white : R.color.answer_right));
                break;
            case R.id.answer_mid_clear:
                if (answerModules != null)
                    showTipDialog("确定清空记录并重新开始吗？", true, new AnswerActivityClick3(this));
                break;
        }
    }

    private File mFile;
    private String facePath;
    private Bitmap mHeadBmp;//头像BMP

    /**
     * Flag shared between the Timer thread and the dialog. It is true when no face-check dialog is
     * pending.
     */
    private boolean mIsShow = true;
    /**
     * Created with the activity on the main thread, so the no-argument Handler uses the main
     * looper and the dialog is shown on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    VideoInDialog videoInDialog = new VideoInDialog(AnswerActivity.this);
                    videoInDialog.show();
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    android.view.WindowManager.LayoutParams p =videoInDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    // The dialog width is set to 80% of the display width; for example, a 1080 px
                    // display gives 864 px.
                    p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的80%
                    videoInDialog.getWindow().setAttributes(p);  //设置生效

                    break;
            }
        }
    };

    /**
     * Prompt for the mid-session face check. Its positive button re-arms the timer flag, closes
     * the dialog and starts face detection.
     */
    public class VideoInDialog extends Dialog {
        private final Context mContext;
        private Button mLastOk;

        public VideoInDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View inflate = View.inflate(mContext, R.layout.dialog_in_vido, null);
            mLastOk = (Button) inflate.findViewById(R.id.dialog_positive_button);
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set again before detection starts, so the next timer run can
                    // show the dialog again whatever the detection result.
                    mIsShow = true;
                    dismiss();
                    testLogin();
                }
            });

            setContentView(inflate);
        }
    }

    /**
     * 吊起人脸识别，进行人证合一验证
     */
    @SuppressLint("NewApi")
    public void testLogin() {
        // Without a saved token, the login screen opens instead of face detection, and no result
        // comes back to onActivityResult.
        if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //这里把目标页面包含在Intent中
            Intent intent = new Intent(this, FaceDetectActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DETECT_FACE);
        }
    }

    /**
     * 提交拍照上传
     */
    public void UploadFaceImage() {
        // The upload sends the subject id, the current time as "yyyy-MM-dd HH:mm:ss", the saved
        // photo file and "3". The response is handled by the base listeners and then by
        // loadingData.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // 1: POST
        executeRequest(new MultipartRequest<BaseSucess>(1, UploadFaceImageApi.URL,
                UploadFaceImageApi.getParams(String.valueOf(mSubjectId), simpleDateFormat.format(curDate), mFile, "3"),
                BaseSucess.class, responseListener(), errorListener()));
    }
}
