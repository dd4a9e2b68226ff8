/*
 * Plays one study video through ExoPlayer on a TextureView with its own seek bar, play/pause and
 * full-screen controls, counts the seconds actually played, and reports that study time to the
 * server. Depending on the user's configuration, face photos are taken before playback, at a fixed
 * minute interval during it, and at the end or on forced exit. testLogin opens the capture screen,
 * onActivityResult writes the photo to a JPEG and UploadFaceImage sends it, then loadingData
 * starts playback or calls getAddUp according to mPosition. Timer threads and the polling runnable
 * share mVidoTime, playFlag and the phase fields with the UI thread, and hand UI work to mHandler
 * or myHandler.
 */
package org.jy.driving.ui.examination;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseBean;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.model.BaseSucess;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.net.MultipartRequest;
import org.jy.driving.base.ui.BaseActivity;
import org.jy.driving.base.util.BitmapUtils;
import org.jy.driving.base.util.FileUtils;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.FaceDetectActivity;
import org.jy.driving.face.FaceLivenessExpActivity;
import org.jy.driving.face.utils.ImageSaveUtil;
import org.jy.driving.ui.api.AddupApi;
import org.jy.driving.ui.examination.api.UploadFaceImageApi;
import org.jy.driving.ui.examination.utils.PixelUtil;
import org.jy.driving.ui.examination.utils.TimeUtils;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

public class VideoNewActivity extends BaseActivity {

    @BindView(R.id.simpleExoPlayerView)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.already_player_time)
    TextView alreadyPlayerTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.all_player_time)
    TextView allPlayerTime;
    @BindView(R.id.start_play)
    ImageView startPlay;
    @BindView(R.id.all_screen)
    ImageView allScreen;
    @BindView(R.id.play_linear)
    LinearLayout playLinear;
    @BindView(R.id.texture_view)
    TextureView textureView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.back_video)
    LinearLayout mBack;
    /**
     * Plays the bundled success sound after the study time is accepted; loadingData creates a new
     * one each time.
     */
    MediaPlayer mMediaPlayer;
    /**
     * URL from the vidoUrl extra; an empty value makes onCreate finish at once.
     */
    private String mVidoUrl;

    /**
     * True while the full-screen layout is applied; setHalfScreen clears it.
     */
    private boolean screenFlag = false;
    /**
     * Set by continuePlay and cleared by pausePlay; it keeps the position-polling loop running and
     * lets mCounrTimer count seconds.
     */
    private boolean playFlag = false;
    private SimpleExoPlayer player;

    /**
     * Single thread for the polling runnable, so a runnable queued by continuePlay starts only
     * after any earlier loop has left its while loop.
     */
    private ExecutorService executors = Executors.newSingleThreadExecutor();

    /**
     * Static handler holding only a weak reference, so queued progress messages do not keep a
     * destroyed activity reachable.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * When false, getAddUp reports zero seconds.
     */
    private boolean isYouXiao = true;
    /**
     * Epoch seconds, as strings, of when onCreate ran and when getAddUp was called.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Set to 1 by the middle-photo timer and to 2 at the end or on forced exit; loadingData and
     * onActivityResult branch on it to choose the next step.
     */
    private int mPosition = 0;//0开始 1中间 2结束

    /**
     * True only for the end photo; testLogin then uses FaceDetectActivity instead of the liveness
     * screen even when liveness checking is on.
     */
    private boolean isMastGetOut = false;
    /**
     * Phase code sent with the uploaded photo: 1 start, 3 middle, 2 end; 3 also makes testLogin
     * skip the liveness choice.
     */
    private int mPositionPost = 1;

    /**
     * Seconds counted by mCounrTimer while playFlag is true, so paused time is not counted.
     */
    private int mVidoTime = 0;
    /**
     * Seconds reported by getAddUp, grown in steps of mVidoTime minus mMiddleTime. Example: with
     * mMiddleTime 300 and mVidoTime 900 at a photo, 600 is added and mMiddleTime moves to 900.
     */
    private int mSendTime = 0;
    /**
     * mVidoTime at the last checkpoint; setting it to mVidoTime without adding to mSendTime drops
     * the seconds since the previous checkpoint.
     */
    private int mMiddleTime = 0;

    /**
     * JPEG last written in onActivityResult and sent by UploadFaceImage.
     */
    private File mFile;

    /**
     * False while the activity is paused or a middle-photo prompt is pending; testLogin does
     * nothing and the middle timer shows no prompt while it is false.
     */
    private boolean mIsShow = true;

    /**
     * Guards the ended state so the end photo or the report runs once even if STATE_ENDED is
     * reported again.
     */
    private boolean mIsEnded = false;


    //activity静态化
    private static class MyHandler extends Handler {
        /**
         * Checked on each message; once the activity has been collected, messages are dropped.
         */
        private final WeakReference<VideoNewActivity> mActivity;

        private MyHandler(VideoNewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                // UP_TIME messages carry the playback position in whole seconds in arg1, used both
                // as seek bar progress and as the elapsed label.
                case 0:
                    VideoNewActivity videoNewActivity = mActivity.get();
                    videoNewActivity.seekBar.setProgress(msg.arg1);
                    videoNewActivity.alreadyPlayerTime.setText(TimeUtils.secToTime(msg.arg1));
                    break;
            }
        }
    }


    //监听
    private Player.EventListener eventListener = new Player.EventListener() {
        // Added in initVideo; only the loading, ready and ended callbacks change the UI or the
        // flow, the others only log.
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            System.out.println("播放: onTimelineChanged 周期总数 " + timeline);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            System.out.println("播放: TrackGroupArray  ");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            System.out.println("播放: onLoadingChanged  " + TimeUtils.secToTime((int) (player.getBufferedPosition() / 1000)));
            // Buffered position in milliseconds divided by 1000 to match the seek bar's seconds
            // scale; 95500 ms shows as 95.
            seekBar.setSecondaryProgress((int) (player.getBufferedPosition() / 1000));
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            //播放状态
            switch (playbackState) {
                case 0:
                    System.out.println("播放状态: 无 STATE_NONE");
                    break;
                case Player.STATE_IDLE:
                    System.out.println("播放状态: 停止的 STATE_STOPPED");
                    break;
                case Player.STATE_BUFFERING:
                    System.out.println("播放状态: 暂停 PAUSED");
                    break;
                case Player.STATE_READY:
                    // Runs on every transition to ready, including after buffering, so the
                    // duration label, seek bar maximum and click listeners are set again each
                    // time.
                    initPlayVideo();
                    System.out.println("播放状态: 准备 playing");
                    break;
                case Player.STATE_ENDED:
                    if (mIsEnded) {
                        break;
                    }
                    mIsEnded = true;
                    // With end photos enabled, the report waits for the photo: mHandler shows the
                    // end prompt, and after the upload loadingData calls getAddUp.
                    if (ConfigManager.getUser().getOpenPhotograph() == 1 && ConfigManager.getUser().getOpenEndPhotograph() == 1) {
                        mPosition = 2;
                        mPositionPost = 2;
                        isMastGetOut = true;
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // Otherwise the seconds since the last checkpoint are credited and
                        // reported now.
                        mSendTime += (mVidoTime - mMiddleTime);
                        mMiddleTime = mVidoTime;
                        getAddUp();
                    }
                    break;
                case 5:
                    System.out.println("播放状态: 倒回 REWINDING");
                    break;
                case 6:
                    System.out.println("播放状态: 缓存完成 playing");
                    break;
                case 7:
                    System.out.println("播放状态: 错误 STATE_ERROR");
                    break;
                case 8:
                    System.out.println("播放状态: 连接 CONNECTING");
                    break;
                case 9:
                    System.out.println("播放状态: 跳到上一个");
                    break;
                case 10:
                    System.out.println("播放状态: 跳到下一个");
                    break;
                case 11:
                    System.out.println("播放状态: 跳到指定的Item");
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            System.out.println("播放: onPlayerError  ");
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    private static final int UP_TIME = 0;
    /**
     * Runs on the executor thread and posts the current position once per second for as long as
     * playFlag stays true.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (playFlag) {
                Message message = new Message();
                message.what = UP_TIME;
                message.arg1 = (int) (player.getCurrentPosition() / 1000);
                myHandler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stops playback without releasing the player, swaps the button to the play icon, and ends
     * both the polling loop and the second counting.
     */
    private void pausePlay() {
        player.setPlayWhenReady(false);
        startPlay.setBackgroundResource(R.mipmap.exo_controls_play);
        playFlag = false;
    }

    /**
     * Resumes playback and queues a new polling loop; it dereferences player, so it must only run
     * after initVideo has created it.
     */
    private void continuePlay() {
        player.setPlayWhenReady(true);
        startPlay.setBackgroundResource(R.mipmap.exo_controls_pause);
        playFlag = true;
        executors.execute(runnable);
    }

    /**
     * Duration arrives in milliseconds and is shown and used as the seek bar maximum in whole
     * seconds, so a 125400 ms video gives a maximum of 125.
     */
    private void initPlayVideo() {
        allPlayerTime.setText(TimeUtils.secToTime((int) (player.getDuration() / 1000)));
        seekBar.setMax((int) (player.getDuration() / 1000));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek while paused first resumes playback; progress is in seconds, so 90 seeks
                // to 90000 ms.
                if (!player.getPlayWhenReady()) {
                    continuePlay();
                }
                player.seekTo(seekBar.getProgress() * 1000);
            }
        });
        startPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.getPlayWhenReady()) {
                    pausePlay();
                } else {
                    continuePlay();
                }
            }
        });
        allScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles: in full screen it restores the portrait layout.
                if (screenFlag) {
                    setHalfScreen();
                } else {
                    screenFlag = true;
                    //全屏播放
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Landscape uses a 1.75 width-to-height ratio on the texture view, which is
                    // then sized to the display's pixel size.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                    layoutParams.dimensionRatio = String.valueOf(1.75f);
                    //隐藏状态栏
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // Hides the status bar and lets the window draw beyond the system decor
                    // limits.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    VideoNewActivity.this.getWindow().setAttributes(attrs);
                    VideoNewActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                    WindowManager windowManager = getWindowManager();
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(outMetrics);
                    // Lifts the control row by 25 dp in landscape.
                    playLinear.setPadding(0, 0, 0, PixelUtil.dp2px(VideoNewActivity.this, 25));
                    textureView.getLayoutParams().width = outMetrics.widthPixels;
                    textureView.getLayoutParams().height = outMetrics.heightPixels;
                    allScreen.setBackgroundResource(R.mipmap.exo_controls_fullscreen_exit);
                }
            }
        });
    }

    /**
     * Fires the middle-photo prompt; created only when middle photos are configured.
     */
    private Timer mTimer;
    /**
     * Adds a second to mVidoTime each second while playing.
     */
    private Timer mCounrTimer;

    /**
     * Builds the player for mVidoUrl, starts playback and starts the timers; called from onCreate
     * when no start photo is needed, or after the start photo step.
     */
    private void initVideo() {
        //创建加载对象
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

        // User agent built from the given app label; the same bandwidth meter feeds the adaptive
        // track selection.
        DataSource.Factory factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "飞星"), bandwidthMeter);
        //提取器
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // No event handler or listener is given, so load events reach the app only through
        // eventListener.
        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(mVidoUrl), factory, extractorsFactory, null, null);
        player.prepare(mediaSource);
        player.addListener(eventListener);
        player.setVideoTextureView(textureView);
        //使进度条无法拖动
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the user from dragging the seek bar, so it only
                // shows progress.
                return true;
            }
        });

        // Middle photos need all three settings; getMiddleTime is in minutes, so 10 gives a first
        // run and a period of 600000 ms.
        if (ConfigManager.getUser().getOpenPhotograph() == 1 && ConfigManager.getUser().getOpenMiddlePhotograph() == 1 && ConfigManager.getUser().getMiddleTime() > 0) {
            mTimer = new Timer();
            //定时任务:timertask
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // No more middle prompts once the end phase has started.
                    if (mPosition == 2) {
                        return;
                    }
                    // When the activity is visible and no prompt is pending, the prompt is posted
                    // to mHandler for the UI thread; otherwise the checkpoint moves forward
                    // without crediting time.
                    if (mIsShow) {
                        mIsShow = false;
                        mPosition = 1;
                        mPositionPost = 3;
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mMiddleTime = mVidoTime;
                    }
                }
            }, ConfigManager.getUser().getMiddleTime() * 60 * 1000, ConfigManager.getUser().getMiddleTime() * 60 * 1000);
        }
        continuePlay();

        // First tick after one second, on the Timer's own thread.
        mCounrTimer = new Timer();
        //定时任务:timertask
        mCounrTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (playFlag) {
                    mVidoTime++;
                }
                LogUtils.error("counttag", "mVidoTime===" + mVidoTime);
            }
        }, 1000, 1000);

    }

    /**
     * Returns to portrait with a full-width texture view at a 1.6 ratio; the back key in landscape
     * calls it too.
     */
    private void setHalfScreen() {
        screenFlag = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.dimensionRatio = String.valueOf(1.6f);
        playLinear.setPadding(0, 0, 0, 0);
        textureView.setLayoutParams(layoutParams);
        allScreen.setBackgroundResource(R.mipmap.exo_controls_fullscreen_enter);
    }


    /**
     * Ordinary face capture; a failed load of its photo retries under
     * REQUEST_CODE_DETECT_FACE_ERROR after two seconds.
     */
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    // 人脸识别-获取照片失败后重试
    private static final int REQUEST_CODE_DETECT_FACE_ERROR = 1001;
    // 人脸识别-活体
    private static final int REQUEST_CODE_DETECT_FACE_ONLINE = 1002;

    /**
     * Decoded photo; the previous bitmap is recycled before each new load.
     */
    private Bitmap mHeadBmp;
    private String facePath;

    /**
     * Video id from the vidoId extra, -1 if absent, sent with both requests.
     */
    private int mVidoId;

    /**
     * Sends mFile with the video id, the current local time formatted to the second, and the phase
     * code; the reply is parsed as BaseSucess, which loadingData handles.
     */
    public void UploadFaceImage() {


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());


        executeRequest(new MultipartRequest<>(1, UploadFaceImageApi.URL,
                UploadFaceImageApi.getParams(String.valueOf(mVidoId), sdf.format(date),
                        mFile, String.valueOf(mPositionPost)),
                BaseSucess.class, responseListener(), errorListener()));
    }

    /**
     * Stamps the end time and sends start, end and mSendTime in seconds; the reply is parsed as
     * BaseBean, which loadingData handles.
     */
    public void getAddUp() {
        mEndTime = String.valueOf(System.currentTimeMillis() / 1000);
        if (!isYouXiao) {
            mSendTime = 0;
        }
        executeRequest(new GsonRequest<>(1, AddupApi.URL,
                AddupApi.getParams(String.valueOf(mVidoId), mStartTime, mEndTime, String.valueOf(mSendTime)),
                BaseBean.class, responseListener(), errorListener()));
    }

    @Override
    protected void loadingData(BaseModel baseBean) {
        super.loadingData(baseBean);
        // BaseBean replies come from getAddUp: status 0 plays the success sound and finishes, 1005
        // opens the login screen, and anything else shows the message and finishes.
        if (baseBean instanceof BaseBean) {
            BaseBean model = (BaseBean) baseBean;
            if (model.getStatus() == 0) {
                AssetManager am = getAssets();
                try {
                    // Offset and length are passed because the asset sits inside the APK rather
                    // than in its own file.
                    AssetFileDescriptor DescriptorStart = am.openFd("sucesssend.mp3");
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setDataSource(DescriptorStart.getFileDescriptor(),
                            DescriptorStart.getStartOffset(), DescriptorStart.getLength());
                    //进行音频准备，准备同步
                    mMediaPlayer.prepare();
                    //播放音频
                    mMediaPlayer.start();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Finishes even if the sound failed to load.
                finish();
            } else if (model.getStatus() == 1005) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                ToastUtils.showShort(model.getMsg());
                finish();
            }

        }
        // BaseSucess replies come from UploadFaceImage; whatever the status, the start phase
        // starts the video, the end phase sends the report, and the middle phase needs nothing
        // more because onActivityResult already resumed playback.
        if (baseBean instanceof BaseSucess) {
            BaseSucess model = (BaseSucess) baseBean;
            if (model.getStatus() == 0) {
                //成功
                LogUtils.error("playertag", "成功");
                if (mPosition == 0) {
                    initVideo();
                } else if (mPosition == 1) {

                } else if (mPosition == 2) {
                    getAddUp();
                }

            } else {
                if (mPosition == 0) {
                    initVideo();
                } else if (mPosition == 1) {

                } else if (mPosition == 2) {
                    getAddUp();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three result paths load head_tmp.jpg, re-encode it to a new JPEG and upload it; they
        // differ only in what happens when the photo cannot be loaded.
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            try {
                // If compression throws, the uncompressed bitmap is used instead.
                mHeadBmp = BitmapUtils.compressImage(ImageSaveUtil.loadBitmapFromPath(this, facePath));
            } catch (Exception e) {
                mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            }
            if (!StringUtils.isEmpty(facePath) && mHeadBmp != null) {
                // Named by the current milliseconds, so each capture gets its own file, written as
                // JPEG at quality 70.
                mFile = new File(FileUtils.TEMP_FOLDER_PATH + "/" + System.currentTimeMillis() + ".jpeg");
                if (!mFile.exists()) {
                    try {
                        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(mFile));
                        mHeadBmp.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Middle and end photos resume playback and credit the seconds since the last
                // checkpoint before uploading.
                if (mPosition == 2 || mPosition == 1) {
                    continuePlay();
                    mSendTime += (mVidoTime - mMiddleTime);
                    mMiddleTime = mVidoTime;
                }
                UploadFaceImage();
            } else {
                // No usable photo from the first capture: the capture is retried two seconds later
                // under the error code, and the task cancels itself after one run.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(VideoNewActivity.this, FaceDetectActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_DETECT_FACE_ERROR);
                        this.cancel();
                    }
                }, 2000);
            }
        } else if (requestCode == REQUEST_CODE_DETECT_FACE_ERROR && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            try {
                mHeadBmp = BitmapUtils.compressImage(ImageSaveUtil.loadBitmapFromPath(this, facePath));
            } catch (Exception e) {
                mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            }
            if (!StringUtils.isEmpty(facePath) && mHeadBmp != null) {
                mFile = new File(FileUtils.TEMP_FOLDER_PATH + "/" + System.currentTimeMillis() + ".jpeg");
                if (!mFile.exists()) {
                    try {
                        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(mFile));
                        mHeadBmp.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mPosition == 2 || mPosition == 1) {
                    continuePlay();
                    mSendTime += (mVidoTime - mMiddleTime);
                    mMiddleTime = mVidoTime;
                }
                UploadFaceImage();
            } else {
                // If the retry still yields no photo, the flow moves on as if the photo step were
                // done.
                if (mPosition == 0) {
                    initVideo();
                } else if (mPosition == 1) {

                } else if (mPosition == 2) {
                    getAddUp();
                }
            }
        } else if (requestCode == REQUEST_CODE_DETECT_FACE_ONLINE && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            if (mHeadBmp != null) {
                mHeadBmp.recycle();
            }
            try {
                mHeadBmp = BitmapUtils.compressImage(ImageSaveUtil.loadBitmapFromPath(this, facePath));
            } catch (Exception e) {
                mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            }
            if (!StringUtils.isEmpty(facePath) && mHeadBmp != null) {

                mFile = new File(FileUtils.TEMP_FOLDER_PATH + "/" + System.currentTimeMillis() + ".jpeg");
                if (!mFile.exists()) {
                    try {
                        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(mFile));
                        mHeadBmp.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mPosition == 2 || mPosition == 1) {
                    continuePlay();
                    mSendTime += (mVidoTime - mMiddleTime);
                    mMiddleTime = mVidoTime;
                }
                UploadFaceImage();
            } else {
                // Same fallback for the liveness capture.
                if (mPosition == 0) {
                    initVideo();
                } else if (mPosition == 1) {

                } else if (mPosition == 2) {
                    getAddUp();
                }
            }
        } else {

            // Cancelled capture: at the end the report is still sent and the activity closes, at
            // the start it just closes, and in the middle the time since the last checkpoint is
            // dropped and playback resumes.
            if (mPosition == 2) {
                getAddUp();
                finish();
            } else if (mPosition == 0) {
                finish();
            } else if (mPosition == 1) {
                mMiddleTime = mVidoTime;
                continuePlay();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back arrow shows the same exit dialog as the back key, at 80% of the display width.
        switch (view.getId()) {
            case R.id.back_video:
                CheckLostDialog checkListDialog = new CheckLostDialog(this);
                checkListDialog.show();
                Display d1 = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p1 = checkListDialog.getWindow().getAttributes();
                p1.width = (int) (d1.getWidth() * 0.8);
                checkListDialog.getWindow().setAttributes(p1);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so prompts posted from Timer threads show on
     * the UI thread; a middle prompt pauses playback, which also stops the second counting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mPosition == 1) {
                        pausePlay();
                    }
                    VideoInDialog videoInDialog = new VideoInDialog(VideoNewActivity.this);
                    videoInDialog.show();
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = videoInDialog.getWindow().getAttributes();
                    p.width = (int) (d.getWidth() * 0.8);
                    videoInDialog.getWindow().setAttributes(p);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_new);
        ButterKnife.bind(this);
        // Screen stays on for the whole video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVidoUrl = getIntent().getStringExtra("vidoUrl");
        mVidoId = getIntent().getIntExtra("vidoId", -1);
        // Without a URL there is nothing to play, so the activity closes before any listener or
        // timer is set up.
        if (StringUtils.isEmpty(mVidoUrl)) {
            finish();
            return;
        }
        mBack.setOnClickListener(this);
        // Start time is taken before any start photo, so the reported span includes the photo
        // step.
        mStartTime = String.valueOf(System.currentTimeMillis() / 1000);
        // A start photo delays initVideo until the capture and upload complete.
        if (ConfigManager.getUser().getOpenPhotograph() == 1 && ConfigManager.getUser().getOpenStartPhotograph() == 1) {
            //开始时人脸识别
            mPosition = 0;
            mPositionPost = 1;
            testLogin();
        } else {
            initVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling loop, executor and player are shut down only if the player was created;
        // timers and progress messages are cleared either way.
        if (player != null) {
            playFlag = false;
            executors.shutdown();
            player.stop();
            player.release();
            player = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mCounrTimer != null) {
            mCounrTimer.cancel();
        }
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only leaves full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setHalfScreen();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in portrait shows the exit dialog instead of passing the key to the superclass.
            CheckLostDialog checkListDialog = new CheckLostDialog(VideoNewActivity.this);
            checkListDialog.show();
            Display d1 = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p1 = checkListDialog.getWindow().getAttributes();
            p1.width = (int) (d1.getWidth() * 0.8);
            checkListDialog.getWindow().setAttributes(p1);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    //退出确认弹窗
    public class CheckLostDialog extends Dialog {

        /**
         * Exit confirmation: the negative button keeps studying, the positive one forces exit.
         */
        private Button mLastOk;
        private TextView mTitle;
        private Button mLastCancel;
        private final Context mContext;

        public CheckLostDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View view = View.inflate(mContext, R.layout.dialog_check_list_type, null);//加载布局文件
            mLastCancel = view.findViewById(R.id.dialog_negative_button);
            mLastOk = view.findViewById(R.id.dialog_positive_button);
            mTitle = view.findViewById(R.id.title);
            mTitle.setText("是否继续学习？");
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
                    // Forced exit goes through the end photo when configured; otherwise the
                    // seconds since the last checkpoint are credited and reported at once.
                    if (ConfigManager.getUser().getOpenPhotograph() == 1 && ConfigManager.getUser().getOpenEndPhotograph() == 1) {
                        mPosition = 2;
                        mPositionPost = 2;
                        isMastGetOut = true;
                        testLogin();
                    } else {
                        mSendTime += (mVidoTime - mMiddleTime);
                        mMiddleTime = mVidoTime;
                        getAddUp();
                    }

                }
            });
            setContentView(view);
        }
    }

    /**
     * Prompt before a middle or end photo; confirming it marks the prompt answered and starts the
     * capture.
     */
    public class VideoInDialog extends Dialog {

        private Button mLastOk;
        private TextView mTitle;
        private final Context mContext;

        public VideoInDialog(Context context) {
            super(context, R.style.dialog);
            mContext = context;
            initView();
        }

        private void initView() {
            View view = View.inflate(mContext, R.layout.dialog_in_vido, null);//加载布局文件
            mLastOk = view.findViewById(R.id.dialog_positive_button);
            mTitle = view.findViewById(R.id.title);
            // The title changes only for the end photo; the middle prompt keeps the layout's
            // title.
            if (mPosition == 2) {
                mTitle.setText("结束时拍照");
            }
            mLastOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before testLogin, which does nothing while mIsShow is false.
                    mIsShow = true;
                    dismiss();
                    testLogin();
                }
            });
            setContentView(view);
        }
    }

    /**
     * Opens the matching capture screen, or the login screen when no token is stored; does nothing
     * while the activity is paused or a prompt is pending.
     */
    public void testLogin() {
        if (mIsShow) {
            if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                startActivity(new Intent(VideoNewActivity.this, LoginActivity.class));
            } else {
                // Middle photos always use plain face detection.
                if (mPositionPost == 3) {
                    startActivityForResult(new Intent(this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);

                } else {
                    // With liveness checking on, the start photo uses the liveness screen and the
                    // end photo uses plain detection.
                    if (ConfigManager.getUser().getIsCheckLive() == 1) {

                        if (isMastGetOut) {
                            //结束的时候
                            startActivityForResult(new Intent(this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);

                        } else {
                            //活体
                            startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), REQUEST_CODE_DETECT_FACE_ONLINE);
                        }
                    } else {
                        //如果不是活体
                        startActivityForResult(new Intent(this, FaceDetectActivity.class), REQUEST_CODE_DETECT_FACE);
                    }
                }
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and blocks prompts and captures until onResume.
        mIsShow = false;
        if (player != null) {
            LogUtils.error("playertag", "暂停了哦");
            pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back resumes playback whenever the player exists, including when a capture screen
        // returns.
        mIsShow = true;
        if (player != null) {
            continuePlay();
        }
    }
}
