/*
 * Contract for an HTTP engine: init once with the application and debug flag, then sendRequest
 * sends requests and returns a cancel holder.
 */
package com.talrator.network.http.manager;

import android.app.Application;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.request.AbstractRequest;
import com.talrator.network.http.request.RequestHandlerHolder;

interface IRequestExecutor {

	void init(Application appContext, boolean isDebug);

	<DataType> RequestHandlerHolder sendRequest(AbstractRequest request, MyCallback<DataType> callback);
}
