/*
 * Lazily created singleton that sends HTTP requests through a pluggable executor. init always
 * picks the OkHttp executor and initialises it; sendRequest then hands each request and callback
 * to that executor. Calling sendRequest before init gives a NullPointerException.
 */
package com.talrator.network.http.manager;

import android.app.Application;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.request.AbstractRequest;
import com.talrator.network.http.request.RequestHandlerHolder;

public class HttpManager {
	private static HttpManager instance;
	private IRequestExecutor mRequestExecutor;

	private HttpManager() {
	}

	public static HttpManager getInstance() {
		if (instance == null) {
			// Locks only when there is no instance yet, and checks again inside the lock so that
			// two threads cannot both create one.
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	public void init(Application application, boolean isDebug) {
		// The engine is fixed to OK_HTTP, so the default branch never runs.
		EngineType engineType = EngineType.OK_HTTP;

		switch (engineType) {
		case OK_HTTP:
			mRequestExecutor = OKHttpExecutor.getInstance(application);
			break;
		default:
			throw new RuntimeException("not support engine type");
		}
		mRequestExecutor.init(application, isDebug);
	}

	/**
	 * HTTP 请求发送管理 -- 异步
	 */
	public <DataType> RequestHandlerHolder sendRequest(AbstractRequest request, MyCallback<DataType> callback) {
		return mRequestExecutor.sendRequest(request, callback);
	}

	public enum EngineType {
		XUTILS, OK_HTTP, OTHER
	}

}
