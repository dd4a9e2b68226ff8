package com.talrator.network.http.request;

/**
 * 下载的请求基类
 */
public abstract class DownloadRequest {
	/**
	 * 获取下载文件的的URL
	 * @return 返回URL
	 */
	public abstract String getUrl();
	
	/**
	 * 获取文件保存的路径
	 * @return 下载文件路径
	 */
	public abstract String getFileSaveDirPath();
	
	/**
	 * 获取下载文件的名称
	 * @return  返回文件名称，默认返回null
	 */
	public String getFileName() {
		// Null means no file name is supplied by this request.
		return null;
	}
	
	/**
	 * 是否自动断点续传
	 * @return	自动断点续传时返回true
	 */
	public abstract boolean isAutoResume();
}
