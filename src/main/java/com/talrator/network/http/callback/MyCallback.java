package com.talrator.network.http.callback;

/**
 * onFinished runs after onSuccess or onError on every path shown here.
 */
public abstract class MyCallback<DataType> {

	/**
	 * 获取服务器数据回调
	 * @param data 数据bean类
	 * @param rawData 原始的服务器数据
	 */
	public abstract void onSuccess(DataType data, String rawData);

	/**
	 * 服务器数据获取失败回调
	 */
	public abstract void onError(int errorCode, String errorMsg);

	/**
	 * 请求结束回调(无论成功失败均执行)<br>
	 * <b>不要</b>在该函数中做UI更新操作, 主要用于一些状态切换
	 */
	public void onFinished() {

	}

	/**
	 * 是否在UI线程回调, 默认在UI线程进行成功/失败/进度回调<br>
	 * 返回true则在UI线程执行回调(涉及到UI更新时), 返回false则在子线程执行<br>
	 * 注意: 下载回调中的onProgress回调默认在UI线程<br>
	 * @return 是否在UI线程进行成功/失败回调<br>
	 */
	public boolean callbackOnUIThread() {
		// FileDownloadTask calls its callbacks through AsyncTask whatever this returns.
		return true;
	};

}
