/*
 * Shows the mock-exam start screen for subject 1 or 4, builds that subject's list of question
 * queries and opens AnswerActivity with them when the start button is pressed. When a login token
 * is stored, leaving the screen (by the back key or the back button) goes through testLogin.
 * Face-check results coming back to onActivityResult are sent on to baiduLogin, which judges the
 * score and plays a voice prompt from assets. Three flags shared by these paths steer them:
 * isFirst marks the entry check, isOk records whether that check passed, and isIntent records that
 * the exam was opened, which decides whether the start time in seconds is set as the activity
 * result. Failed checks after the first are retried after 3 s until mCount reaches 3, and two
 * chained dialogs ask the user to confirm leaving before the minimum study time.
 */
package org.jy.driving.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.APIService;
import org.jy.driving.face.FaceDetectActivity;
import org.jy.driving.face.exception.FaceError;
import org.jy.driving.face.model.BaiduBean;
import org.jy.driving.face.model.BaiduSearchResult;
import org.jy.driving.face.model.RegResult;
import org.jy.driving.face.utils.ImageSaveUtil;
import org.jy.driving.face.utils.OnResultListener;
import org.jy.driving.module.Sql;
import org.jy.driving.presenter.VirtualPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

/**
 * 模拟考试
 */

public class VirtualActivity extends BaseActivity<IVirtualView, VirtualPresenter> implements IVirtualView {
    /**
     * Intent extra key holding the subject number read back in onCreate; only 1 and 4 are handled
     * there.
     */
    private static final String subjectTag = "subject_tag";
    private static final String kmy = "科目一\n100题\n45分钟\n满分100分，90分及格";
    private static final String kms = "科目四\n50题\n45分钟\n满分100分，90分及格";

    /**
     * True until the entry check has been handled: testLogin or a passing face score clears it, as
     * does any result in onActivityResult that is not a successful face detection.
     */
    private boolean isFirst = true;
    /**
     * Cleared when a face check is cancelled or scores too low on entry; while false, leaving the
     * screen finishes directly instead of going through testLogin.
     */
    private boolean isOk = true;
    private String mEndTime;
    /**
     * Wall-clock milliseconds, set in onCreate and set again when the exam is opened; it is
     * returned divided by 1000, so 12,345 ms becomes "12".
     */
    private long mStartTime;
    @BindView(R.id.virtual_start)
    Button mVirtualStart;
    @BindView(R.id.virtual_content)
    TextView mVirtualContent;
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;
    /**
     * Counts failed checks made after the entry check, from both low scores and service errors; it
     * is never reset, so the third such failure in the activity's life ends it.
     */
    private int mCount = 0;
    MediaPlayer mMediaPlayer;
    /**
     * Set once the exam has been opened; only then is the start time put into the result intent.
     */
    private boolean isIntent = false;
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    private int mCourseId;
    /** The paper's queries for the subject this screen was opened with. */
    private ArrayList<String> sqlList;

    /**
     * Values other than 1 and 4 leave the screen with its content text unset and no click
     * handlers.
     */
    public static void start(Context context, int subject) {
        Intent intent = new Intent(context, VirtualActivity.class);
        intent.putExtra(subjectTag, subject);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "模拟考试";
    }

    @Override
    public VirtualPresenter createPresenter() {
        return new VirtualPresenter();
    }

    @Override
    public IVirtualView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_virtual);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which falls to the default case.
        final int subject = getIntent().getIntExtra(subjectTag, 0);
        // The queries are passed to AnswerActivity in the order added.
        sqlList = new ArrayList<>();
        switch (subject) {
            case 1:
                //科目一
                mVirtualContent.setText(kmy);
                sqlList.add(Sql.getExamSpecial_V3("kmy", 5, 40));
                sqlList.add(Sql.getExamVirtual_V2("kmy", 1, 60));
                break;
            case 4:
                //科目四
                mVirtualContent.setText(kms);
                sqlList.add(Sql.getExamSpecial_V3("kms", 6, 20));
                sqlList.add(Sql.getExamVirtual_V2("kms", 1, 20));
                sqlList.add(Sql.getExamVirtual_V2("kms", 2, 10));
                break;
            // An unknown subject returns before the start time and both click handlers are set, so
            // the screen stays inert with an empty query list.
            default:
                return;
        }
        mStartTime = System.currentTimeMillis();
        mVirtualStart.setOnClickListener(new VirtualActivityClick(this));
        // isFirst is always true here on a fresh instance; with a stored token, testLogin only
        // clears it, so this entry call never finishes the screen.
        if (isFirst) {
            //第一次进入.没有登录token.不进行验证
            if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                testLogin();
            }
        }
        // With a token and isOk still true, leaving goes through testLogin, which finishes with
        // the result once isFirst is cleared; if isFirst is still true at that point, testLogin
        // only clears it and the screen stays open.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                    if (isOk) {
                        testLogin();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * Resets mStartTime so the returned time is when the exam was opened rather than when the
     * screen was created, and sets isIntent so a later exit reports it.
     */
    void onVirtualActivityClick3816(View view) {
        mStartTime = System.currentTimeMillis();
        AnswerActivity.start(VirtualActivity.this, "模拟考试", sqlList, -1);
        isIntent = true;
    }

    /**
     * With a token and isFirst already cleared, sets RESULT_OK with the start time in seconds if
     * the exam was opened, finishes, and plays the sending prompt; with isFirst still true it only
     * clears the flag.
     */
    public void testLogin() {
        if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                //没登录,跳转登录界面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (isIntent) {
                        Intent intent = getIntent();
                        //回调传递value值
                        Bundle bundle = new Bundle();
                        bundle.putString("mStartTime", String.valueOf(mStartTime / 1000));
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                    }
                    // finish() only schedules the close, so the prompt below still starts playing.
                    finish();
                    AssetManager am = getAssets();
                    // 通过AssetManager打开声音文件并获取其FileDescriptor
                    AssetFileDescriptor afd;
                    try {
                        // openFd gives the asset's offset and length inside the package file,
                        // which setDataSource needs in order to play just that asset.
                        afd = am.openFd("sucesssend.mp3");
                        mMediaPlayer = new MediaPlayer();
                        // 使用MediaPlayer加载指定的声音文件。
                        mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                , afd.getStartOffset(), afd.getLength());
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //监听back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same exit rule as the back button; returning false reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                if (isOk) {
                    testLogin();
                } else {
                    finish();
                }
            } else {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            // The detected face is read back from the saved camera file; the previous bitmap is
            // recycled first so only one decoded head image is held before the path is sent for
            // matching.
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            baiduLogin(facePath);
        } else {
            finish();
            ToastUtils.showShort("没有验证,不计入有效学时");
            isFirst = false;
            isOk = false;
        }

    }

    private String facePath;
    private Bitmap mHeadBmp;

    /**
     * The face check is judged on the first entry of the returned user list. A score above 60
     * passes, and exactly 60 fails. An empty or missing list counts as a failure.
     */
    private void baiduLogin(String facePath) {
        APIService.getInstance().LogBaidu(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                Gson gson = new Gson();
                BaiduSearchResult searchResult = gson.fromJson(result.getJsonRes(), BaiduSearchResult.class);
                if (searchResult != null && searchResult.getResult() != null
                        && searchResult.getResult().getUser_list() != null
                        && !searchResult.getResult().getUser_list().isEmpty()
                        && ((BaiduBean) searchResult.getResult().getUser_list().get(0)).getScore() > 60) {
                    // The first pass only records success and plays a prompt; the screen stays
                    // open for the exam.
                    if (isFirst) {
                        isFirst = false;
                        isOk = true;
                        AssetManager am = getAssets();
                        // 通过AssetManager打开声音文件并获取其FileDescriptor
                        AssetFileDescriptor afd;
                        try {
                            afd = am.openFd("sucess.mp3");
                            mMediaPlayer = new MediaPlayer();
                            // 使用MediaPlayer加载指定的声音文件。
                            mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                    , afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShort("验证成功！");

                    } else {
                        // A later pass reports the start time if the exam was opened, then closes
                        // the screen and plays the sending prompt.
                        ToastUtils.showShort("验证成功！");
                        if (isIntent) {
                            Intent intent = getIntent();
                            //回调传递value值
                            Bundle bundle = new Bundle();
                            bundle.putString("mStartTime", String.valueOf(mStartTime / 1000));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                        AssetManager am = getAssets();
                        // 通过AssetManager打开声音文件并获取其FileDescriptor
                        AssetFileDescriptor afd;
                        try {
                            afd = am.openFd("sucesssend.mp3");
                            mMediaPlayer = new MediaPlayer();
                            // 使用MediaPlayer加载指定的声音文件。
                            mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                    , afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A failure on the entry check closes the screen at once with no retry and
                    // clears isOk.
                    if (isFirst) {
                        AssetManager am = getAssets();
                        // 通过AssetManager打开声音文件并获取其FileDescriptor
                        AssetFileDescriptor afd;
                        try {
                            afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            // 使用MediaPlayer加载指定的声音文件。
                            mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                    , afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        isOk = false;
                        finish();
                    } else {
                        // Example: failures raise mCount to 1 and then 2, each retried after 3 s;
                        // the third failure reaches 3 and ends the screen with the not-counted
                        // toast.
                        mCount++;
                        if (mCount == 3) {
                            finish();
                            ToastUtils.showShort("验证未通过，不计入有效学时");
                        } else {
                            AssetManager am = getAssets();
                            // 通过AssetManager打开声音文件并获取其FileDescriptor
                            AssetFileDescriptor afd;
                            try {
                                afd = am.openFd("again.mp3");
                                mMediaPlayer = new MediaPlayer();
                                // 使用MediaPlayer加载指定的声音文件。
                                mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                        , afd.getStartOffset(), afd.getLength());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // This waits 3 s on a background thread, then opens a new face check.
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(3000); //睡眠3秒
                                        startActivityForResult(new Intent(VirtualActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                    } catch (InterruptedException e) {
                                    }
                                }

                                ;
                            }.start();
                        }
                    }
                }
            }

            @Override
            public void onError(FaceError error) {
                // An error on the entry check closes the screen like a low score does, but leaves
                // isOk unchanged.
                if (isFirst) {
                    finish();
                    AssetManager am = getAssets();
                    // 通过AssetManager打开声音文件并获取其FileDescriptor
                    AssetFileDescriptor afd;
                    try {
                        afd = am.openFd("again.mp3");
                        mMediaPlayer = new MediaPlayer();
                        // 使用MediaPlayer加载指定的声音文件。
                        mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                , afd.getStartOffset(), afd.getLength());
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Service errors share mCount with low scores, so one failure of each kind
                    // plus a third of either kind ends the screen.
                    mCount++;
                    if (mCount == 3) {
                        finish();
                        ToastUtils.showShort("验证未通过，不计入有效学时");
                    } else {
                        AssetManager am = getAssets();
                        // 通过AssetManager打开声音文件并获取其FileDescriptor
                        AssetFileDescriptor afd;
                        try {
                            afd = am.openFd("again.mp3");
                            mMediaPlayer = new MediaPlayer();
                            // 使用MediaPlayer加载指定的声音文件。
                            mMediaPlayer.setDataSource(afd.getFileDescriptor()
                                    , afd.getStartOffset(), afd.getLength());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(3000); //睡眠3秒
                                    startActivityForResult(new Intent(VirtualActivity.this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                                } catch (InterruptedException e) {
                                }
                            }

                            ;
                        }.start();
                    }
                }

            }
        }, facePath);
    }

    /**
     * First of two confirm dialogs: the negative button keeps studying, and the positive one
     * replaces this dialog with CheckLostOkDialog.
     */
    public class CheckLostDialog extends Dialog {
        private final Context mContext;
        private Button mLastCancel;
        private Button mLastOk;
        private TextView mTitle;

        public CheckLostDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View contentView = View.inflate(mContext, R.layout.dialog_check_list_type, null);
            mLastCancel = (Button) contentView.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) contentView.findViewById(R.id.dialog_positive_button);
            mTitle = contentView.findViewById(R.id.title);
            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastCancel.setText("继续学习");
            mLastOk.setText("强制退出");
            mLastCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckLostDialog.this.dismiss();
                }
            });
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckLostDialog.this.dismiss();
                    CheckLostOkDialog dialog = new CheckLostOkDialog(VirtualActivity.this);
                    dialog.show();
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The width is set after show() to 80% of the display, so a display 1080 px
                    // wide gives 864 px; the height keeps the window's own value.
                    lp.width = (int) (display.getWidth() * 0.8); //设置宽度
                    dialog.getWindow().setAttributes(lp);
                }
            });
            setContentView(contentView);
        }
    }

    /**
     * Second confirm dialog on the same layout with the button labels swapped: here the negative
     * button exits and finishes the activity, and the positive one keeps studying.
     */
    public class CheckLostOkDialog extends Dialog {
        private final Context mContext;
        private Button mLastCancel;
        private Button mLastOk;
        private TextView mTitle;

        public CheckLostOkDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View contentView = View.inflate(mContext, R.layout.dialog_check_list_type, null);
            mLastCancel = (Button) contentView.findViewById(R.id.dialog_negative_button);
            mLastOk = (Button) contentView.findViewById(R.id.dialog_positive_button);
            mTitle = contentView.findViewById(R.id.title);
            mTitle.setText("本次学习少于最低培训时长，请继续学习");
            mLastOk.setText("继续学习");
            mLastCancel.setText("强制退出");
            mLastCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the host activity, not just the dialog; this handler sets no result
                    // of its own.
                    finish();
                    CheckLostOkDialog.this.dismiss();
                }
            });
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //继续学习
                    CheckLostOkDialog.this.dismiss();
                }
            });
            setContentView(contentView);
        }
    }
}
