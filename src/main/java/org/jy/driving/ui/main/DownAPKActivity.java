/*
 * Shows a download progress screen: the URL from the launching intent is handed to the presenter
 * along with the external storage root path. Progress values reported back through showProgress
 * are posted to a handler, which updates the progress view. The handler holds the activity weakly
 * and drops messages once the activity has been collected. A value of DOWN_ERROR also switches the
 * view into its error state.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pitt.library.fresh.FreshDownloadView;

import java.lang.ref.WeakReference;

import org.jy.driving.R;
import org.jy.driving.presenter.DownAPKPresenter;
import org.jy.driving.ui.BaseActivity;

public class DownAPKActivity extends BaseActivity<IDownAPKView,DownAPKPresenter> implements IDownAPKView{

    private static final String DOWN_URL="down_url";
    @BindView(R.id.down_progress)
    FreshDownloadView mDownProgress;
    /**
     * Created along with the activity, so its messages run on the thread that built it even when
     * showProgress is called from another thread.
     */
    private DownHandler mHandler=new DownHandler(this);
    private static final int DOWN_SUCCESS=100;
    private static final int DOWN_ERROR=-100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_down_apk);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        String url=getIntent().getStringExtra(DOWN_URL);
        mPresenter.startDownload(this, Environment.getExternalStorageDirectory().getAbsolutePath(),url);
    }

    /**
     * Launches the screen with the download URL stored under the extra key that onCreate reads
     * back.
     */
    public static void start(Context context,String downUrl){
        Intent intent=new Intent(context, DownAPKActivity.class);
        intent.putExtra(DOWN_URL,downUrl);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "";
    }

    @Override
    public DownAPKPresenter createPresenter() {
        return new DownAPKPresenter();
    }

    @Override
    public IDownAPKView createViewer() {
        return this;
    }

    @Override
    public void showProgress(int progress) {
        // Only -100 sets what to DOWN_ERROR; any other value, for example 42, keeps the default
        // what of 0 and only moves the bar.
        Message message=mHandler.obtainMessage();
        message.obj=progress;
        if (progress==DOWN_ERROR){
            message.what=DOWN_ERROR;
            message.sendToTarget();
        } else {
            message.sendToTarget();
        }
    }

    static class DownHandler extends Handler{
        WeakReference<DownAPKActivity> mReference;

        public DownHandler(DownAPKActivity activity){
            this.mReference=new WeakReference<DownAPKActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress= (int) msg.obj;
            DownAPKActivity activity=mReference.get();
            // the activity may already be gone while the download still reports progress
            if (activity==null){
                return;
            }
            activity.mDownProgress.upDateProgress(progress);
            switch (msg.what){
                case DOWN_ERROR:
                    activity.mDownProgress.showDownloadError();
                    break;
            }
        }
    }
}
