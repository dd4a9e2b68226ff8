/*
 * Negative error codes passed to MyCallback.onError, kept apart from the positive HTTP status
 * codes a failed download reports.
 */
package com.talrator.network.http;

public class NetWorkCode {
	/**
	 * 连接无效
	 */
	public static final int ERROR_CODE_CONNECTION_INVALID = -110;
	/**
	 * 服务器返回的结果格式错误
	 */
	public static final int ERROR_CODE_RESPONSE_FORMAT_ERROR = -111;
	/**
	 * 连接错误
	 */
	public static final int ERROR_CODE_CONNECTION_ERROR = -112;
	/**
	 * 连接超时
	 */
	public static final int ERROR_CODE_TIMEOUT_ERROR = -113;
}
