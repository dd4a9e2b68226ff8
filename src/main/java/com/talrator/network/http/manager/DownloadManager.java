/*
 * Starts file downloads. downloadFile checks connectivity and that the request has a URL and save
 * folder, then runs a FileDownloadTask and returns a holder that can cancel it. Check failures
 * call onError and then onFinished at once on the caller's thread.
 */
package com.talrator.network.http.manager;

import android.content.Context;
import android.text.TextUtils;

import com.talrator.network.http.NetWorkCode;
import com.talrator.network.http.callback.DownloadFileCallback;
import com.talrator.network.http.request.DownloadRequest;
import com.talrator.network.http.request.RequestHandlerHolder;
import com.talrator.network.util.NetUtil;

/**
 * 文件下载管理类
 */
public class DownloadManager {
	private Context mContext;

	public DownloadManager(Context appContext) {
		// Keeps the application context so that the manager holds no shorter-lived context.
		mContext = appContext.getApplicationContext();
	}

	/**
	 * <b>需要手动添加如下权限:</b> <br>
	 * android.permission.INTERNET<br>
	 * android.permission.WRITE_EXTERNAL_STORAGE<br> 用于获取网络中文件并将其保存在本地
	 */
	public RequestHandlerHolder downloadFile(DownloadRequest request, DownloadFileCallback callback) {
		// Stays null when the network is down; when the URL or folder is empty, the holder has no
		// cancelable set.
		RequestHandlerHolder rhh = null;
		if (!NetUtil.isNetworkAvailable(mContext)) {
			requestErrorCallback(NetWorkCode.ERROR_CODE_CONNECTION_INVALID, "网络不可用", callback);
		} else {
			rhh = new RequestHandlerHolder();
			if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getFileSaveDirPath())) {
				callback.onError(-1, "request url or file save path is empty");
				callback.onFinished();
			} else {
				FileDownloadTask task = new FileDownloadTask(request, callback);
				task.execute();
				// The running task is stored so that callers can cancel it through the holder.
				rhh.setCancelable(task);
			}
		}

		return rhh;
	}

	private void requestErrorCallback(int errorCode, String errorMsg, DownloadFileCallback callback) {
		callback.onError(errorCode, errorMsg);
		callback.onFinished();
	}

}
