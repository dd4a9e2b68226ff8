package com.talrator.network.http.callback;

import java.io.File;

/**
 * Success delivers the saved File; onProgress values are in bytes.
 */
public abstract class DownloadFileCallback extends MyCallback<File> {

	/**
	 * 进度更新 <br>
	 * <b>执行在UI线程</b>
	 * @param max 进度最大值(总大小)
	 * @param current 已进行进度(已下载的数据大小)
	 * @param speed 网络速度，b/s
	 */
	public abstract void onProgress(long max, long current, long speed);

}
