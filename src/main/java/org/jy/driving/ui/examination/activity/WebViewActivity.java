/*
 * Shows one traffic-knowledge lesson as HTML in a WebView while a Chronometer times the study
 * session, then posts the session's start and end times as a study record. onCreate reads the
 * course id from the Intent, requests the lesson and picks a time limit in seconds from that id.
 * When the limit passes, the tick listener opens CheckListTypeDialog, whose buttons or 30-second
 * countdown call testLogin. The back button and back key also call testLogin, which plays a sound
 * and posts to /studyRecord/addup; loadingData then finishes the activity. The chronometer starts
 * only after a passing face check in baiduLogin, and onPause/onResume shift its base so that time
 * away from the screen is not counted.
 */
package org.jy.driving.ui.examination.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.jy.driving.R;
import org.jy.driving.api.AddupApi;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.ui.BaseActivity;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.APIService;
import org.jy.driving.face.FaceDetectActivity;
import org.jy.driving.face.exception.FaceError;
import org.jy.driving.face.model.BaiduBean;
import org.jy.driving.face.model.BaiduSearchResult;
import org.jy.driving.face.model.RegResult;
import org.jy.driving.face.utils.ImageSaveUtil;
import org.jy.driving.face.utils.OnResultListener;
import org.jy.driving.ui.examination.api.TrafficKnowledgeApi;
import org.jy.driving.ui.examination.bean.BaseBean;
import org.jy.driving.ui.examination.bean.BaseHtmlLaw;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

/**
 * Both network replies, the lesson detail and the addup result, are handled in loadingData, which
 * tells them apart by their model class.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;

    @BindView(R.id.title)
    TextView mTitleTv;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.chronometer)
    Chronometer mChronometer;

    /**
     * Created at most once, by the tick listener; the null check there stops every later tick from
     * opening a second dialog.
     */
    private CheckListTypeDialog mFinshDialog;
    /**
     * Assigned in CheckListTypeDialog.initView and kept on the activity, so the countdown handler
     * can rewrite the positive button's label each second.
     */
    private Button mCancel,mOk;

    /**
     * Each defaults to -1 when its extra is absent; mCourseId alone drives the time limit, both
     * requests and the course-38 special case.
     */
    private int mId,mCourseId,mSonId;

    private String mTitle;
    /**
     * elapsedRealtime() taken when onPause stopped the chronometer; onResume adds the time since
     * then to the base so the paused span is skipped.
     */
    private long mRecordTime;
    /**
     * Set once in onCreate and only written to the log; with mTime 1200 the formula gives a value
     * from 1 to 1141.
     */
    private int mRandomCount;
    /**
     * Stays true until the first passing face check starts the timer, or until a cancelled
     * detection clears it; baiduLogin uses it to choose between starting the timer and submitting.
     */
    private boolean isFirst = true;
    /**
     * When false, the back button and back key finish at once without submitting study time; a
     * cancelled detection and a failed first check set it false.
     */
    private boolean isOk=true;
    /**
     * Lets onResume ignore the resume that directly follows onCreate, when nothing has been paused
     * yet.
     */
    private boolean isFirstResume = true;
    /**
     * Set by testLogin just before it opens LoginActivity, so the pause and resume around that
     * trip leave the chronometer untouched.
     */
    private boolean isIntent = false;
    private String mStartTime, mEndTime;
    /**
     * True while the chronometer counts as running; onPause sets it false and onResume restarts
     * only when it is false, so each pause is paired with one resume.
     */
    private boolean flag = true;

    /**
     * Failures of checks made while isMiddleFace is false and isFirst is false; the third failure
     * finishes the activity.
     */
    private int mCount = 0;//失败次数
    /**
     * Same rule as mCount, but counted only while isMiddleFace is true.
     */
    private int mMiddleCount = 0;//失败次数
    private boolean isMiddleFace = false;

    /**
     * Every FaceDetectActivity launch uses this code, so each retry's result comes back through
     * the same onActivityResult branch.
     */
    private static final int REQUEST_CODE_DETECT_FACE = 1000;

    /**
     * The previous bitmap is recycled before a new one is loaded, so only one head image is held
     * at a time.
     */
    private Bitmap mHeadBmp;
    private String facePath;

    /**
     * Study limit in seconds; any course id not listed in onCreate keeps this default of 1200.
     */
    private int mTime = 1200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mBackBtn.setOnClickListener(this);

        Intent intent = getIntent();
        // Missing extras give -1, which matches no course branch, so mTime stays at 1200.
        mId = intent.getIntExtra("id", -1);
        mCourseId = intent.getIntExtra("courseId", -1);
        mSonId = intent.getIntExtra("sonId",-1);

        mTitle = intent.getStringExtra("title");
        mTitleTv.setText(mTitle);
        // The request is asynchronous; the title set from the extra shows until loadingData
        // replaces it with the server's title.
        getDetail();

        // Unix time in whole seconds as a string, e.g. 12345678 ms gives "12345"; getAddUp pairs
        // it with the end time.
        mStartTime = (System.currentTimeMillis() / 1000) + "";

        // Course 38 gets no time limit and no tick listener, so the finish dialog never appears,
        // and back simply finishes.
        if(mCourseId == 38){
            mChronometer.setVisibility(View.GONE);
        }else {
            // Each branch maps a set of course ids to a limit in seconds, e.g. course 22 gives 480
            // (8 minutes) and course 2 gives 3600 (one hour).
            if(mCourseId == 22||mCourseId == 24||mCourseId == 25||mCourseId == 26||
                    mCourseId == 27||mCourseId == 28||mCourseId == 29||mCourseId == 31||mCourseId == 32||
                    mCourseId == 34) {
                mTime = 480;


            }else if(mCourseId ==3||mCourseId ==11||mCourseId ==12||mCourseId ==13||mCourseId ==20||
                    mCourseId ==21||mCourseId ==23) {
                mTime = 600;

            }else if(mCourseId ==9||mCourseId ==10||mCourseId ==17||mCourseId ==30||
                    mCourseId ==35) {
                mTime = 720;

            }else if(mCourseId ==1||mCourseId ==15||mCourseId ==33) {
                mTime = 1500;

            }else if(mCourseId ==19){
                mTime = 2400;

            }else if(mCourseId ==18||mCourseId ==7||mCourseId ==2){
                mTime = 3600;

            }else if(mCourseId ==16){
                mTime = 2700;

            }else if(mCourseId ==14||mCourseId ==6){
                mTime = 2100;


            }else if(mCourseId ==8){
                mTime = 3000;


            }else if(mCourseId ==5){
                mTime = 900;
            }else if(mCourseId ==4){
                mTime = 1800;
            }

            // Math.random() is in [0, 1), so the result runs from 1 to mTime - 59; with mTime 480
            // that is 1 to 421.
            mRandomCount = (int) (1 + Math.random() * (mTime - 60 +1));

            LogUtils.error("yehao","mRandomCount=="+mRandomCount);
            // Ticks arrive about once a second, and only while the chronometer runs, which is
            // after the first passing face check.
            mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer ch) {
                    LogUtils.error("yehao","getChronometerSeconds=="+getChronometerSeconds(ch));
                    // Elapsed milliseconds are now minus base, so pauses that onResume moved the
                    // base past are excluded; with mTime 480 the dialog opens on the first tick
                    // past 480000 ms.
                    if (SystemClock.elapsedRealtime() - ch.getBase() > mTime*1000) {
                        mChronometer.stop();
                        if(mFinshDialog == null){
                            mFinshDialog = new CheckListTypeDialog(WebViewActivity.this);
                            mFinshDialog.show();

                            WindowManager m = getWindowManager();
                            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                            android.view.WindowManager.LayoutParams p = mFinshDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                            p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                            mFinshDialog.getWindow().setAttributes(p);     //设置生效
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes straight after onCreate, and the flag is cleared so later resumes
        // take the paths below.
        if (isFirstResume) {
            LogUtils.error("yehao","111111111111111111111111");
            isFirstResume = false;
            return;
        }
        // Returning from the LoginActivity that testLogin opened; onPause also skipped this trip,
        // so the chronometer state is left as it was.
        if (isIntent) {
            LogUtils.error("yehao","111111111111111111222222222222");
            isIntent = false;
            return;
        }else {
            LogUtils.error("yehao","11111111111111111133333333333333333");
            // Restarts only when onPause stopped the chronometer, keeping the stop/start calls
            // paired.
            if (!flag) {
                flag = !flag;
                // Moves the base forward by the paused span, e.g. base 10000, paused at 70000,
                // resumed at 100000 gives base 40000, so the display still reads 60 s.
                if(mRecordTime != 0 ){
                    mChronometer.setBase(mChronometer.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));//跳过已经显示的时间
                }else {
                    // With no recorded pause time the count starts again from zero.
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                }
                LogUtils.error("yehao","11111111111111111144444444444mRecordTime=="+ mRecordTime);
                mChronometer.start();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a LoginActivity trip is in progress; otherwise it stops the timer once and
        // records when.
        if(flag && !isIntent) {
            flag = !flag;
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
            LogUtils.error("yehao","11111111111111111155555555mRecordTime=="+ mRecordTime);
        }
    }

    /**
     * Asks /index/trafficKnowledge for the lesson of mCourseId; the BaseHtmlLaw reply is shown by
     * loadingData.
     */
    private void getDetail() {
        GsonRequest<BaseHtmlLaw> request = new GsonRequest<>(BaseContent.baseUrl + "/index/trafficKnowledge",
                TrafficKnowledgeApi.getParams(mCourseId), BaseHtmlLaw.class,
                responseListener(), errorListener());
        executeRequest(request);
    }
    /**
     * Sends the course id with the start and end seconds as a study record; loadingData finishes
     * the activity whatever status comes back.
     */
    public void getAddUp() {

        // End time uses the same whole-seconds format as mStartTime in onCreate.
        mEndTime = (System.currentTimeMillis() / 1000) + "";
        // 1 = POST
        GsonRequest<BaseBean> request = new GsonRequest<BaseBean>(1, BaseContent.baseUrl + "/studyRecord/addup",
                AddupApi.getParams(mCourseId + "", mStartTime, mEndTime), BaseBean.class,
                responseListener(), errorListener());
        executeRequest(request);

    }

    @Override
    protected void loadingData(BaseModel object) {
        super.loadingData(object);
        // Lesson reply: status 0 shows the title and HTML, status 1005 opens LoginActivity, and
        // any other status shows the server message.
        if (object instanceof BaseHtmlLaw) {
            BaseHtmlLaw base = (BaseHtmlLaw) object;
            if (base.getStatus() == 0) {
                mTitleTv.setText(base.getData().getcTitle());
                if (base.getData().getcDetails()!= null) {
                    // The HTML is loaded with a null base URL, and an absent detail leaves the
                    // WebView empty.
                    mWebView.loadDataWithBaseURL(null, base.getData().getcDetails().toString(), "text/html", "utf-8", null);
                }
            } else if (base.getStatus() == 1005) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showShort(base.getMsg());
            }
        }
        // Addup reply: both outcomes close the activity; only the toast text depends on the
        // status.
        if (object instanceof BaseBean) {
            BaseBean base = (BaseBean) object;
            if (base.getStatus() == 0) {
                finish();
                ToastUtils.showShort("学时提交成功");
            } else {
                ToastUtils.showShort(base.getMsg());
                finish();
            }
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Same branching as onKeyDown, so the on-screen back button and the hardware back key
            // behave alike.
            case R.id.back_btn:
                LogUtils.error("yehao","ch.getBase()11111==" + (SystemClock.elapsedRealtime() - mChronometer.getBase()));
                if(mCourseId == 38){
                    finish();
                }else {
                    if(isOk){
                        testLogin();
                    }else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mCourseId == 38){
                finish();
            }else {
                if(isOk){
                    testLogin();
                }else {
                    finish();
                }
            }
            // super.onKeyDown is not called for the back key, so the activity leaves only through
            // finish here or after the addup reply.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Without a stored token it sends the user to log in and submits nothing; with one it plays a
     * sound and submits the study record.
     */
    public void testLogin() {
        String token = ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance());
        // isIntent is set before startActivity, so the onPause that follows already sees it and
        // keeps the chronometer running.
        if (token.isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            isIntent = true;
            startActivity(intent);
        } else {
            AssetManager am = getAssets();
            try
            {
                AssetFileDescriptor afd = am.openFd("sucesssend.mp3");
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.start();

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // The submit starts while the sound is still playing; the reply then finishes the
            // activity in loadingData.
            getAddUp();
        }

    }

    MediaPlayer mMediaPlayer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the face request goes on to matching; anything else finishes
        // the activity.
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            // The detection screen saves its capture under head_tmp.jpg, and that path is also the
            // image baiduLogin sends.
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");

            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);

            baiduLogin(facePath);
        } else {
            finish();
            ToastUtils.showShort("没有验证,不计入有效学时");
            // Clearing both flags means a back press that arrives before the activity closes
            // finishes without submitting.
            isFirst = false;
            isOk = false;
        }
    }
    private void baiduLogin(String facePath) {
        // Sends the face image at facePath for matching; success and error callbacks both choose
        // their branch from isFirst and isMiddleFace.
        APIService.getInstance().LogBaidu(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {

                Gson gson = new Gson();
                // The reply JSON is parsed with Gson, and only the first entry of user_list is
                // checked.
                BaiduSearchResult search = gson.fromJson(result.getJsonRes(), BaiduSearchResult.class);
                LogUtils.error("yaoyao","result.getJsonRes()=="+result.getJsonRes());
                // The score must be strictly above 60, so a score of exactly 60 takes the failure
                // branch.
                if (((BaiduBean) search.getResult().getUser_list().get(0)).getScore() > 60) {
                    // A passing check while isMiddleFace is set only plays a sound; timing simply
                    // continues.
                    if (isMiddleFace) {
                        isMiddleFace = false;
                        AssetManager am = getAssets();
                        try
                        {
                            AssetFileDescriptor afd = am.openFd("sucess.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else {
                        // The first passing check shows the chronometer, starts it from zero and
                        // turns isFirst off, so later passes take the submit branch.
                        if (isFirst) {
                            LogUtils.error("yaoyao","111111111111111111222222222222222222成功");
                            mChronometer.setVisibility(View.VISIBLE);
                            mChronometer.setBase(SystemClock.elapsedRealtime());
                            mChronometer.start();
                            isFirst = false;
                            isOk = true;


                            AssetManager am = getAssets();
                            try
                            {
                                AssetFileDescriptor afd = am.openFd("sucess.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();

                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }

                        } else {
                            AssetManager am = getAssets();
                            try
                            {
                                AssetFileDescriptor afd = am.openFd("sucesssend.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();

                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            getAddUp();
                        }
                    }
                    ToastUtils.showShort("验证成功！");
                } else {
                    LogUtils.error("yaoyao","111111111111111111222222222222222222失败");

                    // A failed first check ends the session at once with no retry, and with isOk
                    // false.
                    if (isFirst) {
                        AssetManager am = getAssets();
                        try
                        {
                            AssetFileDescriptor afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                        isOk = false;
                        finish();
                    } else if (isMiddleFace) {
                        mMiddleCount++;
                        if (mMiddleCount == 3) {
                            finish();
                            ToastUtils.showShort("验证未通过，不计入有效学时");
                        } else {
                            AssetManager am = getAssets();
                            try
                            {
                                AssetFileDescriptor afd = am.openFd("again.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();

                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            // The 3000 ms sleep lets the retry sound play before
                            // FaceDetectActivity opens again, and its result returns through
                            // onActivityResult.
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(3000);
                                        startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                    } catch (InterruptedException e) {

                                    }

                                }

                            }.start();
                        }

                    } else {
                        // Other failures follow the same three-strike rule using mCount.
                        mCount++;
                        if (mCount == 3) {
                            finish();
                            ToastUtils.showShort("验证未通过，不计入有效学时");
                        } else {
                            AssetManager am = getAssets();
                            try
                            {
                                AssetFileDescriptor afd = am.openFd("again.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();

                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(3000);
                                        startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                    } catch (InterruptedException e) {

                                    }

                                }

                            }.start();
                        }

                    }
                }
            }

            // Errors are handled like failed matches, except that the first-check case calls
            // finish before the sound and leaves isOk unchanged.
            @Override
            public void onError(FaceError error) {

                if (isFirst) {
                    finish();
                    AssetManager am = getAssets();
                    try
                    {
                        AssetFileDescriptor afd = am.openFd("again.mp3");
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getLength());
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();

                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                } else if (isMiddleFace) {
                    mMiddleCount++;
                    if (mMiddleCount == 3) {
                        finish();
                        ToastUtils.showShort("验证未通过，不计入有效学时");
                    } else {

                        AssetManager am = getAssets();
                        try
                        {
                            AssetFileDescriptor afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                } catch (InterruptedException e) {

                                }

                            }

                        }.start();
                    }

                } else {
                    mCount++;
                    if (mCount == 3) {
                        finish();
                        ToastUtils.showShort("验证未通过，不计入有效学时");
                    } else {
                        AssetManager am = getAssets();
                        try
                        {
                            AssetFileDescriptor afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                } catch (InterruptedException e) {

                                }

                            }

                        }.start();
                    }

                }

            }

        }, facePath);
    }
    /**
     * 计时器默认是跳动且一个在一个循环里，这个会自动获取并反馈成秒
     *
     * @param cmt 一个Chronometer 元素
     * @return 返回当前时间（以秒为单位）
     */
    public static String getChronometerSeconds(Chronometer cmt) {
        String[] timeArray;
        int Hours,Mins,SS,totalss = 0;
        String s="";
        String chronometerText = cmt.getText().toString();

        // A 7-character text is read as H:MM:SS and a 5-character text as MM:SS, e.g. "1:02:03"
        // gives 3723 and "05:30" gives 330; any other length returns "0".
        if(chronometerText.length() == 7){
            timeArray = chronometerText.split(":");
            Hours = Integer.parseInt(String.valueOf(timeArray[0]))*3600;
            Mins = Integer.parseInt(String.valueOf(timeArray[1]))*60;
            SS = Integer.parseInt(String.valueOf(timeArray[2]));
            totalss = Hours+Mins+SS;
            s = String.valueOf(totalss);
        }else if(chronometerText.length() == 5){
            timeArray = chronometerText.split(":");
            Mins = Integer.parseInt(String.valueOf(timeArray[0]))*60;
            SS = Integer.parseInt(String.valueOf(timeArray[1]));
            totalss = Mins+SS;
            s = String.valueOf(totalss);
        }else {
            s = String.valueOf(totalss);
        }
        return s;
    }

    /**
     * Opened when the study limit is reached: a 30-second countdown runs on the positive button,
     * and at zero or on any button press the dialog calls testLogin.
     */
    public class CheckListTypeDialog extends Dialog {
        /**
         * Created in initView on the main thread, so the timer thread's messages are handled on
         * the main thread, where views may be changed.
         */
        private Handler mOffHandler;
        private Timer mOffTime;
        private final Context mContext;

        public CheckListTypeDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View contentView = View.inflate(mContext, R.layout.dialog_check_list_type, null);

            mCancel = (Button) contentView.findViewById(R.id.dialog_negative_button);
            mOk = (Button) contentView.findViewById(R.id.dialog_positive_button);

            // Both buttons submit and stop the countdown, so testLogin is not called again when
            // the count reaches zero.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLogin();
                    mOffTime.cancel();
                }
            });

            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLogin();
                    mOffTime.cancel();
                }
            });
            mOffHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // While the count is above zero the positive button shows it; the zero message
                    // dismisses the dialog, stops the timer and submits.
                    if (msg.what > 0) {
                        mOk.setText(msg.what + "倒计时");
                    } else {
                        dismiss();
                        mOffTime.cancel();
                        testLogin();
                    }
                    super.handleMessage(msg);
                }

            };
            // A daemon timer thread, so it does not keep the process alive on its own.
            mOffTime = new Timer(true);
            TimerTask tt = new TimerTask() {
                // Counts down to 0 and stays there; ticks at 1 s through 30 s send 29 down to 0,
                // so the auto-submit fires about 30 seconds after the dialog opens.
                int countTime = 30;

                @Override
                public void run() {
                    if (countTime > 0) {
                        countTime--;
                    }
                    Message msg = new Message();
                    msg.what = countTime;
                    mOffHandler.sendMessage(msg);
                }
            };
            // The first run waits one second, then repeats every second until cancel is called.
            mOffTime.schedule(tt, 1000, 1000);
            setContentView(contentView);
        }
    }
    /**
     * Reuses the finish dialog's layout with a "below the minimum training time" message: the left
     * button dismisses, and the right one opens CheckLostOkDialog at 80% of the screen width.
     */
    public class CheckLostDialog extends Dialog {
        private Button mLastCancel, mLastOk;
        private TextView mTitle;
        private final Context mContext;

        public CheckLostDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View contentView = View.inflate(mContext, R.layout.dialog_check_list_type, null);

            mLastCancel = (Button) contentView.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) contentView.findViewById(R.id.dialog_positive_button);
            mTitle = (TextView) contentView.findViewById(R.id.title);

            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastCancel.setText("继续学习");
            mLastOk.setText("强制退出");

            mLastCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    CheckLostOkDialog dialog = new CheckLostOkDialog(WebViewActivity.this);
                    dialog.show();

                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                    dialog.getWindow().setAttributes(p);     //设置生效
                }
            });
            setContentView(contentView);
        }
    }
    /**
     * Second confirmation with the labels swapped: the positive button reads "continue studying"
     * and only dismisses, while the negative one reads "force exit" and closes the activity
     * without submitting.
     */
    public class CheckLostOkDialog extends Dialog {
        private Button mLastCancel, mLastOk;
        private TextView mTitle;
        private final Context mContext;

        public CheckLostOkDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View contentView = View.inflate(mContext, R.layout.dialog_check_list_type, null);

            mLastCancel = (Button) contentView.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) contentView.findViewById(R.id.dialog_positive_button);
            mTitle = (TextView) contentView.findViewById(R.id.title);

            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastOk.setText("继续学习");
            mLastCancel.setText("强制退出");

            mLastCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dismiss();
                }
            });
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            setContentView(contentView);
        }
    }
}
