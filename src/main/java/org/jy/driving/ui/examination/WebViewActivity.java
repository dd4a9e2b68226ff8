/*
 * Shows one course's study content in a WebView and times the session with a Chronometer. Session
 * hours are submitted only after face verification passes. onCreate loads the content through
 * getDetail and picks the required time mTime from the course id. The face flow runs in a loop: a
 * FaceDetectActivity result arrives in onActivityResult, which calls baiduLogin, and that method
 * either starts the timer, submits hours through getAddUp, or schedules another detection. The
 * flags isFirst, isOk, isIntent and flag are shared by the callbacks, the lifecycle methods and
 * the dialogs, so how they are set decides whether leaving the page submits hours or just
 * finishes. Server replies for both requests come back through loadingData.
 */
package org.jy.driving.ui.examination;

import android.annotation.SuppressLint;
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
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseBean;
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
import org.jy.driving.ui.api.AddupApi;
import org.jy.driving.ui.examination.api.TrafficKnowledgeApi;
import org.jy.driving.ui.examination.bean.BaseHtmlLaw;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

/**
 * Course 38 is the exception: it has no timer and no submission, and leaving simply finishes. For
 * every other course, the back button, the back key and the finish dialog all go through
 * testLogin, so hours are submitted only while isOk is true.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    @BindView(R.id.title)
    TextView mTitleTv;

    /**
     * The intent ids default to -1 when an extra is absent, and -1 matches none of the course
     * branches in onCreate.
     */
    private int mId;
    private String mTitle;
    private int mCourseId;
    private int mSonId;


    /**
     * Both times are Unix epoch seconds held as strings; getAddUp sends them as the session range.
     */
    private String mStartTime;
    private String mEndTime;


    MediaPlayer mMediaPlayer;

    /**
     * Stays true until the first successful verification starts the chronometer, or until
     * detection is declined; it decides whether a failure ends the page or allows a retry.
     */
    private boolean isFirst = true;
    /**
     * When false, leaving the page finishes it without calling testLogin, so no hours are
     * submitted.
     */
    private boolean isOk = true;
    /**
     * Skips the pause compensation on the first onResume, which follows onCreate.
     */
    private boolean isFirstResume = true;
    /**
     * Set just before testLogin opens LoginActivity, so that onPause does not stop the chronometer
     * and the next onResume only clears it.
     */
    private boolean isIntent = false;
    /**
     * True while the chronometer counts as running; onPause and onResume toggle it so each pause
     * is matched by at most one resume adjustment.
     */
    private boolean flag = true;
    /**
     * Failed verification attempts after the first success; the third failure finishes the page.
     * mMiddleCount counts the same way for the isMiddleFace branch.
     */
    private int mCount = 0;

    private int mMiddleCount = 0;
    private boolean isMiddleFace = false;
    /**
     * elapsedRealtime at the moment onPause stopped the chronometer; onResume uses it to shift the
     * base.
     */
    private long mRecordTime;


    // required study time in seconds
    private int mTime = 20*60;
    /**
     * Random second count computed in onCreate; it is only logged there.
     */
    private int mRandomCount;

    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    private Bitmap mHeadBmp;


    private String facePath;
    /**
     * Created on the first tick past mTime; the null check keeps it to a single instance.
     */
    private CheckListTypeDialog mFinshDialog;
    /**
     * These outer fields are assigned by CheckListTypeDialog.initView when that dialog is built.
     */
    private Button mCancel;
    private Button mOk;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        mBackBtn.setOnClickListener(this);
        Intent intent = getIntent();
        mId = intent.getIntExtra("id",-1);
        mCourseId = intent.getIntExtra("courseId",-1);
        mSonId = intent.getIntExtra("sonId",-1);

        mTitle = intent.getStringExtra("title");

        mTitleTv.setText(mTitle);
        // Asynchronous; the content arrives later in loadingData as a BaseHtmlLaw.
        getDetail();
        // The session start is taken here, before any verification, and getAddUp later sends it as
        // the start of the range.
        mStartTime = String.valueOf(System.currentTimeMillis()/1000);
        // Course 38 hides the chronometer and registers no tick listener, so the finish dialog
        // never appears for it.
        if (mCourseId==38){
            mChronometer.setVisibility(View.GONE);
        }else {
            // The required time depends on the course id; for example, courses 22 to 34 in this
            // group need 8*60 = 480 s. Ids not listed keep the default of 20*60 = 1200 s.
            if (mCourseId==22||mCourseId==24||mCourseId==25||mCourseId==26||mCourseId==27||mCourseId==28||
                    mCourseId==29||mCourseId==31||mCourseId==32||mCourseId==34){
                mTime = 8*60;
            }else if (mCourseId==3||mCourseId==11||mCourseId==12||mCourseId==13||mCourseId==20||mCourseId==21||mCourseId==23){
                mTime = 10*60;
            }else if (mCourseId==9||mCourseId==10||mCourseId==17||mCourseId==30||mCourseId==35){
                mTime = 12*60;
            }else if (mCourseId==1||mCourseId==15||mCourseId==33){
                mTime = 25*60;
            }else if (mCourseId==19){
                mTime = 40*60;
            }else if (mCourseId==18||mCourseId==7||mCourseId==2){
                mTime = 60*60;
            }else if (mCourseId==16){
                mTime = 45*60;
            }else if (mCourseId==14||mCourseId==6){
                mTime = 35*60;
            }else if (mCourseId==8){
                mTime = 50*60;
            }else if (mCourseId==5){
                mTime = 15*60;
            }else if (mCourseId==4){
                mTime = 30*60;
            }

            // random time for this session
            mRandomCount = (int)(Math.random()*((mTime)-60+1)+1);
            LogUtils.error("yehao","mRandomCount=="+mRandomCount);

            // The chronometer is not started here; baiduLogin starts it on the first successful
            // verification, and ticks only arrive after that.
            mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    LogUtils.error("yehao","getChronometerSeconds=="+getChronometerSeconds(chronometer));
                    // Elapsed milliseconds are compared against mTime seconds times 1000; for
                    // mTime = 480 the dialog opens on the first tick after 480000 ms.
                    if (SystemClock.elapsedRealtime()-chronometer.getBase() > (mTime)*1000){
                        // The chronometer is stopped before the dialog is built, and the null
                        // check on mFinshDialog means a second dialog is never created.
                        mChronometer.stop();
                        if (mFinshDialog == null){
                            mFinshDialog = new CheckListTypeDialog(WebViewActivity.this);

                            mFinshDialog.show();
                            Display display = getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams window = mFinshDialog.getWindow().getAttributes();
                            // The dialog width is set after show() to 80% of the display width,
                            // for example 864 px on a 1080 px display.
                            window.width = (int) (display.getWidth()*0.8);
                            mFinshDialog.getWindow().setAttributes(window);
                        }
                    }
                }
            });
        }

    }

    /**
     * Turns the chronometer's text into total seconds by splitting on colons. It is used only for
     * logging.
     */
    public static String  getChronometerSeconds(Chronometer ch){
        String time=ch.getText().toString();
        String[] temp;
        int hour=0;
        int minute=0;
        int second=0;
        // A 7-character text has the form H:MM:SS; for example, "1:02:03" gives 3600 + 120 + 3 =
        // 3723.
        if (time.length()==7)
        {
            temp = time.split(":");

            hour = Integer.parseInt(temp[0]) * 3600;
            minute = Integer.parseInt(temp[1]) * 60;
            second = Integer.parseInt(temp[2]);
            return String.valueOf(hour + minute + second);
        }
        else if (time.length()==5)
        {
            temp = time.split(":");
            minute = Integer.parseInt(temp[0]) * 60;
            second = Integer.parseInt(temp[1]);
            return String.valueOf(minute + second);
        }
        // Any other text length, such as "10:00:00", returns "0".
        return String.valueOf(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                // The elapsed milliseconds are only logged here; the branches below do not read
                // them.
                long ch = SystemClock.elapsedRealtime() - mChronometer.getBase();
                LogUtils.error("yehao","ch.getBase()11111=="+ch);
                if (mCourseId==38){
                    finish();
                    //mTime 秒，ch 毫秒
                }else {
                    // Same routing as onKeyDown: submit through testLogin while isOk, otherwise
                    // leave without submitting.
                    if (isOk){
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

    /**
     * Sends the captured face image at path to APIService.LogBaidu and acts on the reply. Which
     * branch runs depends on the outcome, on isMiddleFace, and on whether this is the first
     * verification (isFirst). A retry path plays again.mp3 and, 3 s later, launches
     * FaceDetectActivity again. That result re-enters through onActivityResult until a pass
     * happens or the relevant counter reaches 3.
     */
    private void baiduLogin(String path){

        APIService.getInstance().LogBaidu(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult reg) {
                String json = reg.getJsonRes(); //json字符串

                // The JSON is parsed into BaiduSearchResult; if the parse yields null, or the user
                // list is null or empty, the guard below keeps the score at 0.
                BaiduSearchResult dislpayBean = new Gson().fromJson(json, BaiduSearchResult.class);
                LogUtils.error("yaoyao","result.getJsonRes()=="+reg.getJsonRes());

                // Only the first user in the result list is scored. A missing result scores 0.
                float score = 0;
                if (dislpayBean != null && dislpayBean.getResult() != null
                        && dislpayBean.getResult().getUser_list() != null
                        && !dislpayBean.getResult().getUser_list().isEmpty()){
                    score = ((BaiduBean) dislpayBean.getResult().getUser_list().get(0)).getScore();
                }
                // The score must be strictly greater than 60, so a score of exactly 60 counts as a
                // failure.
                if (score>60){
                    // A pass in the isMiddleFace branch clears the flag and only plays the success
                    // sound; it neither starts the timer nor submits.
                    if (isMiddleFace){
                        isMiddleFace = false;
                        AssetManager am = getAssets();
                        try {
                            AssetFileDescriptor afd = am.openFd("sucess.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // The first pass starts the chronometer from zero and sets isOk, which
                        // lets leaving the page submit hours later.
                        if (isFirst){
                            mChronometer.setVisibility(View.VISIBLE);
                            mChronometer.setBase(SystemClock.elapsedRealtime());
                            mChronometer.start();
                            isFirst = false;
                            isOk=true;
                            AssetManager am = getAssets();
                            try {
                                AssetFileDescriptor afd = am.openFd("sucess.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // A pass after the first one submits the session straight away through
                            // getAddUp; the activity finishes when the reply arrives.
                            AssetManager am = getAssets();
                            try {
                                AssetFileDescriptor afd = am.openFd("sucesssend.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            getAddUp();
                        }
                    }


                    ToastUtils.showShort("验证成功！");
                }else {
                    LogUtils.error("yaoyao","111111111111111111222222222222222222失败");
                    // A failed first verification allows no retry: isOk becomes false and the page
                    // finishes.
                    if (isFirst){
                        AssetManager am = getAssets();
                        try {
                            AssetFileDescriptor afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        isOk=false;
                        finish();
                    }else {
                        // Each failure increments its own counter; the third one finishes the page
                        // without submitting, while the first and second trigger a new detection.
                        if (isMiddleFace){
                            mMiddleCount++;
                            if (mMiddleCount == 3){
                                finish();
                                ToastUtils.showShort("验证未通过，不计入有效学时");
                            }else {
                                AssetManager am = getAssets();
                                try {
                                    AssetFileDescriptor afd = am.openFd("again.mp3");
                                    mMediaPlayer = new MediaPlayer();
                                    mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                            afd.getStartOffset(), afd.getLength());
                                    mMediaPlayer.prepare();
                                    mMediaPlayer.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // The worker thread sleeps 3 s, which gives the again.mp3 prompt
                                // time to play before the detection screen opens again.
                                new Thread(){
                                    public void run() {
                                        try {
                                            sleep(3000);
                                            startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                        } catch (InterruptedException e) {
                                        }
                                    };

                                }.start();
                            }
                        }else {
                            // Non-isMiddleFace failures use mCount; for example, failures at
                            // counts 1 and 2 retry, and at 3 the page finishes.
                            mCount++;
                            if (mCount == 3){
                                finish();
                                ToastUtils.showShort("验证未通过，不计入有效学时");
                            }else {
                                AssetManager am = getAssets();
                                try {
                                    AssetFileDescriptor afd = am.openFd("again.mp3");
                                    mMediaPlayer = new MediaPlayer();
                                    mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                            afd.getStartOffset(), afd.getLength());
                                    mMediaPlayer.prepare();
                                    mMediaPlayer.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                new Thread(){
                                    public void run() {
                                        try {
                                            sleep(3000);
                                            startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                        } catch (InterruptedException e) {
                                        }
                                    };

                                }.start();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(FaceError error) {
                // Unlike the low-score path, this branch leaves isOk unchanged.
                if (isFirst){
                    finish();
                    AssetManager am = getAssets();
                    try {
                        AssetFileDescriptor afd = am.openFd("again.mp3");
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getLength());
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    if (isMiddleFace){
                        mMiddleCount++;
                        if (mMiddleCount == 3){
                            finish();
                            ToastUtils.showShort("验证未通过，不计入有效学时");
                        }else {
                            AssetManager am = getAssets();
                            try {
                                AssetFileDescriptor afd = am.openFd("again.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            new Thread(){
                                public void run() {
                                    try {
                                        sleep(3000);
                                        startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                    } catch (InterruptedException e) {
                                    }
                                };

                            }.start();
                        }
                    }else {
                        mCount++;
                        if (mCount == 3){
                            finish();
                            ToastUtils.showShort("验证未通过，不计入有效学时");
                        }else {
                            AssetManager am = getAssets();
                            try {
                                AssetFileDescriptor afd = am.openFd("again.mp3");
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                                        afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            new Thread(){
                                public void run() {
                                    try {
                                        sleep(3000);
                                        startActivityForResult(new Intent(WebViewActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                    } catch (InterruptedException e) {
                                    }
                                };

                            }.start();
                        }
                    }
                }
            }
        },path);

    }

    /**
     * Fetches the course content for mCourseId; the response listener hands the parsed BaseHtmlLaw
     * to loadingData.
     */
    private void getDetail(){
        GsonRequest<BaseHtmlLaw> request = new GsonRequest<BaseHtmlLaw>(TrafficKnowledgeApi.URL,
                TrafficKnowledgeApi.getParams(mCourseId), BaseHtmlLaw.class,
                responseListener(), errorListener());
        executeRequest(request);
    }

    /**
     * Stamps the end time now and sends the course id, mStartTime, mEndTime and "1" to
     * AddupApi.URL; the reply reaches loadingData as a BaseBean.
     */
    public void getAddUp(){
        mEndTime = String.valueOf(System.currentTimeMillis()/1000);
        GsonRequest<BaseBean> request = new GsonRequest<BaseBean>(1, AddupApi.URL,
                AddupApi.getParams(String.valueOf(mCourseId), mStartTime, mEndTime,"1"), BaseBean.class,
                responseListener(), errorListener());
        executeRequest(request);
    }

    @Override
    protected void loadingData(BaseModel data) {
        super.loadingData(data);
        if (data instanceof BaseHtmlLaw) {
            BaseHtmlLaw bean = (BaseHtmlLaw) data;
            // Status 0 shows the title and HTML, status 1005 opens LoginActivity, and any other
            // status shows the server message.
            if (bean.getStatus() == 0) {
                mTitleTv.setText(bean.getData().getcTitle());
                if (bean.getData().getcDetails()!=null){
                    // A null base URL is passed, so the HTML string is loaded directly as UTF-8
                    // text/html.
                    mWebView.loadDataWithBaseURL(null,bean.getData().getcDetails().toString(), "text/html", "utf-8", null);
                }
            }else if (bean.getStatus() == 1005){
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                ToastUtils.showShort(bean.getMsg());
            }
        }
        // Once a submission reply arrives, the page finishes whether it succeeded or not; only the
        // toast text differs.
        if (data instanceof BaseBean) {
            BaseBean bean = (BaseBean) data;
            if (bean.getStatus() == 0) {
                finish();
                ToastUtils.showShort("学时提交成功");
            }else {
                ToastUtils.showShort(bean.getMsg());
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK){
            // The path is read from the file head_tmp.jpg, which is expected to have been written
            // by the detection screen.
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            // The previous bitmap is recycled before the reference is replaced, so repeated
            // retries do not keep every earlier image in memory.
            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);

            baiduLogin(facePath);

        }else {
            finish();
            ToastUtils.showShort("没有验证,不计入有效学时");
            isFirst = false;
            isOk = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (mCourseId==38){
                finish();
            }else {
                if (isOk){
                    testLogin();
                }else {
                    finish();
                }
            }
            // For the back key, super.onKeyDown is not called, so the activity's default back
            // handling in that method is skipped and leaving is driven only by the branches above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // flag is flipped only here, once per pause, so a second onPause without a resume in
        // between does not overwrite mRecordTime.
        if (flag && !isIntent) {
            flag = !flag;
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume){
            isFirstResume = false;
        }else {
            if (isIntent){
                isIntent = false;
            }else {
                if (!flag) {
                    flag = !flag;
                    if (mRecordTime != 0) {
                        // The base is shifted forward by the paused span; for example, a pause at
                        // 100000 ms and a resume at 130000 ms move the base by 30000 ms, so
                        // elapsed time does not grow while paused.
                        mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
                    } else {
                        // When mRecordTime is 0, no pause was recorded, so counting restarts from
                        // now.
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    mChronometer.start();
                }
            }
        }
    }

    /**
     * Shown when the required time is reached. It counts down 30 s, and then, or on either button
     * press, it submits through testLogin.
     */
    public class CheckListTypeDialog extends Dialog {

        private final Context mContext;
        private Timer mOffTime;
        private Handler mOffHandler;

        public CheckListTypeDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView(){
            View view = View.inflate(mContext, R.layout.dialog_check_list_type, null);
            // The buttons are stored in the activity's mCancel and mOk fields, not in fields of
            // this dialog.
            mCancel = (Button) view.findViewById(R.id.dialog_negative_button);
            mOk = (Button) view.findViewById(R.id.dialog_positive_button);

            mCancel.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                   // Both buttons submit and stop the countdown timer; the dialog itself stays
                   // open until the activity finishes.
                   testLogin();
                   mOffTime.cancel();
                }
            });

            mOk.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    testLogin();
                    mOffTime.cancel();
                }
            });

            // The Handler is created on the thread that builds the dialog, so label updates and
            // dismiss() run there rather than on the Timer thread.
            mOffHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A positive count updates the button label; a count of 0 dismisses the
                    // dialog, stops the timer and submits.
                    if (msg.what > 0) {
                        mOk.setText(msg.what+"倒计时");
                    } else {
                        dismiss();
                        mOffTime.cancel();
                        testLogin();
                    }
                    super.handleMessage(msg);
                }
            };

            // A daemon Timer thread does not keep the process alive on its own.
            mOffTime = new Timer(true);
            final TimerTask task = new TimerTask() {
                // Starts at 30 and is decremented before each send; the first tick, 1 s in, sends
                // 29, and the tick at 30 s sends 0.
                int countTime = 30;

                public void run() {
                    if (countTime > 0)
                        --countTime;
                    Message msg = new Message();
                    msg.what = countTime;
                    mOffHandler.sendMessage(msg);
                }
            };
            // The first tick runs after 1 s and then every 1 s; once the count reaches 0, each
            // tick keeps sending 0 until cancel() takes effect.
            mOffTime.schedule(task, 1000, 1000);
            setContentView(view);
        }
    }


    @SuppressLint("NewApi")
    public void testLogin(){
        String token = ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance());
        // An empty token means no login, so LoginActivity is opened instead of submitting.
        if (token.isEmpty()){
            Intent intent = new Intent(this, LoginActivity.class);
            // isIntent is set before startActivity so that the onPause caused by the login screen
            // does not stop the chronometer.
            isIntent = true;
            startActivity(intent);
        }else {
            AssetManager am = getAssets();
            try {
                AssetFileDescriptor afd = am.openFd("sucesssend.mp3");
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The success sound plays first, then the request is sent; the activity finishes when
            // loadingData receives the reply.
            getAddUp();
        }
    }

    /**
     * Built on the same layout as CheckListTypeDialog but with a new title and button labels. The
     * negative button closes the dialog; the positive button replaces it with CheckLostOkDialog.
     */
    public class CheckLostDialog extends Dialog {

        private final Context mContext;
        private TextView mTitle;
        private Button mLastCancel;
        private Button mLastOk;

        public CheckLostDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView(){
            View view = View.inflate(mContext, R.layout.dialog_check_list_type, null);
            mLastCancel = (Button) view.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) view.findViewById(R.id.dialog_positive_button);
            mTitle = (TextView) view.findViewById(R.id.title);
            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastCancel.setText("继续学习");
            mLastOk.setText("强制退出");
            mLastCancel.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // This dialog is dismissed before the follow-up dialog is shown, which is sized the
            // same way at 80% of the display width.
            mLastOk.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                    CheckLostOkDialog dialog = new CheckLostOkDialog(WebViewActivity.this);

                    dialog.show();
                    Display display = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
                    window.width = (int) (display.getWidth()*0.8);
                    dialog.getWindow().setAttributes(window);
                }
            });
            setContentView(view);
        }
    }

    /**
     * A second confirmation with the two labels swapped relative to CheckLostDialog. Only the
     * negative button finishes the activity, without submitting hours.
     */
    public class CheckLostOkDialog extends Dialog {

        private final Context mContext;
        private TextView mTitle;
        private Button mLastCancel;
        private Button mLastOk;

        public CheckLostOkDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView(){
            View view = View.inflate(mContext, R.layout.dialog_check_list_type, null);
            mLastCancel = (Button) view.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) view.findViewById(R.id.dialog_positive_button);
            mTitle = (TextView) view.findViewById(R.id.title);
            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastOk.setText("继续学习");
            mLastCancel.setText("强制退出");
            // finish() is called before dismiss(); no hours are submitted on this path because
            // getAddUp is not reached.
            mLastCancel.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                    dismiss();
                }
            });
            mLastOk.setOnClickListener(new android.view.View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            setContentView(view);
        }
    }
}
