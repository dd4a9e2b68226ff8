/*
 * Downloads an APK, reports progress to IDownAPKView, and installs the file once it arrives. A
 * DownloadManager is created on the first startDownload call and reused afterwards. The progress
 * field carries the last value shown from one callback to the next. The RequestHandlerHolder from
 * downloadFile is returned to the caller unchanged.
 */
package org.jy.driving.presenter;

import android.content.Context;
import android.content.Intent;

import com.talrator.network.http.callback.DownloadFileCallback;
import com.talrator.network.http.manager.DownloadManager;
import com.talrator.network.http.request.RequestHandlerHolder;

import java.io.File;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.http.DownloadApkRequest;
import org.jy.driving.ui.main.IDownAPKView;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.AppUtils;

public class DownAPKPresenter extends BasePresenter<IDownAPKView> {
    /**
     * Holds the last percentage sent to the view; it is a field so onProgress can send it again
     * whenever a new value is rejected.
     */
    private int progress;

    private DownloadManager mDownloadManager;

    public RequestHandlerHolder startDownload(
            final Context context,
            String destFileDir,
            String url) {
        // Only the context passed on the first call builds the manager; contexts from later calls
        // are used only for installing.
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager(context);
        }

        return mDownloadManager.downloadFile(new DownloadApkRequest(url
                , destFileDir),
                new DownloadFileCallback() {

                    @Override
                    public void onProgress(long totalSize, long downloadSize, long networkSpeed) {
                        if (getRealView() != null) {
                            // offset by 5 so the bar never reports 100 before the file is complete
                            if ((downloadSize *100 / totalSize)+5 < 100) {
                                // With totalSize 1000 and downloadSize 940, the long division
                                // gives 94 and progress becomes 99. At 950 the sum would be 100,
                                // so the test fails and progress stays at 99 until onSuccess.
                                progress = (int) (downloadSize *100/ (totalSize)+5);
                            }
                            getRealView().showProgress(progress);
                        }
                    }



                    @Override
                    public void onSuccess(File result, String oid) {
                        if (getRealView() != null) {

                            // Only this callback ever sets progress to 100, and the 500 ms sleep
                            // comes after that update.
                            progress = 100;
                            getRealView().showProgress(progress);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {

                                // Installing sits in finally, so an interrupted sleep still
                                // installs. The whole block runs only while a view is attached, so
                                // no install happens when getRealView is null.
                                AppUtils.installApk(result, context);
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (errorCode == 1005) {
                            Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.getContext().startActivity(mIntent);
                        } else if (getRealView() != null) {
                            getRealView().showProgress(-100);
                            getRealView().showToast("下载失败");

                        }
                    }
                });
    }
}
